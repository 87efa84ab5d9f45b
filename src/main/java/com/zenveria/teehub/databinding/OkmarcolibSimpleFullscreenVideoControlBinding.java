/*
 * Data binding for the fullscreen video control layout, holding one final reference for each of
 * its seven controls: two progress bars, the big play button, the download and picture-in-picture
 * icons, and two text views. Every static factory ends in one of two ViewDataBinding entry points,
 * each called with R.layout.okmarcolib_simple_fullscreen_video_control: inflateInternal for the
 * inflate overloads and bind for the bind overloads. Overloads without a component argument fill
 * in DataBindingUtil.getDefaultComponent() and delegate to the deprecated Object-typed variants.
 */
package com.zenveria.teehub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenveria.teehub.R;

public abstract class OkmarcolibSimpleFullscreenVideoControlBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar bottomProgress;

  @NonNull
  public final ImageButton btnBigPlay;

  @NonNull
  public final AppCompatImageView btnDownload;

  @NonNull
  public final AppCompatImageView btnPip;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final TextView tvChangePosition;

  @NonNull
  public final TextView tvDurationLeft;

  protected OkmarcolibSimpleFullscreenVideoControlBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar bottomProgress, ImageButton btnBigPlay,
      AppCompatImageView btnDownload, AppCompatImageView btnPip, ProgressBar loadingProgressBar,
      TextView tvChangePosition, TextView tvDurationLeft) {
    // The local field count goes to ViewDataBinding, which uses it to size its observable-field
    // bookkeeping.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomProgress = bottomProgress;
    this.btnBigPlay = btnBigPlay;
    this.btnDownload = btnDownload;
    this.btnPip = btnPip;
    this.loadingProgressBar = loadingProgressBar;
    this.tvChangePosition = tvChangePosition;
    this.tvDurationLeft = tvDurationLeft;
  }

  @NonNull
  public static OkmarcolibSimpleFullscreenVideoControlBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static OkmarcolibSimpleFullscreenVideoControlBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root, otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<OkmarcolibSimpleFullscreenVideoControlBinding>inflateInternal(inflater, R.layout.okmarcolib_simple_fullscreen_video_control, root, attachToRoot, component);
  }

  @NonNull
  public static OkmarcolibSimpleFullscreenVideoControlBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static OkmarcolibSimpleFullscreenVideoControlBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned binding's
    // root view to a hierarchy itself.
    return ViewDataBinding.<OkmarcolibSimpleFullscreenVideoControlBinding>inflateInternal(inflater, R.layout.okmarcolib_simple_fullscreen_video_control, null, false, component);
  }

  public static OkmarcolibSimpleFullscreenVideoControlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static OkmarcolibSimpleFullscreenVideoControlBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Asks ViewDataBinding to bind an existing view inflated from this layout and casts the result
    // to this type.
    return (OkmarcolibSimpleFullscreenVideoControlBinding)bind(component, view, R.layout.okmarcolib_simple_fullscreen_video_control);
  }
}
