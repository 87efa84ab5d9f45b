/*
 * Binds the fragment_base_color_title layout, whose views include a content container, a progress
 * bar and an included title layout with its own LayoutTopicTitleBinding. The constructor registers
 * that nested binding through setContainedBinding, tying it to this binding. The static inflate
 * and bind overloads all route through ViewDataBinding with R.layout.fragment_base_color_title.
 * They use DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.zenveria.okmarcolib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenveria.okmarcolib.R;

public abstract class FragmentBaseColorTitleBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContentContainer;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final LayoutTopicTitleBinding topicTitle;

  protected FragmentBaseColorTitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, @NonNull FrameLayout flContentContainer,
      @NonNull ProgressBar loadingIndicator, @NonNull LayoutTopicTitleBinding topicTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContentContainer = flContentContainer;
    this.loadingIndicator = loadingIndicator;
    this.topicTitle = topicTitle;
    // Marks this binding as the container of the included one, so the included binding's rebind
    // requests are routed through this binding.
    setContainedBinding(this.topicTitle);
  }

  @NonNull
  public static FragmentBaseColorTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentBaseColorTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The optional parent lends layout parameters and is attached to only when attachToRoot is
    // true.
    return ViewDataBinding.<FragmentBaseColorTitleBinding>inflateInternal(inflater, R.layout.fragment_base_color_title, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBaseColorTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentBaseColorTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and leaves the root detached.
    return ViewDataBinding.<FragmentBaseColorTitleBinding>inflateInternal(inflater, R.layout.fragment_base_color_title, null, false, component);
  }

  public static FragmentBaseColorTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentBaseColorTitleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from this layout, since the result is cast to this type.
    return (FragmentBaseColorTitleBinding)bind(component, view, R.layout.fragment_base_color_title);
  }
}
