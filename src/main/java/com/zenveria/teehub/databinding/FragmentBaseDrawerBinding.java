/*
 * Typed access to the fragment_base_drawer layout: a DrawerLayout, two FragmentContainerViews and
 * the root FrameLayout. Callers obtain it by inflating the layout through a static inflate
 * overload or by wrapping an already inflated view with bind. The short overloads pass
 * DataBindingUtil's default component to the longer ones, which give ViewDataBinding the fixed
 * layout id. A subclass resolves the four views and passes them to the protected constructor,
 * which keeps them in final fields for the binding's lifetime.
 */
package com.zenveria.teehub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import com.zenveria.teehub.R;

public abstract class FragmentBaseDrawerBinding extends ViewDataBinding {
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FragmentContainerView flFragmentContainer;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final FragmentContainerView rlLeftDrawerContainer;

  /**
   * Views arrive in the order drawerLayout, flFragmentContainer, flRoot, rlLeftDrawerContainer, so
   * a subclass must keep that order; _localFieldCount is handed to ViewDataBinding as the number
   * of observed local fields.
   */
  protected FragmentBaseDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawerLayout drawerLayout, FragmentContainerView flFragmentContainer, FrameLayout flRoot,
      FragmentContainerView rlLeftDrawerContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
    this.flFragmentContainer = flFragmentContainer;
    this.flRoot = flRoot;
    this.rlLeftDrawerContainer = rlLeftDrawerContainer;
  }

  @NonNull
  public static FragmentBaseDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component; attachToRoot true attaches the tree to root, false only
    // borrows root's layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static FragmentBaseDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_base_drawer and types the result as this binding.
    return ViewDataBinding.<FragmentBaseDrawerBinding>inflateInternal(inflater, R.layout.fragment_base_drawer, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBaseDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static FragmentBaseDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view is neither attached nor given container layout parameters.
    return ViewDataBinding.<FragmentBaseDrawerBinding>inflateInternal(inflater, R.layout.fragment_base_drawer, null, false, component);
  }

  public static FragmentBaseDrawerBinding bind(@NonNull View view) {
    // Wraps an existing view from this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}.
   */
  @Deprecated
  public static FragmentBaseDrawerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_base_drawer, because the binding resolved for it is cast to
    // this type.
    return (FragmentBaseDrawerBinding)bind(component, view, R.layout.fragment_base_drawer);
  }
}
