/*
 * Declares the binding for the base user fragment layout. The layout has an app bar and a header
 * with avatar views, a title, a description and three counter pairs. It also has a toolbar row
 * with back, discovery, download and notification controls, a tab layout and a content pager. Each
 * view is exposed as a final field that the constructor sets once. The static inflate and bind
 * overloads create the binding from fragment_base_user or attach it to an existing view. They
 * resolve the default component from DataBindingUtil when the caller passes none.
 */
package com.zenveria.teehub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.zenveria.teehub.R;
import com.zenveria.teehub.common.AvatarStrokeView;
import com.zenveria.teehub.common.component.AvatarBottomGradientView;
import com.zenveria.teehub.common.component.fitsystemwindow.FitSystemWindowBottomFrameLayout;
import com.zenveria.teehub.common.component.fitsystemwindow.FitsSystemWindowTopLinearLayout;

public abstract class FragmentBaseUserBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout ablBlog;
    @NonNull
    public final ImageView appLogo;
    @NonNull
    public final ImageView appRouteIcon;
    @NonNull
    public final AvatarStrokeView avatarStroke;
    @NonNull
    public final AvatarBottomGradientView bigAvatarMask;
    @NonNull
    public final ImageButton btnArrowBack;
    @NonNull
    public final ImageView btnBatchDownload;
    @NonNull
    public final ImageView btnDiscovery;
    /**
     * Declared as a TextView despite the btn prefix, so only TextView and View methods are
     * available on it without a cast.
     */
    @NonNull
    public final TextView btnFollow;
    /**
     * This is a FrameLayout, not a button widget, so it can hold child views and takes click
     * listeners through View.
     */
    @NonNull
    public final FrameLayout btnUpdateNotification;
    @NonNull
    public final ConstraintLayout clHeader;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final FitSystemWindowBottomFrameLayout flRoot;
    @NonNull
    public final FitsSystemWindowTopLinearLayout flToolBar;
    @NonNull
    public final ImageView iconUpdateNotification;
    @NonNull
    public final AppCompatImageView ivBigAvatar;
    /**
     * This is a FrameLayout rather than an ImageView, so image setters do not apply to it
     * directly.
     */
    @NonNull
    public final FrameLayout ivVerified;
    @NonNull
    public final ProgressBar loadingIndicator;
    @NonNull
    public final ImageView rivBlogAvatar;
    @NonNull
    public final TabLayout tabLayout;
    /**
     * Typed as a plain View, so only generic View operations, such as visibility and layout
     * parameters, can be used on it without a cast.
     */
    @NonNull
    public final View toolbarSpacing;
    @NonNull
    public final TextView tvBlogDescription;
    @NonNull
    public final TextView tvBlogLiteDes;
    @NonNull
    public final TextView tvBlogTitle;
    @NonNull
    public final TextView tvFollowerTitle;
    @NonNull
    public final TextView tvFollowers;
    @NonNull
    public final TextView tvFollowingTitle;
    @NonNull
    public final TextView tvFollowings;
    @NonNull
    public final TextView tvPostTitle;
    /**
     * The field is named tvPots. Renaming it changes the reference for every caller that uses this
     * field.
     */
    @NonNull
    public final TextView tvPots;
    @NonNull
    public final TextView tvScreenName;
    @NonNull
    public final TextView tvToolBarTitle;
    @NonNull
    public final ViewPager vpContentContainer;

    /**
     * Thirty-three views arrive positionally after the local field count. Many adjacent parameters
     * share a type, such as the eleven TextViews near the end and the ImageViews at the start. A
     * swapped argument therefore still compiles but wires a field to the wrong view.
     */
    protected FragmentBaseUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout ablBlog, ImageView appLogo, ImageView appRouteIcon,
        AvatarStrokeView avatarStroke, AvatarBottomGradientView bigAvatarMask,
        ImageButton btnArrowBack, ImageView btnBatchDownload, ImageView btnDiscovery,
        TextView btnFollow, FrameLayout btnUpdateNotification, ConstraintLayout clHeader,
        CoordinatorLayout coordinatorLayout, FitSystemWindowBottomFrameLayout flRoot,
        FitsSystemWindowTopLinearLayout flToolBar, ImageView iconUpdateNotification,
        AppCompatImageView ivBigAvatar, FrameLayout ivVerified, ProgressBar loadingIndicator,
        ImageView rivBlogAvatar, TabLayout tabLayout, View toolbarSpacing,
        TextView tvBlogDescription, TextView tvBlogLiteDes, TextView tvBlogTitle,
        TextView tvFollowerTitle, TextView tvFollowers, TextView tvFollowingTitle,
        TextView tvFollowings, TextView tvPostTitle, TextView tvPots, TextView tvScreenName,
        TextView tvToolBarTitle, ViewPager vpContentContainer) {
        // The super call must run first. After it, each field is assigned exactly once, in the
        // same order as the declarations above.
        super(_bindingComponent, _root, _localFieldCount);
        this.ablBlog = ablBlog;
        this.appLogo = appLogo;
        this.appRouteIcon = appRouteIcon;
        this.avatarStroke = avatarStroke;
        this.bigAvatarMask = bigAvatarMask;
        this.btnArrowBack = btnArrowBack;
        this.btnBatchDownload = btnBatchDownload;
        this.btnDiscovery = btnDiscovery;
        this.btnFollow = btnFollow;
        this.btnUpdateNotification = btnUpdateNotification;
        this.clHeader = clHeader;
        this.coordinatorLayout = coordinatorLayout;
        this.flRoot = flRoot;
        this.flToolBar = flToolBar;
        this.iconUpdateNotification = iconUpdateNotification;
        this.ivBigAvatar = ivBigAvatar;
        this.ivVerified = ivVerified;
        this.loadingIndicator = loadingIndicator;
        this.rivBlogAvatar = rivBlogAvatar;
        this.tabLayout = tabLayout;
        this.toolbarSpacing = toolbarSpacing;
        this.tvBlogDescription = tvBlogDescription;
        this.tvBlogLiteDes = tvBlogLiteDes;
        this.tvBlogTitle = tvBlogTitle;
        this.tvFollowerTitle = tvFollowerTitle;
        this.tvFollowers = tvFollowers;
        this.tvFollowingTitle = tvFollowingTitle;
        this.tvFollowings = tvFollowings;
        this.tvPostTitle = tvPostTitle;
        this.tvPots = tvPots;
        this.tvScreenName = tvScreenName;
        this.tvToolBarTitle = tvToolBarTitle;
        this.vpContentContainer = vpContentContainer;
    }

    @NonNull
    public static FragmentBaseUserBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Convenience form that fetches the default component and delegates to the four-argument
        // inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentBaseUserBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_base_user under root. The root view is added to root only when
        // attachToRoot is true; otherwise root only supplies layout parameters.
        return ViewDataBinding.<FragmentBaseUserBinding>inflateInternal(inflater, R.layout.fragment_base_user, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentBaseUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentBaseUserBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With no parent, the inflated root is neither attached nor given a container's layout
        // parameters, so the caller places it itself.
        return ViewDataBinding.<FragmentBaseUserBinding>inflateInternal(inflater, R.layout.fragment_base_user, null, false, component);
    }

    @NonNull
    public static FragmentBaseUserBinding bind(@NonNull View view) {
        // Fetches the default component, then binds to a view that is already inflated.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentBaseUserBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from fragment_base_user, because the binding is looked up or built
        // for that layout id before the cast.
        return (FragmentBaseUserBinding)bind(component, view, R.layout.fragment_base_user);
    }
}
