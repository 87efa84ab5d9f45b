/*
 * Wraps the item_selected_photo layout so code can reach its btnRemove image, RatioImageView
 * imageView and ivVideoPlay image without findViewById. Every factory method here resolves to
 * either ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's id. Each one
 * without a component argument supplies DataBindingUtil's default component.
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
import com.zenveria.teehub.common.component.RatioImageView;

public abstract class ItemSelectedPhotoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnRemove;

  @NonNull
  public final RatioImageView imageView;

  @NonNull
  public final ImageView ivVideoPlay;

  /**
   * _bindingComponent may be null when no default component has been set, and it is passed through
   * to ViewDataBinding unchanged.
   */
  protected ItemSelectedPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnRemove, RatioImageView imageView, ImageView ivVideoPlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRemove = btnRemove;
    this.imageView = imageView;
    this.ivVideoPlay = ivVideoPlay;
  }

  @NonNull
  public static ItemSelectedPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemSelectedPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the view is added to root, and the returned binding still refers to
    // the inflated layout, not to root.
    return ViewDataBinding.<ItemSelectedPhotoBinding>inflateInternal(inflater, R.layout.item_selected_photo, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSelectedPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemSelectedPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates the layout detached and with no parent, so the caller is responsible for adding the
    // root view to a container.
    return ViewDataBinding.<ItemSelectedPhotoBinding>inflateInternal(inflater, R.layout.item_selected_photo, null, false, component);
  }

  @NonNull
  public static ItemSelectedPhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static ItemSelectedPhotoBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the framework's result to this type, which assumes the view was inflated from
    // item_selected_photo.
    return (ItemSelectedPhotoBinding)bind(component, view, R.layout.item_selected_photo);
  }
}
