/*
 * Concrete binding for activity_base_login, with an included toolbar layout whose own binding this
 * class drives. The constructor maps views and the included binding into an array by index and
 * hands them to the base class, which links the toolbar binding as a child. Afterwards every
 * invalidate, pending check, lifecycle owner and execute pass is forwarded to commonToolbar. Flag
 * 0x1 records a change reported by the toolbar, and 0x2 records a full invalidation of this
 * binding. The layout has no variables, so executeBindings only clears the flags and runs the
 * toolbar's pending bindings.
 */
package com.zenveria.okmarcolib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenveria.okmarcolib.BR;
import com.zenveria.okmarcolib.R;

public class ActivityBaseLoginBindingImpl extends ActivityBaseLoginBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // 6 is the bindings array size. setIncludes records that the view in slot 1 holds one include,
    // layout_base_common_toolbar, whose binding is stored in slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(1, 
            new String[] {"layout_base_common_toolbar"},
            new int[] {2},
            new int[] {com.zenveria.okmarcolib.R.layout.layout_base_common_toolbar});
    sViewsWithIds = new SparseIntArray();
    // Slots 3 to 5 go to the views with ids. Slot 0 is the root, and slots 1 and 2 are taken by
    // the include above.
    sViewsWithIds.put(R.id.fl_web_container, 3);
    sViewsWithIds.put(R.id.loading_progress, 4);
    sViewsWithIds.put(R.id.loading_indicator, 5);
  }
  // views
  @NonNull
  private final com.zenveria.okmarcolib.component.fitsystemwindow.FitsSystemWindowLinearLayout mboundView0;
  @NonNull
  private final com.google.android.material.appbar.AppBarLayout mboundView1;

  public ActivityBaseLoginBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivityBaseLoginBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 reserves one observed local field, slot 0, which is used for commonToolbar.
    // loadingIndicator is built from slot 5 and loadingProgress from slot 4, so the argument order
    // does not follow slot order.
    super(bindingComponent, root, 1
        , (com.zenveria.okmarcolib.databinding.LayoutBaseCommonToolbarBinding) bindings[2]
        , (android.widget.FrameLayout) bindings[3]
        , (android.widget.ProgressBar) bindings[5]
        , (android.widget.ProgressBar) bindings[4]
        );
    this.mboundView0 = (com.zenveria.okmarcolib.component.fitsystemwindow.FitsSystemWindowLinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (com.google.android.material.appbar.AppBarLayout) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only 0x2, this binding's own flag. The 0x1 flag is reserved for changes reported by
        // the toolbar.
        mDirtyFlags = 0x2L;
    }
    // Invalidating the child as well makes the first pass refresh both bindings.
    commonToolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Bindings still pending in the toolbar count as pending here, even when this binding's own
    // flags are clear.
    if (commonToolbar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    // The toolbar binding gets the same owner, so anything it observes follows the same lifecycle
    // as this binding.
    super.setLifecycleOwner(lifecycleOwner);
    commonToolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is commonToolbar. Any other id marks nothing and returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeCommonToolbar((com.zenveria.okmarcolib.databinding.LayoutBaseCommonToolbarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeCommonToolbar(LayoutBaseCommonToolbarBinding CommonToolbar, int fieldId) {
    // Only a BR._all notification from the toolbar sets flag 0x1 and reports a change. A
    // notification about a single property returns false.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Flags are cleared under the lock before the toolbar runs. A change that arrives during the
    // pass therefore sets a fresh flag instead of being erased.
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // This is the only binding work done here; it pushes the toolbar's pending bindings into its
    // views.
    executeBindingsOn(commonToolbar);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): commonToolbar
      flag 1 (0x2L): null
    flag mapping end*/
}
