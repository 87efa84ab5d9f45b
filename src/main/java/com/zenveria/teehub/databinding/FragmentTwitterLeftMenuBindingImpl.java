/*
 * Concrete binding for the left menu layout, which has no data variables. A static table assigns
 * each of 18 view ids a slot, and mapBindings fills a 19-slot array from the inflated tree. The
 * private constructor casts those slots into the parent's fields and tags the root. The dirty flag
 * only records whether a rebind is pending, because executeBindings just clears it and does no
 * view work.
 */
package com.zenveria.teehub.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenveria.teehub.R;

public class FragmentTwitterLeftMenuBindingImpl extends FragmentTwitterLeftMenuBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 18 follow the ids below. Slot 0 is the root view and needs no id entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_banner, 1);
        sViewsWithIds.put(R.id.iv_user_icon, 2);
        sViewsWithIds.put(R.id.tv_user_name, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
        sViewsWithIds.put(R.id.tv_followings, 5);
        sViewsWithIds.put(R.id.tv_following_title, 6);
        sViewsWithIds.put(R.id.tv_followers, 7);
        sViewsWithIds.put(R.id.tv_follower_title, 8);
        sViewsWithIds.put(R.id.tv_likes, 9);
        sViewsWithIds.put(R.id.tv_likes_title, 10);
        sViewsWithIds.put(R.id.item_list, 11);
        sViewsWithIds.put(R.id.ll_left_menu_item_container, 12);
        sViewsWithIds.put(R.id.ll_tweet, 13);
        sViewsWithIds.put(R.id.btn_upgrade_to_pro, 14);
        sViewsWithIds.put(R.id.bottom_divider, 15);
        sViewsWithIds.put(R.id.ll_download, 16);
        sViewsWithIds.put(R.id.ll_settings, 17);
        sViewsWithIds.put(R.id.ll_shop, 18);
    }

    public FragmentTwitterLeftMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The length of 19 covers the root in slot 0 plus the 18 id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentTwitterLeftMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's order, not slot order. For example,
        // bottomDivider comes first but takes bindings[15], and flRoot takes the root in
        // bindings[0].
        super(bindingComponent, root, 0
            , (android.view.View) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (com.zenveria.teehub.common.component.fitsystemwindow.FitsSystemWindowTopConstraintLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[16]
            , (com.zenveria.teehub.common.RoundCornerStrokeLinearLayout) bindings[12]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[17]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[18]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the root's tag before setRootTag stores this binding on it.
        this.flRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit for a full rebind; requestRebind then schedules executeBindings.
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
        // Reports success for every variable id without storing anything.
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
            // Only clears the flags under the lock, which is enough for hasPendingBindings to
            // report no pending work.
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits are set until the constructor's invalidateAll sets the value to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
