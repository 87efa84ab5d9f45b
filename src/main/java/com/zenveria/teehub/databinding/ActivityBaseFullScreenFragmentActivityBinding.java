/*
 * Gives typed access to the eight views of the base full-screen fragment activity layout,
 * including the root itself as flRoot, plus static inflate and bind factories. The component-less
 * overloads supply DataBindingUtil's default component and forward to the overloads that pass
 * R.layout.activity_base_full_screen_fragment_activity to ViewDataBinding. ViewDataBinding builds
 * the concrete subclass, which fills each final field through the protected constructor. Three
 * fields use app-specific or AppCompat view classes, and the layout must declare matching types
 * for the subclass's casts to succeed.
 */
package com.zenveria.teehub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenveria.teehub.R;
import com.zenveria.teehub.baselib.activity.ForceInterceptTouchEventFrameLayout;
import com.zenveria.teehub.common.component.fitsystemwindow.FitsSystemWindowTopLinearLayout;

public abstract class ActivityBaseFullScreenFragmentActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final FrameLayout flFragmentContainer;

  /**
   * This is the layout's root view; the subclass takes it from slot 0 instead of keeping a
   * separate private root field.
   */
  @NonNull
  public final FrameLayout flRoot;

  /**
   * App-specific container class; the layout element with id fl_share_element_container must be
   * this class.
   */
  @NonNull
  public final ForceInterceptTouchEventFrameLayout flShareElementContainer;

  @NonNull
  public final FitsSystemWindowTopLinearLayout llToolbar;

  @NonNull
  public final View maskView;

  @NonNull
  public final AppCompatImageView shareElementImageView;

  @NonNull
  public final TextView tvTitle;

  /**
   * The subclass must pass the views in exactly this order. flFragmentContainer and flRoot are
   * both FrameLayouts, so swapping them compiles but exchanges the root and the fragment
   * container.
   */
  protected ActivityBaseFullScreenFragmentActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton btnBack, FrameLayout flFragmentContainer, FrameLayout flRoot,
      ForceInterceptTouchEventFrameLayout flShareElementContainer,
      FitsSystemWindowTopLinearLayout llToolbar, View maskView,
      AppCompatImageView shareElementImageView, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.flFragmentContainer = flFragmentContainer;
    this.flRoot = flRoot;
    this.flShareElementContainer = flShareElementContainer;
    this.llToolbar = llToolbar;
    this.maskView = maskView;
    this.shareElementImageView = shareElementImageView;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityBaseFullScreenFragmentActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, which is null unless the app set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_base_full_screen_fragment_activity, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityBaseFullScreenFragmentActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root, and the binding still wraps
    // the inflated layout's root rather than root itself.
    return ViewDataBinding.<ActivityBaseFullScreenFragmentActivityBinding>inflateInternal(inflater, R.layout.activity_base_full_screen_fragment_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBaseFullScreenFragmentActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Forwards with the default component to the overload that inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_base_full_screen_fragment_activity, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityBaseFullScreenFragmentActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent leaves the root element's layout_ attributes unresolved, which suits an
    // activity's own content view.
    return ViewDataBinding.<ActivityBaseFullScreenFragmentActivityBinding>inflateInternal(inflater, R.layout.activity_base_full_screen_fragment_activity, null, false, component);
  }

  public static ActivityBaseFullScreenFragmentActivityBinding bind(@NonNull View view) {
    // Expects the root of an activity_base_full_screen_fragment_activity layout, because that id
    // selects the class the cast expects.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityBaseFullScreenFragmentActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityBaseFullScreenFragmentActivityBinding)bind(component, view, R.layout.activity_base_full_screen_fragment_activity);
  }
}
