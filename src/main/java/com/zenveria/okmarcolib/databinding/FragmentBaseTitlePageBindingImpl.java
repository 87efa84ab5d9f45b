/*
 * Connects the title page layout's views and its included toolbar binding, and forwards
 * invalidation, pending checks, the lifecycle owner and binding execution to that child.
 * mapBindings fills eight slots: the root at 0, the app bar at 1, the toolbar binding at 2 through
 * sIncludes, and the ids in sViewsWithIds at 3 to 7. The toolbar is the one observed field, local
 * field 0, and a change on it sets dirty bit 0x1, while invalidateAll sets bit 0x2.
 * executeBindings clears both bits and then runs the toolbar's pending bindings.
 */
package com.zenveria.okmarcolib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zenveria.okmarcolib.BR;
import com.zenveria.okmarcolib.R;

public class FragmentBaseTitlePageBindingImpl extends FragmentBaseTitlePageBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(8);
        // Inside the view at slot 1, the layout included as layout_base_common_toolbar gets its
        // binding stored at slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"layout_base_common_toolbar"},
            new int[] {2},
            new int[] {com.zenveria.okmarcolib.R.layout.layout_base_common_toolbar});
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
        // The 1 is the local field count, because the toolbar binding occupies local field 0,
        // which onFieldChange switches on.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[6]
            , (com.zenveria.okmarcolib.databinding.LayoutBaseCommonToolbarBinding) bindings[2]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[3]
            , (com.zenveria.okmarcolib.component.fitsystemwindow.FitsSystemWindowFrameLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[5]
            , (com.zenveria.okmarcolib.component.DismissPopupWindowViewPager) bindings[4]
            );
        this.appBarLayout.setTag(null);
        this.llRootContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated as well, so a full refresh also rebinds the toolbar.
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
        // Pending work in the toolbar counts as pending here even when this binding's own flags
        // are 0.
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
                return onChangeCommonToolbar((com.zenveria.okmarcolib.databinding.LayoutBaseCommonToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCommonToolbar(LayoutBaseCommonToolbarBinding CommonToolbar, int fieldId) {
        // Only a whole-object change, BR._all, is recorded. For example, it turns flags 0 into 0x1
        // and returns true so ViewDataBinding requests a rebind, while any other field id returns
        // false.
        if (fieldId == BR._all) {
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
        // Runs the toolbar's pending bindings within this pass, so a toolbar change marked by
        // onChangeCommonToolbar is applied here.
        executeBindingsOn(commonToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): commonToolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
