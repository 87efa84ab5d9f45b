/*
 * Exposes the views of the settings layout. These are containers, lists and add-account controls
 * for three account groups, plus switches, radio buttons and labels for display options. Every
 * view arrives through the protected constructor and is kept in a final field, so a concrete
 * subclass must pass the views in the declared order. The static inflate and bind overloads
 * resolve R.layout.fragment_settings. The overloads without a component use DataBindingUtil's
 * default component and then go through ViewDataBinding.
 */
package com.zenveria.teehub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenveria.teehub.R;
import com.zenveria.teehub.business.setting.TeehubAccountListLayout;
import com.zenveria.teehub.common.RoundCornerStrokeLinearLayout;

public abstract class FragmentSettingsBinding extends ViewDataBinding {
  /**
   * The three add-account containers differ in type: two are LinearLayout, but flTwitterAddAccount
   * is LinearLayoutCompat, which does not extend LinearLayout. Code that treats them together
   * needs a shared type such as ViewGroup.
   */
  @NonNull
  public final LinearLayout flInsAddAccount;

  @NonNull
  public final LinearLayout flTumblrAddAccount;

  @NonNull
  public final LinearLayoutCompat flTwitterAddAccount;

  /**
   * iconInsAddAccount is a plain ImageView while the other two icons are AppCompatImageView.
   * ImageView is the type all three share.
   */
  @NonNull
  public final ImageView iconInsAddAccount;

  @NonNull
  public final AppCompatImageView iconTumblrAddAccount;

  @NonNull
  public final AppCompatImageView iconTwitterAddAccount;

  @NonNull
  public final AppCompatImageView ivSpanArrow;

  /**
   * The three account-list fields share the type TeehubAccountListLayout, and the three
   * account-manager fields share RoundCornerStrokeLinearLayout, so one handler can serve each
   * group.
   */
  @NonNull
  public final TeehubAccountListLayout llInsAccountList;

  @NonNull
  public final RoundCornerStrokeLinearLayout llInsAccountManager;

  @NonNull
  public final LinearLayoutCompat llSpan;

  @NonNull
  public final TeehubAccountListLayout llTumblrAccountList;

  @NonNull
  public final RoundCornerStrokeLinearLayout llTumblrAccountManager;

  @NonNull
  public final TeehubAccountListLayout llTwitterAccountList;

  @NonNull
  public final RoundCornerStrokeLinearLayout llTwitterAccountManager;

  @NonNull
  public final RoundCornerStrokeLinearLayout llUiSettings;

  @NonNull
  public final LinearLayout llUseRoundCorner;

  /**
   * Two separate RadioButton fields. Nothing in this class links them, so checking one here does
   * not uncheck the other.
   */
  @NonNull
  public final RadioButton rbImagesHorizontal;

  @NonNull
  public final RadioButton rbImagesVertical;

  /**
   * The four switches are SwitchCompat, and their state is read and changed with isChecked and
   * setChecked.
   */
  @NonNull
  public final SwitchCompat switchAutoGif;

  @NonNull
  public final SwitchCompat switchFilePath;

  @NonNull
  public final SwitchCompat switchRoundCorner;

  @NonNull
  public final SwitchCompat switchSimplePostLayout;

  /**
   * This class declares no variable setters, so label text must be set on these TextView fields
   * directly.
   */
  @NonNull
  public final TextView tvFilePath;

  @NonNull
  public final TextView tvInsAccountManager;

  @NonNull
  public final TextView tvInsAddAccount;

  @NonNull
  public final TextView tvPlayGif;

  @NonNull
  public final TextView tvPostImageLayout;

  @NonNull
  public final TextView tvRoundCorner;

  @NonNull
  public final TextView tvSimplePostLayout;

  @NonNull
  public final TextView tvSpanTitle;

  @NonNull
  public final TextView tvSpanValue;

  @NonNull
  public final TextView tvThemeColor;

  @NonNull
  public final TextView tvTumblrAccountManager;

  @NonNull
  public final TextView tvTumblrAddAccount;

  @NonNull
  public final TextView tvTwitterAccountManager;

  @NonNull
  public final TextView tvTwitterAddAccount;

  @NonNull
  public final TextView tvUiSettings;

  /**
   * _localFieldCount is passed to ViewDataBinding and sizes its observed-field table. Many
   * parameters share a type (TextView appears 15 times), so a misordered argument still compiles
   * but binds the wrong view.
   */
  protected FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout flInsAddAccount, LinearLayout flTumblrAddAccount,
      LinearLayoutCompat flTwitterAddAccount, ImageView iconInsAddAccount,
      AppCompatImageView iconTumblrAddAccount, AppCompatImageView iconTwitterAddAccount,
      AppCompatImageView ivSpanArrow, TeehubAccountListLayout llInsAccountList,
      RoundCornerStrokeLinearLayout llInsAccountManager, LinearLayoutCompat llSpan,
      TeehubAccountListLayout llTumblrAccountList,
      RoundCornerStrokeLinearLayout llTumblrAccountManager,
      TeehubAccountListLayout llTwitterAccountList,
      RoundCornerStrokeLinearLayout llTwitterAccountManager,
      RoundCornerStrokeLinearLayout llUiSettings, LinearLayout llUseRoundCorner,
      RadioButton rbImagesHorizontal, RadioButton rbImagesVertical, SwitchCompat switchAutoGif,
      SwitchCompat switchFilePath, SwitchCompat switchRoundCorner,
      SwitchCompat switchSimplePostLayout, TextView tvFilePath, TextView tvInsAccountManager,
      TextView tvInsAddAccount, TextView tvPlayGif, TextView tvPostImageLayout,
      TextView tvRoundCorner, TextView tvSimplePostLayout, TextView tvSpanTitle,
      TextView tvSpanValue, TextView tvThemeColor, TextView tvTumblrAccountManager,
      TextView tvTumblrAddAccount, TextView tvTwitterAccountManager, TextView tvTwitterAddAccount,
      TextView tvUiSettings) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flInsAddAccount = flInsAddAccount;
    this.flTumblrAddAccount = flTumblrAddAccount;
    this.flTwitterAddAccount = flTwitterAddAccount;
    this.iconInsAddAccount = iconInsAddAccount;
    this.iconTumblrAddAccount = iconTumblrAddAccount;
    this.iconTwitterAddAccount = iconTwitterAddAccount;
    this.ivSpanArrow = ivSpanArrow;
    this.llInsAccountList = llInsAccountList;
    this.llInsAccountManager = llInsAccountManager;
    this.llSpan = llSpan;
    this.llTumblrAccountList = llTumblrAccountList;
    this.llTumblrAccountManager = llTumblrAccountManager;
    this.llTwitterAccountList = llTwitterAccountList;
    this.llTwitterAccountManager = llTwitterAccountManager;
    this.llUiSettings = llUiSettings;
    this.llUseRoundCorner = llUseRoundCorner;
    this.rbImagesHorizontal = rbImagesHorizontal;
    this.rbImagesVertical = rbImagesVertical;
    this.switchAutoGif = switchAutoGif;
    this.switchFilePath = switchFilePath;
    this.switchRoundCorner = switchRoundCorner;
    this.switchSimplePostLayout = switchSimplePostLayout;
    this.tvFilePath = tvFilePath;
    this.tvInsAccountManager = tvInsAccountManager;
    this.tvInsAddAccount = tvInsAddAccount;
    this.tvPlayGif = tvPlayGif;
    this.tvPostImageLayout = tvPostImageLayout;
    this.tvRoundCorner = tvRoundCorner;
    this.tvSimplePostLayout = tvSimplePostLayout;
    this.tvSpanTitle = tvSpanTitle;
    this.tvSpanValue = tvSpanValue;
    this.tvThemeColor = tvThemeColor;
    this.tvTumblrAccountManager = tvTumblrAccountManager;
    this.tvTumblrAddAccount = tvTumblrAddAccount;
    this.tvTwitterAccountManager = tvTwitterAccountManager;
    this.tvTwitterAddAccount = tvTwitterAddAccount;
    this.tvUiSettings = tvUiSettings;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and returns the root detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // With a null parent and attachToRoot false, the root's layout parameters are not resolved
    // against a container.
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, null, false, component);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is null this behaves like the detached form. With a root and attachToRoot true,
    // the layout is added to that root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View view) {
    // For a view already inflated from fragment_settings, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingsBinding bind(@NonNull View view, Object component) {
    // Casts the binding that ViewDataBinding.bind returns for this layout id.
    return (FragmentSettingsBinding)bind(component, view, R.layout.fragment_settings);
  }
}
