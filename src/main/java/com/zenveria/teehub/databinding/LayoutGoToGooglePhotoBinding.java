/*
 * Holds direct references to the four id-bearing children of this layout without any data binding
 * machinery. inflate always inflates detached and attaches afterwards when asked, then hands the
 * root to bind. bind looks up each child by id in a fixed order and returns the finished object
 * only when all four are found. The first id that is not found is turned into its resource name
 * and reported in a NullPointerException.
 */
package com.zenveria.teehub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenveria.teehub.R;
import com.zenveria.teehub.common.component.fitsystemwindow.FitsSystemWindowFrameLayout;

public final class LayoutGoToGooglePhotoBinding implements ViewBinding {
  @NonNull
  private final FitsSystemWindowFrameLayout rootView;

  @NonNull
  public final ConstraintLayout btnJump;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * field for null.
   */
  private LayoutGoToGooglePhotoBinding(@NonNull FitsSystemWindowFrameLayout rootView,
      @NonNull ConstraintLayout btnJump, @NonNull AppCompatImageView ivArrow,
      @NonNull AppCompatImageView ivIcon, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnJump = btnJump;
    this.ivArrow = ivArrow;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FitsSystemWindowFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGoToGooglePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGoToGooglePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root take layout params from parent while
    // leaving the add to the check below. parent must be non-null when attachToParent is true,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.layout_go_to_google_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGoToGooglePhotoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_jump;
      // findChildViewById searches the children of rootView, so the root view itself is never
      // matched by these ids.
      ConstraintLayout btnJump = ViewBindings.findChildViewById(rootView, id);
      if (btnJump == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a
      // FitsSystemWindowFrameLayout.
      return new LayoutGoToGooglePhotoBinding((FitsSystemWindowFrameLayout) rootView, btnJump,
          ivArrow, ivIcon, tvTitle);
    }
    // This line is reached only through a break, so id holds the lookup that failed; for example,
    // a missing iv_icon puts its full resource name into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
