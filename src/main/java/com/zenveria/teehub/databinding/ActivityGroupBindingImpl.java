/*
 * Maps the activity_group view tree into nine slots by view id and passes them to the base fields.
 * There are no included layouts and no observed fields, so localFieldCount is 0. Binding state is
 * a single dirty flag under synchronized(this): invalidateAll sets it and requests a rebind, and
 * executeBindings only clears it because no expressions are bound.
 */
package com.zenveria.teehub.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityGroupBindingImpl extends ActivityGroupBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because the layout has no include tags; every non-root view is found by id through
        // sViewsWithIds, in slots 1 to 8.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zenveria.teehub.R.id.app_bar_layout, 1);
        sViewsWithIds.put(com.zenveria.teehub.R.id.btn_nav_main_left, 2);
        sViewsWithIds.put(com.zenveria.teehub.R.id.tv_title, 3);
        sViewsWithIds.put(com.zenveria.teehub.R.id.fl_tab_container, 4);
        sViewsWithIds.put(com.zenveria.teehub.R.id.btn_find_group, 5);
        sViewsWithIds.put(com.zenveria.teehub.R.id.tv_new_group_count, 6);
        sViewsWithIds.put(com.zenveria.teehub.R.id.view_pager_container, 7);
        sViewsWithIds.put(com.zenveria.teehub.R.id.loading_view, 8);
    }

    public ActivityGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0 plus the eight ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.FrameLayout) bindings[7]
            );
        // flRoot is slot 0, the root. Only its mapBindings tag is cleared before setRootTag
        // attaches this binding.
        this.flRoot.setTag(null);
        setRootTag(root);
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
        // Returns true for any variable id without storing anything, since no variables are held.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no notification can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
