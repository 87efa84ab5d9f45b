/*
 * Gives typed access to eight views of layout_media_fullscreen_scan_topbar: an upload view, a
 * redownload text, two icons, an info container and three text views. The static inflate and bind
 * methods reach ViewDataBinding with this layout id, and
 * LayoutMediaFullscreenScanTopbarBindingImpl is the subclass whose constructor locates those views
 * and passes them to the protected constructor here. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent().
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

public abstract class LayoutMediaFullscreenScanTopbarBinding extends ViewDataBinding {
  /**
   * btnGooglePhoto is the app's GooglePhotoUploadView rather than a platform widget, so its API
   * comes from that class.
   */
  @NonNull
  public final GooglePhotoUploadView btnGooglePhoto;

  @NonNull
  public final TextView btnRedownload;

  @NonNull
  public final AppCompatImageView icFileInfo;

  @NonNull
  public final AppCompatImageView icFileState;

  /**
   * llInfo is filled from slot 1 of the mapped views in
   * LayoutMediaFullscreenScanTopbarBindingImpl, ahead of tvFilePath and tvLink at slots 2 and 3.
   */
  @NonNull
  public final LinearLayoutCompat llInfo;

  @NonNull
  public final TextView tvFilePath;

  @NonNull
  public final TextView tvIndicator;

  @NonNull
  public final TextView tvLink;

  /**
   * Parameter order is alphabetical by field name, not layout order:
   * LayoutMediaFullscreenScanTopbarBindingImpl passes bindings[6], [4], [8], [7], [1], [2], [5],
   * [3] in that order, so btnGooglePhoto receives slot 6 and tvLink slot 3; reordering parameters
   * here means reordering those casts too.
   */
  protected LayoutMediaFullscreenScanTopbarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, GooglePhotoUploadView btnGooglePhoto, TextView btnRedownload,
      AppCompatImageView icFileInfo, AppCompatImageView icFileState, LinearLayoutCompat llInfo,
      TextView tvFilePath, TextView tvIndicator, TextView tvLink) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGooglePhoto = btnGooglePhoto;
    this.btnRedownload = btnRedownload;
    this.icFileInfo = icFileInfo;
    this.icFileState = icFileState;
    this.llInfo = llInfo;
    this.tvFilePath = tvFilePath;
    this.tvIndicator = tvIndicator;
    this.tvLink = tvLink;
  }

  @NonNull
  public static LayoutMediaFullscreenScanTopbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and forwards root and attachToRoot unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutMediaFullscreenScanTopbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflated views join root only when root is non-null and attachToRoot is true; otherwise
    // a non-null root just supplies layout parameters.
    return ViewDataBinding.<LayoutMediaFullscreenScanTopbarBinding>inflateInternal(inflater, R.layout.layout_media_fullscreen_scan_topbar, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMediaFullscreenScanTopbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutMediaFullscreenScanTopbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null root and attachToRoot false, so the caller adds getRoot() to
    // a container.
    return ViewDataBinding.<LayoutMediaFullscreenScanTopbarBinding>inflateInternal(inflater, R.layout.layout_media_fullscreen_scan_topbar, null, false, component);
  }

  public static LayoutMediaFullscreenScanTopbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMediaFullscreenScanTopbarBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of a layout_media_fullscreen_scan_topbar tree, since
    // ViewDataBinding.bind looks the binding up by that layout id before this cast.
    return (LayoutMediaFullscreenScanTopbarBinding)bind(component, view, R.layout.layout_media_fullscreen_scan_topbar);
  }
}
