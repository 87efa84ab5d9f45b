/*
 * Gives typed, non-null access to the views of the add-Tumblr-post layout and provides static
 * factories that inflate or bind that layout. The overloads without a component argument pass
 * DataBindingUtil's default component to the overloads that take one. Those overloads hand
 * R.layout.activity_add_tumblr_post to ViewDataBinding, which builds the concrete subclass, and
 * its constructor fills every field. Callers read views from these fields instead of looking them
 * up by id. Each field's type must therefore match the element type in the layout, or the
 * subclass's cast fails when the binding is created.
 */
package com.zenveria.teehub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenveria.teehub.R;
import com.zenveria.teehub.tumblr.SelectedPhotoListView;

public abstract class ActivityAddTumblrPostBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnPost;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final EditText editText;

  @NonNull
  public final FrameLayout flWebviewContainer;

  @NonNull
  public final ProgressBar inputTextProgress;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final FrameLayout llPhotoFragmentContainer;

  @NonNull
  public final ProgressBar loadingIndicator;

  /**
   * Custom view class from the tumblr package; the layout element with id selected_photo_view must
   * be this class for the cast in the subclass to succeed.
   */
  @NonNull
  public final SelectedPhotoListView selectedPhotoView;

  @NonNull
  public final TextView tvLeftLength;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes the views in a fixed order that the subclass's super call must follow argument by
   * argument. Swapping two parameters of the same type, such as the two FrameLayouts, the two
   * ProgressBars or the three TextViews, would still compile but wire the wrong views.
   */
  protected ActivityAddTumblrPostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnBack, Button btnPost, CoordinatorLayout coordinatorLayout, EditText editText,
      FrameLayout flWebviewContainer, ProgressBar inputTextProgress, AppCompatImageView ivAvatar,
      LinearLayout llContent, FrameLayout llPhotoFragmentContainer, ProgressBar loadingIndicator,
      SelectedPhotoListView selectedPhotoView, TextView tvLeftLength, TextView tvName,
      TextView tvTitle) {
    // _localFieldCount sizes ViewDataBinding's table of watched observable fields; the subclass
    // passes 0 because this layout observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnPost = btnPost;
    this.coordinatorLayout = coordinatorLayout;
    this.editText = editText;
    this.flWebviewContainer = flWebviewContainer;
    this.inputTextProgress = inputTextProgress;
    this.ivAvatar = ivAvatar;
    this.llContent = llContent;
    this.llPhotoFragmentContainer = llPhotoFragmentContainer;
    this.loadingIndicator = loadingIndicator;
    this.selectedPhotoView = selectedPhotoView;
    this.tvLeftLength = tvLeftLength;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityAddTumblrPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, which stays null unless the app has set one with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_add_tumblr_post, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityAddTumblrPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters for the inflated view. With
    // true, the view is added to root, and the binding still refers to the newly inflated layout
    // rather than to root.
    return ViewDataBinding.<ActivityAddTumblrPostBinding>inflateInternal(inflater, R.layout.activity_add_tumblr_post, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddTumblrPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_add_tumblr_post, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityAddTumblrPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the layout_ attributes on the layout's root element are not resolved
    // against any parent, which suits content set directly on an activity.
    return ViewDataBinding.<ActivityAddTumblrPostBinding>inflateInternal(inflater, R.layout.activity_add_tumblr_post, null, false, component);
  }

  public static ActivityAddTumblrPostBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated; it must be the root of an activity_add_tumblr_post
    // layout, because the layout id passed below selects which binding class is built and the cast
    // expects this one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityAddTumblrPostBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAddTumblrPostBinding)bind(component, view, R.layout.activity_add_tumblr_post);
  }
}
