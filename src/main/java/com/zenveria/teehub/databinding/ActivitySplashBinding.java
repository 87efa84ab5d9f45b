/*
 * Gives typed access to the four views of the activity_splash layout and the static ways to obtain
 * one. The inflate overloads build a new view tree from the layout, while bind wraps a tree that
 * already exists. Every overload funnels into the variant that takes an explicit component, and
 * the overloads without one pass DataBindingUtil.getDefaultComponent(). Subclasses supply the
 * views through the protected constructor, which stores each one once in a final field.
 */
package com.zenveria.teehub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenveria.teehub.R;

/**
 * Typed views of activity_splash: the logo and the row of login buttons.
 */
public abstract class ActivitySplashBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLoginTumblr;

  @NonNull
  public final Button btnLoginTwitter;

  @NonNull
  public final AppCompatImageView ivTeehub;

  @NonNull
  public final LinearLayout llLogin;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the binding watches.
   * Subclasses pass the view arguments by position, so they must keep this order.
   */
  protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLoginTumblr, Button btnLoginTwitter, AppCompatImageView ivTeehub,
      LinearLayout llLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLoginTumblr = btnLoginTumblr;
    this.btnLoginTwitter = btnLoginTwitter;
    this.ivTeehub = ivTeehub;
    this.llLogin = llLogin;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_splash under root and attaches it only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the new tree is not attached anywhere.
    return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, null, false, component);
  }

  public static ActivitySplashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySplashBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for view against R.layout.activity_splash, then narrows the result to
    // this type.
    return (ActivitySplashBinding)bind(component, view, R.layout.activity_splash);
  }
}
