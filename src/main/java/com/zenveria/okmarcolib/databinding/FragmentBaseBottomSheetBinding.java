/*
 * Holds the container, list and indicator views of the fragment_base_bottom_sheet layout as final
 * fields and supplies static inflate and bind entry points. The overloads without a component
 * substitute DataBindingUtil.getDefaultComponent() and forward to the overloads that take the
 * component as Object. Those call ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_base_bottom_sheet. The subclass tied to that layout supplies the views through
 * the protected constructor.
 */
package com.zenveria.okmarcolib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveria.okmarcolib.R;
import com.zenveria.okmarcolib.component.TopRoundCornerIndicatorView;

public abstract class FragmentBaseBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flRecyclerViewContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TopRoundCornerIndicatorView topIndicatorView;

  /**
   * Subclasses must pass the views in this order. The super call records the root and the number
   * of observed local fields before the view fields are set.
   */
  protected FragmentBaseBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, @NonNull FrameLayout flRecyclerViewContainer,
      @NonNull RecyclerView recyclerView, @NonNull TopRoundCornerIndicatorView topIndicatorView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flRecyclerViewContainer = flRecyclerViewContainer;
    this.recyclerView = recyclerView;
    this.topIndicatorView = topIndicatorView;
  }

  @NonNull
  public static FragmentBaseBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates with an optional parent, which only lends layout parameters when attachToRoot is
    // false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentBaseBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBaseBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_base_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBaseBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentBaseBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attachment, so the caller must add the returned root to a view
    // hierarchy itself.
    return ViewDataBinding.<FragmentBaseBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_base_bottom_sheet, null, false, component);
  }

  public static FragmentBaseBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentBaseBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a view already inflated from this layout; the cast assumes that layout's binding
    // class extends this type.
    return (FragmentBaseBottomSheetBinding)bind(component, view, R.layout.fragment_base_bottom_sheet);
  }
}
