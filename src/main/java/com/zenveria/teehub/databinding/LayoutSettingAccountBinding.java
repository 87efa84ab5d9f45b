/*
 * Exposes the five views of the account settings layout as final fields: a delete image button, a
 * logout button, an image view and two text views. Instances are built through static factories.
 * The three-argument inflate and one-argument bind overloads pass DataBindingUtil's default
 * component to their deprecated counterparts. Those counterparts call
 * ViewDataBinding.inflateInternal or bind with R.layout.layout_setting_account and cast the
 * result. Callers read the fields directly; nothing here sets text or listeners.
 */
package com.zenveria.teehub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenveria.teehub.R;

public abstract class LayoutSettingAccountBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final Button btnLogout;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvScreenName;

  /**
   * Takes the views already located by the subclass in field order: delete button, logout button,
   * image, name and screen name. After the parent records the component, root and observed field
   * count, it stores them unchanged.
   */
  protected LayoutSettingAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnDelete, Button btnLogout, AppCompatImageView imageView, TextView tvName,
      TextView tvScreenName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.btnLogout = btnLogout;
    this.imageView = imageView;
    this.tvName = tvName;
    this.tvScreenName = tvScreenName;
  }

  @NonNull
  public static LayoutSettingAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSettingAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutSettingAccountBinding)ViewDataBinding.<LayoutSettingAccountBinding>inflateInternal(inflater, R.layout.layout_setting_account, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSettingAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSettingAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the inflater applies none of the root's layout parameters, and the view
    // is returned unattached.
    return (LayoutSettingAccountBinding)ViewDataBinding.<LayoutSettingAccountBinding>inflateInternal(inflater, R.layout.layout_setting_account, null, false, component);
  }

  public static LayoutSettingAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSettingAccountBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutSettingAccountBinding)bind(component, view, R.layout.layout_setting_account);
  }
}
