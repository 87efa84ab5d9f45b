/*
 * Holds the typed view references for the left menu layout and exposes factory methods that create
 * a concrete binding for it. Every inflate and bind overload resolves
 * R.layout.fragment_twitter_left_menu and delegates to ViewDataBinding. The overloads without a
 * component argument first fill in DataBindingUtil.getDefaultComponent(). A subclass supplies the
 * views through the protected constructor, which stores each one in a final field that never
 * changes afterward.
 */
package com.zenveria.teehub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenveria.teehub.R;
import com.zenveria.teehub.common.RoundCornerStrokeLinearLayout;
import com.zenveria.teehub.common.component.fitsystemwindow.FitsSystemWindowTopConstraintLayout;

@SuppressWarnings("unchecked")
public abstract class FragmentTwitterLeftMenuBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so only generic View methods are available on it without a cast.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView btnUpgradeToPro;

  /**
   * The layout's root view; the implementing constructor fills it from slot 0 of the mapped
   * bindings.
   */
  @NonNull
  public final FitsSystemWindowTopConstraintLayout flRoot;

  @NonNull
  public final NestedScrollView itemList;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ImageView ivUserIcon;

  @NonNull
  public final LinearLayoutCompat llDownload;

  @NonNull
  public final RoundCornerStrokeLinearLayout llLeftMenuItemContainer;

  @NonNull
  public final LinearLayoutCompat llSettings;

  @NonNull
  public final LinearLayoutCompat llShop;

  @NonNull
  public final LinearLayout llTweet;

  @NonNull
  public final TextView tvFollowerTitle;

  @NonNull
  public final TextView tvFollowers;

  @NonNull
  public final TextView tvFollowingTitle;

  @NonNull
  public final TextView tvFollowings;

  @NonNull
  public final TextView tvLikes;

  @NonNull
  public final TextView tvLikesTitle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUserName;

  /**
   * The views must arrive in exactly this parameter order, because the implementing constructor
   * casts its binding slots in this sequence. Swapping two parameters of the same type, such as
   * two TextViews, would compile but wire the wrong views. _localFieldCount goes to the superclass
   * as the number of observed fields.
   */
  protected FragmentTwitterLeftMenuBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bottomDivider, TextView btnUpgradeToPro,
      FitsSystemWindowTopConstraintLayout flRoot, NestedScrollView itemList, ImageView ivBanner,
      ImageView ivUserIcon, LinearLayoutCompat llDownload,
      RoundCornerStrokeLinearLayout llLeftMenuItemContainer, LinearLayoutCompat llSettings,
      LinearLayoutCompat llShop, LinearLayout llTweet, TextView tvFollowerTitle,
      TextView tvFollowers, TextView tvFollowingTitle, TextView tvFollowings, TextView tvLikes,
      TextView tvLikesTitle, TextView tvName, TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomDivider = bottomDivider;
    this.btnUpgradeToPro = btnUpgradeToPro;
    this.flRoot = flRoot;
    this.itemList = itemList;
    this.ivBanner = ivBanner;
    this.ivUserIcon = ivUserIcon;
    this.llDownload = llDownload;
    this.llLeftMenuItemContainer = llLeftMenuItemContainer;
    this.llSettings = llSettings;
    this.llShop = llShop;
    this.llTweet = llTweet;
    this.tvFollowerTitle = tvFollowerTitle;
    this.tvFollowers = tvFollowers;
    this.tvFollowingTitle = tvFollowingTitle;
    this.tvFollowings = tvFollowings;
    this.tvLikes = tvLikes;
    this.tvLikesTitle = tvLikesTitle;
    this.tvName = tvName;
    this.tvUserName = tvUserName;
  }

  @NonNull
  public static FragmentTwitterLeftMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. root may be null, in which case nothing is attached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTwitterLeftMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id into root and returns the binding created for it,
    // typed through the explicit generic argument.
    return ViewDataBinding.<FragmentTwitterLeftMenuBinding>inflateInternal(inflater, R.layout.fragment_twitter_left_menu, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTwitterLeftMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTwitterLeftMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned view is detached and gets no layout params
    // from a parent.
    return ViewDataBinding.<FragmentTwitterLeftMenuBinding>inflateInternal(inflater, R.layout.fragment_twitter_left_menu, null, false, component);
  }

  public static FragmentTwitterLeftMenuBinding bind(@NonNull View view) {
    // view must be the root of a fragment_twitter_left_menu layout; the default component fills in
    // the second argument.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTwitterLeftMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding.bind returning the binding created for this layout id.
    return (FragmentTwitterLeftMenuBinding)bind(component, view, R.layout.fragment_twitter_left_menu);
  }
}
