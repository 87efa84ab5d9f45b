/*
 * Collects the notification icon, list, count text and title text of
 * layout_left_menu_special_following into one object, so callers fill the list and texts without
 * view lookups. Instances come from inflate, which creates the views from the layout, or from
 * bind, which wraps views already created. Overloads lacking a component argument forward
 * DataBindingUtil.getDefaultComponent() to the @Deprecated overloads that call ViewDataBinding
 * with the layout id.
 */
package com.zenveria.teehub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveria.teehub.R;

public abstract class LayoutLeftMenuSpecialFollowingBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icNotification;

  /**
   * The RecyclerView is exposed as is; nothing here sets its adapter or layout manager, so the
   * caller must supply both before any items can show.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTitle;

  /**
   * The view parameters follow the field order; swapping the two TextView arguments would still
   * compile but would put the count view in tvTitle and the title view in tvCount.
   */
  protected LayoutLeftMenuSpecialFollowingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView icNotification, RecyclerView recyclerView,
      TextView tvCount, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icNotification = icNotification;
    this.recyclerView = recyclerView;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LayoutLeftMenuSpecialFollowingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; root and attachToRoot pass through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutLeftMenuSpecialFollowingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root lends layout parameters even when attachToRoot is false; the new views are
    // added to root only when root is non-null and attachToRoot is true.
    return ViewDataBinding.<LayoutLeftMenuSpecialFollowingBinding>inflateInternal(inflater, R.layout.layout_left_menu_special_following, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutLeftMenuSpecialFollowingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutLeftMenuSpecialFollowingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: nothing is added to a container and the root has no parent-derived
    // layout parameters.
    return ViewDataBinding.<LayoutLeftMenuSpecialFollowingBinding>inflateInternal(inflater, R.layout.layout_left_menu_special_following, null, false, component);
  }

  public static LayoutLeftMenuSpecialFollowingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutLeftMenuSpecialFollowingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the result of ViewDataBinding.bind for this layout id, cast to this class; a view
    // from another layout does not satisfy the lookup.
    return (LayoutLeftMenuSpecialFollowingBinding)bind(component, view, R.layout.layout_left_menu_special_following);
  }
}
