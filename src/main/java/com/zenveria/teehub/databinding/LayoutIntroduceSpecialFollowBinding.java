/*
 * Binds the close text, notification icon and description text of layout_introduce_special_follow
 * to final fields. The static inflate methods create the views from the layout, and the bind
 * methods wrap an existing root view. In both routes the component-free overloads add
 * DataBindingUtil.getDefaultComponent() before calling the @Deprecated overloads that pass the
 * layout id to ViewDataBinding.
 */
package com.zenveria.teehub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenveria.teehub.R;

public abstract class LayoutIntroduceSpecialFollowBinding extends ViewDataBinding {
  /**
   * btnClose is declared as TextView, so click handlers are attached with View.setOnClickListener
   * rather than through any Button type.
   */
  @NonNull
  public final TextView btnClose;

  @NonNull
  public final AppCompatImageView icNotification;

  @NonNull
  public final TextView tvDescription;

  /**
   * Stores the views in the order given; the caller passes them already cast to these types.
   */
  protected LayoutIntroduceSpecialFollowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnClose, AppCompatImageView icNotification,
      TextView tvDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.icNotification = icNotification;
    this.tvDescription = tvDescription;
  }

  @NonNull
  public static LayoutIntroduceSpecialFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the shared default component, which stays null unless
    // DataBindingUtil.setDefaultComponent has been called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutIntroduceSpecialFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated views are added to root; with a null root nothing
    // is attached whatever the flag says.
    return ViewDataBinding.<LayoutIntroduceSpecialFollowBinding>inflateInternal(inflater, R.layout.layout_introduce_special_follow, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutIntroduceSpecialFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutIntroduceSpecialFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No container is involved, so the caller must attach getRoot() to a parent itself.
    return ViewDataBinding.<LayoutIntroduceSpecialFollowBinding>inflateInternal(inflater, R.layout.layout_introduce_special_follow, null, false, component);
  }

  public static LayoutIntroduceSpecialFollowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutIntroduceSpecialFollowBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view is expected to be the root of a layout_introduce_special_follow tree, because the
    // binding is looked up by that layout id before the cast.
    return (LayoutIntroduceSpecialFollowBinding)bind(component, view, R.layout.layout_introduce_special_follow);
  }
}
