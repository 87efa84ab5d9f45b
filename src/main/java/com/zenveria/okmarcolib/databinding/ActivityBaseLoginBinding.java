/*
 * Declares typed references for the activity_base_login layout. These are a web content container,
 * two progress bars, and the binding of an included common toolbar layout. The static inflate and
 * bind overloads fill in DataBindingUtil's default component when none is given. They end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_base_login, which
 * return the concrete binding. The constructor registers the toolbar binding as a child, so the
 * two bindings are tied together from construction on.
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

public abstract class ActivityBaseLoginBinding extends ViewDataBinding {
  @NonNull
  public final LayoutBaseCommonToolbarBinding commonToolbar;

  @NonNull
  public final FrameLayout flWebContainer;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final ProgressBar loadingProgress;

  /**
   * loadingIndicator and loadingProgress are both ProgressBar, so the caller must keep their order
   * straight. ActivityBaseLoginBindingImpl fills them from slots 5 and 4.
   */
  protected ActivityBaseLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutBaseCommonToolbarBinding commonToolbar, FrameLayout flWebContainer,
      ProgressBar loadingIndicator, ProgressBar loadingProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonToolbar = commonToolbar;
    // Registers commonToolbar as a child binding of this one. It must come after the field is
    // assigned, because it passes the field.
    setContainedBinding(this.commonToolbar);
    this.flWebContainer = flWebContainer;
    this.loadingIndicator = loadingIndicator;
    this.loadingProgress = loadingProgress;
  }

  /**
   * When attachToRoot is true, the layout is added to root. Otherwise root only supplies layout
   * parameters.
   */
  @NonNull
  public static ActivityBaseLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBaseLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBaseLoginBinding>inflateInternal(inflater, R.layout.activity_base_login, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a view
   * tree.
   */
  @NonNull
  public static ActivityBaseLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBaseLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBaseLoginBinding>inflateInternal(inflater, R.layout.activity_base_login, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from activity_base_login. The cast below relies on
   * that.
   */
  public static ActivityBaseLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBaseLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBaseLoginBinding)bind(component, view, R.layout.activity_base_login);
  }
}
