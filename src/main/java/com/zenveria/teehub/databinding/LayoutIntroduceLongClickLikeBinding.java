/*
 * Gives typed access to the OK button, like icon and content text of the
 * layout_introduce_long_click_like layout. Every public factory ends in one of two calls:
 * ViewDataBinding.inflateInternal, which builds a fresh view tree from the layout id, or
 * ViewDataBinding.bind, which wraps a tree that is already built. The overloads without a
 * component argument supply DataBindingUtil.getDefaultComponent() and forward to the matching
 * @Deprecated overload.
 */
package com.zenveria.teehub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenveria.teehub.R;

public abstract class LayoutIntroduceLongClickLikeBinding extends ViewDataBinding {
  /**
   * btnOk is typed Button here, while LayoutIntroduceLongPressToReplyWithCommentBinding types its
   * btnOk as TextView, so code shared between the two can only rely on TextView methods.
   */
  @NonNull
  public final Button btnOk;

  @NonNull
  public final AppCompatImageView ivLike;

  @NonNull
  public final TextView tvContent;

  /**
   * Only stores the three views; callers get a complete instance from inflate or bind.
   */
  protected LayoutIntroduceLongClickLikeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnOk, AppCompatImageView ivLike, TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.ivLike = ivLike;
    this.tvContent = tvContent;
  }

  @NonNull
  public static LayoutIntroduceLongClickLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; root and attachToRoot are forwarded as received.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutIntroduceLongClickLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // LayoutInflater attaches the inflated views only when root is non-null and attachToRoot is
    // true; with attachToRoot false a non-null root just supplies layout parameters.
    return ViewDataBinding.<LayoutIntroduceLongClickLikeBinding>inflateInternal(inflater, R.layout.layout_introduce_long_click_like, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutIntroduceLongClickLikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutIntroduceLongClickLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Called with a null root and attachToRoot false, so the result is detached and the caller
    // places getRoot() itself.
    return ViewDataBinding.<LayoutIntroduceLongClickLikeBinding>inflateInternal(inflater, R.layout.layout_introduce_long_click_like, null, false, component);
  }

  public static LayoutIntroduceLongClickLikeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutIntroduceLongClickLikeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view has to be the root of a tree inflated from layout_introduce_long_click_like, since the
    // binding is looked up by that layout id before the cast.
    return (LayoutIntroduceLongClickLikeBinding)bind(component, view, R.layout.layout_introduce_long_click_like);
  }
}
