/*
 * Binds the base user screen layout to an object that only exposes its views, with no variables or
 * expressions to evaluate. Construction runs mapBindings over the inflated hierarchy, which uses
 * sViewsWithIds to place each view that has an id into a 33-slot array. Those slots are then
 * handed to the superclass constructor as typed view fields. The dirty flag mDirtyFlags is shared
 * by invalidateAll, hasPendingBindings and executeBindings under the object's lock. invalidateAll
 * marks it and requests a rebind, and executeBindings only clears it because there is nothing to
 * update.
 */
package com.zenveria.teehub.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenveria.teehub.R;

public class FragmentBaseUserBindingImpl extends FragmentBaseUserBinding  {

    /**
     * No included layouts are bound, so mapBindings receives null for the include table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    // Maps view ids to their index in the bindings array
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Index 0 is not in this map because that slot holds the root view, which is found through
        // its binding tag. Adding a new id here also means the array size passed to mapBindings
        // must exceed the new index.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.coordinator_layout, 1);
        sViewsWithIds.put(R.id.abl_blog, 2);
        sViewsWithIds.put(R.id.cl_header, 3);
        sViewsWithIds.put(R.id.iv_big_avatar, 4);
        sViewsWithIds.put(R.id.big_avatar_mask, 5);
        sViewsWithIds.put(R.id.toolbar_spacing, 6);
        sViewsWithIds.put(R.id.avatar_stroke, 7);
        sViewsWithIds.put(R.id.riv_blog_avatar, 8);
        sViewsWithIds.put(R.id.iv_verified, 9);
        sViewsWithIds.put(R.id.tv_blog_title, 10);
        sViewsWithIds.put(R.id.btn_discovery, 11);
        sViewsWithIds.put(R.id.tv_screen_name, 12);
        sViewsWithIds.put(R.id.tv_blog_lite_des, 13);
        sViewsWithIds.put(R.id.app_logo, 14);
        sViewsWithIds.put(R.id.app_route_icon, 15);
        sViewsWithIds.put(R.id.tv_followings, 16);
        sViewsWithIds.put(R.id.tv_following_title, 17);
        sViewsWithIds.put(R.id.tv_followers, 18);
        sViewsWithIds.put(R.id.tv_follower_title, 19);
        sViewsWithIds.put(R.id.tv_pots, 20);
        sViewsWithIds.put(R.id.tv_post_title, 21);
        sViewsWithIds.put(R.id.tv_blog_description, 22);
        sViewsWithIds.put(R.id.tab_layout, 23);
        sViewsWithIds.put(R.id.vp_content_container, 24);
        sViewsWithIds.put(R.id.fl_tool_bar, 25);
        sViewsWithIds.put(R.id.btn_arrow_back, 26);
        sViewsWithIds.put(R.id.loading_indicator, 27);
        sViewsWithIds.put(R.id.tv_tool_bar_title, 28);
        sViewsWithIds.put(R.id.btn_follow, 29);
        sViewsWithIds.put(R.id.btn_update_notification, 30);
        sViewsWithIds.put(R.id.icon_update_notification, 31);
        sViewsWithIds.put(R.id.btn_batch_download, 32);
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true from construction until the
     * first executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public FragmentBaseUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 33 is the array length: slots 0 to 32, where 32 is the highest index in sViewsWithIds
        // (btn_batch_download), so every mapped view has a slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private FragmentBaseUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's actual type in the layout, or a ClassCastException is
        // thrown here. The arguments must also follow the superclass parameter order: for example,
        // bindings[2] is the abl_blog AppBarLayout and bindings[0] is the root layout stored as
        // flRoot.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (com.zenveria.teehub.common.AvatarStrokeView) bindings[7]
            , (com.zenveria.teehub.common.component.AvatarBottomGradientView) bindings[5]
            , (android.widget.ImageButton) bindings[26]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[29]
            , (android.widget.FrameLayout) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (com.zenveria.teehub.common.component.fitsystemwindow.FitSystemWindowBottomFrameLayout) bindings[0]
            , (com.zenveria.teehub.common.component.fitsystemwindow.FitsSystemWindowTopLinearLayout) bindings[25]
            , (android.widget.ImageView) bindings[31]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.ProgressBar) bindings[27]
            , (android.widget.ImageView) bindings[8]
            , (com.google.android.material.tabs.TabLayout) bindings[23]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[28]
            , (androidx.viewpager.widget.ViewPager) bindings[24]
            );
        // Clears the tag that mapBindings used to locate the root, so that tag no longer marks the
        // view.
        this.flRoot.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first binding pass, which here does nothing
        // but clear the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock is needed because invalidateAll may run on a different thread from
        // executeBindings, which clears the same flag.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings for later rather than running it inline.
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

    /**
     * No variable is stored: every id is accepted, the value is ignored and true is returned.
     */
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
            mDirtyFlags = 0;
        }
    }
}
