/*
 * Typed access to the eight views of the fragment_base_list layout: three LinearLayouts named as
 * buttons and a manager row, the root FrameLayout, a ProgressBar, a RecyclerView, a
 * SmartRefreshLayout and an empty-state TextView. An instance comes from a static inflate
 * overload, which builds the tree from the layout, or from bind, which wraps a view already
 * inflated from it. The short overloads supply DataBindingUtil's default component and forward to
 * the longer ones, which pass the fixed layout id to ViewDataBinding. A subclass resolves the
 * views and hands them to the protected constructor, which fixes them in final fields.
 */
package com.zenveria.teehub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveria.teehub.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentBaseListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnUpgradeToPro;

  @NonNull
  public final LinearLayout btnWatchAd;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final LinearLayout llProManager;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A SmartRefreshLayout from the smartrefresh library, held alongside the RecyclerView it sits
   * with in the layout.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvNoData;

  /**
   * Eight views are taken in the declared field order, so a subclass must pass them in exactly
   * that sequence; _localFieldCount is the number of observed local fields ViewDataBinding tracks.
   */
  protected FragmentBaseListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnUpgradeToPro, LinearLayout btnWatchAd, FrameLayout flRoot,
      LinearLayout llProManager, ProgressBar loadingIndicator, RecyclerView recyclerView,
      SmartRefreshLayout smartRefreshLayout, TextView tvNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUpgradeToPro = btnUpgradeToPro;
    this.btnWatchAd = btnWatchAd;
    this.flRoot = flRoot;
    this.llProManager = llProManager;
    this.loadingIndicator = loadingIndicator;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvNoData = tvNoData;
  }

  @NonNull
  public static FragmentBaseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot true attaches the new tree to root, false uses root
    // only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static FragmentBaseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_base_list and types the result as this binding.
    return ViewDataBinding.<FragmentBaseListBinding>inflateInternal(inflater, R.layout.fragment_base_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBaseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static FragmentBaseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the root detached and without container layout
    // parameters.
    return ViewDataBinding.<FragmentBaseListBinding>inflateInternal(inflater, R.layout.fragment_base_list, null, false, component);
  }

  public static FragmentBaseListBinding bind(@NonNull View view) {
    // Wraps an existing view from this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}.
   */
  @Deprecated
  public static FragmentBaseListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_base_list, since the binding resolved for it is cast to
    // this type.
    return (FragmentBaseListBinding)bind(component, view, R.layout.fragment_base_list);
  }
}
