/*
 * Gives typed access to the tab strip and the pager of the activity_tumblr_blog_page layout
 * through two final fields. A caller gets an instance either by inflating the layout with an
 * inflate overload or by wrapping an already inflated view with bind. Every path passes the layout
 * id to the ViewDataBinding base, which creates the concrete binding and fills both fields through
 * the protected constructor.
 */
package com.zenveria.teehub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zenveria.teehub.R;

public abstract class ActivityTumblrBlogPageBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Only a subclass calls this, handing in views already found in the inflated tree; the fields
   * are final, so they cannot be replaced later.
   */
  protected ActivityTumblrBlogPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityTumblrBlogPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTumblrBlogPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root at once; with false, root only supplies
    // layout parameters and the caller adds the view.
    return ViewDataBinding.<ActivityTumblrBlogPageBinding>inflateInternal(inflater, R.layout.activity_tumblr_blog_page, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTumblrBlogPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTumblrBlogPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the tree comes back detached.
    return ViewDataBinding.<ActivityTumblrBlogPageBinding>inflateInternal(inflater, R.layout.activity_tumblr_blog_page, null, false, component);
  }

  public static ActivityTumblrBlogPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTumblrBlogPageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTumblrBlogPageBinding)bind(component, view, R.layout.activity_tumblr_blog_page);
  }
}
