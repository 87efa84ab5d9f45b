/*
 * Gives typed access to the views of the reply list layout, each held in a final field. These are
 * containers named flWebviewContainer and flLithoContainer, a loading indicator, a divider, and
 * the reply input row with its edit field, progress bar and commit button. Instances come from
 * inflate, which builds R.layout.layout_post_reply_list, or from bind on a tree that already
 * exists. The overloads without a component forward DataBindingUtil's default component to the
 * deprecated ones, which reach ViewDataBinding.
 */
package com.zenveria.teehub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenveria.teehub.R;

public abstract class LayoutPostReplyListBinding extends ViewDataBinding {
  /**
   * Declared as a plain View, so any widget type at this id satisfies the subclass cast.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView btnCommitReply;

  @NonNull
  public final EditText editAddReply;

  @NonNull
  public final FrameLayout flAddReply;

  @NonNull
  public final FrameLayout flLithoContainer;

  @NonNull
  public final FrameLayout flWebviewContainer;

  @NonNull
  public final ProgressBar inputTextProgress;

  @NonNull
  public final LinearLayout llAddReply;

  /**
   * Typed as FrameLayout; the subclass fills it from slot 0, which holds the layout's root view.
   */
  @NonNull
  public final FrameLayout llRootContainer;

  @NonNull
  public final ProgressBar loadingIndicator;

  /**
   * The parameter order is alphabetical by field name and must match the order in which the
   * subclass passes its slots.
   */
  protected LayoutPostReplyListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bottomDivider, TextView btnCommitReply, EditText editAddReply,
      FrameLayout flAddReply, FrameLayout flLithoContainer, FrameLayout flWebviewContainer,
      ProgressBar inputTextProgress, LinearLayout llAddReply, FrameLayout llRootContainer,
      ProgressBar loadingIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomDivider = bottomDivider;
    this.btnCommitReply = btnCommitReply;
    this.editAddReply = editAddReply;
    this.flAddReply = flAddReply;
    this.flLithoContainer = flLithoContainer;
    this.flWebviewContainer = flWebviewContainer;
    this.inputTextProgress = inputTextProgress;
    this.llAddReply = llAddReply;
    this.llRootContainer = llRootContainer;
    this.loadingIndicator = loadingIndicator;
  }

  @NonNull
  public static LayoutPostReplyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true and a non-null root, the tree is added to root. With false, root only
    // lends its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPostReplyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutPostReplyListBinding>inflateInternal(inflater, R.layout.layout_post_reply_list, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPostReplyListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the tree comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPostReplyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutPostReplyListBinding>inflateInternal(inflater, R.layout.layout_post_reply_list, null, false, component);
  }

  public static LayoutPostReplyListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPostReplyListBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be this layout's root. The base bind chooses the binding by layout id, and the
    // cast narrows it.
    return (LayoutPostReplyListBinding)bind(component, view, R.layout.layout_post_reply_list);
  }
}
