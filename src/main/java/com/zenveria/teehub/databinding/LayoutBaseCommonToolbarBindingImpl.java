/*
 * Resolves the 19 views of the common toolbar layout and hands them to
 * LayoutBaseCommonToolbarBinding. The root LinearLayout is itself a public field, llRoot, so there
 * is no private root field and the tag is cleared through llRoot. Rebinding evaluates nothing;
 * mDirtyFlags alone tracks whether invalidateAll has scheduled a rebind that executeBindings has
 * not yet run.
 */
package com.zenveria.teehub.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenveria.teehub.R;

public class LayoutBaseCommonToolbarBindingImpl extends LayoutBaseCommonToolbarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id's value is its index in the mapped array: ll_toolbar_container takes 1 and
        // back_line2 takes 18, with 0 left for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_toolbar_container, 1);
        sViewsWithIds.put(R.id.btn_nav_main_left, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.btn_nav_left, 4);
        sViewsWithIds.put(R.id.buttons_divider, 5);
        sViewsWithIds.put(R.id.btn_nav_right, 6);
        sViewsWithIds.put(R.id.btn_nav_center0, 7);
        sViewsWithIds.put(R.id.btn_nav_center1, 8);
        sViewsWithIds.put(R.id.btn_nav_center2, 9);
        sViewsWithIds.put(R.id.btn_nav_right0, 10);
        sViewsWithIds.put(R.id.btn_nav_right1, 11);
        sViewsWithIds.put(R.id.btn_nav_right2, 12);
        sViewsWithIds.put(R.id.btn_image_view, 13);
        sViewsWithIds.put(R.id.btn_nav_main_right1, 14);
        sViewsWithIds.put(R.id.btn_nav_main_right, 15);
        sViewsWithIds.put(R.id.back_line0, 16);
        sViewsWithIds.put(R.id.back_line1, 17);
        sViewsWithIds.put(R.id.back_line2, 18);
    }

    public LayoutBaseCommonToolbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the root plus the 18 ids above, so the array is indexed 0 to 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private LayoutBaseCommonToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass fields, not the slots. backLine0 to backLine2 come
        // first, from slots 16 to 18, and btnNavMainLeft from slot 2 is ninth. llRoot from slot 0
        // and llToolbarContainer from slot 1 come near the end.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // llRoot is the root view, so this clears the root's tag before setRootTag stores the
        // binding there.
        this.llRoot.setTag(null);
        setRootTag(root);
        // Placed last so the first scheduled rebind sees every field assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // The layout has no variables; every id is accepted without storing anything.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag completes the rebind, and hasPendingBindings then reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
