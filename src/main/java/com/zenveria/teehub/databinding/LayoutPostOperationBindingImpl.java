/*
 * Concrete binding for the post operation layout that finds its sixteen id-bearing views in one
 * pass and hands them to the parent's fields. The static table maps each view id to a slot in the
 * array returned by mapBindings. Slot 0 is the root LinearLayout, which this class keeps privately
 * as mboundView0 because the parent has no field for it. The binding applies no values, so the
 * rebind cycle reduces to a dirty flag that invalidateAll sets, executeBindings clears and
 * hasPendingBindings reads.
 */
package com.zenveria.teehub.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenveria.teehub.R;

public class LayoutPostOperationBindingImpl extends LayoutPostOperationBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 16 follow the order of the put calls, and each number must match the index
        // read in the private constructor. For example, btn_download at 15 is read as bindings[15]
        // for btnDownload.
        sViewsWithIds.put(R.id.tv_indicator, 1);
        sViewsWithIds.put(R.id.tv_blog_name, 2);
        sViewsWithIds.put(R.id.tv_create_at, 3);
        sViewsWithIds.put(R.id.tv_reblog_from, 4);
        sViewsWithIds.put(R.id.tv_reblog_root, 5);
        sViewsWithIds.put(R.id.iv_avatar, 6);
        sViewsWithIds.put(R.id.ll_like, 7);
        sViewsWithIds.put(R.id.btn_like, 8);
        sViewsWithIds.put(R.id.tv_like_count, 9);
        sViewsWithIds.put(R.id.ll_reblog, 10);
        sViewsWithIds.put(R.id.btn_reblog, 11);
        sViewsWithIds.put(R.id.tv_reblog_count, 12);
        sViewsWithIds.put(R.id.btn_post, 13);
        sViewsWithIds.put(R.id.btn_google_photo, 14);
        sViewsWithIds.put(R.id.btn_download, 15);
        sViewsWithIds.put(R.id.btn_more, 16);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutPostOperationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 sizes the array: slot 0 for the root plus the sixteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private LayoutPostOperationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 local fields registers no observables, which fits onFieldChange returning
        // false. Slots are read out of order to match the parent's parameter list: bindings[15]
        // comes first as btnDownload, and bindings[1] is twelfth as tvIndicator.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (com.zenveria.teehub.google.photo.GooglePhotoUploadView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // The root is cast to LinearLayout here, so the layout's outer element must be one.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's plain tag happens after mapping. setRootTag then attaches this
        // binding to root for later lookup.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            // Nothing is stored; every variableId reports true.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag, since no view values are bound.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
