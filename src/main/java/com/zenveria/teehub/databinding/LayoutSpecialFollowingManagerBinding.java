/*
 * Holds the three text views of the special-following manager layout, named for clear, export and
 * import, and supplies static ways to get an instance. Inflation goes through
 * ViewDataBinding.inflateInternal with R.layout.layout_special_following_manager. Attaching to an
 * existing view goes through the parent's bind with the same layout id. Overloads that omit a
 * component use DataBindingUtil's default. Nothing in this class sets listeners or text on the
 * views.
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

import com.zenveria.teehub.R;

public abstract class LayoutSpecialFollowingManagerBinding extends ViewDataBinding {
  @NonNull
  public final TextView btdClear;

  @NonNull
  public final TextView btdExport;

  @NonNull
  public final TextView btdImport;

  /**
   * Stores the three views as given, after the parent constructor records the binding component,
   * root view and number of observed local fields.
   */
  protected LayoutSpecialFollowingManagerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btdClear, TextView btdExport, TextView btdImport) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btdClear = btdClear;
    this.btdExport = btdExport;
    this.btdImport = btdImport;
  }

  @NonNull
  public static LayoutSpecialFollowingManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSpecialFollowingManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutSpecialFollowingManagerBinding)ViewDataBinding.<LayoutSpecialFollowingManagerBinding>inflateInternal(inflater, R.layout.layout_special_following_manager, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSpecialFollowingManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSpecialFollowingManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (LayoutSpecialFollowingManagerBinding)ViewDataBinding.<LayoutSpecialFollowingManagerBinding>inflateInternal(inflater, R.layout.layout_special_following_manager, null, false, component);
  }

  public static LayoutSpecialFollowingManagerBinding bind(@NonNull View view) {
    // Expects a view inflated from R.layout.layout_special_following_manager, since that is the
    // layout id passed along by the overload it delegates to.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSpecialFollowingManagerBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutSpecialFollowingManagerBinding)bind(component, view, R.layout.layout_special_following_manager);
  }
}
