/*
 * Gives typed access to the controls of a simple video controller layout: a bottom progress bar, a
 * large play button, a loading spinner and two text views for position and duration. Instances
 * come only from the static factories. These either inflate R.layout.layout_simple_video_controll
 * through ViewDataBinding.inflateInternal or wrap an already inflated view through bind. The
 * overloads without a component supply DataBindingUtil's default one. The views are fixed at
 * construction, so a caller holding the binding can update them without findViewById lookups.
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

public abstract class LayoutSimpleVideoControllBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar bottomProgress;

  @NonNull
  public final ImageButton btnBigPlay;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final TextView tvChangePosition;

  @NonNull
  public final TextView tvProgressDuration;

  /**
   * Parameters follow the alphabetical field order rather than the order of the layout's array
   * slots, which is why the subclass passes slot 5 before slot 4.
   */
  protected LayoutSimpleVideoControllBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar bottomProgress, ImageButton btnBigPlay,
      ProgressBar loadingProgressBar, TextView tvChangePosition, TextView tvProgressDuration) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomProgress = bottomProgress;
    this.btnBigPlay = btnBigPlay;
    this.loadingProgressBar = loadingProgressBar;
    this.tvChangePosition = tvChangePosition;
    this.tvProgressDuration = tvProgressDuration;
  }

  @NonNull
  public static LayoutSimpleVideoControllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSimpleVideoControllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root, and root also supplies the
    // layout parameters used during inflation.
    return (LayoutSimpleVideoControllBinding)ViewDataBinding.<LayoutSimpleVideoControllBinding>inflateInternal(inflater, R.layout.layout_simple_video_controll, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSimpleVideoControllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSimpleVideoControllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (LayoutSimpleVideoControllBinding)ViewDataBinding.<LayoutSimpleVideoControllBinding>inflateInternal(inflater, R.layout.layout_simple_video_controll, null, false, component);
  }

  public static LayoutSimpleVideoControllBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSimpleVideoControllBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutSimpleVideoControllBinding)bind(component, view, R.layout.layout_simple_video_controll);
  }
}
