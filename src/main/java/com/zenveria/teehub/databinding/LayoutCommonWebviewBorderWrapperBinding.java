/*
 * Declares the handle for the web view border wrapper layout. It holds the close text view, the
 * frame that hosts the web view, and the root compat linear layout, all final and set once in the
 * constructor. Every inflate and bind overload resolves to ViewDataBinding.inflateInternal or the
 * static bind for R.layout.layout_common_webview_border_wrapper. Overloads without a component
 * fall back to DataBindingUtil.getDefaultComponent().
 */
package com.zenveria.teehub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenveria.teehub.R;

public abstract class LayoutCommonWebviewBorderWrapperBinding extends ViewDataBinding {
  @NonNull
  public final TextView btdClose;

  @NonNull
  public final FrameLayout flWebviewContainer;

  @NonNull
  public final LinearLayoutCompat llRoor;

  protected LayoutCommonWebviewBorderWrapperBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btdClose, FrameLayout flWebviewContainer,
      LinearLayoutCompat llRoor) {
    // The subclass passes views already cast to these types, so a layout edit that changes a
    // view's class must be matched in these field types.
    super(_bindingComponent, _root, _localFieldCount);
    this.btdClose = btdClose;
    this.flWebviewContainer = flWebviewContainer;
    this.llRoor = llRoor;
  }

  @NonNull
  public static LayoutCommonWebviewBorderWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root, the inflated tree takes its layout params from root, and attachToRoot
    // decides whether it is added as a child.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCommonWebviewBorderWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutCommonWebviewBorderWrapperBinding>inflateInternal(inflater, R.layout.layout_common_webview_border_wrapper, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCommonWebviewBorderWrapperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCommonWebviewBorderWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller places the returned root.
    return ViewDataBinding.<LayoutCommonWebviewBorderWrapperBinding>inflateInternal(inflater, R.layout.layout_common_webview_border_wrapper, null, false, component);
  }

  @NonNull
  public static LayoutCommonWebviewBorderWrapperBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCommonWebviewBorderWrapperBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of a layout_common_webview_border_wrapper tree, because
    // the static bind picks the binding class by that layout id.
    return (LayoutCommonWebviewBorderWrapperBinding)bind(component, view, R.layout.layout_common_webview_border_wrapper);
  }
}
