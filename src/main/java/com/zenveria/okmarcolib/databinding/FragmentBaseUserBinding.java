/*
 * Holds typed references to every view that the fragment_base_user layout exposes, from the app
 * bar and header texts to a tab strip and a ViewPager, and supplies static methods to inflate that
 * layout or bind an existing tree. The constructor receives views already found and cast by the
 * concrete subclass and only copies them into public final fields, so each reference stays fixed
 * for the binding's lifetime. Each factory routes through ViewDataBinding or DataBindingUtil with
 * this layout id. The factories without a component argument pass DataBindingUtil's default
 * component. This class declares no variables and holds no nested bindings.
 */
package com.zenveria.okmarcolib.databinding;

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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.zenveria.okmarcolib.AvatarStrokeView;
import com.zenveria.okmarcolib.R;
import com.zenveria.okmarcolib.component.AvatarBottomGradientView;
import com.zenveria.okmarcolib.component.fitsystemwindow.FitsSystemWindowTopLinearLayout;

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

  /**
   * The btn fields differ in type: this one is an ImageButton, btnBatchDownload and btnDiscovery
   * are ImageView, btnFollow is a TextView and btnUpdateNotification is a FrameLayout. Code that
   * treats them alike must therefore use View methods such as setOnClickListener.
   */
  @NonNull
  public final ImageButton btnArrowBack;

  @NonNull
  public final ImageView btnBatchDownload;

  @NonNull
  public final ImageView btnDiscovery;

  @NonNull
  public final TextView btnFollow;

  @NonNull
  public final FrameLayout btnUpdateNotification;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FitsSystemWindowTopLinearLayout flToolBar;

  @NonNull
  public final ImageView iconUpdateNotification;

  @NonNull
  public final ImageView ivBigAvatar;

  @NonNull
  public final ImageView ivVerified;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final ImageView rivBlogAvatar;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * This field is typed as a plain View, so without a cast it exposes only View methods such as
   * those for layout params and visibility.
   */
  @NonNull
  public final View toolbarSpacing;

  @NonNull
  public final TextView tvBlogDescription;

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

  @NonNull
  public final TextView tvPots;

  @NonNull
  public final TextView tvScreenName;

  @NonNull
  public final TextView tvToolBarTitle;

  /**
   * This is the androidx ViewPager, so any adapter set on it must be a PagerAdapter subclass.
   */
  @NonNull
  public final ViewPager vpContentContainer;

  /**
   * Thirty-one view parameters follow in the same alphabetical order as the fields, and the
   * subclass must pass them in exactly this order. Eleven are TextView and eight are ImageView, so
   * swapping two of the same type would still compile but would wire the wrong view to a field.
   */
  protected FragmentBaseUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout ablBlog, ImageView appLogo, ImageView appRouteIcon, AvatarStrokeView avatarStroke,
      AvatarBottomGradientView bigAvatarMask, ImageButton btnArrowBack, ImageView btnBatchDownload,
      ImageView btnDiscovery, TextView btnFollow, FrameLayout btnUpdateNotification,
      ConstraintLayout clHeader, CoordinatorLayout coordinatorLayout,
      FitsSystemWindowTopLinearLayout flToolBar, ImageView iconUpdateNotification,
      ImageView ivBigAvatar, ImageView ivVerified, ProgressBar loadingIndicator,
      ImageView rivBlogAvatar, TabLayout tabLayout, View toolbarSpacing, TextView tvBlogDescription,
      TextView tvBlogTitle, TextView tvFollowerTitle, TextView tvFollowers, TextView tvFollowingTitle,
      TextView tvFollowings, TextView tvPostTitle, TextView tvPots, TextView tvScreenName,
      TextView tvToolBarTitle, ViewPager vpContentContainer) {
    // _localFieldCount is the number of observable fields that ViewDataBinding will track for the
    // subclass.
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
    this.flToolBar = flToolBar;
    this.iconUpdateNotification = iconUpdateNotification;
    this.ivBigAvatar = ivBigAvatar;
    this.ivVerified = ivVerified;
    this.loadingIndicator = loadingIndicator;
    this.rivBlogAvatar = rivBlogAvatar;
    this.tabLayout = tabLayout;
    this.toolbarSpacing = toolbarSpacing;
    this.tvBlogDescription = tvBlogDescription;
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

  /**
   * Inflates using root's layout params, and when attachToRoot is true the new tree is also added
   * to root, just as with LayoutInflater.inflate.
   */
  @NonNull
  public static FragmentBaseUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentBaseUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBaseUserBinding>inflateInternal(inflater, R.layout.fragment_base_user, root, attachToRoot, component);
  }

  /**
   * Passes no parent and false for attachToRoot, so the caller must add the returned root view to
   * a container.
   */
  @NonNull
  public static FragmentBaseUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentBaseUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBaseUserBinding>inflateInternal(inflater, R.layout.fragment_base_user, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from fragment_base_user, and the return value has
   * no NonNull annotation.
   */
  public static FragmentBaseUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentBaseUserBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentBaseUserBinding)bind(component, view, R.layout.fragment_base_user);
  }
}
