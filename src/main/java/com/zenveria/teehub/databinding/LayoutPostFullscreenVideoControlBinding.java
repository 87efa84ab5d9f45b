/*
 * Gives typed access to the views of the fullscreen video control layout, with each view held in a
 * final field. An instance comes from inflate, which builds a new view tree from
 * R.layout.layout_post_fullscreen_video_control, or from bind, which wraps a tree that already
 * exists. In both cases ViewDataBinding creates the concrete binding that fills the fields. The
 * overloads without a component argument pass DataBindingUtil's default component to the
 * deprecated ones, so every inflation path ends in inflateInternal with the same layout id.
 */
package com.zenveria.teehub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenveria.teehub.R;

public abstract class LayoutPostFullscreenVideoControlBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnMoreVideo;

  @NonNull
  public final AppCompatImageView btnPip;

  @NonNull
  public final LinearLayout llVideoControl;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final SeekBar videoSeekBar;

  /**
   * Only subclasses call this, handing over views they have already found in the tree.
   * _localFieldCount tells ViewDataBinding how many observable fields to track.
   */
  protected LayoutPostFullscreenVideoControlBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnMoreVideo, AppCompatImageView btnPip,
      LinearLayout llVideoControl, TextView tvDuration, TextView tvProgress, SeekBar videoSeekBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMoreVideo = btnMoreVideo;
    this.btnPip = btnPip;
    this.llVideoControl = llVideoControl;
    this.tvDuration = tvDuration;
    this.tvProgress = tvProgress;
    this.videoSeekBar = videoSeekBar;
  }

  @NonNull
  public static LayoutPostFullscreenVideoControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true and a non-null root, the inflated tree is added to root. With false,
    // root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPostFullscreenVideoControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutPostFullscreenVideoControlBinding>inflateInternal(inflater, R.layout.layout_post_fullscreen_video_control, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPostFullscreenVideoControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root view is detached and has no parent layout
    // parameters until the caller adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPostFullscreenVideoControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutPostFullscreenVideoControlBinding>inflateInternal(inflater, R.layout.layout_post_fullscreen_video_control, null, false, component);
  }

  public static LayoutPostFullscreenVideoControlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPostFullscreenVideoControlBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of this layout. The base bind chooses the binding type by layout id,
    // and the cast narrows the result to this class.
    return (LayoutPostFullscreenVideoControlBinding)bind(component, view, R.layout.layout_post_fullscreen_video_control);
  }
}
