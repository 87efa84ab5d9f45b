/*
 * Implements the left menu binding. The static id table places seventeen views at slots 1 to 17,
 * mapBindings collects them from the root into an 18-slot array, and the constructor casts each
 * slot and passes it to the superclass, with slot 0 becoming flRoot. There are no variables, so a
 * dirty flag is the only state: invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reports it.
 */
package com.zenveria.teehub.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenveria.teehub.R;

public class FragmentTumblrLeftMenuBindingImpl extends FragmentTumblrLeftMenuBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts need their own bindings.
        sIncludes = null;
        // For example, R.id.sw_hide_liked_post maps to slot 9, which the constructor casts to
        // Switch and passes up as swHideLikedPost.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_bg_avatar, 1);
        sViewsWithIds.put(R.id.avatar_mask, 2);
        sViewsWithIds.put(R.id.tv_account_name, 3);
        sViewsWithIds.put(R.id.ll_blog_list, 4);
        sViewsWithIds.put(R.id.ll_filter, 5);
        sViewsWithIds.put(R.id.tv_low_image_resolution, 6);
        sViewsWithIds.put(R.id.sw_low_image_resolution, 7);
        sViewsWithIds.put(R.id.tv_filter, 8);
        sViewsWithIds.put(R.id.sw_hide_liked_post, 9);
        sViewsWithIds.put(R.id.item_list, 10);
        sViewsWithIds.put(R.id.ll_left_menu_item_container, 11);
        sViewsWithIds.put(R.id.add_new_post, 12);
        sViewsWithIds.put(R.id.btn_upgrade_to_pro, 13);
        sViewsWithIds.put(R.id.bottom_divider, 14);
        sViewsWithIds.put(R.id.ll_download, 15);
        sViewsWithIds.put(R.id.ll_settings, 16);
        sViewsWithIds.put(R.id.ll_shop, 17);
    }

    public FragmentTumblrLeftMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eighteen slots: the root at 0 plus the 17 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentTumblrLeftMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root in slot 0 is passed up as the flRoot field rather than kept in a private field.
        // Any view whose type in the layout differs from its cast throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[12]
            , (com.zenveria.teehub.common.component.AvatarBottomGradientView) bindings[2]
            , (android.view.View) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (com.zenveria.teehub.common.component.fitsystemwindow.FitsSystemWindowTopConstraintLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[15]
            , (com.zenveria.teehub.common.RoundCornerStrokeLinearLayout) bindings[5]
            , (com.zenveria.teehub.common.RoundCornerStrokeLinearLayout) bindings[11]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[16]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[17]
            , (android.widget.Switch) bindings[9]
            , (android.widget.Switch) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        // Reads the field that super just set, so it must follow the super call. It drops the
        // root's layout tag before setRootTag stores this binding on the root.
        this.flRoot.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag with 0x1 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only dirty bit used.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until executeBindings runs and stores 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing needs binding, so clearing the flag is all it takes to mark the rebind as
            // done.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
