/*
 * Exposes the root frame and four child views of the fragment_base_bottom_sheet_host layout as
 * final typed fields and offers static inflate and bind entry points. Calls without a component
 * pass DataBindingUtil.getDefaultComponent() to the overloads that take an Object component. Those
 * inflate or bind R.layout.fragment_base_bottom_sheet_host through ViewDataBinding. The binding
 * class tied to that layout fills the fields through the protected constructor, in the parameter
 * order it declares.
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

import com.zenveria.okmarcolib.R;
import com.zenveria.okmarcolib.activity.BottomSheetFrameLayout;
import com.zenveria.okmarcolib.component.fitsystemwindow.FitSystemWindowBottomFrameLayout;
import com.zenveria.okmarcolib.util.MaxHeightCoordinatorLayout;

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
   * The subclass call fixes this order: container, coordinator, root frame, mask, then navigation
   * bar background view. flRoot receives the layout's root view itself.
   */
  protected FragmentBaseBottomSheetHostBinding(Object _bindingComponent, View _root,
      int _localFieldCount, @NonNull BottomSheetFrameLayout bottomSheetContainer,
      @NonNull MaxHeightCoordinatorLayout coordinatorLayout, @NonNull FrameLayout flRoot,
      @NonNull View maskView,
      @NonNull FitSystemWindowBottomFrameLayout navigationbarBgView) {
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
    // The optional parent lends layout parameters and is attached to only when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentBaseBottomSheetHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBaseBottomSheetHostBinding>inflateInternal(inflater, R.layout.fragment_base_bottom_sheet_host, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBaseBottomSheetHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentBaseBottomSheetHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and leaves the root detached, so the caller must place it.
    return ViewDataBinding.<FragmentBaseBottomSheetHostBinding>inflateInternal(inflater, R.layout.fragment_base_bottom_sheet_host, null, false, component);
  }

  public static FragmentBaseBottomSheetHostBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentBaseBottomSheetHostBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from this layout, since the result of the bind lookup is cast to this
    // type.
    return (FragmentBaseBottomSheetHostBinding)bind(component, view, R.layout.fragment_base_bottom_sheet_host);
  }
}
