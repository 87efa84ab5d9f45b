/*
 * Declares typed fields for the base dialog layout and static ways to obtain them. A concrete
 * subclass finds the views and passes them to the protected constructor, which stores each one in
 * a final field. The non-deprecated inflate and bind overloads supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones, which inflate or bind
 * R.layout.layout_base_dialog.
 */
package com.zenveria.teehub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenveria.teehub.R;

/**
 * Typed views of layout_base_dialog: the card and its title, content, input, content
 * container and two buttons.
 */
public abstract class LayoutBaseDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final CardView cvRoot;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final FrameLayout flContentContainer;

  @NonNull
  public final LinearLayout llBottomContainer;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  protected LayoutBaseDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCancel, TextView btnConfirm, CardView cvRoot, EditText etInput,
      FrameLayout flContentContainer, LinearLayout llBottomContainer, TextView tvContent,
      TextView tvTitle) {
    // LayoutBaseDialogBindingImpl sends 0 as the local field count to ViewDataBinding, so no field
    // is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.cvRoot = cvRoot;
    this.etInput = etInput;
    this.flContentContainer = flContentContainer;
    this.llBottomContainer = llBottomContainer;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LayoutBaseDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument form, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBaseDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the dialog layout under root and attaches it only when attachToRoot is true.
    return ViewDataBinding.<LayoutBaseDialogBinding>inflateInternal(inflater, R.layout.layout_base_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBaseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBaseDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the returned tree stands alone.
    return ViewDataBinding.<LayoutBaseDialogBinding>inflateInternal(inflater, R.layout.layout_base_dialog, null, false, component);
  }

  public static LayoutBaseDialogBinding bind(@NonNull View view) {
    // Use this for a view already inflated from this layout; it uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBaseDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for R.layout.layout_base_dialog and narrows it to this type.
    return (LayoutBaseDialogBinding)bind(component, view, R.layout.layout_base_dialog);
  }
}
