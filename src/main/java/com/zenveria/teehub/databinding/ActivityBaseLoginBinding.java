/*
 * Gives typed access to the base login activity layout: an included common-toolbar binding, a
 * FrameLayout container and two progress bars. The static inflate and bind overloads without a
 * component supply DataBindingUtil's default component and forward to the overloads that pass
 * R.layout.activity_base_login to ViewDataBinding. ViewDataBinding builds the concrete subclass,
 * which fills the final fields through the protected constructor.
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

public abstract class ActivityBaseLoginBinding extends ViewDataBinding {
  /**
   * A binding object for an included layout rather than a view; reach the toolbar's views through
   * its own fields.
   */
  @NonNull
  public final LayoutBaseCommonToolbarBinding commonToolbar;

  @NonNull
  public final FrameLayout flWebContainer;

  /**
   * One of two ProgressBar fields; loadingIndicator and loadingProgress share a type, so only
   * their ids tell them apart.
   */
  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final ProgressBar loadingProgress;

  /**
   * The subclass must pass these arguments in this order. The two ProgressBars have the same type,
   * so swapping them compiles but wires each field to the other view.
   */
  protected ActivityBaseLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutBaseCommonToolbarBinding commonToolbar, FrameLayout flWebContainer,
      ProgressBar loadingIndicator, ProgressBar loadingProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonToolbar = commonToolbar;
    this.flWebContainer = flWebContainer;
    this.loadingIndicator = loadingIndicator;
    this.loadingProgress = loadingProgress;
  }

  @NonNull
  public static ActivityBaseLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_base_login, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityBaseLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBaseLoginBinding>inflateInternal(inflater, R.layout.activity_base_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBaseLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component to the overload that inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_base_login, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityBaseLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the root element's layout_ attributes
    // unresolved.
    return ViewDataBinding.<ActivityBaseLoginBinding>inflateInternal(inflater, R.layout.activity_base_login, null, false, component);
  }

  public static ActivityBaseLoginBinding bind(@NonNull View view) {
    // Expects the root of an activity_base_login layout, since that layout id selects the binding
    // class the cast expects.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityBaseLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBaseLoginBinding)bind(component, view, R.layout.activity_base_login);
  }
}
