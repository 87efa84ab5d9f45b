/*
 * Typed access to the five views of the fragment_base_bottom_sheet_host layout: a
 * BottomSheetFrameLayout, a MaxHeightCoordinatorLayout, the root FrameLayout, a plain View named
 * maskView and a FitSystemWindowBottomFrameLayout. Callers build it either by inflating the layout
 * through a static inflate overload or by wrapping an existing view with bind. The short overloads
 * supply DataBindingUtil's default component and call the longer ones, which pass the fixed layout
 * id to ViewDataBinding. A subclass resolves the views and hands them over through the protected
 * constructor, which fixes them in final fields for the binding's lifetime.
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

import com.zenveria.teehub.R;
import com.zenveria.teehub.baselib.activity.BottomSheetFrameLayout;
import com.zenveria.teehub.common.component.fitsystemwindow.FitSystemWindowBottomFrameLayout;
import com.zenveria.teehub.common.util.MaxHeightCoordinatorLayout;

public abstract class FragmentBaseBottomSheetHostBinding extends ViewDataBinding {
  @NonNull
  public final BottomSheetFrameLayout bottomSheetContainer;

  @NonNull
  public final MaxHeightCoordinatorLayout coordinatorLayout;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final View maskView;

  @NonNull
  public final FitSystemWindowBottomFrameLayout navigationbarBgView;

  /**
   * Takes the views in the order bottomSheetContainer, coordinatorLayout, flRoot, maskView,
   * navigationbarBgView, so a subclass must pass them in exactly this order; _localFieldCount goes
   * to ViewDataBinding as the number of observed local fields.
   */
  protected FragmentBaseBottomSheetHostBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BottomSheetFrameLayout bottomSheetContainer,
      MaxHeightCoordinatorLayout coordinatorLayout, FrameLayout flRoot, View maskView,
      FitSystemWindowBottomFrameLayout navigationbarBgView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetContainer = bottomSheetContainer;
    this.coordinatorLayout = coordinatorLayout;
    this.flRoot = flRoot;
    this.maskView = maskView;
    this.navigationbarBgView = navigationbarBgView;
  }

  @NonNull
  public static FragmentBaseBottomSheetHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component; attachToRoot true attaches the inflated tree to root, while
    // false only uses root for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static FragmentBaseBottomSheetHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_base_bottom_sheet_host and types the result as this binding; the layout id
    // is fixed, so this cannot inflate any other layout.
    return ViewDataBinding.<FragmentBaseBottomSheetHostBinding>inflateInternal(inflater, R.layout.fragment_base_bottom_sheet_host, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBaseBottomSheetHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static FragmentBaseBottomSheetHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root gets no layout parameters from a
    // container and stays detached.
    return ViewDataBinding.<FragmentBaseBottomSheetHostBinding>inflateInternal(inflater, R.layout.fragment_base_bottom_sheet_host, null, false, component);
  }

  public static FragmentBaseBottomSheetHostBinding bind(@NonNull View view) {
    // Wraps an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}.
   */
  @Deprecated
  public static FragmentBaseBottomSheetHostBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view has to originate from fragment_base_bottom_sheet_host, since the binding resolved
    // for it is cast to this type.
    return (FragmentBaseBottomSheetHostBinding)bind(component, view, R.layout.fragment_base_bottom_sheet_host);
  }
}
