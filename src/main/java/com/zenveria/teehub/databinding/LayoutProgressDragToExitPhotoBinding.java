/*
 * Gives typed access to a two-view photo layout: a DragDownToExitPhotoView and a
 * CircleStrokeProgressView, each in a final field. Instances come from inflate, which builds
 * R.layout.layout_progress_drag_to_exit_photo, or from bind on an existing root. The overloads
 * without a component pass DataBindingUtil's default component on to the deprecated ones, which
 * call ViewDataBinding.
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
import com.zenveria.teehub.common.component.DragDownToExitPhotoView;
import com.zenveria.teehub.common.glide.progress.CircleStrokeProgressView;

public abstract class LayoutProgressDragToExitPhotoBinding extends ViewDataBinding {
  /**
   * This is a project view type, so the element with id image_view must be this class or a
   * subclass of it, or the subclass cast fails.
   */
  @NonNull
  public final DragDownToExitPhotoView imageView;

  @NonNull
  public final CircleStrokeProgressView progressBar;

  /**
   * imageView comes before progressBar, matching the order in which the subclass passes slots 1
   * and 2.
   */
  protected LayoutProgressDragToExitPhotoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DragDownToExitPhotoView imageView,
      CircleStrokeProgressView progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.progressBar = progressBar;
  }

  @NonNull
  public static LayoutProgressDragToExitPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true and a non-null root, the tree is added to root. Otherwise root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutProgressDragToExitPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutProgressDragToExitPhotoBinding>inflateInternal(inflater, R.layout.layout_progress_drag_to_exit_photo, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutProgressDragToExitPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: there is no parent, so there are no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutProgressDragToExitPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutProgressDragToExitPhotoBinding>inflateInternal(inflater, R.layout.layout_progress_drag_to_exit_photo, null, false, component);
  }

  public static LayoutProgressDragToExitPhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutProgressDragToExitPhotoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be this layout's root. The base bind chooses the binding by layout id.
    return (LayoutProgressDragToExitPhotoBinding)bind(component, view, R.layout.layout_progress_drag_to_exit_photo);
  }
}
