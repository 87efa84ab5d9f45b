/*
 * Holds typed references to the progress bar and text view of the layout_twitter_gif_control
 * layout. It creates instances either by inflating that layout or by binding a view already
 * inflated from it. Each overload without a component argument fills in
 * DataBindingUtil.getDefaultComponent() and forwards to its deprecated counterpart, which calls
 * ViewDataBinding with the layout resource id.
 */
package com.zenveria.teehub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenveria.teehub.R;

public abstract class LayoutTwitterGifControlBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final TextView tvGif;

  /**
   * Subclasses pass in views they have already located, and the two fields are assigned once here;
   * _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected LayoutTwitterGifControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar loadingProgressBar, TextView tvGif) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingProgressBar = loadingProgressBar;
    this.tvGif = tvGif;
  }

  public static LayoutTwitterGifControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTwitterGifControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.layout_twitter_gif_control and returns its binding; attachToRoot decides
    // whether the new view is added to root or only uses root for layout params.
    return ViewDataBinding.<LayoutTwitterGifControlBinding>inflateInternal(inflater, R.layout.layout_twitter_gif_control, root, attachToRoot, component);
  }

  public static LayoutTwitterGifControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTwitterGifControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false leaves the returned root view unattached and without
    // parent-derived layout params.
    return ViewDataBinding.<LayoutTwitterGifControlBinding>inflateInternal(inflater, R.layout.layout_twitter_gif_control, null, false, component);
  }

  public static LayoutTwitterGifControlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTwitterGifControlBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for an existing view by this layout's resource id and casts the result,
    // so the view must come from this layout.
    return (LayoutTwitterGifControlBinding)bind(component, view, R.layout.layout_twitter_gif_control);
  }
}
