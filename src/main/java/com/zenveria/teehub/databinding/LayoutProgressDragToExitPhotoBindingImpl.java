/*
 * Concrete binding for the photo layout. mapBindings fills a three-slot array once; the two
 * id-bearing views go to the parent's fields, and the root FrameLayout stays private as
 * mboundView0. No values are bound, so the rebind cycle reduces to a dirty flag that invalidateAll
 * sets, executeBindings clears and hasPendingBindings reads.
 */
package com.zenveria.teehub.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenveria.teehub.R;

public class LayoutProgressDragToExitPhotoBindingImpl extends LayoutProgressDragToExitPhotoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // image_view in slot 1 becomes imageView, and progress_bar in slot 2 becomes progressBar.
        sViewsWithIds.put(R.id.image_view, 1);
        sViewsWithIds.put(R.id.progress_bar, 2);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public LayoutProgressDragToExitPhotoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus the two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutProgressDragToExitPhotoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zenveria.teehub.common.component.DragDownToExitPhotoView) bindings[1]
            , (com.zenveria.teehub.common.glide.progress.CircleStrokeProgressView) bindings[2]
            );
        // The root is read from slot 0 and cast to FrameLayout, so the layout's outer element must
        // be one.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's plain tag after mapping. setRootTag then links this binding to root.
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
            // Returns true from construction until executeBindings runs, because invalidateAll
            // sets the flag to 1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Nothing is stored; any variableId yields true.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
