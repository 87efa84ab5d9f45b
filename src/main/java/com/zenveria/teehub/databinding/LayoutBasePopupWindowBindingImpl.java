/*
 * Binds the popup window layout's twenty id-tagged views to the fields of
 * LayoutBasePopupWindowBinding and tracks one dirty flag for rebinding. A static table gives each
 * view id a slot in a 21-entry array. The public constructor has mapBindings fill that array from
 * the inflated tree, and the private constructor hands the slots to the parent and marks
 * everything dirty. The layout declares no variables or observable fields, so executeBindings only
 * clears the flag and never touches a view.
 */
package com.zenveria.teehub.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenveria.teehub.R;

public class LayoutBasePopupWindowBindingImpl extends LayoutBasePopupWindowBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots run from 1 to 20 and slot 0 is kept for the root view, which is why the array
        // below has 21 entries; for example, R.id.v_drop_down lands in slot 20.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_pop_up_window_bg, 1);
        sViewsWithIds.put(R.id.ll_popup_original_blog, 2);
        sViewsWithIds.put(R.id.iv_popup_original_blog, 3);
        sViewsWithIds.put(R.id.tv_popup_original_blog, 4);
        sViewsWithIds.put(R.id.ll_popup_download, 5);
        sViewsWithIds.put(R.id.iv_popup_download, 6);
        sViewsWithIds.put(R.id.tv_popup_download, 7);
        sViewsWithIds.put(R.id.ll_popup_google_photo, 8);
        sViewsWithIds.put(R.id.iv_popup_google_photo, 9);
        sViewsWithIds.put(R.id.tv_popup_google_photo, 10);
        sViewsWithIds.put(R.id.ll_popup_like, 11);
        sViewsWithIds.put(R.id.iv_popup_like, 12);
        sViewsWithIds.put(R.id.tv_popup_like, 13);
        sViewsWithIds.put(R.id.ll_popup_reblog, 14);
        sViewsWithIds.put(R.id.iv_popup_reblog, 15);
        sViewsWithIds.put(R.id.tv_popup_reblog, 16);
        sViewsWithIds.put(R.id.ll_popup_blog_info, 17);
        sViewsWithIds.put(R.id.iv_popup_blog_avatar, 18);
        sViewsWithIds.put(R.id.tv_popup_blog_name, 19);
        sViewsWithIds.put(R.id.v_drop_down, 20);
    }

    public LayoutBasePopupWindowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and stores each view whose id appears in
        // sViewsWithIds at that id's slot. The size 21 must stay above the highest slot number in
        // the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private LayoutBasePopupWindowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order, so each cast
        // picks its slot by id. For example, the first view passed is bindings[18], which the
        // table assigns to iv_popup_blog_avatar. The 0 means no observable local fields are
        // tracked.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (com.zenveria.teehub.google.photo.GooglePhotoUploadView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (android.widget.ImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            );
        // The root sits in slot 0. Its tag is cleared after mapping, and setRootTag then attaches
        // this binding to root so it can be found from the view later.
        this.llRootContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means a rebind is due; 0x1 is the only bit this layout sets.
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
        // No variables exist in this layout, so nothing is stored and every id reports success.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to evaluate, so a pass only clears the flags. hasPendingBindings
            // then reports false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
