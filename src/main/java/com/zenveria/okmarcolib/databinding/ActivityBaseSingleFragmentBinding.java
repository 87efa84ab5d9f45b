/*
 * Declares typed references for the activity_base_single_fragment layout. These are an
 * AppBarLayout, a fragment container, and the binding of an included common toolbar layout. The
 * inflate overloads build the layout and the bind overloads wrap a view that is already inflated.
 * Overloads without a component argument pass DataBindingUtil's default component into
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_base_single_fragment. The constructor registers commonToolbar as a child
 * binding, so the parent can drive the toolbar's binding work.
 */
package com.zenveria.okmarcolib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.zenveria.okmarcolib.R;

public abstract class ActivityBaseSingleFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LayoutBaseCommonToolbarBinding commonToolbar;

  @NonNull
  public final FrameLayout flFragmentContainer;

  /**
   * The views are passed in by ActivityBaseSingleFragmentBindingImpl after it looks them up. The 1
   * that class passes as _localFieldCount covers the observed toolbar binding.
   */
  protected ActivityBaseSingleFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout,
      LayoutBaseCommonToolbarBinding commonToolbar, FrameLayout flFragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.commonToolbar = commonToolbar;
    // Must run after commonToolbar is assigned, because it registers that field as this binding's
    // child.
    setContainedBinding(this.commonToolbar);
    this.flFragmentContainer = flFragmentContainer;
  }

  /**
   * When attachToRoot is true, the layout is added to root. Otherwise root only supplies layout
   * parameters.
   */
  @NonNull
  public static ActivityBaseSingleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBaseSingleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBaseSingleFragmentBinding>inflateInternal(inflater, R.layout.activity_base_single_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must attach getRoot() itself.
   */
  @NonNull
  public static ActivityBaseSingleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBaseSingleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBaseSingleFragmentBinding>inflateInternal(inflater, R.layout.activity_base_single_fragment, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from activity_base_single_fragment. The cast in the
   * overload below relies on that.
   */
  public static ActivityBaseSingleFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBaseSingleFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityBaseSingleFragmentBinding)bind(component, view, R.layout.activity_base_single_fragment);
  }
}
