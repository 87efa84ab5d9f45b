/*
 * Concrete binding for activity_base_full_screen_fragment_activity. mapBindings collects the
 * layout's views into an array by index, and the private constructor hands all eight to the base
 * class. The root itself becomes flRoot, so this class keeps no separate root field. No variables
 * or observables exist, so the dirty flag only tracks whether a rebind was requested.
 */
package com.zenveria.okmarcolib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenveria.okmarcolib.R;

public class ActivityBaseFullScreenFragmentActivityBindingImpl extends ActivityBaseFullScreenFragmentActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Gives each view with an id its slot in the bindings array. Slot 0 is taken by the root, and
    // these slots must match the casts in the private constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.mask_view, 1);
    sViewsWithIds.put(R.id.fl_share_element_container, 2);
    sViewsWithIds.put(R.id.share_element_image_view, 3);
    sViewsWithIds.put(R.id.fl_fragment_container, 4);
    sViewsWithIds.put(R.id.ll_toolbar, 5);
    sViewsWithIds.put(R.id.btn_back, 6);
    sViewsWithIds.put(R.id.tv_title, 7);
  }

  public ActivityBaseFullScreenFragmentActivityBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 8 is the array size: the root at slot 0 plus the seven ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ActivityBaseFullScreenFragmentActivityBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // flRoot receives bindings[0], the root view. The other views arrive in the base constructor's
    // parameter order, not in slot order; for example, btnBack comes from slot 6.
    super(bindingComponent, root, 0
        , (android.widget.ImageButton) bindings[6]
        , (android.widget.FrameLayout) bindings[4]
        , (android.widget.FrameLayout) bindings[0]
        , (com.zenveria.okmarcolib.activity.ForceInterceptTouchEventFrameLayout) bindings[2]
        , (com.zenveria.okmarcolib.component.fitsystemwindow.FitsSystemWindowTopLinearLayout) bindings[5]
        , (android.view.View) bindings[1]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[7]
        );
    this.flRoot.setTag(null);
    setRootTag(root);
    // Runs last, after all fields are set, so that the first binding pass is scheduled on a fully
    // built object.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag. Setting it and requesting a rebind schedules a single
        // executeBindings pass.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // There is nothing to bind, so clearing the flag completes the pass and hasPendingBindings
    // returns false afterwards.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
