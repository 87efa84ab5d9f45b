/*
 * Gives typed access to the single image view of the item_left_menu_special_following layout
 * through the data binding framework. Every inflate and bind overload funnels into
 * ViewDataBinding's internal inflate or bind with this layout's resource id, and uses the default
 * DataBindingComponent when none is given. The class is abstract, so an instance comes only from
 * those framework calls.
 */
package com.zenveria.teehub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenveria.teehub.R;

public abstract class ItemLeftMenuSpecialFollowingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  /**
   * _localFieldCount tells ViewDataBinding how many observable local fields to track. imageView is
   * kept as the layout's image view.
   */
  protected ItemLeftMenuSpecialFollowingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }

  @NonNull
  public static ItemLeftMenuSpecialFollowingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemLeftMenuSpecialFollowingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLeftMenuSpecialFollowingBinding>inflateInternal(inflater, R.layout.item_left_menu_special_following, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLeftMenuSpecialFollowingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemLeftMenuSpecialFollowingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This is the same as the four-argument form with no parent and no attaching, so the view gets
    // no parent layout params.
    return ViewDataBinding.<ItemLeftMenuSpecialFollowingBinding>inflateInternal(inflater, R.layout.item_left_menu_special_following, null, false, component);
  }

  @NonNull
  public static ItemLeftMenuSpecialFollowingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static ItemLeftMenuSpecialFollowingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to ViewDataBinding.bind for this layout id. The cast assumes the view was inflated
    // from item_left_menu_special_following.
    return (ItemLeftMenuSpecialFollowingBinding)bind(component, view, R.layout.item_left_menu_special_following);
  }
}
