/*
 * Binds the base list fragment's layout by finding a refresh layout, a list, a loading indicator,
 * a panel, two action views and an empty-data label by id, then handing them to the parent
 * binding. It tracks a single dirty bit. The layout has no expressions or variables, so a rebind
 * only clears that bit.
 */
package com.zenveria.teehub.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveria.teehub.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentBaseListBindingImpl extends FragmentBaseListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, which
        // is why the ids start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.smart_refresh_layout, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.loading_indicator, 3);
        sViewsWithIds.put(R.id.ll_pro_manager, 4);
        sViewsWithIds.put(R.id.btn_watch_ad, 5);
        sViewsWithIds.put(R.id.btn_upgrade_to_pro, 6);
        sViewsWithIds.put(R.id.tv_no_data, 7);
    }

    public FragmentBaseListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots are used: the root at index 0 plus the seven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentBaseListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields are passed. Each cast follows the id map: recycler_view was
        // put at 2, so bindings[2] is cast to RecyclerView. Changing the map without changing
        // these casts puts the wrong object in a field.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[5]
            , (FrameLayout) bindings[0]
            , (LinearLayout) bindings[4]
            , (ProgressBar) bindings[3]
            , (RecyclerView) bindings[2]
            , (SmartRefreshLayout) bindings[1]
            , (TextView) bindings[7]
            );
        this.flRoot.setTag(null);
        // Stores this binding on the root view, so a later bind on the same view finds it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only bit. Setting it marks the binding stale until executeBindings
                // clears it, and hasPendingBindings reports true meanwhile.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
