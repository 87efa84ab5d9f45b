/*
 * Typed access to the views of the fragment_base_bottom_sheet layout: a FrameLayout container, a
 * RecyclerView and a TopRoundCornerIndicatorView, each held as a final field. An instance comes
 * either from one of the static inflate overloads, which build the view tree from the layout, or
 * from bind, which wraps a view already inflated from it. Each short overload fills in
 * DataBindingUtil's default component and calls its longer sibling, and the longer ones pass the
 * fixed layout id to ViewDataBinding. Subclasses supply the resolved views through the protected
 * constructor.
 */
package com.zenveria.teehub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveria.teehub.R;
import com.zenveria.teehub.common.component.TopRoundCornerIndicatorView;

public abstract class FragmentBaseBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flRecyclerViewContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TopRoundCornerIndicatorView topIndicatorView;

  /**
   * Stores views a subclass has already located in the layout; _localFieldCount tells
   * ViewDataBinding how many observed local fields it must track for change callbacks.
   */
  protected FragmentBaseBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flRecyclerViewContainer, RecyclerView recyclerView,
      TopRoundCornerIndicatorView topIndicatorView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flRecyclerViewContainer = flRecyclerViewContainer;
    this.recyclerView = recyclerView;
    this.topIndicatorView = topIndicatorView;
  }

  @NonNull
  public static FragmentBaseBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component so callers need not pass one; as with LayoutInflater,
    // attachToRoot true adds the new tree to root, while false uses root only to compute layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static FragmentBaseBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so whatever inflateInternal returns for
    // fragment_base_bottom_sheet is typed as this binding.
    return ViewDataBinding.<FragmentBaseBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_base_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBaseBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static FragmentBaseBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the root view is neither attached to a container nor
    // given layout parameters from one.
    return ViewDataBinding.<FragmentBaseBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_base_bottom_sheet, null, false, component);
  }

  public static FragmentBaseBottomSheetBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}.
   */
  @Deprecated
  public static FragmentBaseBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_base_bottom_sheet, because the binding found for it is cast
    // to this type.
    return (FragmentBaseBottomSheetBinding)bind(component, view, R.layout.fragment_base_bottom_sheet);
  }
}
