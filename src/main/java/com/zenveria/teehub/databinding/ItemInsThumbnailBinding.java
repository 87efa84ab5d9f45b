/*
 * Wraps the root ConstraintLayout of item_ins_thumbnail in a view binding that has no child view
 * references. inflate always inflates without attaching and then adds the root to the parent when
 * asked, and both paths end in bind, which casts the root.
 */
package com.zenveria.teehub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenveria.teehub.R;

public final class ItemInsThumbnailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemInsThumbnailBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInsThumbnailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInsThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView separately gives the same result as attaching
    // directly. If attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_ins_thumbnail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInsThumbnailBinding bind(@NonNull View rootView) {
    // The check runs despite @NonNull, because the annotation alone does not stop a null argument
    // at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a ConstraintLayout.
    return new ItemInsThumbnailBinding((ConstraintLayout) rootView);
  }
}
