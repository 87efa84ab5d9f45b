/*
 * Gives typed access to the ivAvatar image, the tvName text and the SpecialUpdateCountView
 * tvNewPostCount in the item_special_following_update layout. Instances come only from the static
 * factories. The short overloads look up DataBindingUtil's default component and delegate to
 * deprecated overloads that take it as Object. Those overloads in turn call ViewDataBinding with
 * this layout's id.
 */
package com.zenveria.teehub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenveria.teehub.R;
import com.zenveria.teehub.common.SpecialUpdateCountView;

public abstract class ItemSpecialFollowingUpdateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvName;

  /**
   * Typed as the project's SpecialUpdateCountView, so callers use its API without a cast.
   */
  @NonNull
  public final SpecialUpdateCountView tvNewPostCount;

  /**
   * The three views are fixed at construction. _localFieldCount is the number of observable fields
   * that ViewDataBinding allocates listeners for.
   */
  protected ItemSpecialFollowingUpdateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAvatar, TextView tvName,
      SpecialUpdateCountView tvNewPostCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.tvNewPostCount = tvNewPostCount;
  }

  @NonNull
  public static ItemSpecialFollowingUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemSpecialFollowingUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Hands the whole inflate-and-bind step to ViewDataBinding. root supplies layout params and,
    // when attachToRoot is true, receives the new view.
    return ViewDataBinding.<ItemSpecialFollowingUpdateBinding>inflateInternal(inflater, R.layout.item_special_following_update, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSpecialFollowingUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemSpecialFollowingUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSpecialFollowingUpdateBinding>inflateInternal(inflater, R.layout.item_special_following_update, null, false, component);
  }

  @NonNull
  public static ItemSpecialFollowingUpdateBinding bind(@NonNull View view) {
    // Binds an existing view rather than inflating a new one, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static ItemSpecialFollowingUpdateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view's tree was inflated from item_special_following_update.
    return (ItemSpecialFollowingUpdateBinding)bind(component, view, R.layout.item_special_following_update);
  }
}
