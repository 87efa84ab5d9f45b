/*
 * Gives typed, final access to the root frame, the drawer layout and two fragment container views
 * of the fragment_base_drawer layout, and offers static inflate and bind entry points. The
 * overloads without a component substitute DataBindingUtil.getDefaultComponent() and forward to
 * the overloads taking an Object component. Those call ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.fragment_base_drawer. The fields are filled by the subclass
 * tied to that layout.
 */
package com.zenveria.okmarcolib.databinding;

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

import com.zenveria.okmarcolib.R;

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
   * Two parameters share the FragmentContainerView type. Swapping them in a subclass call would
   * still compile but would put flFragmentContainer and rlLeftDrawerContainer on the wrong views.
   */
  protected FragmentBaseDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull DrawerLayout drawerLayout, @NonNull FragmentContainerView flFragmentContainer,
      @NonNull FrameLayout flRoot,
      @NonNull FragmentContainerView rlLeftDrawerContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
    this.flFragmentContainer = flFragmentContainer;
    this.flRoot = flRoot;
    this.rlLeftDrawerContainer = rlLeftDrawerContainer;
  }

  @NonNull
  public static FragmentBaseDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The optional parent lends layout parameters and is attached to only when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentBaseDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBaseDrawerBinding>inflateInternal(inflater, R.layout.fragment_base_drawer, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBaseDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentBaseDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and leaves the root detached, so the caller must place it.
    return ViewDataBinding.<FragmentBaseDrawerBinding>inflateInternal(inflater, R.layout.fragment_base_drawer, null, false, component);
  }

  public static FragmentBaseDrawerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentBaseDrawerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from this layout, since the bind result is cast to this type.
    return (FragmentBaseDrawerBinding)bind(component, view, R.layout.fragment_base_drawer);
  }
}
