/*
 * Holds the four views of the topic title layout: two text views named as detail and list buttons,
 * a SmoothProgressBar for loading and a title text view. Instances are created through static
 * factories. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.layout_topic_title, and every bind overload in the parent's bind with the same id.
 * Those without a component parameter pass DataBindingUtil's default. The fields are public final
 * and assigned once in the constructor.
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

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public abstract class LayoutTopicTitleBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnDetail;

  @NonNull
  public final TextView btnList;

  @NonNull
  public final SmoothProgressBar progressLoading;

  @NonNull
  public final TextView tvTitle;

  /**
   * Subclasses must pass the views in the declared order (detail, list, progress bar, title)
   * because they are assigned by position.
   */
  protected LayoutTopicTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnDetail, TextView btnList, SmoothProgressBar progressLoading, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDetail = btnDetail;
    this.btnList = btnList;
    this.progressLoading = progressLoading;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LayoutTopicTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument form lets the caller choose a parent. The parent supplies layout
    // parameters during inflation and receives the view only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTopicTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutTopicTitleBinding)ViewDataBinding.<LayoutTopicTitleBinding>inflateInternal(inflater, R.layout.layout_topic_title, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTopicTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTopicTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (LayoutTopicTitleBinding)ViewDataBinding.<LayoutTopicTitleBinding>inflateInternal(inflater, R.layout.layout_topic_title, null, false, component);
  }

  public static LayoutTopicTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTopicTitleBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutTopicTitleBinding)bind(component, view, R.layout.layout_topic_title);
  }
}
