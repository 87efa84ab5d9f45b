/*
 * Exposes the included common toolbar, the web container and two progress bars of the
 * activity_twitter_web_login layout as final fields. The toolbar field is itself a binding,
 * LayoutBaseCommonToolbarBinding, for the included layout rather than a view, so its own views are
 * reached through it. Instances come from the inflate overloads or from bind on a view already
 * inflated from that layout. The layout id goes to the ViewDataBinding base, which builds the
 * concrete binding and fills the fields through the protected constructor.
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

public abstract class ActivityTwitterWebLoginBinding extends ViewDataBinding {
  @NonNull
  public final LayoutBaseCommonToolbarBinding commonToolbar;

  @NonNull
  public final FrameLayout flWebContainer;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final ProgressBar loadingProgress;

  /**
   * Both progress fields are ProgressBar, so the compiler cannot catch a subclass passing them in
   * swapped order; keep loadingIndicator before loadingProgress.
   */
  protected ActivityTwitterWebLoginBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutBaseCommonToolbarBinding commonToolbar,
      FrameLayout flWebContainer, ProgressBar loadingIndicator, ProgressBar loadingProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonToolbar = commonToolbar;
    this.flWebContainer = flWebContainer;
    this.loadingIndicator = loadingIndicator;
    this.loadingProgress = loadingProgress;
  }

  @NonNull
  public static ActivityTwitterWebLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTwitterWebLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTwitterWebLoginBinding>inflateInternal(inflater, R.layout.activity_twitter_web_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTwitterWebLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTwitterWebLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and returns a detached tree for the caller to place.
    return ViewDataBinding.<ActivityTwitterWebLoginBinding>inflateInternal(inflater, R.layout.activity_twitter_web_login, null, false, component);
  }

  public static ActivityTwitterWebLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTwitterWebLoginBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityTwitterWebLoginBinding)bind(component, view, R.layout.activity_twitter_web_login);
  }
}
