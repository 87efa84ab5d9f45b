/*
 * Exposes the commit button text, the input field, the content container and the loading indicator
 * of the activity_twitter_create_status layout as final typed fields. A caller obtains an instance
 * by inflating the layout with an inflate overload or by calling bind on a view already inflated
 * from it. Either way the layout id goes to the ViewDataBinding base, which builds the concrete
 * binding and supplies the four views to the protected constructor.
 */
package com.zenveria.teehub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenveria.teehub.R;
import com.zenveria.teehub.common.component.EditTextBackEvent;

public abstract class ActivityTwitterCreateStatusBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCommit;

  /**
   * Typed as the app's EditTextBackEvent, not a plain EditText, so its extra members are reachable
   * without a cast.
   */
  @NonNull
  public final EditTextBackEvent editText;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ProgressBar loadingIndicator;

  protected ActivityTwitterCreateStatusBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnCommit, EditTextBackEvent editText, LinearLayout llContent,
      ProgressBar loadingIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCommit = btnCommit;
    this.editText = editText;
    this.llContent = llContent;
    this.loadingIndicator = loadingIndicator;
  }

  @NonNull
  public static ActivityTwitterCreateStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTwitterCreateStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root at once; false uses root only for layout parameters.
    return ViewDataBinding.<ActivityTwitterCreateStatusBinding>inflateInternal(inflater, R.layout.activity_twitter_create_status, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTwitterCreateStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTwitterCreateStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned view is detached and must be added by the caller.
    return ViewDataBinding.<ActivityTwitterCreateStatusBinding>inflateInternal(inflater, R.layout.activity_twitter_create_status, null, false, component);
  }

  public static ActivityTwitterCreateStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTwitterCreateStatusBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityTwitterCreateStatusBinding)bind(component, view, R.layout.activity_twitter_create_status);
  }
}
