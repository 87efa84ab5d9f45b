/*
 * Wraps the okmarcolib_item_only_photo layout, exposing its BaseThumbnailImageView as a final
 * field. Instances are made by inflating the layout or binding a view already inflated from it.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent() to the
 * deprecated overloads, which hand the layout id to ViewDataBinding.
 */
package com.zenveria.teehub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenveria.teehub.R;
import com.zenveria.teehub.common.component.BaseThumbnailImageView;

public abstract class OkmarcolibItemOnlyPhotoBinding extends ViewDataBinding {
  @NonNull
  public final BaseThumbnailImageView imageView;

  /**
   * Receives the image view a subclass located and stores it once; _localFieldCount is passed
   * through to ViewDataBinding.
   */
  protected OkmarcolibItemOnlyPhotoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BaseThumbnailImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }

  public static OkmarcolibItemOnlyPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OkmarcolibItemOnlyPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the photo item layout; with attachToRoot false, root only supplies layout params
    // for the new view.
    return ViewDataBinding.<OkmarcolibItemOnlyPhotoBinding>inflateInternal(inflater, R.layout.okmarcolib_item_only_photo, root, attachToRoot, component);
  }

  public static OkmarcolibItemOnlyPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OkmarcolibItemOnlyPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the item view is returned detached, without parent layout
    // params.
    return ViewDataBinding.<OkmarcolibItemOnlyPhotoBinding>inflateInternal(inflater, R.layout.okmarcolib_item_only_photo, null, false, component);
  }

  public static OkmarcolibItemOnlyPhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OkmarcolibItemOnlyPhotoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Gets the binding for an already inflated view by this layout's id and casts it, so the view
    // must come from this layout.
    return (OkmarcolibItemOnlyPhotoBinding)bind(component, view, R.layout.okmarcolib_item_only_photo);
  }
}
