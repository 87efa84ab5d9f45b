/*
 * Gives typed handles to the views of item_twitter_post_full_screen: 26 views plus the binding of
 * one included layout. Objects come only from the static inflate and bind factories, which hand
 * R.layout.item_twitter_post_full_screen to ViewDataBinding. ItemTwitterPostFullScreenBindingImpl
 * then passes the located views positionally into the protected constructor. Overloads without a
 * component argument add DataBindingUtil's default component, which stays null unless the app has
 * installed one.
 */
package com.zenveria.teehub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenveria.teehub.R;
import com.zenveria.teehub.business.likes.LikeButton;
import com.zenveria.teehub.common.component.fitsystemwindow.FitSystemWindowBottomFrameLayout;
import com.zenveria.teehub.common.component.fitsystemwindow.FitsSystemWindowLinearLayout;
import com.zenveria.teehub.google.photo.GooglePhotoUploadView;

public abstract class ItemTwitterPostFullScreenBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnDownload;

  @NonNull
  public final TextView btnExpand;

  @NonNull
  public final GooglePhotoUploadView btnGooglePhoto;

  /**
   * LikeButton and GooglePhotoUploadView, declared just above, are project view types, so callers
   * can use their own methods without casting.
   */
  @NonNull
  public final LikeButton btnLike;

  @NonNull
  public final AppCompatImageView btnMore;

  @NonNull
  public final AppCompatImageView btnReply;

  @NonNull
  public final AppCompatImageView btnRetweet;

  @NonNull
  public final FitSystemWindowBottomFrameLayout flMediaContainer;

  @NonNull
  public final AppCompatImageView icVerified;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final LinearLayout llContent;

  /**
   * This view is the parent of the included video control layout. The Impl's include table points
   * at it, and the Impl resets its tag separately from the root's.
   */
  @NonNull
  public final FitsSystemWindowLinearLayout llPostContent;

  @NonNull
  public final LinearLayout llReplyTo;

  @NonNull
  public final LinearLayout llSource;

  @NonNull
  public final LinearLayout llUser;

  /**
   * This is not a View but the binding of the included layout_post_fullscreen_video_control, so
   * its views are reached through its own fields. The Impl forwards invalidation, pending checks,
   * binding passes and the lifecycle owner to it.
   */
  @NonNull
  public final LayoutPostFullscreenVideoControlBinding postFullscreenVideoControl;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCreateAt;

  @NonNull
  public final TextView tvFavoriteCount;

  @NonNull
  public final TextView tvIndicator;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOriginName;

  @NonNull
  public final TextView tvReplyCount;

  @NonNull
  public final TextView tvReplyKey;

  @NonNull
  public final TextView tvReplyValue;

  @NonNull
  public final TextView tvRetweetCount;

  @NonNull
  public final TextView tvRetweetName;

  /**
   * The parameter order must match the Impl's super call exactly, because that call passes array
   * slots positionally. With this many TextViews, a reorder on one side only would swap views
   * without a type error; for example, tvContent takes slot 13 and tvCreateAt slot 8.
   */
  protected ItemTwitterPostFullScreenBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView btnDownload, TextView btnExpand,
      GooglePhotoUploadView btnGooglePhoto, LikeButton btnLike, AppCompatImageView btnMore,
      AppCompatImageView btnReply, AppCompatImageView btnRetweet,
      FitSystemWindowBottomFrameLayout flMediaContainer, AppCompatImageView icVerified,
      AppCompatImageView ivAvatar, LinearLayout llContent, FitsSystemWindowLinearLayout llPostContent,
      LinearLayout llReplyTo, LinearLayout llSource, LinearLayout llUser,
      LayoutPostFullscreenVideoControlBinding postFullscreenVideoControl, TextView tvContent,
      TextView tvCreateAt, TextView tvFavoriteCount, TextView tvIndicator, TextView tvName,
      TextView tvOriginName, TextView tvReplyCount, TextView tvReplyKey, TextView tvReplyValue,
      TextView tvRetweetCount, TextView tvRetweetName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDownload = btnDownload;
    this.btnExpand = btnExpand;
    this.btnGooglePhoto = btnGooglePhoto;
    this.btnLike = btnLike;
    this.btnMore = btnMore;
    this.btnReply = btnReply;
    this.btnRetweet = btnRetweet;
    this.flMediaContainer = flMediaContainer;
    this.icVerified = icVerified;
    this.ivAvatar = ivAvatar;
    this.llContent = llContent;
    this.llPostContent = llPostContent;
    this.llReplyTo = llReplyTo;
    this.llSource = llSource;
    this.llUser = llUser;
    this.postFullscreenVideoControl = postFullscreenVideoControl;
    this.tvContent = tvContent;
    this.tvCreateAt = tvCreateAt;
    this.tvFavoriteCount = tvFavoriteCount;
    this.tvIndicator = tvIndicator;
    this.tvName = tvName;
    this.tvOriginName = tvOriginName;
    this.tvReplyCount = tvReplyCount;
    this.tvReplyKey = tvReplyKey;
    this.tvReplyValue = tvReplyValue;
    this.tvRetweetCount = tvRetweetCount;
    this.tvRetweetName = tvRetweetName;
  }

  @NonNull
  public static ItemTwitterPostFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTwitterPostFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the views join root; with false, root only supplies layout params for
    // the top view.
    return ViewDataBinding.<ItemTwitterPostFullScreenBinding>inflateInternal(inflater, R.layout.item_twitter_post_full_screen, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTwitterPostFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent at all, through the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTwitterPostFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false leave the returned root detached, so the caller must add it to a
    // container itself.
    return ViewDataBinding.<ItemTwitterPostFullScreenBinding>inflateInternal(inflater, R.layout.item_twitter_post_full_screen, null, false, component);
  }

  public static ItemTwitterPostFullScreenBinding bind(@NonNull View view) {
    // Wraps an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTwitterPostFullScreenBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects the top view of a tree inflated from item_twitter_post_full_screen, because the cast
    // relies on that layout id mapping to this binding type.
    return (ItemTwitterPostFullScreenBinding)bind(component, view, R.layout.item_twitter_post_full_screen);
  }
}
