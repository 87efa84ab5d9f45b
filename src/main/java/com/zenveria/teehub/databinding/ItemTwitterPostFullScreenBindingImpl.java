/*
 * Concrete binding for item_twitter_post_full_screen: it locates the root, 26 views and one nested
 * binding, then keeps that nested video control binding in step with itself. mapBindings fills a
 * 28-slot array, which the private constructor casts positionally into the parent's fields.
 * mDirtyFlags, guarded by this object's lock, records a child change in bit 0 and full
 * invalidation in bit 1. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
 * each also forward to the child, so the two rebind together.
 */
package com.zenveria.teehub.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenveria.teehub.R;

public class ItemTwitterPostFullScreenBindingImpl extends ItemTwitterPostFullScreenBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // 28 is the slot count of the bindings array. The include entry says the view in slot 1
    // (llPostContent) contains layout_post_fullscreen_video_control, whose binding goes into slot
    // 2, so slot 2 holds a binding object rather than a View.
    sIncludes = new ViewDataBinding.IncludedLayouts(28);
    sIncludes.setIncludes(1, 
            new String[] {"layout_post_fullscreen_video_control"},
            new int[] {2},
            new int[] {com.zenveria.teehub.R.layout.layout_post_fullscreen_video_control});
    // Slots 3 to 27 come from view ids, slot 0 is the root, and slots 1 and 2 come from the
    // include entry, so every slot from 0 to 27 is accounted for.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.fl_media_container, 3);
    sViewsWithIds.put(R.id.tv_indicator, 4);
    sViewsWithIds.put(R.id.tv_retweet_name, 5);
    sViewsWithIds.put(R.id.ll_user, 6);
    sViewsWithIds.put(R.id.tv_name, 7);
    sViewsWithIds.put(R.id.tv_create_at, 8);
    sViewsWithIds.put(R.id.ll_reply_to, 9);
    sViewsWithIds.put(R.id.tv_reply_key, 10);
    sViewsWithIds.put(R.id.tv_reply_value, 11);
    sViewsWithIds.put(R.id.ll_content, 12);
    sViewsWithIds.put(R.id.tv_content, 13);
    sViewsWithIds.put(R.id.btn_expand, 14);
    sViewsWithIds.put(R.id.ll_source, 15);
    sViewsWithIds.put(R.id.tv_origin_name, 16);
    sViewsWithIds.put(R.id.iv_avatar, 17);
    sViewsWithIds.put(R.id.ic_verified, 18);
    sViewsWithIds.put(R.id.btn_like, 19);
    sViewsWithIds.put(R.id.tv_favorite_count, 20);
    sViewsWithIds.put(R.id.btn_reply, 21);
    sViewsWithIds.put(R.id.tv_reply_count, 22);
    sViewsWithIds.put(R.id.btn_retweet, 23);
    sViewsWithIds.put(R.id.tv_retweet_count, 24);
    sViewsWithIds.put(R.id.btn_google_photo, 25);
    sViewsWithIds.put(R.id.btn_download, 26);
    sViewsWithIds.put(R.id.btn_more, 27);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public ItemTwitterPostFullScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the tree once and places each found view or included binding at its slot
    // in a new 28-element array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
  }
  private ItemTwitterPostFullScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 reserves one observed-field slot, index 0, for the included binding. The casts below
    // must line up with the parent constructor's parameter order.
    super(bindingComponent, root, 1
        , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
        , (android.widget.TextView) bindings[14]
        , (com.zenveria.teehub.google.photo.GooglePhotoUploadView) bindings[25]
        , (com.zenveria.teehub.business.likes.LikeButton) bindings[19]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
        , (com.zenveria.teehub.common.component.fitsystemwindow.FitSystemWindowBottomFrameLayout) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
        , (android.widget.LinearLayout) bindings[12]
        , (com.zenveria.teehub.common.component.fitsystemwindow.FitsSystemWindowLinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[15]
        , (android.widget.LinearLayout) bindings[6]
        , (com.zenveria.teehub.databinding.LayoutPostFullscreenVideoControlBinding) bindings[2]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[24]
        , (android.widget.TextView) bindings[5]
        );
    // Resets the lookup tags that mapBindings read on the include's parent and on the root.
    this.llPostContent.setTag(null);
    // The root FrameLayout is kept only here; the parent class exposes no field for it.
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Makes this binding the child's container, so rebinds for the child are scheduled through
    // this binding.
    setContainedBinding(this.postFullscreenVideoControl);
    // Stores this binding on the root view so DataBindingUtil can return it for that view later.
    setRootTag(root);
    // Replaces the initial all-ones flags with the invalidate-all bit and schedules the first
    // binding pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the invalidate-all bit. The child is invalidated too because it keeps its own
      // flags.
      mDirtyFlags = 0x2L;
    }
    postFullscreenVideoControl.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the child also counts, since this binding's executeBindings is what runs it.
    if (postFullscreenVideoControl.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The child gets the same owner so that any LiveData it observes follows the same lifecycle as
    // this binding.
    postFullscreenVideoControl.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      // Local field 0 is the included video control binding; any other id reports no change.
      case 0 :
        return onChangePostFullscreenVideoControl((com.zenveria.teehub.databinding.LayoutPostFullscreenVideoControlBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangePostFullscreenVideoControl(com.zenveria.teehub.databinding.LayoutPostFullscreenVideoControlBinding PostFullscreenVideoControl, int fieldId) {
    switch (fieldId) {
      // Field id 0 is data binding's id for a change to all properties; other field ids are
      // ignored and return false.
      case 0: {
        synchronized(this) {
            // Setting bit 0 makes hasPendingBindings report work, and returning true lets the base
            // class request a rebind.
            mDirtyFlags |= 0x1L;
        }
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
  protected void executeBindings() {
    synchronized(this) {
      // Flags are cleared under the lock before the child runs, so a change arriving meanwhile
      // sets a fresh bit and leads to another pass instead of being lost.
      mDirtyFlags = 0;
    }
    // Runs the child's pending bindings now, as part of this binding's pass.
    executeBindingsOn(postFullscreenVideoControl);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): postFullscreenVideoControl
      flag 1 (0x2L): invalidate all
    flag mapping end*/
}
