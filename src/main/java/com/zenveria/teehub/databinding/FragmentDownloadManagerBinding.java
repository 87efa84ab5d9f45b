/*
 * Declares the typed view references for the download manager layout, plus static entry points
 * that either inflate that layout or attach to one that is already inflated. The inflate and bind
 * overloads without a component delegate to the variants that take DataBindingUtil's default
 * component. Those variants call into ViewDataBinding with R.layout.fragment_download_manager. A
 * concrete subclass fills the final fields through the protected constructor.
 */
package com.zenveria.teehub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveria.teehub.R;

public abstract class FragmentDownloadManagerBinding extends ViewDataBinding {
  /**
   * Each field is final and assigned once in the constructor, so it refers to the same view for
   * the binding's lifetime.
   */
  @NonNull
  public final View blackMask;

  @NonNull
  public final AppCompatButton btnClearAll;

  @NonNull
  public final AppCompatButton btnDelete;

  @NonNull
  public final AppCompatImageView ivClearIcon;

  @NonNull
  public final AppCompatImageView ivDeleteIcon;

  @NonNull
  public final ConstraintLayout llEdit;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Space space;

  @NonNull
  public final AppCompatTextView tvClearTitle;

  @NonNull
  public final TextView tvDeleteTitle;

  @NonNull
  public final TextView tvEmptyData;

  /**
   * Two parameters share the type AppCompatButton and two share AppCompatImageView. Swapping their
   * order in a subclass call would still compile but would wire the wrong views. _localFieldCount
   * sizes the superclass table of observed fields, and FragmentDownloadManagerBindingImpl passes
   * 0.
   */
  protected FragmentDownloadManagerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View blackMask, AppCompatButton btnClearAll, AppCompatButton btnDelete,
      AppCompatImageView ivClearIcon, AppCompatImageView ivDeleteIcon, ConstraintLayout llEdit,
      ProgressBar loadingIndicator, RecyclerView recyclerView, Space space,
      AppCompatTextView tvClearTitle, TextView tvDeleteTitle, TextView tvEmptyData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blackMask = blackMask;
    this.btnClearAll = btnClearAll;
    this.btnDelete = btnDelete;
    this.ivClearIcon = ivClearIcon;
    this.ivDeleteIcon = ivDeleteIcon;
    this.llEdit = llEdit;
    this.loadingIndicator = loadingIndicator;
    this.recyclerView = recyclerView;
    this.space = space;
    this.tvClearTitle = tvClearTitle;
    this.tvDeleteTitle = tvDeleteTitle;
    this.tvEmptyData = tvEmptyData;
  }

  @NonNull
  public static FragmentDownloadManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout's root is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDownloadManagerBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // With a null parent and attachToRoot false, the root's layout parameters are not resolved
    // against any container.
    return ViewDataBinding.<FragmentDownloadManagerBinding>inflateInternal(inflater, R.layout.fragment_download_manager, null, false, component);
  }

  @NonNull
  public static FragmentDownloadManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot true, the inflated layout is added to root. Otherwise
    // it is returned unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDownloadManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentDownloadManagerBinding>inflateInternal(inflater, R.layout.fragment_download_manager, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDownloadManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDownloadManagerBinding bind(@NonNull View view, Object component) {
    // Casts the binding that ViewDataBinding.bind creates for an existing view of this layout.
    return (FragmentDownloadManagerBinding)bind(component, view, R.layout.fragment_download_manager);
  }
}
