/*
 * Provides the single SmoothProgressBar of layout_loading_loading_footer, which is the layout's
 * root, as both getRoot() and progressLoading. inflate creates the view detached, optionally adds
 * it to parent, and ends in bind, which rejects a null view and casts the root.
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

public final class LayoutLoadingLoadingFooterBinding implements ViewBinding {
  @NonNull
  private final SmoothProgressBar rootView;

  @NonNull
  public final SmoothProgressBar progressLoading;

  private LayoutLoadingLoadingFooterBinding(@NonNull SmoothProgressBar rootView,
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
  public static LayoutLoadingLoadingFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the parent check below never dereferences
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingLoadingFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to LayoutInflater and calling addView afterwards keeps this reference on the
    // inflated root; inflating with true would return the parent instead.
    View root = inflater.inflate(R.layout.layout_loading_loading_footer, parent, false);
    if (attachToParent) {
      // parent is nullable in the signature but used here, so callers that pass true must supply
      // one.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingLoadingFooterBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The whole layout is the progress bar, so the cast root becomes the field value; any other
    // root type throws ClassCastException.
    SmoothProgressBar progressLoading = (SmoothProgressBar) rootView;

    return new LayoutLoadingLoadingFooterBinding((SmoothProgressBar) rootView, progressLoading);
  }
}
