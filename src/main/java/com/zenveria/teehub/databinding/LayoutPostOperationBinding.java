/*
 * Gives typed access to the views of the post operation layout. These cover the blog name,
 * creation time, reblog source texts and avatar, the like and reblog groups with their counts, and
 * the action buttons. Each view is a final field set once by the constructor, so callers reach it
 * directly instead of searching the tree. New instances come from inflate on
 * R.layout.layout_post_operation or from bind on an existing root. The shorter overloads forward
 * DataBindingUtil's default component to the deprecated ones, which call into ViewDataBinding.
 */
package com.zenveria.teehub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenveria.teehub.R;
import com.zenveria.teehub.google.photo.GooglePhotoUploadView;

public abstract class LayoutPostOperationBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnDownload;

  /**
   * This is a project view type rather than a platform widget, so the element with id
   * btn_google_photo must be a GooglePhotoUploadView, or the subclass cast fails.
   */
  @NonNull
  public final GooglePhotoUploadView btnGooglePhoto;

  @NonNull
  public final AppCompatImageView btnLike;

  @NonNull
  public final AppCompatImageView btnMore;

  @NonNull
  public final AppCompatImageView btnPost;

  @NonNull
  public final AppCompatImageView btnReblog;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final LinearLayoutCompat llLike;

  @NonNull
  public final LinearLayoutCompat llReblog;

  @NonNull
  public final TextView tvBlogName;

  @NonNull
  public final TextView tvCreateAt;

  @NonNull
  public final TextView tvIndicator;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvReblogCount;

  @NonNull
  public final TextView tvReblogFrom;

  @NonNull
  public final TextView tvReblogRoot;

  /**
   * The sixteen view arguments arrive in the same alphabetical order as the fields. A subclass
   * that swapped two arguments of the same type would still compile yet fill the wrong fields.
   */
  protected LayoutPostOperationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView btnDownload, GooglePhotoUploadView btnGooglePhoto,
      AppCompatImageView btnLike, AppCompatImageView btnMore, AppCompatImageView btnPost,
      AppCompatImageView btnReblog, AppCompatImageView ivAvatar, LinearLayoutCompat llLike,
      LinearLayoutCompat llReblog, TextView tvBlogName, TextView tvCreateAt, TextView tvIndicator,
      TextView tvLikeCount, TextView tvReblogCount, TextView tvReblogFrom, TextView tvReblogRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDownload = btnDownload;
    this.btnGooglePhoto = btnGooglePhoto;
    this.btnLike = btnLike;
    this.btnMore = btnMore;
    this.btnPost = btnPost;
    this.btnReblog = btnReblog;
    this.ivAvatar = ivAvatar;
    this.llLike = llLike;
    this.llReblog = llReblog;
    this.tvBlogName = tvBlogName;
    this.tvCreateAt = tvCreateAt;
    this.tvIndicator = tvIndicator;
    this.tvLikeCount = tvLikeCount;
    this.tvReblogCount = tvReblogCount;
    this.tvReblogFrom = tvReblogFrom;
    this.tvReblogRoot = tvReblogRoot;
  }

  @NonNull
  public static LayoutPostOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default entry point: it supplies the default component and attaches to root only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPostOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutPostOperationBinding>inflateInternal(inflater, R.layout.layout_post_operation, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPostOperationBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree, whose root view lacks parent layout parameters until it is added
    // somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPostOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutPostOperationBinding>inflateInternal(inflater, R.layout.layout_post_operation, null, false, component);
  }

  public static LayoutPostOperationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPostOperationBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing tree whose root came from layout_post_operation. The base bind chooses the
    // binding by that layout id.
    return (LayoutPostOperationBinding)bind(component, view, R.layout.layout_post_operation);
  }
}
