/*
 * Gives callers typed, non-null handles to the six views of the item_tumblr_post_thumbnail layout,
 * plus static factories that either inflate that layout or wrap a view already inflated from it.
 * Every factory ends in ViewDataBinding with R.layout.item_tumblr_post_thumbnail, and
 * ItemTumblrPostThumbnailBindingImpl then fills these final fields through the protected
 * constructor. Overloads without a component argument only add DataBindingUtil's default
 * component.
 */
package com.zenveria.teehub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenveria.teehub.R;
import com.zenveria.teehub.tumblr.TumblrThumbnailPhotoListLayout;

public abstract class ItemTumblrPostThumbnailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivVideoPlay;

  @NonNull
  public final View newPostIndicator;

  @NonNull
  public final TumblrThumbnailPhotoListLayout plPostPhotos;

  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final ImageView videoCover;

  /**
   * Receives views already located in the inflated tree, so nothing is looked up here.
   * _localFieldCount sizes the base class's table of observed fields, and
   * ItemTumblrPostThumbnailBindingImpl passes 0 because it observes nothing.
   */
  protected ItemTumblrPostThumbnailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLike, ImageView ivVideoPlay, View newPostIndicator,
      TumblrThumbnailPhotoListLayout plPostPhotos, FrameLayout rootContainer, ImageView videoCover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLike = ivLike;
    this.ivVideoPlay = ivVideoPlay;
    this.newPostIndicator = newPostIndicator;
    this.plPostPhotos = plPostPhotos;
    this.rootContainer = rootContainer;
    this.videoCover = videoCover;
  }

  @NonNull
  public static ItemTumblrPostThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component stays null unless the app has installed one through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTumblrPostThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated views are added to root; with false, root only supplies
    // layout params for the top view.
    return ViewDataBinding.<ItemTumblrPostThumbnailBinding>inflateInternal(inflater, R.layout.item_tumblr_post_thumbnail, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTumblrPostThumbnailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTumblrPostThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false mean the returned root view has no parent and no parent layout params
    // until the caller adds it somewhere.
    return ViewDataBinding.<ItemTumblrPostThumbnailBinding>inflateInternal(inflater, R.layout.item_tumblr_post_thumbnail, null, false, component);
  }

  public static ItemTumblrPostThumbnailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTumblrPostThumbnailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the top of a tree inflated from item_tumblr_post_thumbnail, because the
    // cast assumes that layout id yields this binding type.
    return (ItemTumblrPostThumbnailBinding)bind(component, view, R.layout.item_tumblr_post_thumbnail);
  }
}
