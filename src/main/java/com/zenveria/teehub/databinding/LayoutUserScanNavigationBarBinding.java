/*
 * Abstract binding for a navigation bar layout. It exposes a previous button, a next button and a
 * RecyclerView as final fields that the constructor sets once. Every static inflate overload ends
 * in ViewDataBinding.inflateInternal with R.layout.layout_user_scan_navigation_bar, and bind casts
 * the result of ViewDataBinding.bind for that same layout. Overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent().
 */
package com.zenveria.teehub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveria.teehub.R;

public abstract class LayoutUserScanNavigationBarBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton btnNext;

  @NonNull
  public final AppCompatImageButton btnPre;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Subclasses pass in the three views they have already located, so the public fields are fixed
   * for the binding's lifetime.
   */
  protected LayoutUserScanNavigationBarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageButton btnNext, AppCompatImageButton btnPre,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.btnPre = btnPre;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static LayoutUserScanNavigationBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutUserScanNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutUserScanNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root; root may be null, in which case
    // no parent is used.
    return ViewDataBinding.<LayoutUserScanNavigationBarBinding>inflateInternal(inflater, R.layout.layout_user_scan_navigation_bar, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutUserScanNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without any parent, so layout params from a parent are not applied and the view is
    // not attached.
    return ViewDataBinding.<LayoutUserScanNavigationBarBinding>inflateInternal(inflater, R.layout.layout_user_scan_navigation_bar, null, false, component);
  }

  @NonNull
  public static LayoutUserScanNavigationBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutUserScanNavigationBarBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from this layout; the concrete subclass comes from
    // the base bind call.
    return (LayoutUserScanNavigationBarBinding)bind(component, view, R.layout.layout_user_scan_navigation_bar);
  }
}
