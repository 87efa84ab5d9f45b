/*
 * Holds the video play icon and photo list views of the Instagram thumbnail item and provides
 * static factories for its binding. The inflate overloads inflate
 * R.layout.item_instagram_thumbnail through ViewDataBinding.inflateInternal, and bind attaches to
 * an existing root view. The overloads without a component argument substitute
 * DataBindingUtil.getDefaultComponent(). A subclass supplies the two views through the protected
 * constructor.
 */
package com.zenveria.teehub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenveria.teehub.R;
import com.zenveria.teehub.common.component.BasePhotoListLayout;

@SuppressWarnings("unchecked")
public abstract class ItemInstagramThumbnailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivVideoPlay;

  /**
   * Typed as the project's BasePhotoListLayout, so its own methods can be called without a cast.
   */
  @NonNull
  public final BasePhotoListLayout photoListLayout;

  /**
   * The play icon is passed first and the photo list second; both are stored in final fields.
   */
  protected ItemInstagramThumbnailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivVideoPlay, BasePhotoListLayout photoListLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivVideoPlay = ivVideoPlay;
    this.photoListLayout = photoListLayout;
  }

  @NonNull
  public static ItemInstagramThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; attachToRoot controls whether the result is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInstagramThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and returns the binding created for it.
    return ViewDataBinding.<ItemInstagramThumbnailBinding>inflateInternal(inflater, R.layout.item_instagram_thumbnail, root, attachToRoot, component);
  }

  @NonNull
  public static ItemInstagramThumbnailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInstagramThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false, so the caller receives a detached root view.
    return ViewDataBinding.<ItemInstagramThumbnailBinding>inflateInternal(inflater, R.layout.item_instagram_thumbnail, null, false, component);
  }

  public static ItemInstagramThumbnailBinding bind(@NonNull View view) {
    // The view must be the root of an item_instagram_thumbnail layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemInstagramThumbnailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on bind returning the binding registered for this layout id.
    return (ItemInstagramThumbnailBinding)bind(component, view, R.layout.item_instagram_thumbnail);
  }
}
