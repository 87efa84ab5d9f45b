/*
 * Gives typed handles to the four views of layout_base_bottom_sheet: a BottomSheetFrameLayout, a
 * MaxHeightCoordinatorLayout, a plain View and a FitSystemWindowBottomFrameLayout. Static inflate
 * and bind factories produce the binding through ViewDataBinding with
 * R.layout.layout_base_bottom_sheet. Overloads without a component argument add DataBindingUtil's
 * default component.
 */
package com.zenveria.teehub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenveria.teehub.R;
import com.zenveria.teehub.baselib.activity.BottomSheetFrameLayout;
import com.zenveria.teehub.common.component.fitsystemwindow.FitSystemWindowBottomFrameLayout;
import com.zenveria.teehub.common.util.MaxHeightCoordinatorLayout;

public abstract class LayoutBaseBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final BottomSheetFrameLayout bottomSheetContainer;

  @NonNull
  public final MaxHeightCoordinatorLayout coordinatorLayout;

  /**
   * This is typed only as View, so only base View methods apply without a cast.
   */
  @NonNull
  public final View maskView;

  @NonNull
  public final FitSystemWindowBottomFrameLayout navigationbarBgView;

  /**
   * Receives views already located by the concrete binding. _localFieldCount sizes the base
   * class's table of observed fields.
   */
  protected LayoutBaseBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BottomSheetFrameLayout bottomSheetContainer,
      MaxHeightCoordinatorLayout coordinatorLayout, View maskView,
      FitSystemWindowBottomFrameLayout navigationbarBgView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetContainer = bottomSheetContainer;
    this.coordinatorLayout = coordinatorLayout;
    this.maskView = maskView;
    this.navigationbarBgView = navigationbarBgView;
  }

  @NonNull
  public static LayoutBaseBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component stays null unless the app has installed one through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutBaseBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the views join root; with false, root only supplies layout params for
    // the top view.
    return ViewDataBinding.<LayoutBaseBottomSheetBinding>inflateInternal(inflater, R.layout.layout_base_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBaseBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutBaseBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false leave the returned root view detached and without parent layout
    // params.
    return ViewDataBinding.<LayoutBaseBottomSheetBinding>inflateInternal(inflater, R.layout.layout_base_bottom_sheet, null, false, component);
  }

  public static LayoutBaseBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBaseBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the top of a tree inflated from layout_base_bottom_sheet, because the cast
    // assumes that layout id yields this binding type.
    return (LayoutBaseBottomSheetBinding)bind(component, view, R.layout.layout_base_bottom_sheet);
  }
}
