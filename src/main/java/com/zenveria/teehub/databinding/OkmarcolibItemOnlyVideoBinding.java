/*
 * Wraps the okmarcolib_item_only_video layout, exposing its VideoPlayLayout as one final field.
 * Callers get an instance by inflating the layout or binding an existing view from it. The
 * overloads without a component argument use DataBindingUtil.getDefaultComponent() and forward to
 * the deprecated ones, which call ViewDataBinding with the layout id.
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
import com.zenveria.teehub.common.video.videolayout.VideoPlayLayout;

public abstract class OkmarcolibItemOnlyVideoBinding extends ViewDataBinding {
  @NonNull
  public final VideoPlayLayout videoLayout;

  /**
   * The video layout is stored once here from whatever view the subclass found; the field count
   * goes to the superclass unchanged.
   */
  protected OkmarcolibItemOnlyVideoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, VideoPlayLayout videoLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.videoLayout = videoLayout;
  }

  public static OkmarcolibItemOnlyVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OkmarcolibItemOnlyVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the video item layout and returns the binding; attachToRoot decides whether the
    // view is added to root.
    return ViewDataBinding.<OkmarcolibItemOnlyVideoBinding>inflateInternal(inflater, R.layout.okmarcolib_item_only_video, root, attachToRoot, component);
  }

  public static OkmarcolibItemOnlyVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OkmarcolibItemOnlyVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false return the view unattached, so a list or container must attach it
    // later.
    return ViewDataBinding.<OkmarcolibItemOnlyVideoBinding>inflateInternal(inflater, R.layout.okmarcolib_item_only_video, null, false, component);
  }

  public static OkmarcolibItemOnlyVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OkmarcolibItemOnlyVideoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding for a view built from this layout by resource id and casts it to this
    // type.
    return (OkmarcolibItemOnlyVideoBinding)bind(component, view, R.layout.okmarcolib_item_only_video);
  }
}
