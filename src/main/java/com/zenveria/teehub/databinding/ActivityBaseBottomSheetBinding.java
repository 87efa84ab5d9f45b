/*
 * Gives typed access to the four views with ids in the base bottom-sheet activity layout, plus
 * static inflate and bind factories. The overloads without a component fill in DataBindingUtil's
 * default component and forward to the overloads that take one. Those pass
 * R.layout.activity_base_bottom_sheet to ViewDataBinding, which builds the matching subclass, and
 * it sets the final fields through the protected constructor. Two fields use app-specific
 * container classes, so the layout must declare exactly those classes for the subclass's casts to
 * hold.
 */
package com.zenveria.teehub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenveria.teehub.R;
import com.zenveria.teehub.baselib.activity.BottomSheetFrameLayout;
import com.zenveria.teehub.common.component.fitsystemwindow.FitSystemWindowBottomFrameLayout;

public abstract class ActivityBaseBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final BottomSheetFrameLayout bottomSheetContainer;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View maskView;

  @NonNull
  public final FitSystemWindowBottomFrameLayout navigationbarBgView;

  /**
   * The argument order must match the subclass's super call. maskView accepts any View, so a swap
   * that involves it could still compile while wiring the wrong view.
   */
  protected ActivityBaseBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BottomSheetFrameLayout bottomSheetContainer,
      CoordinatorLayout coordinatorLayout, View maskView,
      FitSystemWindowBottomFrameLayout navigationbarBgView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetContainer = bottomSheetContainer;
    this.coordinatorLayout = coordinatorLayout;
    this.maskView = maskView;
    this.navigationbarBgView = navigationbarBgView;
  }

  @NonNull
  public static ActivityBaseBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_base_bottom_sheet, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityBaseBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBaseBottomSheetBinding>inflateInternal(inflater, R.layout.activity_base_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBaseBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_base_bottom_sheet, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityBaseBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the layout_ attributes on the root element
    // are not resolved against a parent.
    return ViewDataBinding.<ActivityBaseBottomSheetBinding>inflateInternal(inflater, R.layout.activity_base_bottom_sheet, null, false, component);
  }

  public static ActivityBaseBottomSheetBinding bind(@NonNull View view) {
    // Expects the root view of an activity_base_bottom_sheet layout, since that layout id selects
    // the binding class the cast expects.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityBaseBottomSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityBaseBottomSheetBinding)bind(component, view, R.layout.activity_base_bottom_sheet);
  }
}
