/*
 * Holds the close text view of layout_long_press_to_change_playback_speed as a typed field. The
 * inflate methods create a new view tree from the layout id, the bind methods wrap an existing
 * root, and the overloads without a component forward DataBindingUtil.getDefaultComponent() to the
 * @Deprecated ones that call ViewDataBinding.
 */
package com.zenveria.teehub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenveria.teehub.R;

public abstract class LayoutLongPressToChangePlaybackSpeedBinding extends ViewDataBinding {
  /**
   * btnClose is the only view this binding exposes; any other views of the layout are reached
   * through getRoot().
   */
  @NonNull
  public final TextView btnClose;

  /**
   * Passes the component, root and local field count to ViewDataBinding and keeps only btnClose.
   */
  protected LayoutLongPressToChangePlaybackSpeedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
  }

  @NonNull
  public static LayoutLongPressToChangePlaybackSpeedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component; root and attachToRoot are forwarded unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutLongPressToChangePlaybackSpeedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true and a non-null root the inflated views are added to root; otherwise
    // root, if present, only supplies layout parameters.
    return ViewDataBinding.<LayoutLongPressToChangePlaybackSpeedBinding>inflateInternal(inflater, R.layout.layout_long_press_to_change_playback_speed, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutLongPressToChangePlaybackSpeedBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Routes through the two-argument overload, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutLongPressToChangePlaybackSpeedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root and attachToRoot false leave the tree detached, so the caller places getRoot()
    // itself.
    return ViewDataBinding.<LayoutLongPressToChangePlaybackSpeedBinding>inflateInternal(inflater, R.layout.layout_long_press_to_change_playback_speed, null, false, component);
  }

  public static LayoutLongPressToChangePlaybackSpeedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutLongPressToChangePlaybackSpeedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The binding is looked up by this layout id before the cast, so view must be the root of a
    // layout_long_press_to_change_playback_speed tree.
    return (LayoutLongPressToChangePlaybackSpeedBinding)bind(component, view, R.layout.layout_long_press_to_change_playback_speed);
  }
}
