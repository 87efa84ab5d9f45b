/*
 * Exposes the close button, the search icon, the text input and the fragment container of the
 * activity_twitter_guide layout as final typed fields. Instances come from the inflate overloads,
 * which build a new tree, or from bind, which wraps a view already inflated from that layout. All
 * paths give the layout id to the ViewDataBinding base, which creates the concrete binding and
 * passes the four views to the protected constructor.
 */
package com.zenveria.teehub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenveria.teehub.R;

public abstract class ActivityTwitterGuideBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final AppCompatImageView btnSearch;

  @NonNull
  public final EditText editText;

  @NonNull
  public final FrameLayout flFragmentContainer;

  /**
   * Called only by a subclass, with views taken from the inflated tree; the fields are final and
   * are set nowhere else.
   */
  protected ActivityTwitterGuideBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton btnClose, AppCompatImageView btnSearch, EditText editText,
      FrameLayout flFragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnSearch = btnSearch;
    this.editText = editText;
    this.flFragmentContainer = flFragmentContainer;
  }

  @NonNull
  public static ActivityTwitterGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTwitterGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the caller must add the
    // returned view itself.
    return ViewDataBinding.<ActivityTwitterGuideBinding>inflateInternal(inflater, R.layout.activity_twitter_guide, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTwitterGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTwitterGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTwitterGuideBinding>inflateInternal(inflater, R.layout.activity_twitter_guide, null, false, component);
  }

  /**
   * Wraps an existing view from activity_twitter_guide with the default component instead of
   * inflating again.
   */
  public static ActivityTwitterGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTwitterGuideBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTwitterGuideBinding)bind(component, view, R.layout.activity_twitter_guide);
  }
}
