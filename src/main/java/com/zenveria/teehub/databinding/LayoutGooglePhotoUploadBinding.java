/*
 * Declares the handle for the upload progress layout. It holds two compat images and three text
 * views for the account name, cancel action and progress, each final and set once in the
 * constructor. Every inflate and bind overload resolves to ViewDataBinding.inflateInternal or the
 * static bind for R.layout.layout_google_photo_upload. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.zenveria.teehub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenveria.teehub.R;

public abstract class LayoutGooglePhotoUploadBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView iconChange;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final TextView tvAccountName;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvProgress;

  /**
   * The subclass passes each view already cast to these types; _localFieldCount is the number of
   * observable fields it tracks.
   */
  protected LayoutGooglePhotoUploadBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView iconChange, AppCompatImageView ivIcon,
      TextView tvAccountName, TextView tvCancel, TextView tvProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconChange = iconChange;
    this.ivIcon = ivIcon;
    this.tvAccountName = tvAccountName;
    this.tvCancel = tvCancel;
    this.tvProgress = tvProgress;
  }

  @NonNull
  public static LayoutGooglePhotoUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root, the inflated tree takes its layout params from root, and attachToRoot
    // decides whether it is also added as a child.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutGooglePhotoUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutGooglePhotoUploadBinding>inflateInternal(inflater, R.layout.layout_google_photo_upload, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutGooglePhotoUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutGooglePhotoUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller decides where the root view goes.
    return ViewDataBinding.<LayoutGooglePhotoUploadBinding>inflateInternal(inflater, R.layout.layout_google_photo_upload, null, false, component);
  }

  @NonNull
  public static LayoutGooglePhotoUploadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutGooglePhotoUploadBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of a layout_google_photo_upload tree, because the static
    // bind picks the binding class by that layout id.
    return (LayoutGooglePhotoUploadBinding)bind(component, view, R.layout.layout_google_photo_upload);
  }
}
