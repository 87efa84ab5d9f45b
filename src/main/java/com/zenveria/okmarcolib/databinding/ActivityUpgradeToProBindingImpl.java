/*
 * Concrete binding for the upgrade layout. A static table maps eight view ids to slots 1 to 8, and
 * mapBindings fills a nine-element array with the root in slot 0. The constructor then hands those
 * slots to the parent's fields. No expressions are bound, so the dirty flag only records that a
 * rebind was requested: construction calls invalidateAll, which sets the flag and schedules a
 * rebind, and executeBindings clears it.
 */
package com.zenveria.okmarcolib.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenveria.okmarcolib.R;

public class ActivityUpgradeToProBindingImpl extends ActivityUpgradeToProBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each index stored here must match the bindings[] index the private constructor reads.
        // For example, btn_12_months is stored at 7, and bindings[7] becomes btn12Months.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_view, 1);
        sViewsWithIds.put(R.id.ic_logo, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_description, 4);
        sViewsWithIds.put(R.id.btn_3_months, 5);
        sViewsWithIds.put(R.id.btn_6_months, 6);
        sViewsWithIds.put(R.id.btn_12_months, 7);
        sViewsWithIds.put(R.id.btn_cancle, 8);
    }
    // views
    @NonNull
    private final com.zenveria.okmarcolib.component.BubbleLayout mboundView0;
    /**
     * Starts with all bits set. invalidateAll narrows it to 0x1 and executeBindings resets it to
     * 0, and hasPendingBindings reports true whenever it is nonzero.
     */
    private long mDirtyFlags = -1L;

    public ActivityUpgradeToProBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 9 covers the root at slot 0 plus the eight mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityUpgradeToProBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (com.zenveria.okmarcolib.component.BubbleLayout) bindings[0];
        // Clears the root's plain tag; setRootTag then links this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // Nothing is stored, and true is returned for any variable id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
