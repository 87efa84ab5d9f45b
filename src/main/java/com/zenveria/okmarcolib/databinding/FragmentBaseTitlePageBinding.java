/*
 * Exposes the views of the fragment_base_title_page layout plus the binding of a nested toolbar
 * layout, and provides static methods to inflate that layout or bind an existing view tree. The
 * constructor stores each view and registers the toolbar binding as a child, so calls made on this
 * binding can reach it. Every factory routes to ViewDataBinding or DataBindingUtil with this
 * layout id. That call selects the concrete subclass that fills these fields.
 */
package com.zenveria.okmarcolib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.zenveria.okmarcolib.R;
import com.zenveria.okmarcolib.component.DismissPopupWindowViewPager;
import com.zenveria.okmarcolib.component.fitsystemwindow.FitsSystemWindowFrameLayout;

public abstract class FragmentBaseTitlePageBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btnNewPost;

  @NonNull
  public final Button btnRetry;

  /**
   * This is a binding rather than a view, so the included toolbar layout's views are reached
   * through this object's own fields.
   */
  @NonNull
  public final LayoutBaseCommonToolbarBinding commonToolbar;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FitsSystemWindowFrameLayout llRootContainer;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final DismissPopupWindowViewPager viewPager;

  /**
   * The parameter order matches the casts in the concrete subclass, where llRootContainer comes
   * from the layout's root slot.
   */
  protected FragmentBaseTitlePageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, Button btnNewPost, Button btnRetry,
      LayoutBaseCommonToolbarBinding commonToolbar, CoordinatorLayout coordinatorLayout,
      FitsSystemWindowFrameLayout llRootContainer, ProgressBar loadingIndicator,
      DismissPopupWindowViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.btnNewPost = btnNewPost;
    this.btnRetry = btnRetry;
    this.commonToolbar = commonToolbar;
    // Marks the toolbar binding as contained by this one within ViewDataBinding, and it must
    // follow the assignment above because it passes the field that was just set.
    setContainedBinding(this.commonToolbar);
    this.coordinatorLayout = coordinatorLayout;
    this.llRootContainer = llRootContainer;
    this.loadingIndicator = loadingIndicator;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentBaseTitlePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentBaseTitlePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBaseTitlePageBinding>inflateInternal(inflater, R.layout.fragment_base_title_page, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching, which leaves the caller to place the returned
   * root view, and it passes along the default component.
   */
  @NonNull
  public static FragmentBaseTitlePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentBaseTitlePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBaseTitlePageBinding>inflateInternal(inflater, R.layout.fragment_base_title_page, null, false, component);
  }

  /**
   * Expects the root of a view tree inflated from fragment_base_title_page, and unlike inflate,
   * the result carries no NonNull annotation.
   */
  public static FragmentBaseTitlePageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentBaseTitlePageBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentBaseTitlePageBinding)bind(component, view, R.layout.fragment_base_title_page);
  }
}
