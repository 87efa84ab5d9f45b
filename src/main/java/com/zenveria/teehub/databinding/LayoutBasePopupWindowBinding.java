/*
 * Declares typed fields for the base popup window layout and static factories that inflate or bind
 * it. The protected constructor stores views that a concrete subclass has already located, among
 * them a GooglePhotoUploadView, so all 21 fields are final and set once. The overloads without a
 * component use DataBindingUtil.getDefaultComponent() and forward to the deprecated ones. Those
 * pass R.layout.layout_base_popup_window to ViewDataBinding.inflateInternal or to bind.
 */
package com.zenveria.teehub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenveria.teehub.R;
import com.zenveria.teehub.google.photo.GooglePhotoUploadView;

/**
 * Typed views of layout_base_popup_window, the row of actions shown over a thumbnail.
 */
public abstract class LayoutBasePopupWindowBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivPopupBlogAvatar;

  @NonNull
  public final AppCompatImageView ivPopupDownload;

  /**
   * Typed as GooglePhotoUploadView, so callers reach that view's own methods without casting.
   */
  @NonNull
  public final GooglePhotoUploadView ivPopupGooglePhoto;

  @NonNull
  public final AppCompatImageView ivPopupLike;

  /**
   * Typed as a plain ImageView, unlike the AppCompatImageView icons around it, so only ImageView
   * methods are available without a cast.
   */
  @NonNull
  public final ImageView ivPopupOriginalBlog;

  @NonNull
  public final AppCompatImageView ivPopupReblog;

  @NonNull
  public final LinearLayout llPopUpWindowBg;

  @NonNull
  public final LinearLayout llPopupBlogInfo;

  /**
   * llPopupDownload, ivPopupDownload and tvPopupDownload share a name suffix, as do the Like,
   * Reblog, OriginalBlog and GooglePhoto fields; the blog-info group pairs ivPopupBlogAvatar with
   * tvPopupBlogName.
   */
  @NonNull
  public final LinearLayout llPopupDownload;

  @NonNull
  public final LinearLayout llPopupGooglePhoto;

  @NonNull
  public final LinearLayout llPopupLike;

  @NonNull
  public final LinearLayout llPopupOriginalBlog;

  @NonNull
  public final LinearLayout llPopupReblog;

  @NonNull
  public final LinearLayout llRootContainer;

  @NonNull
  public final TextView tvPopupBlogName;

  @NonNull
  public final TextView tvPopupDownload;

  @NonNull
  public final TextView tvPopupGooglePhoto;

  @NonNull
  public final TextView tvPopupLike;

  @NonNull
  public final TextView tvPopupOriginalBlog;

  @NonNull
  public final TextView tvPopupReblog;

  @NonNull
  public final AppCompatImageView vDropDown;

  protected LayoutBasePopupWindowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivPopupBlogAvatar,
      AppCompatImageView ivPopupDownload, GooglePhotoUploadView ivPopupGooglePhoto,
      AppCompatImageView ivPopupLike, ImageView ivPopupOriginalBlog,
      AppCompatImageView ivPopupReblog, LinearLayout llPopUpWindowBg,
      LinearLayout llPopupBlogInfo, LinearLayout llPopupDownload, LinearLayout llPopupGooglePhoto,
      LinearLayout llPopupLike, LinearLayout llPopupOriginalBlog, LinearLayout llPopupReblog,
      LinearLayout llRootContainer, TextView tvPopupBlogName, TextView tvPopupDownload,
      TextView tvPopupGooglePhoto, TextView tvPopupLike, TextView tvPopupOriginalBlog,
      TextView tvPopupReblog, AppCompatImageView vDropDown) {
    // Parameters arrive in the same order as the fields, and each is assigned as given.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPopupBlogAvatar = ivPopupBlogAvatar;
    this.ivPopupDownload = ivPopupDownload;
    this.ivPopupGooglePhoto = ivPopupGooglePhoto;
    this.ivPopupLike = ivPopupLike;
    this.ivPopupOriginalBlog = ivPopupOriginalBlog;
    this.ivPopupReblog = ivPopupReblog;
    this.llPopUpWindowBg = llPopUpWindowBg;
    this.llPopupBlogInfo = llPopupBlogInfo;
    this.llPopupDownload = llPopupDownload;
    this.llPopupGooglePhoto = llPopupGooglePhoto;
    this.llPopupLike = llPopupLike;
    this.llPopupOriginalBlog = llPopupOriginalBlog;
    this.llPopupReblog = llPopupReblog;
    this.llRootContainer = llRootContainer;
    this.tvPopupBlogName = tvPopupBlogName;
    this.tvPopupDownload = tvPopupDownload;
    this.tvPopupGooglePhoto = tvPopupGooglePhoto;
    this.tvPopupLike = tvPopupLike;
    this.tvPopupOriginalBlog = tvPopupOriginalBlog;
    this.tvPopupReblog = tvPopupReblog;
    this.vDropDown = vDropDown;
  }

  @NonNull
  public static LayoutBasePopupWindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component; attachToRoot decides whether the inflated tree joins root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBasePopupWindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.layout_base_popup_window through ViewDataBinding.inflateInternal, which
    // returns the binding typed as this class.
    return ViewDataBinding.<LayoutBasePopupWindowBinding>inflateInternal(inflater, R.layout.layout_base_popup_window, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBasePopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBasePopupWindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false mean the popup content is inflated without being added to any view
    // group.
    return ViewDataBinding.<LayoutBasePopupWindowBinding>inflateInternal(inflater, R.layout.layout_base_popup_window, null, false, component);
  }

  public static LayoutBasePopupWindowBinding bind(@NonNull View view) {
    // Binds an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBasePopupWindowBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the popup layout id so the library builds the matching binding, then casts the result
    // to this type.
    return (LayoutBasePopupWindowBinding)bind(component, view, R.layout.layout_base_popup_window);
  }
}
