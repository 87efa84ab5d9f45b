/*
 * Declares the typed handle for the batch download layout: nine non-null view fields, each set
 * once in the constructor, plus static factories that inflate or bind that layout. Every factory
 * ends in either ViewDataBinding.inflateInternal or the static bind, both keyed by
 * R.layout.layout_batch_download. The object returned is the concrete subclass that the data
 * binding library maps to that layout id. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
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
import androidx.recyclerview.widget.RecyclerView;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.zenveria.teehub.R;
import com.zenveria.teehub.common.component.BubbleLayout;

public abstract class LayoutBatchDownloadBinding extends ViewDataBinding {
  @NonNull
  public final View bgMask;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final BubbleLayout bubbleLayout;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final CircleProgressBar loadingIndicator;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvProgress;

  /**
   * The subclass passes each view already cast to these types; _localFieldCount is the number of
   * observable fields the subclass tracks.
   */
  protected LayoutBatchDownloadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bgMask, Button btnCancel, Button btnExit, BubbleLayout bubbleLayout,
      AppCompatImageView imageView, CircleProgressBar loadingIndicator, RecyclerView recyclerView,
      TextView tvName, TextView tvProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgMask = bgMask;
    this.btnCancel = btnCancel;
    this.btnExit = btnExit;
    this.bubbleLayout = bubbleLayout;
    this.imageView = imageView;
    this.loadingIndicator = loadingIndicator;
    this.recyclerView = recyclerView;
    this.tvName = tvName;
    this.tvProgress = tvProgress;
  }

  @NonNull
  public static LayoutBatchDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root, the inflated tree takes its layout params from root, and attachToRoot
    // decides whether it is also added as a child.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutBatchDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This overload receives the component that the shorter overloads fill in with the default.
    return ViewDataBinding.<LayoutBatchDownloadBinding>inflateInternal(inflater, R.layout.layout_batch_download, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBatchDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutBatchDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller decides where the returned root
    // view goes.
    return ViewDataBinding.<LayoutBatchDownloadBinding>inflateInternal(inflater, R.layout.layout_batch_download, null, false, component);
  }

  @NonNull
  public static LayoutBatchDownloadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutBatchDownloadBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of a layout_batch_download tree, because the static
    // bind chooses the binding class by that layout id.
    return (LayoutBatchDownloadBinding)bind(component, view, R.layout.layout_batch_download);
  }
}
