/*
 * Concrete binding that finds the video control views once, at construction, and caches them in
 * the parent's fields. sViewsWithIds gives each view id a slot in the array that mapBindings
 * fills, with slot 0 kept for the root. The private constructor casts those slots into the
 * parent's parameter order. Nothing is bound from data, so the rebind cycle only tracks a dirty
 * flag: invalidateAll sets it, executeBindings clears it and hasPendingBindings reports it.
 */
package com.zenveria.teehub.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenveria.teehub.R;

public class LayoutPostFullscreenVideoControlBindingImpl extends LayoutPostFullscreenVideoControlBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers are the indices the private constructor reads: for example, tv_progress in
        // slot 1 is later passed as tvProgress.
        sViewsWithIds.put(R.id.tv_progress, 1);
        sViewsWithIds.put(R.id.video_seek_bar, 2);
        sViewsWithIds.put(R.id.tv_duration, 3);
        sViewsWithIds.put(R.id.btn_more_video, 4);
        sViewsWithIds.put(R.id.btn_pip, 5);
    }

    public LayoutPostFullscreenVideoControlBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array size: the root plus the five ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutPostFullscreenVideoControlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order. Slot 4 comes first as
        // btnMoreVideo, and the root in slot 0 becomes llVideoControl.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.SeekBar) bindings[2]
            );
        // Clears the root's plain tag after mapping. setRootTag then links this binding to root so
        // it can be found from the view.
        this.llVideoControl.setTag(null);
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
            // No variable is stored; true is returned for every variableId.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to push into views, so a rebind only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
