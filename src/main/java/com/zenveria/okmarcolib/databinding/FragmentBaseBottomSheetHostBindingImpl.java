/*
 * Concrete binding for the bottom-sheet host layout. It gathers the root and four id-tagged
 * children into a five-slot array and passes them to the parent constructor. Nothing is observed
 * and no expressions exist, so the dirty flag only records that construction or invalidateAll
 * requested a rebind, and executeBindings clears it.
 */
package com.zenveria.okmarcolib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenveria.okmarcolib.R;

public class FragmentBaseBottomSheetHostBindingImpl extends FragmentBaseBottomSheetHostBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots start at 1 because slot 0 is reserved for the root. The constructor turns
        // bindings[0] into flRoot.
        sViewsWithIds.put(R.id.mask_view, 1);
        sViewsWithIds.put(R.id.coordinator_layout, 2);
        sViewsWithIds.put(R.id.bottom_sheet_container, 3);
        sViewsWithIds.put(R.id.navigationbar_bg_view, 4);
    }
    private long mDirtyFlags = -1L;

    public FragmentBaseBottomSheetHostBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentBaseBottomSheetHostBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because nothing in this layout is observed.
        super(bindingComponent, root, 0
            , (com.zenveria.okmarcolib.activity.BottomSheetFrameLayout) bindings[3]
            , (com.zenveria.okmarcolib.util.MaxHeightCoordinatorLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[0]
            , (android.view.View) bindings[1]
            , (com.zenveria.okmarcolib.component.fitsystemwindow.FitSystemWindowBottomFrameLayout) bindings[4]
            );
        // flRoot is the root view here. Its plain tag is cleared, and setRootTag then links this
        // binding to that same root.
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
            // A nonzero value means a rebind was requested and executeBindings has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
            mDirtyFlags = 0;
        }
    }
}
