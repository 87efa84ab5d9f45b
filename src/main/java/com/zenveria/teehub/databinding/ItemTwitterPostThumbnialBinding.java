/*
 * Gives typed handles to the eight views of item_twitter_post_thumbnial, plus static factories
 * that inflate that layout or wrap an existing view of it. Every factory ends in ViewDataBinding
 * with R.layout.item_twitter_post_thumbnial, which builds the concrete binding and passes the
 * found views into the protected constructor. Overloads without a component argument supply
 * DataBindingUtil's default one.
 */
package com.zenveria.teehub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenveria.teehub.R;
import com.zenveria.teehub.component.TwitterThumbnailPhotoListLayout;

public abstract class ItemTwitterPostThumbnialBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icPinned;

  @NonNull
  public final ImageView ivLiked;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivVideoCover;

  /**
   * This is a project layout type rather than a platform view group, so its own methods are
   * available without a cast.
   */
  @NonNull
  public final TwitterThumbnailPhotoListLayout llPhotoList;

  /**
   * This is typed only as View, so only base View methods such as setVisibility apply without a
   * cast.
   */
  @NonNull
  public final View newPostIndicator;

  @NonNull
  public final TextView tvGif;

  @NonNull
  public final TextView tvTextContent;

  /**
   * Arguments follow field order, and the concrete binding fills them positionally. The four
   * ImageViews could be swapped silently if the order changed on one side only.
   */
  protected ItemTwitterPostThumbnialBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView icPinned, ImageView ivLiked, ImageView ivPlay,
      ImageView ivVideoCover, TwitterThumbnailPhotoListLayout llPhotoList, View newPostIndicator,
      TextView tvGif, TextView tvTextContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icPinned = icPinned;
    this.ivLiked = ivLiked;
    this.ivPlay = ivPlay;
    this.ivVideoCover = ivVideoCover;
    this.llPhotoList = llPhotoList;
    this.newPostIndicator = newPostIndicator;
    this.tvGif = tvGif;
    this.tvTextContent = tvTextContent;
  }

  @NonNull
  public static ItemTwitterPostThumbnialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which stays null unless the app has installed one through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTwitterPostThumbnialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the views join root; with false, root only supplies layout params for
    // the top view.
    return ViewDataBinding.<ItemTwitterPostThumbnialBinding>inflateInternal(inflater, R.layout.item_twitter_post_thumbnial, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTwitterPostThumbnialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTwitterPostThumbnialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root view itself.
    return ViewDataBinding.<ItemTwitterPostThumbnialBinding>inflateInternal(inflater, R.layout.item_twitter_post_thumbnial, null, false, component);
  }

  public static ItemTwitterPostThumbnialBinding bind(@NonNull View view) {
    // Wraps an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTwitterPostThumbnialBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects the top view of a tree inflated from item_twitter_post_thumbnial, because the cast
    // relies on that layout id mapping to this binding type.
    return (ItemTwitterPostThumbnialBinding)bind(component, view, R.layout.item_twitter_post_thumbnial);
  }
}
