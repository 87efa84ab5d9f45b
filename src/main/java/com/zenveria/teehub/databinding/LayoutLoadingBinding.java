/*
 * Wraps the layout_loading layout, whose root is itself a SmoothProgressBar, so rootView and
 * progressLoading refer to the same view. inflate builds the view without attaching it, adds it to
 * the parent on request, then passes it to bind, which checks for null and casts it.
 */
package com.zenveria.teehub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenveria.teehub.R;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public final class LayoutLoadingBinding implements ViewBinding {
  @NonNull
  private final SmoothProgressBar rootView;

  @NonNull
  public final SmoothProgressBar progressLoading;

  private LayoutLoadingBinding(@NonNull SmoothProgressBar rootView,
      @NonNull SmoothProgressBar progressLoading) {
    this.rootView = rootView;
    this.progressLoading = progressLoading;
  }

  @Override
  @NonNull
  public SmoothProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, attachToParent is false, so the parent is never dereferenced on this path.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout parameters, and returns
    // the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.layout_loading, parent, false);
    if (attachToParent) {
      // parent is marked nullable, but this line dereferences it, so a caller passing true must
      // give a non-null parent or get a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingBinding bind(@NonNull View rootView) {
    // A null view fails here with the message "rootView" rather than later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the progress bar itself, so no child lookup is done; a root of any other type
    // throws ClassCastException.
    SmoothProgressBar progressLoading = (SmoothProgressBar) rootView;

    return new LayoutLoadingBinding((SmoothProgressBar) rootView, progressLoading);
  }
}
