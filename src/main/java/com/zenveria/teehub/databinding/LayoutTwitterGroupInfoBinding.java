/*
 * Exposes the five views of the layout_twitter_group_info layout as final public fields. Instances
 * come from inflating that layout or from binding a view already built from it. The overloads
 * without a component argument supply DataBindingUtil.getDefaultComponent() and delegate to the
 * deprecated component-taking overloads. Those overloads pass R.layout.layout_twitter_group_info
 * to ViewDataBinding, which builds the concrete subclass that calls the protected constructor.
 */
package com.zenveria.teehub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenveria.teehub.R;

public abstract class LayoutTwitterGroupInfoBinding extends ViewDataBinding {
  /**
   * Typed as a TextView, so only TextView methods are available on it despite the btn prefix.
   */
  @NonNull
  public final TextView btnDestroySubscription;

  @NonNull
  public final ImageButton btnNavBack;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final TextView tvGroupInfo;

  @NonNull
  public final TextView tvGroupName;

  /**
   * The argument order, not the order of views in the layout, decides which view lands in which
   * field; a subclass must pass them in exactly this sequence.
   */
  protected LayoutTwitterGroupInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnDestroySubscription, ImageButton btnNavBack, AppCompatImageView ivAvatar,
      TextView tvGroupInfo, TextView tvGroupName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDestroySubscription = btnDestroySubscription;
    this.btnNavBack = btnNavBack;
    this.ivAvatar = ivAvatar;
    this.tvGroupInfo = tvGroupInfo;
    this.tvGroupName = tvGroupName;
  }

  public static LayoutTwitterGroupInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTwitterGroupInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the group info layout and wraps it in a binding; with attachToRoot false, root only
    // supplies layout params.
    return ViewDataBinding.<LayoutTwitterGroupInfoBinding>inflateInternal(inflater, R.layout.layout_twitter_group_info, root, attachToRoot, component);
  }

  public static LayoutTwitterGroupInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTwitterGroupInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the inflated view is returned detached, with no layout params
    // from a parent.
    return ViewDataBinding.<LayoutTwitterGroupInfoBinding>inflateInternal(inflater, R.layout.layout_twitter_group_info, null, false, component);
  }

  public static LayoutTwitterGroupInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTwitterGroupInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for a view already inflated from this layout, keyed by its resource id,
    // and casts it to this type.
    return (LayoutTwitterGroupInfoBinding)bind(component, view, R.layout.layout_twitter_group_info);
  }
}
