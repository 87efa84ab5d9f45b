/*
 * Holds typed references to the icon and name views of the layout_group_tab layout and offers
 * static ways to obtain them. The inflate methods create new views from the layout, while the bind
 * methods wrap a view tree that already exists. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and forward to the @Deprecated overloads, which hand the
 * layout id to ViewDataBinding.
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

import com.zenveria.teehub.R;

/**
 * Instances are obtained through the static inflate and bind methods below, which get them from
 * ViewDataBinding by this layout id.
 */
public abstract class LayoutGroupTabBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivGroupIcon;

  @NonNull
  public final TextView tvGroupName;

  /**
   * _localFieldCount is passed straight to ViewDataBinding; the two views are stored as given and
   * never reassigned.
   */
  protected LayoutGroupTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivGroupIcon, TextView tvGroupName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGroupIcon = ivGroupIcon;
    this.tvGroupName = tvGroupName;
  }

  @NonNull
  public static LayoutGroupTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Root and attachToRoot pass through unchanged; only the component is filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutGroupTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root lends its layout parameters even when attachToRoot is false; LayoutInflater
    // adds the new views to root only when root is non-null and attachToRoot is true.
    return ViewDataBinding.<LayoutGroupTabBinding>inflateInternal(inflater, R.layout.layout_group_tab, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutGroupTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutGroupTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so the root view gets no parent-derived layout parameters and stays
    // detached until the caller adds getRoot() somewhere.
    return ViewDataBinding.<LayoutGroupTabBinding>inflateInternal(inflater, R.layout.layout_group_tab, null, false, component);
  }

  public static LayoutGroupTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutGroupTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is by R.layout.layout_group_tab, so view has to be the root of a tree inflated
    // from that layout for the cast to hold.
    return (LayoutGroupTabBinding)bind(component, view, R.layout.layout_group_tab);
  }
}
