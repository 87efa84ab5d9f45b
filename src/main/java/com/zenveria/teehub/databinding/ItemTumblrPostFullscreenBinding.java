/*
 * Defines the typed view fields for the item_tumblr_post_fullscreen layout: a media container, a
 * post-operation layout, a post-info container and a nested binding for an included video-control
 * layout. The class is abstract, and the static inflate and bind methods ask ViewDataBinding to
 * build the concrete binding for this layout id. They use DataBindingUtil's default component when
 * none is passed. Holding the included layout as its own binding lets callers reach its views
 * through postFullscreenVideoControl rather than by id.
 */
package com.zenveria.teehub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenveria.teehub.R;
import com.zenveria.teehub.common.component.fitsystemwindow.FitSystemWindowBottomFrameLayout;
import com.zenveria.teehub.common.component.fitsystemwindow.FitsSystemWindowLinearLayout;
import com.zenveria.teehub.tumblr.fullscreen.TumblrPostFullscreenOperationLayout;

public abstract class ItemTumblrPostFullscreenBinding extends ViewDataBinding {
  @NonNull
  public final FitSystemWindowBottomFrameLayout flMediaContainer;

  @NonNull
  public final TumblrPostFullscreenOperationLayout layoutPostOperation;

  @NonNull
  public final FitsSystemWindowLinearLayout llPostInfo;

  /**
   * This field is a binding object, not a view: its views and its root are reached through it.
   * ItemTumblrPostFullscreenBindingImpl rebinds it whenever that binding executes its own
   * bindings.
   */
  @NonNull
  public final LayoutPostFullscreenVideoControlBinding postFullscreenVideoControl;

  /**
   * Each view is stored with its concrete project type, so callers need no casts.
   */
  protected ItemTumblrPostFullscreenBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FitSystemWindowBottomFrameLayout flMediaContainer,
      TumblrPostFullscreenOperationLayout layoutPostOperation, FitsSystemWindowLinearLayout llPostInfo,
      LayoutPostFullscreenVideoControlBinding postFullscreenVideoControl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flMediaContainer = flMediaContainer;
    this.layoutPostOperation = layoutPostOperation;
    this.llPostInfo = llPostInfo;
    this.postFullscreenVideoControl = postFullscreenVideoControl;
  }

  @NonNull
  public static ItemTumblrPostFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemTumblrPostFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params, and the view is attached to it only when attachToRoot is true.
    return ViewDataBinding.<ItemTumblrPostFullscreenBinding>inflateInternal(inflater, R.layout.item_tumblr_post_fullscreen, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTumblrPostFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemTumblrPostFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, which leaves the caller to attach the full-screen item to a
    // container.
    return ViewDataBinding.<ItemTumblrPostFullscreenBinding>inflateInternal(inflater, R.layout.item_tumblr_post_fullscreen, null, false, component);
  }

  @NonNull
  public static ItemTumblrPostFullscreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static ItemTumblrPostFullscreenBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from item_tumblr_post_fullscreen, so the framework returns
    // this layout's binding.
    return (ItemTumblrPostFullscreenBinding)bind(component, view, R.layout.item_tumblr_post_fullscreen);
  }
}
