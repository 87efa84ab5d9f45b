/*
 * Fills the fields of the Twitter web login binding and keeps the nested toolbar binding in step
 * with it. The constructor scans the root with mapBindings, which also produces the toolbar
 * binding from the include table; it then registers that child and marks itself dirty.
 * Invalidation, pending checks, the lifecycle owner and each rebind pass through to the toolbar. A
 * change the toolbar reports arrives through onFieldChange and sets this binding's own flag, so
 * the two are refreshed together.
 */
package com.zenveria.teehub.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenveria.teehub.BR;
import com.zenveria.teehub.R;

public class ActivityTwitterWebLoginBindingImpl extends ActivityTwitterWebLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The include sits inside the view in slot 1, the AppBarLayout, and its binding is stored
        // in slot 2; the 6 passed above is the array size, slots 0 to 5.
        sIncludes.setIncludes(1, 
            new String[] {"layout_base_common_toolbar"},
            new int[] {2},
            new int[] {R.layout.layout_base_common_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_web_container, 3);
        sViewsWithIds.put(R.id.loading_progress, 4);
        sViewsWithIds.put(R.id.loading_indicator, 5);
    }
    // views
    @NonNull
    private final com.zenveria.teehub.common.component.fitsystemwindow.FitsSystemWindowLinearLayout mboundView0;
    @NonNull
    private final com.google.android.material.appbar.AppBarLayout mboundView1;

    public ActivityTwitterWebLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityTwitterWebLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 gives this binding one local field, the toolbar as field 0, which onFieldChange
        // matches.
        super(bindingComponent, root, 1
            , (com.zenveria.teehub.databinding.LayoutBaseCommonToolbarBinding) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.ProgressBar) bindings[4]
            );
        setContainedBinding(this.commonToolbar);
        this.mboundView0 = (com.zenveria.teehub.common.component.fitsystemwindow.FitsSystemWindowLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.appbar.AppBarLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Sets only flag 0x2 here and invalidates the toolbar separately, so it rebinds its own
        // views as well.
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
        // Even with no flags set here, a pending rebind in the toolbar counts, so callers see the
        // pair as one.
        if (commonToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the toolbar observes with the same lifecycle as this binding.
        commonToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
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
        switch (fieldId) {
            // Any change in the toolbar sets flag 0x1 and returns true, so a rebind of this
            // binding is requested.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings in the same pass, after this binding's flags are
        // cleared.
        executeBindingsOn(commonToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): commonToolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
