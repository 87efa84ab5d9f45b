/*
 * Exposes the views of the activity_upgrade_to_pro layout as final typed fields: six buttons,
 * among them btn3Months, btn6Months, btn12Months and btnForever, plus a logo image, a top
 * container, and title and description text. A caller gets an instance by inflating the layout
 * with an inflate overload or by passing an already inflated view to bind. Each path hands the
 * layout id to the ViewDataBinding base, which builds the concrete binding and fills the ten
 * fields through the protected constructor.
 */
package com.zenveria.teehub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenveria.teehub.R;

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
  public final Button btnForever;

  @NonNull
  public final Button btnRecover;

  @NonNull
  public final AppCompatImageView icLogo;

  @NonNull
  public final FrameLayout topView;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * Six Button parameters sit in a row, so a subclass that passes them out of order still
   * compiles; the order is btn12Months, btn3Months, btn6Months, btnCancle, btnForever, btnRecover.
   */
  protected ActivityUpgradeToProBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btn12Months, Button btn3Months, Button btn6Months,
      Button btnCancle, Button btnForever, Button btnRecover, AppCompatImageView icLogo,
      FrameLayout topView, TextView tvDescription, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn12Months = btn12Months;
    this.btn3Months = btn3Months;
    this.btn6Months = btn6Months;
    this.btnCancle = btnCancle;
    this.btnForever = btnForever;
    this.btnRecover = btnRecover;
    this.icLogo = icLogo;
    this.topView = topView;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityUpgradeToProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpgradeToProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the view is returned
    // unattached.
    return ViewDataBinding.<ActivityUpgradeToProBinding>inflateInternal(inflater, R.layout.activity_upgrade_to_pro, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUpgradeToProBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpgradeToProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the caller adds the returned root view itself.
    return ViewDataBinding.<ActivityUpgradeToProBinding>inflateInternal(inflater, R.layout.activity_upgrade_to_pro, null, false, component);
  }

  /**
   * Wraps an existing activity_upgrade_to_pro view using the default component.
   */
  public static ActivityUpgradeToProBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUpgradeToProBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityUpgradeToProBinding)bind(component, view, R.layout.activity_upgrade_to_pro);
  }
}
