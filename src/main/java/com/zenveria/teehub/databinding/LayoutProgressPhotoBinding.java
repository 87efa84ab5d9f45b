/*
 * Holds direct references to the two views of the progress-photo layout, a zoomable PhotoView and
 * a circular stroke progress view, and offers static factories that return an instance in one of
 * two ways: by inflating R.layout.layout_progress_photo, or by attaching to a view already
 * inflated from it. Every public overload ends in one of two calls on ViewDataBinding,
 * inflateInternal for new views or bind for existing ones. Overloads that take no component fill
 * in DataBindingUtil's default component. The two fields are set once in the constructor and never
 * reassigned.
 */
package com.zenveria.teehub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.zenveria.teehub.R;
import com.zenveria.teehub.common.glide.progress.CircleStrokeProgressView;

public abstract class LayoutProgressPhotoBinding extends ViewDataBinding {
  @NonNull
  public final PhotoView imageView;

  @NonNull
  public final CircleStrokeProgressView progressBar;

  /**
   * Only subclasses call this. The parent constructor first records the binding component, the
   * root view and the count of observed local fields, and then the two view references are stored.
   */
  protected LayoutProgressPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PhotoView imageView, CircleStrokeProgressView progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.progressBar = progressBar;
  }

  @NonNull
  public static LayoutProgressPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutProgressPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutProgressPhotoBinding)ViewDataBinding.<LayoutProgressPhotoBinding>inflateInternal(inflater, R.layout.layout_progress_photo, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutProgressPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutProgressPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attaching, so the root comes back with no parent and
    // without any layout parameters a parent would supply.
    return (LayoutProgressPhotoBinding)ViewDataBinding.<LayoutProgressPhotoBinding>inflateInternal(inflater, R.layout.layout_progress_photo, null, false, component);
  }

  public static LayoutProgressPhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutProgressPhotoBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutProgressPhotoBinding)bind(component, view, R.layout.layout_progress_photo);
  }
}
