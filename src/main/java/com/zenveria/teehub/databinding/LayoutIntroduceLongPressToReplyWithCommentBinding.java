/*
 * Exposes the confirm text, icon and introduction text views of the
 * layout_introduce_long_press_to_reply_with_comment layout through one typed object. Callers get
 * an instance from inflate, which builds new views from the layout, or from bind, which wraps
 * views already inflated. Public overloads without a component pass DataBindingUtil's default
 * component on to the @Deprecated overloads, and these hand the layout id to ViewDataBinding.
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

public abstract class LayoutIntroduceLongPressToReplyWithCommentBinding extends ViewDataBinding {
  /**
   * btnOk is declared as TextView, not Button, so only TextView and View methods are available on
   * it, and click handling goes through View listeners.
   */
  @NonNull
  public final TextView btnOk;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final TextView tvIntroduce;

  /**
   * The base class receives the component, root and local field count; this class keeps just the
   * three view references, which are final and never reassigned.
   */
  protected LayoutIntroduceLongPressToReplyWithCommentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnOk, AppCompatImageView ivIcon, TextView tvIntroduce) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.ivIcon = ivIcon;
    this.tvIntroduce = tvIntroduce;
  }

  @NonNull
  public static LayoutIntroduceLongPressToReplyWithCommentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutIntroduceLongPressToReplyWithCommentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The layout id fixes which layout is inflated; root and attachToRoot behave as in
    // LayoutInflater.inflate, so with attachToRoot false a non-null root only supplies layout
    // parameters.
    return ViewDataBinding.<LayoutIntroduceLongPressToReplyWithCommentBinding>inflateInternal(inflater, R.layout.layout_introduce_long_press_to_reply_with_comment, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutIntroduceLongPressToReplyWithCommentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which inflates with a null root and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutIntroduceLongPressToReplyWithCommentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the four-argument form with a null root and attachToRoot false, so the returned tree
    // has no parent.
    return ViewDataBinding.<LayoutIntroduceLongPressToReplyWithCommentBinding>inflateInternal(inflater, R.layout.layout_introduce_long_press_to_reply_with_comment, null, false, component);
  }

  public static LayoutIntroduceLongPressToReplyWithCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutIntroduceLongPressToReplyWithCommentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding that ViewDataBinding.bind returns for this layout id back to this type;
    // view must come from that layout.
    return (LayoutIntroduceLongPressToReplyWithCommentBinding)bind(component, view, R.layout.layout_introduce_long_press_to_reply_with_comment);
  }
}
