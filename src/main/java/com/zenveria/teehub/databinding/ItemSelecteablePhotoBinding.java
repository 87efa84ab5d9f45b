/*
 * Binds the item_selecteable_photo layout and gives typed fields for its iconVideo image, the
 * SquareImageView imageView and the tvGif and tvSelectedIndex text views. Callers obtain an
 * instance only through the static inflate or bind methods. The three-argument and one-argument
 * forms fetch the default DataBindingComponent and pass it to the deprecated Object-typed forms,
 * which hand the layout id to ViewDataBinding.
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
import com.zenveria.teehub.common.component.SquareImageView;

public abstract class ItemSelecteablePhotoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconVideo;

  /**
   * Typed as SquareImageView rather than ImageView, so callers can use that class's own methods
   * without casting.
   */
  @NonNull
  public final SquareImageView imageView;

  @NonNull
  public final TextView tvGif;

  @NonNull
  public final TextView tvSelectedIndex;

  /**
   * localFieldCount comes from the concrete subclass and sizes ViewDataBinding's table of observed
   * fields.
   */
  protected ItemSelecteablePhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconVideo, SquareImageView imageView, TextView tvGif, TextView tvSelectedIndex) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconVideo = iconVideo;
    this.imageView = imageView;
    this.tvGif = tvGif;
    this.tvSelectedIndex = tvSelectedIndex;
  }

  @NonNull
  public static ItemSelecteablePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Any root that is given supplies layout params. The view is attached to it only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemSelecteablePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSelecteablePhotoBinding>inflateInternal(inflater, R.layout.item_selecteable_photo, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSelecteablePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemSelecteablePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to inflating with a null root and attachToRoot set to false.
    return ViewDataBinding.<ItemSelecteablePhotoBinding>inflateInternal(inflater, R.layout.item_selecteable_photo, null, false, component);
  }

  @NonNull
  public static ItemSelecteablePhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static ItemSelecteablePhotoBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view tree that already exists instead of inflating one. The cast assumes the tree
    // came from item_selecteable_photo.
    return (ItemSelecteablePhotoBinding)bind(component, view, R.layout.item_selecteable_photo);
  }
}
