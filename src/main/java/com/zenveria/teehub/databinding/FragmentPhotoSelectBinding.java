/*
 * Holds the three view references of the photo select layout and provides inflate and bind entry
 * points for it. Overloads without a component pass DataBindingUtil's default component to the
 * deprecated variants. Those variants inflate or bind R.layout.fragment_photo_select through
 * ViewDataBinding.
 */
package com.zenveria.teehub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveria.teehub.R;
import com.zenveria.teehub.common.component.TopRoundCornerIndicatorView;

public abstract class FragmentPhotoSelectBinding extends ViewDataBinding {
  /**
   * btnAddPhoto is typed as TextView, so callers get only TextView methods on it.
   */
  @NonNull
  public final TextView btnAddPhoto;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TopRoundCornerIndicatorView topIndicatorView;

  /**
   * A concrete subclass supplies the views in this parameter order after mapping the layout.
   * _localFieldCount is handed to ViewDataBinding.
   */
  protected FragmentPhotoSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnAddPhoto, RecyclerView recyclerView,
      TopRoundCornerIndicatorView topIndicatorView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddPhoto = btnAddPhoto;
    this.recyclerView = recyclerView;
    this.topIndicatorView = topIndicatorView;
  }

  @NonNull
  public static FragmentPhotoSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPhotoSelectBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // Inflates detached, with no parent to resolve the root's layout parameters against.
    return ViewDataBinding.<FragmentPhotoSelectBinding>inflateInternal(inflater, R.layout.fragment_photo_select, null, false, component);
  }

  @NonNull
  public static FragmentPhotoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPhotoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    // attachToRoot true adds the inflated view to root, while a null root with false returns it
    // detached.
    return ViewDataBinding.<FragmentPhotoSelectBinding>inflateInternal(inflater, R.layout.fragment_photo_select, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPhotoSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPhotoSelectBinding bind(@NonNull View view, Object component) {
    // Works on a view already inflated from this layout and casts the resulting binding.
    return (FragmentPhotoSelectBinding)bind(component, view, R.layout.fragment_photo_select);
  }
}
