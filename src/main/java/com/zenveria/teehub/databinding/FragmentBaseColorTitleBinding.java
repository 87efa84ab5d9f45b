/*
 * Typed access to the fragment_base_color_title layout: a FrameLayout content container, a
 * ProgressBar and the binding of an included topic title layout. Callers get an instance by
 * inflating the layout through a static inflate overload or by wrapping an existing view with
 * bind. The short overloads fill in DataBindingUtil's default component and call the longer ones,
 * which hand the fixed layout id to ViewDataBinding. A subclass resolves the views and the nested
 * binding and passes them in through the protected constructor.
 */
package com.zenveria.teehub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenveria.teehub.R;

public abstract class FragmentBaseColorTitleBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContentContainer;

  @NonNull
  public final ProgressBar loadingIndicator;

  /**
   * Unlike the other fields this is a binding object for the included layout, not a View, so its
   * own views are reached through its fields.
   */
  @NonNull
  public final LayoutTopicTitleBinding topicTitle;

  /**
   * The subclass passes the container, progress bar and included binding in that order;
   * _localFieldCount is the number of observed local fields ViewDataBinding must track.
   */
  protected FragmentBaseColorTitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flContentContainer, ProgressBar loadingIndicator,
      LayoutTopicTitleBinding topicTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContentContainer = flContentContainer;
    this.loadingIndicator = loadingIndicator;
    this.topicTitle = topicTitle;
  }

  @NonNull
  public static FragmentBaseColorTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component; attachToRoot decides whether the inflated tree is attached
    // to root or root only provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static FragmentBaseColorTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_base_color_title and types the result as this binding.
    return ViewDataBinding.<FragmentBaseColorTitleBinding>inflateInternal(inflater, R.layout.fragment_base_color_title, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBaseColorTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static FragmentBaseColorTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the root detached and without container layout
    // parameters.
    return ViewDataBinding.<FragmentBaseColorTitleBinding>inflateInternal(inflater, R.layout.fragment_base_color_title, null, false, component);
  }

  public static FragmentBaseColorTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}.
   */
  @Deprecated
  public static FragmentBaseColorTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_base_color_title, as the binding resolved for it is cast to
    // this type.
    return (FragmentBaseColorTitleBinding)bind(component, view, R.layout.fragment_base_color_title);
  }
}
