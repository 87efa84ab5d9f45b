/*
 * Declares the typed view fields of the common toolbar layout and the static entry points that
 * produce them. The protected constructor only assigns views that a concrete subclass has already
 * looked up, so every field is fixed at construction and never reassigned. The inflate overloads
 * without a component argument fill in DataBindingUtil.getDefaultComponent() and delegate to the
 * deprecated overloads. Those call ViewDataBinding.inflateInternal with
 * R.layout.layout_base_common_toolbar, and bind works the same way for a view that is already
 * inflated.
 */
package com.zenveria.teehub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenveria.teehub.R;

/**
 * Typed views of the shared toolbar layout_base_common_toolbar. llRoot is the root; the
 * toolbar row is its first child, so callers can add views below it.
 */
public abstract class LayoutBaseCommonToolbarBinding extends ViewDataBinding {
  @NonNull
  public final View backLine0;

  @NonNull
  public final View backLine1;

  @NonNull
  public final View backLine2;

  @NonNull
  public final AppCompatImageView btnImageView;

  @NonNull
  public final TextView btnNavCenter0;

  @NonNull
  public final TextView btnNavCenter1;

  @NonNull
  public final TextView btnNavCenter2;

  @NonNull
  public final TextView btnNavLeft;

  @NonNull
  public final AppCompatImageView btnNavMainLeft;

  @NonNull
  public final AppCompatImageView btnNavMainRight;

  @NonNull
  public final AppCompatImageView btnNavMainRight1;

  @NonNull
  public final TextView btnNavRight;

  @NonNull
  public final TextView btnNavRight0;

  @NonNull
  public final TextView btnNavRight1;

  @NonNull
  public final TextView btnNavRight2;

  @NonNull
  public final View buttonsDivider;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llToolbarContainer;

  @NonNull
  public final TextView tvTitle;

  protected LayoutBaseCommonToolbarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View backLine0, View backLine1, View backLine2,
      AppCompatImageView btnImageView, TextView btnNavCenter0,
      TextView btnNavCenter1, TextView btnNavCenter2, TextView btnNavLeft,
      AppCompatImageView btnNavMainLeft, AppCompatImageView btnNavMainRight,
      AppCompatImageView btnNavMainRight1, TextView btnNavRight, TextView btnNavRight0,
      TextView btnNavRight1, TextView btnNavRight2, View buttonsDivider, LinearLayout llRoot,
      LinearLayout llToolbarContainer, TextView tvTitle) {
    // _localFieldCount is the number of observed fields; LayoutBaseCommonToolbarBindingImpl passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.backLine0 = backLine0;
    this.backLine1 = backLine1;
    this.backLine2 = backLine2;
    this.btnImageView = btnImageView;
    this.btnNavCenter0 = btnNavCenter0;
    this.btnNavCenter1 = btnNavCenter1;
    this.btnNavCenter2 = btnNavCenter2;
    this.btnNavLeft = btnNavLeft;
    this.btnNavMainLeft = btnNavMainLeft;
    this.btnNavMainRight = btnNavMainRight;
    this.btnNavMainRight1 = btnNavMainRight1;
    this.btnNavRight = btnNavRight;
    this.btnNavRight0 = btnNavRight0;
    this.btnNavRight1 = btnNavRight1;
    this.btnNavRight2 = btnNavRight2;
    this.buttonsDivider = buttonsDivider;
    this.llRoot = llRoot;
    this.llToolbarContainer = llToolbarContainer;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LayoutBaseCommonToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component so callers never pick one; passing a parent lets the root receive
    // layout parameters even when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBaseCommonToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.layout_base_common_toolbar and returns its binding; when attachToRoot is
    // true, the new tree is added to root.
    return ViewDataBinding.<LayoutBaseCommonToolbarBinding>inflateInternal(inflater, R.layout.layout_base_common_toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBaseCommonToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Use this for a detached tree: no parent and no attachment, with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBaseCommonToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false leaves the tree unattached and without layout
    // parameters from a parent.
    return ViewDataBinding.<LayoutBaseCommonToolbarBinding>inflateInternal(inflater, R.layout.layout_base_common_toolbar, null, false, component);
  }

  public static LayoutBaseCommonToolbarBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from this layout, again with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBaseCommonToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the view; the cast narrows the
    // general result to this class.
    return (LayoutBaseCommonToolbarBinding)bind(component, view, R.layout.layout_base_common_toolbar);
  }
}
