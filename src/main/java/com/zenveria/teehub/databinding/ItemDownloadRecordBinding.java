/*
 * Holds typed references to the views of a download record item and provides static factories that
 * build its binding. Construction is left to a subclass, which passes the eight views in a fixed
 * parameter order. The inflate overloads inflate R.layout.item_download_record through
 * ViewDataBinding.inflateInternal, while bind attaches to a view that is already inflated.
 * Overloads without a component argument use DataBindingUtil.getDefaultComponent().
 */
package com.zenveria.teehub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenveria.teehub.R;
import com.zenveria.teehub.common.component.SquareImageView;

@SuppressWarnings("unchecked")
public abstract class ItemDownloadRecordBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnReload;

  /**
   * The item's root view; the implementing constructor takes it from slot 0.
   */
  @NonNull
  public final FrameLayout flTaskRoot;

  @NonNull
  public final AppCompatImageView icFileScope;

  @NonNull
  public final ImageView ivPlayIcon;

  /**
   * Uses the project's SquareImageView type rather than a plain ImageView, so its own methods are
   * reachable without a cast.
   */
  @NonNull
  public final SquareImageView ivThumbnail;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvTaskStatus;

  @NonNull
  public final ImageView vSelected;

  /**
   * The order of parameters fixes which view lands in which field. Several share the ImageView or
   * TextView type, so a reordering still compiles but misassigns them.
   */
  protected ItemDownloadRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnReload, FrameLayout flTaskRoot, AppCompatImageView icFileScope,
      ImageView ivPlayIcon, SquareImageView ivThumbnail, TextView tvGroupName,
      TextView tvTaskStatus, ImageView vSelected) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnReload = btnReload;
    this.flTaskRoot = flTaskRoot;
    this.icFileScope = icFileScope;
    this.ivPlayIcon = ivPlayIcon;
    this.ivThumbnail = ivThumbnail;
    this.tvGroupName = tvGroupName;
    this.tvTaskStatus = tvTaskStatus;
    this.vSelected = vSelected;
  }

  @NonNull
  public static ItemDownloadRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; a null root means the view is returned detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDownloadRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_download_record and returns the binding tied to it.
    return ViewDataBinding.<ItemDownloadRecordBinding>inflateInternal(inflater, R.layout.item_download_record, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDownloadRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDownloadRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the returned view has no parent layout params until the caller
    // attaches it.
    return ViewDataBinding.<ItemDownloadRecordBinding>inflateInternal(inflater, R.layout.item_download_record, null, false, component);
  }

  public static ItemDownloadRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDownloadRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The given view must be the root of an item_download_record layout, since the result is cast
    // to this type.
    return (ItemDownloadRecordBinding)bind(component, view, R.layout.item_download_record);
  }
}
