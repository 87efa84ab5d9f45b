/*
 * Gives typed handles to the seven views of a post detail video controller layout: a bottom
 * progress bar, a small play or pause button, a loading spinner, and four text views for the
 * position change, duration, progress and a separator. Instances come only from the static
 * factories. Those that take no component forward DataBindingUtil's default to deprecated
 * variants. The variants call ViewDataBinding.inflateInternal with
 * R.layout.layout_tumblr_post_detail_video_controller, or the parent's bind with that id, and cast
 * the result. The views are fixed for the binding's lifetime.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenveria.teehub.R;

public abstract class LayoutTumblrPostDetailVideoControllerBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar bottomProgress;

  @NonNull
  public final ImageButton btnSmallPlayPause;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final TextView tvChangePosition;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvSeperator;

  /**
   * Accepts the views by position in field declaration order. The four text views share one type,
   * so swapping any two of them in a caller would still compile but store the wrong views.
   */
  protected LayoutTumblrPostDetailVideoControllerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar bottomProgress, ImageButton btnSmallPlayPause,
      ProgressBar loadingProgressBar, TextView tvChangePosition, TextView tvDuration,
      TextView tvProgress, TextView tvSeperator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomProgress = bottomProgress;
    this.btnSmallPlayPause = btnSmallPlayPause;
    this.loadingProgressBar = loadingProgressBar;
    this.tvChangePosition = tvChangePosition;
    this.tvDuration = tvDuration;
    this.tvProgress = tvProgress;
    this.tvSeperator = tvSeperator;
  }

  @NonNull
  public static LayoutTumblrPostDetailVideoControllerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTumblrPostDetailVideoControllerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (LayoutTumblrPostDetailVideoControllerBinding)ViewDataBinding.<LayoutTumblrPostDetailVideoControllerBinding>inflateInternal(inflater, R.layout.layout_tumblr_post_detail_video_controller, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTumblrPostDetailVideoControllerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTumblrPostDetailVideoControllerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Without a parent the inflater ignores the root's layout parameters, so the caller must
    // supply its own when adding the view to a hierarchy.
    return (LayoutTumblrPostDetailVideoControllerBinding)ViewDataBinding.<LayoutTumblrPostDetailVideoControllerBinding>inflateInternal(inflater, R.layout.layout_tumblr_post_detail_video_controller, null, false, component);
  }

  public static LayoutTumblrPostDetailVideoControllerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTumblrPostDetailVideoControllerBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutTumblrPostDetailVideoControllerBinding)bind(component, view, R.layout.layout_tumblr_post_detail_video_controller);
  }
}
