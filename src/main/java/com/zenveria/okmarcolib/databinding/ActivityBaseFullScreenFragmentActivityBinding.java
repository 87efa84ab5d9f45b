/*
 * Holds typed references to the eight views of the activity_base_full_screen_fragment_activity
 * layout and offers static ways to obtain an instance. The inflate overloads build the layout from
 * a LayoutInflater, and the bind overloads wrap a view that is already inflated. Overloads without
 * a component argument pass DataBindingUtil's default component. All of them end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_base_full_screen_fragment_activity, and that call returns the matching
 * concrete binding. Every field is final and set once by the constructor.
 */
package com.zenveria.okmarcolib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenveria.okmarcolib.R;
import com.zenveria.okmarcolib.activity.ForceInterceptTouchEventFrameLayout;
import com.zenveria.okmarcolib.component.fitsystemwindow.FitsSystemWindowTopLinearLayout;

public abstract class ActivityBaseFullScreenFragmentActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final FrameLayout flFragmentContainer;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final ForceInterceptTouchEventFrameLayout flShareElementContainer;

  @NonNull
  public final FitsSystemWindowTopLinearLayout llToolbar;

  @NonNull
  public final View maskView;

  @NonNull
  public final ImageView shareElementImageView;

  @NonNull
  public final TextView tvTitle;

  /**
   * The parameters are assigned to the fields of the same name. flFragmentContainer and flRoot are
   * both FrameLayout, so swapping the arguments at the call site would still compile but would
   * point each field at the wrong view. ActivityBaseFullScreenFragmentActivityBindingImpl passes 0
   * for _localFieldCount because nothing in the layout is observed.
   */
  protected ActivityBaseFullScreenFragmentActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton btnBack, FrameLayout flFragmentContainer,
      FrameLayout flRoot, ForceInterceptTouchEventFrameLayout flShareElementContainer,
      FitsSystemWindowTopLinearLayout llToolbar, View maskView, ImageView shareElementImageView,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.flFragmentContainer = flFragmentContainer;
    this.flRoot = flRoot;
    this.flShareElementContainer = flShareElementContainer;
    this.llToolbar = llToolbar;
    this.maskView = maskView;
    this.shareElementImageView = shareElementImageView;
    this.tvTitle = tvTitle;
  }

  /**
   * When attachToRoot is true, the layout is added to root. Otherwise root only supplies layout
   * parameters for the top view.
   */
  @NonNull
  public static ActivityBaseFullScreenFragmentActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBaseFullScreenFragmentActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBaseFullScreenFragmentActivityBinding>inflateInternal(inflater, R.layout.activity_base_full_screen_fragment_activity, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place getRoot() into a view
   * tree itself.
   */
  @NonNull
  public static ActivityBaseFullScreenFragmentActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBaseFullScreenFragmentActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBaseFullScreenFragmentActivityBinding>inflateInternal(inflater, R.layout.activity_base_full_screen_fragment_activity, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout. The cast in the overload below relies
   * on the view coming from that layout.
   */
  public static ActivityBaseFullScreenFragmentActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBaseFullScreenFragmentActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityBaseFullScreenFragmentActivityBinding)bind(component, view, R.layout.activity_base_full_screen_fragment_activity);
  }
}
