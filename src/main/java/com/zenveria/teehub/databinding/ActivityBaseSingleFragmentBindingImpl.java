/*
 * Binds the single-fragment layout: mapBindings walks the tree into four slots (root, app bar,
 * included toolbar, fragment container), and the private constructor hands them to the base
 * fields. The toolbar binding is the only observed child, so invalidation, pending checks, the
 * lifecycle owner and execution are forwarded to it. mDirtyFlags, under synchronized(this),
 * records whether this level must rebind.
 */
package com.zenveria.teehub.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityBaseSingleFragmentBindingImpl extends ActivityBaseSingleFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        // The view in slot 1 holds one include whose binding takes slot 2. fl_fragment_container
        // is looked up by id into slot 3, and slot 0 is the root.
        sIncludes.setIncludes(1, 
            new String[] {"layout_base_common_toolbar"},
            new int[] {2},
            new int[] {com.zenveria.teehub.R.layout.layout_base_common_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zenveria.teehub.R.id.fl_fragment_container, 3);
    }
    // views
    @NonNull
    private final com.zenveria.teehub.common.component.fitsystemwindow.FitsSystemWindowFrameLayout mboundView0;

    public ActivityBaseSingleFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityBaseSingleFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order (app bar, toolbar, container), which here
        // matches slots 1, 2 and 3.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.zenveria.teehub.databinding.LayoutBaseCommonToolbarBinding) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            );
        // Clears the tag that mapBindings used to locate this view, before setRootTag stores this
        // binding on the root.
        this.appBarLayout.setTag(null);
        this.mboundView0 = (com.zenveria.teehub.common.component.fitsystemwindow.FitsSystemWindowFrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.commonToolbar);
        setRootTag(root);
        // Runs last, once every field is assigned, because it touches commonToolbar and schedules
        // the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        commonToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (commonToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding keeps the included toolbar on the same lifecycle owner, so its observers
        // follow this screen's lifecycle.
        commonToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCommonToolbar((com.zenveria.teehub.databinding.LayoutBaseCommonToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCommonToolbar(com.zenveria.teehub.databinding.LayoutBaseCommonToolbarBinding CommonToolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets flag 0 (0x1) without clearing flag 1, so a pending full rebind stays
                    // pending.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the pass runs, so a change that arrives
            // during the pass sets a fresh flag instead of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(commonToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): commonToolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
