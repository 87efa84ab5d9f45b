/*
 * Declares the handle for the account authorization layout. It holds six views: a compat linear
 * layout used as the auth button, two compat images and three compat text views, each final and
 * set once in the constructor. Every inflate and bind overload resolves to
 * ViewDataBinding.inflateInternal or the static bind for R.layout.layout_google_auth. Overloads
 * without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.zenveria.teehub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenveria.teehub.R;

public abstract class LayoutGoogleAuthBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat btnAuth;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatTextView btnUpgradeToPro;

  @NonNull
  public final AppCompatImageView iconGooglePhoto;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvSignInGoogle;

  /**
   * The subclass supplies these views already cast from its binding array; _localFieldCount is the
   * number of observable fields the subclass watches.
   */
  protected LayoutGoogleAuthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat btnAuth, AppCompatImageView btnClose, AppCompatTextView btnUpgradeToPro,
      AppCompatImageView iconGooglePhoto, AppCompatTextView tvDesc,
      AppCompatTextView tvSignInGoogle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAuth = btnAuth;
    this.btnClose = btnClose;
    this.btnUpgradeToPro = btnUpgradeToPro;
    this.iconGooglePhoto = iconGooglePhoto;
    this.tvDesc = tvDesc;
    this.tvSignInGoogle = tvSignInGoogle;
  }

  @NonNull
  public static LayoutGoogleAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root, the inflated tree takes its layout params from root, and attachToRoot
    // decides whether it is added as a child.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutGoogleAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutGoogleAuthBinding>inflateInternal(inflater, R.layout.layout_google_auth, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutGoogleAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutGoogleAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller places the returned root.
    return ViewDataBinding.<LayoutGoogleAuthBinding>inflateInternal(inflater, R.layout.layout_google_auth, null, false, component);
  }

  @NonNull
  public static LayoutGoogleAuthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutGoogleAuthBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a layout_google_auth tree, because the static bind
    // chooses the binding class by that layout id.
    return (LayoutGoogleAuthBinding)bind(component, view, R.layout.layout_google_auth);
  }
}
