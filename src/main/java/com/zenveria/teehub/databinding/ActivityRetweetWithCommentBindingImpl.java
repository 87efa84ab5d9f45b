/*
 * Maps the activity_retweet_with_comment tree into fourteen slots, one for the FrameLayout root
 * and thirteen found by view id, and casts them into the base fields. There are no includes,
 * variables or observed fields, so binding work comes down to one dirty flag guarded by
 * synchronized(this), which invalidateAll sets and executeBindings clears.
 */
package com.zenveria.teehub.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityRetweetWithCommentBindingImpl extends ActivityRetweetWithCommentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No include tags, so every slot except the root comes from the id table below, in slots 1
        // to 13.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zenveria.teehub.R.id.background_view, 1);
        sViewsWithIds.put(com.zenveria.teehub.R.id.constraint_layout, 2);
        sViewsWithIds.put(com.zenveria.teehub.R.id.top_indicator_view, 3);
        sViewsWithIds.put(com.zenveria.teehub.R.id.content_background_view, 4);
        sViewsWithIds.put(com.zenveria.teehub.R.id.edit_text, 5);
        sViewsWithIds.put(com.zenveria.teehub.R.id.tv_left_length, 6);
        sViewsWithIds.put(com.zenveria.teehub.R.id.input_text_progress, 7);
        sViewsWithIds.put(com.zenveria.teehub.R.id.tv_quoted_content, 8);
        sViewsWithIds.put(com.zenveria.teehub.R.id.fl_commit, 9);
        sViewsWithIds.put(com.zenveria.teehub.R.id.btn_commit_bg_view, 10);
        sViewsWithIds.put(com.zenveria.teehub.R.id.btn_commit, 11);
        sViewsWithIds.put(com.zenveria.teehub.R.id.tv_commit, 12);
        sViewsWithIds.put(com.zenveria.teehub.R.id.loading_indicator, 13);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityRetweetWithCommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: the root plus thirteen ids. A smaller count would leave bindings[13],
        // the loadingIndicator slot, out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityRetweetWithCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's alphabetical order; for example, btnCommit
        // (11) comes before btnCommitBgView (10), and inputTextProgress (7) before
        // loadingIndicator (13).
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[10]
            , (android.widget.LinearLayout) bindings[2]
            , (android.view.View) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (com.zenveria.teehub.common.component.fitsystemwindow.FitSystemWindowBottomFrameLayout) bindings[9]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.ProgressBar) bindings[13]
            , (com.zenveria.teehub.common.component.TopRoundCornerIndicatorView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            );
        // The root FrameLayout is kept privately rather than exposed as a base field. Its locating
        // tag is cleared before setRootTag records this binding.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests the first rebind only after all fields are assigned.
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
            // Reports true from construction until the first executeBindings, because
            // invalidateAll set the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variable id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // This is the only binding work: clearing the flag stops hasPendingBindings from
            // reporting true.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
