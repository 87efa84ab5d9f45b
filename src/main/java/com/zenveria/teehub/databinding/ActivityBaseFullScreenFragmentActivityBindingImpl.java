/*
 * Concrete binding for the full-screen fragment activity layout. A static table places seven views
 * with ids in slots 1 to 7, and mapBindings fills an 8-slot array with the root in slot 0. The
 * private constructor casts every slot, root included, into the parent's fields. The layout has no
 * variables, so invalidating and executing only set and clear a dirty flag.
 */
package com.zenveria.teehub.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenveria.teehub.R;

public class ActivityBaseFullScreenFragmentActivityBindingImpl extends ActivityBaseFullScreenFragmentActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers start at 1 because slot 0 always holds the root; the highest, 7, sets the
        // size 8 used below.
        sViewsWithIds.put(R.id.mask_view, 1);
        sViewsWithIds.put(R.id.fl_share_element_container, 2);
        sViewsWithIds.put(R.id.share_element_image_view, 3);
        sViewsWithIds.put(R.id.fl_fragment_container, 4);
        sViewsWithIds.put(R.id.ll_toolbar, 5);
        sViewsWithIds.put(R.id.btn_back, 6);
        sViewsWithIds.put(R.id.tv_title, 7);
    }

    public ActivityBaseFullScreenFragmentActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns the filled array before this() runs, so
        // the parent's fields can be final.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityBaseFullScreenFragmentActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[0]
            , (com.zenveria.teehub.baselib.activity.ForceInterceptTouchEventFrameLayout) bindings[2]
            , (com.zenveria.teehub.common.component.fitsystemwindow.FitsSystemWindowTopLinearLayout) bindings[5]
            , (android.view.View) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.TextView) bindings[7]
            );
        // flRoot is the root from slot 0, so its mapping tag is cleared through the public field.
        this.flRoot.setTag(null);
        // Attaches this binding to the root so that DataBindingUtil.getBinding can find it.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because there is only one thing to rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means an invalidation is still waiting for executeBindings.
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
            // No expressions exist, so executing only resets the flag to 0.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
