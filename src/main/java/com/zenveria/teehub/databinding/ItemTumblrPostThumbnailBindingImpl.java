/*
 * Concrete binding for the Tumblr thumbnail layout: it locates the root and five id-tagged views
 * once and hands them to the parent's fields. It has no bound expressions, so its rebind cycle
 * only sets and clears a dirty flag. The public constructor runs mapBindings over the tree, and
 * the private one casts each array slot. invalidateAll, hasPendingBindings and executeBindings
 * share mDirtyFlags under this object's lock.
 */
package com.zenveria.teehub.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenveria.teehub.R;

public class ItemTumblrPostThumbnailBindingImpl extends ItemTumblrPostThumbnailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array, using slots 1 to 5; slot 0 is the root
    // view.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.pl_post_photos, 1);
    sViewsWithIds.put(R.id.video_cover, 2);
    sViewsWithIds.put(R.id.iv_video_play, 3);
    sViewsWithIds.put(R.id.iv_like, 4);
    sViewsWithIds.put(R.id.new_post_indicator, 5);
  }

  public ItemTumblrPostThumbnailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 is the array size: the root at slot 0 plus the five ids above. There are no included
    // layouts, so sIncludes is null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ItemTumblrPostThumbnailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[3]
        , (android.view.View) bindings[5]
        , (com.zenveria.teehub.tumblr.TumblrThumbnailPhotoListLayout) bindings[1]
        , (android.widget.FrameLayout) bindings[0]
        , (android.widget.ImageView) bindings[2]
        );
    // Resets the lookup tag that mapBindings read on the root. setRootTag then stores this binding
    // on root so that DataBindingUtil can return it for that view later.
    this.rootContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0 is the only flag and replaces the initial all-ones value. requestRebind schedules
      // executeBindings.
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
      // There is nothing to push to views, so a binding pass only marks the state clean, after
      // which hasPendingBindings returns false.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
