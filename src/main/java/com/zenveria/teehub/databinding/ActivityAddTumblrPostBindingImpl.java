/*
 * Concrete binding for the add-Tumblr-post layout. A static table gives each view with an id a
 * slot number; mapBindings walks the inflated tree into a 15-slot array; and the private
 * constructor casts each slot into the matching field of the abstract parent. The layout declares
 * no variables or expressions, so the invalidateAll, requestRebind and executeBindings cycle only
 * sets and clears a dirty flag.
 */
package com.zenveria.teehub.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenveria.teehub.R;

public class ActivityAddTumblrPostBindingImpl extends ActivityAddTumblrPostBinding {

    /**
     * Null because the layout has no include elements to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, so
        // ids start at 1, and the highest slot, 14, makes the array size 15 that is passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_webview_container, 1);
        sViewsWithIds.put(R.id.coordinator_layout, 2);
        sViewsWithIds.put(R.id.ll_content, 3);
        sViewsWithIds.put(R.id.btn_back, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.loading_indicator, 6);
        sViewsWithIds.put(R.id.btn_post, 7);
        sViewsWithIds.put(R.id.iv_avatar, 8);
        sViewsWithIds.put(R.id.tv_name, 9);
        sViewsWithIds.put(R.id.edit_text, 10);
        sViewsWithIds.put(R.id.selected_photo_view, 11);
        sViewsWithIds.put(R.id.ll_photo_fragment_container, 12);
        sViewsWithIds.put(R.id.tv_left_length, 13);
        sViewsWithIds.put(R.id.input_text_progress, 14);
    }
    // views
    @NonNull
    private final com.zenveria.teehub.common.component.fitsystemwindow.FitsSystemWindowFrameLayout mboundView0;

    public ActivityAddTumblrPostBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the array before this() runs, so the parent's fields can be final. For
        // example, the view with id btn_back lands in slot 4 and is cast to ImageButton for
        // btnBack.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityAddTumblrPostBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.Button) bindings[7]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[2]
            , (android.widget.EditText) bindings[10]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.ProgressBar) bindings[6]
            , (com.zenveria.teehub.tumblr.SelectedPhotoListView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            );
        // The root container has no field in the parent, so it is kept privately from slot 0.
        this.mboundView0 = (com.zenveria.teehub.common.component.fitsystemwindow.FitsSystemWindowFrameLayout) bindings[0];
        // Removes the layout tag that mapBindings used to recognise the root.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil.getBinding(root) can return
        // it later.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with a single bit; any nonzero value counts
                // as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock its writers use, so a change made on another
            // thread is seen.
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
            // There is nothing to bind, so executing only clears the flag, after which
            // hasPendingBindings reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
