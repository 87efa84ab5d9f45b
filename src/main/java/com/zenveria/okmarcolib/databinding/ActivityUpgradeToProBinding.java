/*
 * Exposes the views of the activity_upgrade_to_pro layout as typed, final fields and offers static
 * ways to inflate that layout or attach to a view already inflated from it. Every inflate overload
 * ends in ViewDataBinding.inflateInternal with R.layout.activity_upgrade_to_pro, and both bind
 * overloads end in ViewDataBinding.bind with the same layout id. The binding class tied to that
 * layout therefore fills the fields. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the overloads that take the component as Object.
 */
package com.zenveria.okmarcolib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenveria.okmarcolib.R;

public abstract class ActivityUpgradeToProBinding extends ViewDataBinding {
  @NonNull
  public final Button btn12Months;

  @NonNull
  public final Button btn3Months;

  @NonNull
  public final Button btn6Months;

  @NonNull
  public final Button btnCancle;

  @NonNull
  public final ImageView icLogo;

  @NonNull
  public final FrameLayout topView;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * Subclasses must pass the views in exactly this parameter order. Several parameters share a
   * type, so a swap would still compile, for example putting the three-month button into
   * btn12Months.
   */
  protected ActivityUpgradeToProBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull Button btn12Months, @NonNull Button btn3Months, @NonNull Button btn6Months,
      @NonNull Button btnCancle, @NonNull ImageView icLogo, @NonNull FrameLayout topView,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn12Months = btn12Months;
    this.btn3Months = btn3Months;
    this.btn6Months = btn6Months;
    this.btnCancle = btnCancle;
    this.icLogo = icLogo;
    this.topView = topView;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  /**
   * Inflates with an optional parent. When attachToRoot is false, the parent only supplies layout
   * parameters and the returned root stays detached.
   */
  @NonNull
  public static ActivityUpgradeToProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityUpgradeToProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUpgradeToProBinding>inflateInternal(inflater, R.layout.activity_upgrade_to_pro, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUpgradeToProBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityUpgradeToProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the root view gets no parent layout
    // parameters and is not attached anywhere.
    return ViewDataBinding.<ActivityUpgradeToProBinding>inflateInternal(inflater, R.layout.activity_upgrade_to_pro, null, false, component);
  }

  public static ActivityUpgradeToProBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ActivityUpgradeToProBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view's layout resolving to a binding class that extends this type.
    return (ActivityUpgradeToProBinding)bind(component, view, R.layout.activity_upgrade_to_pro);
  }
}
