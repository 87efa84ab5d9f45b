/*
 * Concrete binding for the full-screen post item that wraps an included video-control binding. The
 * constructor maps the view tree into a five-slot array and wires the slots to the parent's
 * fields. It then calls invalidateAll, which marks this binding dirty, invalidates the child and
 * requests a rebind. mDirtyFlags is touched only under this object's lock, and executeBindings
 * clears it and rebinds the child.
 */
package com.zenveria.teehub.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenveria.teehub.BR;

public class ItemTumblrPostFullscreenBindingImpl extends ItemTumblrPostFullscreenBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The array has five slots: index 0 is the root FrameLayout, 1 the post-info container, 2
        // the included binding, and 3 and 4 the id-bearing views registered below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        // Declares that the view at slot 1 contains one include of
        // layout_post_fullscreen_video_control, whose binding goes into slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"layout_post_fullscreen_video_control"},
            new int[] {2},
            new int[] {com.zenveria.teehub.R.layout.layout_post_fullscreen_video_control});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zenveria.teehub.R.id.fl_media_container, 3);
        sViewsWithIds.put(com.zenveria.teehub.R.id.layout_post_operation, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ItemTumblrPostFullscreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemTumblrPostFullscreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields. Only local field 0, the included binding,
        // is handled in onFieldChange.
        super(bindingComponent, root, 1
            , (com.zenveria.teehub.common.component.fitsystemwindow.FitSystemWindowBottomFrameLayout) bindings[3]
            , (com.zenveria.teehub.tumblr.fullscreen.TumblrPostFullscreenOperationLayout) bindings[4]
            , (com.zenveria.teehub.common.component.fitsystemwindow.FitsSystemWindowLinearLayout) bindings[1]
            , (com.zenveria.teehub.databinding.LayoutPostFullscreenVideoControlBinding) bindings[2]
            );
        this.llPostInfo.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.postFullscreenVideoControl);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2. Bit 0x1 is the one set when the included binding reports a
                // change.
                mDirtyFlags = 0x2L;
        }
        postFullscreenVideoControl.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (postFullscreenVideoControl.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        postFullscreenVideoControl.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePostFullscreenVideoControl((com.zenveria.teehub.databinding.LayoutPostFullscreenVideoControlBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePostFullscreenVideoControl(com.zenveria.teehub.databinding.LayoutPostFullscreenVideoControlBinding PostFullscreenVideoControl, int fieldId) {
        switch (fieldId) {
            // Only a change to all fields marks this binding dirty. Any other field id returns
            // false and triggers no rebind.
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
            // The flags are cleared before the child is rebound, so a change that arrives during
            // executeBindingsOn sets a fresh flag instead of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(postFullscreenVideoControl);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and reports success for every variableId.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
