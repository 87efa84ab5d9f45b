/*
 * Concrete binding for fragment_base_bottom_sheet_host: mapBindings walks the root and collects
 * the root plus four id'd views into an array, and the private constructor passes them to the
 * parent in the order it expects. The layout has no variables or observed fields, so a single
 * dirty bit (0x1) is the only state; invalidateAll sets it and schedules a rebind, and
 * executeBindings simply clears it. hasPendingBindings reports that bit, and onFieldChange never
 * marks anything dirty.
 */
package com.zenveria.teehub.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenveria.teehub.R;

public class FragmentBaseBottomSheetHostBindingImpl extends FragmentBaseBottomSheetHostBinding {

    /**
     * There are no included layouts; sViewsWithIds assigns each id'd view a slot in the bindings
     * array, with slot 0 left for the root.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mask_view, 1);
        sViewsWithIds.put(R.id.coordinator_layout, 2);
        sViewsWithIds.put(R.id.bottom_sheet_container, 3);
        sViewsWithIds.put(R.id.navigationbar_bg_view, 4);
    }

    public FragmentBaseBottomSheetHostBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root at 0 and the four ids at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentBaseBottomSheetHostBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match sViewsWithIds: slot 3 is the sheet container, 2 the coordinator, 0
        // the root FrameLayout, 1 the mask view, 4 the navigation bar background; 0 local fields
        // are observed.
        super(bindingComponent, root, 0
            , (com.zenveria.teehub.baselib.activity.BottomSheetFrameLayout) bindings[3]
            , (com.zenveria.teehub.common.util.MaxHeightCoordinatorLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[0]
            , (android.view.View) bindings[1]
            , (com.zenveria.teehub.common.component.fitsystemwindow.FitSystemWindowBottomFrameLayout) bindings[4]
            );
        this.flRoot.setTag(null);
        // Records this binding on the root view so a later bind call on it can find it.
        setRootTag(root);
        // Narrows the initial all-ones flag to 0x1 and schedules the first bind.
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
        // No variable is stored; true comes back for any id.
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
            // Clearing the flag makes hasPendingBindings false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
