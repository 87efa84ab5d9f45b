/*
 * Gives typed access to thirteen views of the layout_webview_sheet layout, among them a
 * FrameLayout container, an EditText, a progress bar, several ImageButtons and plain View
 * dividers. Instances come from inflating that layout or binding a view built from it. Overloads
 * without a component argument substitute DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated ones, which reach ViewDataBinding with the layout id. Each field is final and set
 * once in the constructor, so the view references never change for the binding's lifetime.
 */
package com.zenveria.teehub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenveria.teehub.R;

public abstract class LayoutWebviewSheetBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomBar;

  /**
   * Typed as a plain View, so no widget-specific methods are available on it.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final ImageButton btnGoBack;

  @NonNull
  public final ImageButton btnGoForward;

  @NonNull
  public final ImageButton btnOpenInSystem;

  /**
   * Unlike the other btn fields this is an AppCompatImageView, not an ImageButton, and any cast
   * that fills it must match that type.
   */
  @NonNull
  public final AppCompatImageView btnReload;

  /**
   * A FrameLayout, so code can add child views into it at run time.
   */
  @NonNull
  public final FrameLayout flWebviewContainer;

  @NonNull
  public final ProgressBar loadingProgress;

  /**
   * A plain View, like the two dividers, offering only generic View methods such as background and
   * visibility.
   */
  @NonNull
  public final View rootBackground;

  @NonNull
  public final FrameLayout toolbarBackground;

  @NonNull
  public final View toolbarDivider;

  /**
   * Declared as an EditText rather than a TextView, so its text can be edited and read back as
   * Editable.
   */
  @NonNull
  public final EditText tvTitle;

  /**
   * All thirteen views arrive in the same order as the field declarations; a subclass that finds
   * them by index must map each index to the right parameter.
   */
  protected LayoutWebviewSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomBar, View bottomDivider, ImageButton btnClose, ImageButton btnGoBack,
      ImageButton btnGoForward, ImageButton btnOpenInSystem, AppCompatImageView btnReload,
      FrameLayout flWebviewContainer, ProgressBar loadingProgress, View rootBackground,
      FrameLayout toolbarBackground, View toolbarDivider, EditText tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBar = bottomBar;
    this.bottomDivider = bottomDivider;
    this.btnClose = btnClose;
    this.btnGoBack = btnGoBack;
    this.btnGoForward = btnGoForward;
    this.btnOpenInSystem = btnOpenInSystem;
    this.btnReload = btnReload;
    this.flWebviewContainer = flWebviewContainer;
    this.loadingProgress = loadingProgress;
    this.rootBackground = rootBackground;
    this.toolbarBackground = toolbarBackground;
    this.toolbarDivider = toolbarDivider;
    this.tvTitle = tvTitle;
  }

  public static LayoutWebviewSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutWebviewSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the webview sheet layout and returns its binding; attachToRoot picks whether the
    // view joins root.
    return ViewDataBinding.<LayoutWebviewSheetBinding>inflateInternal(inflater, R.layout.layout_webview_sheet, root, attachToRoot, component);
  }

  public static LayoutWebviewSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutWebviewSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false returns a detached root view with no parent layout params.
    return ViewDataBinding.<LayoutWebviewSheetBinding>inflateInternal(inflater, R.layout.layout_webview_sheet, null, false, component);
  }

  public static LayoutWebviewSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutWebviewSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds the binding for a view inflated from this layout by its resource id and casts the
    // result.
    return (LayoutWebviewSheetBinding)bind(component, view, R.layout.layout_webview_sheet);
  }
}
