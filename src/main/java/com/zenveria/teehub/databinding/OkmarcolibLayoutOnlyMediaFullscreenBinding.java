/*
 * Exposes the controls of the okmarcolib_layout_only_media_fullscreen layout as six final fields:
 * four AppCompatImageView buttons, a GooglePhotoUploadView and a count TextView. Instances come
 * from inflating the layout or from binding a view already built from it. Overloads lacking a
 * component argument supply DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * overloads, which pass the layout id to ViewDataBinding.
 */
package com.zenveria.teehub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenveria.teehub.R;
import com.zenveria.teehub.google.photo.GooglePhotoUploadView;

public abstract class OkmarcolibLayoutOnlyMediaFullscreenBinding extends ViewDataBinding {
  /**
   * An image view rather than a Button, so clicks must be wired with a listener on the view
   * itself.
   */
  @NonNull
  public final AppCompatImageView btnDownload;

  /**
   * Typed as the app's own GooglePhotoUploadView, so a subclass must cast the located view to that
   * class.
   */
  @NonNull
  public final GooglePhotoUploadView btnGooglePhoto;

  @NonNull
  public final AppCompatImageView btnLike;

  @NonNull
  public final AppCompatImageView btnPip;

  @NonNull
  public final AppCompatImageView btnPost;

  /**
   * Plain TextView; any count shown here is set by calling code, since no binding expression feeds
   * it.
   */
  @NonNull
  public final TextView tvLikesCount;

  /**
   * The six views are assigned once in this parameter order, which a subclass must follow exactly.
   */
  protected OkmarcolibLayoutOnlyMediaFullscreenBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView btnDownload, GooglePhotoUploadView btnGooglePhoto,
      AppCompatImageView btnLike, AppCompatImageView btnPip, AppCompatImageView btnPost,
      TextView tvLikesCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDownload = btnDownload;
    this.btnGooglePhoto = btnGooglePhoto;
    this.btnLike = btnLike;
    this.btnPip = btnPip;
    this.btnPost = btnPost;
    this.tvLikesCount = tvLikesCount;
  }

  public static OkmarcolibLayoutOnlyMediaFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OkmarcolibLayoutOnlyMediaFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fullscreen media layout; attachToRoot decides whether the view joins root.
    return ViewDataBinding.<OkmarcolibLayoutOnlyMediaFullscreenBinding>inflateInternal(inflater, R.layout.okmarcolib_layout_only_media_fullscreen, root, attachToRoot, component);
  }

  public static OkmarcolibLayoutOnlyMediaFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OkmarcolibLayoutOnlyMediaFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the root view comes back detached and has no parent layout params.
    return ViewDataBinding.<OkmarcolibLayoutOnlyMediaFullscreenBinding>inflateInternal(inflater, R.layout.okmarcolib_layout_only_media_fullscreen, null, false, component);
  }

  public static OkmarcolibLayoutOnlyMediaFullscreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OkmarcolibLayoutOnlyMediaFullscreenBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for a view inflated from this layout by its id and casts the result.
    return (OkmarcolibLayoutOnlyMediaFullscreenBinding)bind(component, view, R.layout.okmarcolib_layout_only_media_fullscreen);
  }
}
