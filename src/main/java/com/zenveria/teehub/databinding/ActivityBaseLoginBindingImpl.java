/*
 * Wires an inflated login layout to typed fields: the public constructor has mapBindings walk the
 * view tree into a six-slot array, and the private constructor casts those slots into the base
 * class fields and its own two container views. The included toolbar binding is the one observed
 * child, so invalidate, pending-check, lifecycle-owner and execute calls are all forwarded to it.
 * mDirtyFlags, guarded by synchronized(this), records whether this level needs a rebind.
 */
package com.zenveria.teehub.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityBaseLoginBindingImpl extends ActivityBaseLoginBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        // Slot 1 (the app bar) holds one include of layout_base_common_toolbar, and that include's
        // binding goes in slot 2. The root in slot 0 and the three id-mapped views in slots 3 to 5
        // fill the rest of the six slots.
        sIncludes.setIncludes(1, 
            new String[] {"layout_base_common_toolbar"},
            new int[] {2},
            new int[] {com.zenveria.teehub.R.layout.layout_base_common_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zenveria.teehub.R.id.fl_web_container, 3);
        sViewsWithIds.put(com.zenveria.teehub.R.id.loading_progress, 4);
        sViewsWithIds.put(com.zenveria.teehub.R.id.loading_indicator, 5);
    }
    // views
    @NonNull
    private final com.zenveria.teehub.common.component.fitsystemwindow.FitsSystemWindowLinearLayout mboundView0;
    @NonNull
    private final com.google.android.material.appbar.AppBarLayout mboundView1;

    public ActivityBaseLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityBaseLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed: the toolbar, as id 0. Slot 5 is passed before slot 4, so
        // the two ProgressBar arguments follow parameter order, not index order. Swapping them
        // still compiles but exchanges the views.
        super(bindingComponent, root, 1
            , (com.zenveria.teehub.databinding.LayoutBaseCommonToolbarBinding) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.ProgressBar) bindings[4]
            );
        this.mboundView0 = (com.zenveria.teehub.common.component.fitsystemwindow.FitsSystemWindowLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.appbar.AppBarLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registers the toolbar as observed field 0, which is what routes its change notifications
        // into onFieldChange.
        setContainedBinding(this.commonToolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 (0x2) marks a full rebind; it replaces the all-ones initial value rather
                // than being ORed into it.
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
        // Even with no flags of its own set, a pending change in the toolbar makes this binding
        // report pending.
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
        // Only fieldId 0, the library's whole-object change id, sets flag 0x1; any other property
        // id returns false and leaves the flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // No expressions are bound here, so a pass only clears the flags and lets the toolbar
        // flush its own pending bindings.
        executeBindingsOn(commonToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): commonToolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
