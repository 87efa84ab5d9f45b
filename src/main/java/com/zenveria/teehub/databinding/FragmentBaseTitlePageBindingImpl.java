/*
 * Wires the title page layout to its views and to the nested toolbar binding, keeping a two-bit
 * dirty mask. Bit 0 records a change reported by the toolbar, and bit 1 records a full
 * invalidation. Invalidation, the pending check, the lifecycle owner and execution are each passed
 * on to the toolbar, so the nested binding is refreshed whenever this one is.
 */
package com.zenveria.teehub.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.appbar.AppBarLayout;
import com.zenveria.teehub.R;
import com.zenveria.teehub.common.component.DismissPopupWindowViewPager;
import com.zenveria.teehub.common.component.fitsystemwindow.FitsSystemWindowFrameLayout;

public class FragmentBaseTitlePageBindingImpl extends FragmentBaseTitlePageBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eight slots are used. Index 1, the app bar, includes layout_base_common_toolbar, and the
        // binding for that include lands in slot 2.
        sIncludes = new IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"layout_base_common_toolbar"},
            new int[] {2},
            new int[] {R.layout.layout_base_common_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.coordinator_layout, 3);
        sViewsWithIds.put(R.id.view_pager, 4);
        sViewsWithIds.put(R.id.loading_indicator, 5);
        sViewsWithIds.put(R.id.btn_retry, 6);
        sViewsWithIds.put(R.id.btn_new_post, 7);
    }

    public FragmentBaseTitlePageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentBaseTitlePageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, index 0, is the toolbar binding. Views come from slots:
        // coordinator_layout was put at 3, so bindings[3] becomes the CoordinatorLayout.
        super(bindingComponent, root, 1
            , (AppBarLayout) bindings[1]
            , (Button) bindings[7]
            , (Button) bindings[6]
            , (LayoutBaseCommonToolbarBinding) bindings[2]
            , (CoordinatorLayout) bindings[3]
            , (FitsSystemWindowFrameLayout) bindings[0]
            , (ProgressBar) bindings[5]
            , (DismissPopupWindowViewPager) bindings[4]
            );
        this.appBarLayout.setTag(null);
        // Makes this binding the container of the toolbar binding, so rebind requests from the
        // toolbar are handled through this one.
        setContainedBinding(this.commonToolbar);
        this.llRootContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 marks a full rebind. The toolbar is invalidated as well, because its dirty
                // flags are kept separately from these.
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
        // Checked after this binding's own flags, so a pending toolbar update also counts as
        // pending here.
        if (commonToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included toolbar observes data with the same lifecycle owner as this
        // binding.
        commonToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // For example, a toolbar change arrives as localFieldId 0 with fieldId 0, sets bit
                // 0x1, and returns true to request a rebind. Any other local field id returns
                // false.
                return onChangeCommonToolbar((LayoutBaseCommonToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCommonToolbar(LayoutBaseCommonToolbarBinding CommonToolbar, int fieldId) {
        switch (fieldId) {
            // field id 0 stands for any change of the included binding
            case 0: {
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
        // The flags are cleared before the toolbar's pending bindings run, so a change reported
        // during that run sets a fresh bit instead of being lost.
        executeBindingsOn(commonToolbar);
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): commonToolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
