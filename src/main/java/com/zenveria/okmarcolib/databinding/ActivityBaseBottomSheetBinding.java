/*
 * Declares typed references to the four views of the activity_base_bottom_sheet layout, along with
 * static ways to obtain an instance of them. The inflate overloads build the layout from a
 * LayoutInflater, and the bind overloads wrap a view that is already inflated. Overloads without a
 * component argument pass DataBindingUtil's default component. Each overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_base_bottom_sheet, and that call returns the concrete binding built for the
 * layout. The fields are final, so subclasses must supply every view when they construct the
 * object.
 */
package com.zenveria.okmarcolib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenveria.okmarcolib.R;
import com.zenveria.okmarcolib.activity.BottomSheetFrameLayout;
import com.zenveria.okmarcolib.component.fitsystemwindow.FitSystemWindowBottomFrameLayout;

public abstract class ActivityBaseBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final BottomSheetFrameLayout bottomSheetContainer;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final View maskView;

  @NonNull
  public final FitSystemWindowBottomFrameLayout navigationbarBgView;

  /**
   * Called by the concrete binding with views it has already looked up from the layout.
   * _localFieldCount is handed to ViewDataBinding; ActivityBaseBottomSheetBindingImpl passes 0
   * because this layout observes nothing.
   */
  protected ActivityBaseBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomSheetFrameLayout bottomSheetContainer, CoordinatorLayout coordinatorLayout, View maskView,
      FitSystemWindowBottomFrameLayout navigationbarBgView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetContainer = bottomSheetContainer;
    this.coordinatorLayout = coordinatorLayout;
    this.maskView = maskView;
    this.navigationbarBgView = navigationbarBgView;
  }

  /**
   * When attachToRoot is true, the inflated layout is added to root. Otherwise root only supplies
   * layout parameters, and the caller attaches binding.getRoot() itself.
   */
  @NonNull
  public static ActivityBaseBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBaseBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBaseBottomSheetBinding>inflateInternal(inflater, R.layout.activity_base_bottom_sheet, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a view
   * tree.
   */
  @NonNull
  public static ActivityBaseBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBaseBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBaseBottomSheetBinding>inflateInternal(inflater, R.layout.activity_base_bottom_sheet, null, false, component);
  }

  /**
   * Wraps a view that was inflated from activity_base_bottom_sheet. The cast in the overload below
   * relies on the view really coming from that layout.
   */
  public static ActivityBaseBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBaseBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBaseBottomSheetBinding)bind(component, view, R.layout.activity_base_bottom_sheet);
  }
}
