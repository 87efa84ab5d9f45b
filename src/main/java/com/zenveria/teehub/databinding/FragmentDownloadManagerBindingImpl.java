/*
 * Wires the download manager layout's views into FragmentDownloadManagerBinding, with no data
 * variables. The public constructor maps the hierarchy into a 13-slot array using sViewsWithIds,
 * then passes slots 1 to 12 to the superclass in its parameter order. Slot 0, the root
 * FrameLayout, is kept here because the superclass has no field for it. mDirtyFlags follows a
 * set-then-clear cycle: invalidateAll sets it and requests a rebind, and executeBindings clears
 * it.
 */
package com.zenveria.teehub.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenveria.teehub.R;

public class FragmentDownloadManagerBindingImpl extends FragmentDownloadManagerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    // Maps view ids to their index in the bindings array
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Keys are view ids and values are slots in the bindings array. Slot 0 is left for the
        // root.
        sViewsWithIds.put(R.id.ll_edit, 1);
        sViewsWithIds.put(R.id.btn_delete, 2);
        sViewsWithIds.put(R.id.iv_delete_icon, 3);
        sViewsWithIds.put(R.id.tv_delete_title, 4);
        sViewsWithIds.put(R.id.space, 5);
        sViewsWithIds.put(R.id.btn_clear_all, 6);
        sViewsWithIds.put(R.id.iv_clear_icon, 7);
        sViewsWithIds.put(R.id.tv_clear_title, 8);
        sViewsWithIds.put(R.id.recycler_view, 9);
        sViewsWithIds.put(R.id.black_mask, 10);
        sViewsWithIds.put(R.id.loading_indicator, 11);
        sViewsWithIds.put(R.id.tv_empty_data, 12);
    }
    /**
     * Kept here because the superclass exposes no root field. Only its tag is touched.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    private long mDirtyFlags = -1L;

    public FragmentDownloadManagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots cover indices 0 to 12, where 12 is tv_empty_data, the highest mapped index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentDownloadManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, bindings[10] is black_mask and goes first because the superclass takes
        // blackMask first. bindings[6] and bindings[2] are both buttons, so only their position
        // decides which becomes btnClearAll and which becomes btnDelete.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[10]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.legacy.widget.Space) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the binding tag that identified the root during mapping. setRootTag then attaches
        // this binding to the root view.
        this.mboundView0.setTag(null);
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind, so only the flag is reset. hasPendingBindings then returns
        // false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
