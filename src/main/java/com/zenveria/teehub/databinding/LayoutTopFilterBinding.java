/*
 * Exposes a SwitchCompat and a text view from the top filter layout. Its static factories create
 * the binding either by inflating R.layout.layout_top_filter or by binding a view already inflated
 * from it. Each overload lacking a component passes DataBindingUtil's default to the deprecated
 * variant, which makes the single library call and casts its result to this type.
 */
package com.zenveria.teehub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenveria.teehub.R;

public abstract class LayoutTopFilterBinding extends ViewDataBinding {
  @NonNull
  public final SwitchCompat switchFilter;

  @NonNull
  public final TextView tvShowOnlyMedia;

  /**
   * The switch comes before the text view here, the reverse of their array slots in the subclass.
   * The order of these parameters must stay in step with the subclass's constructor call.
   */
  protected LayoutTopFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchCompat switchFilter, TextView tvShowOnlyMedia) {
    super(_bindingComponent, _root, _localFieldCount);
    this.switchFilter = switchFilter;
    this.tvShowOnlyMedia = tvShowOnlyMedia;
  }

  @NonNull
  public static LayoutTopFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTopFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutTopFilterBinding)ViewDataBinding.<LayoutTopFilterBinding>inflateInternal(inflater, R.layout.layout_top_filter, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTopFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTopFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false for attaching mean the root view is returned standalone.
    return (LayoutTopFilterBinding)ViewDataBinding.<LayoutTopFilterBinding>inflateInternal(inflater, R.layout.layout_top_filter, null, false, component);
  }

  public static LayoutTopFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTopFilterBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutTopFilterBinding)bind(component, view, R.layout.layout_top_filter);
  }
}
