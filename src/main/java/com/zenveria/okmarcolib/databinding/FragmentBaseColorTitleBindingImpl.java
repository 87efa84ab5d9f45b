/*
 * Concrete binding for the color-title layout, which nests the included title binding. The include
 * table puts that binding in slot 1 under the root, and two id-tagged views occupy slots 2 and 3.
 * The nested binding is observed as local field 0. Invalidation, pending checks, lifecycle owner
 * and execution are each forwarded to it. This binding's own bits mark a full invalidate (0x2) or
 * a change reported by the nested binding (0x1).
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

public class FragmentBaseColorTitleBindingImpl extends FragmentBaseColorTitleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // A size of 4 matches the binding array: root, included title, container and progress bar.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The include sits under slot 0, the root. Its binding is built from
        // R.layout.layout_topic_title and placed at index 1, which the constructor casts to
        // LayoutTopicTitleBinding.
        sIncludes.setIncludes(0, 
            new String[] {"layout_topic_title"},
            new int[] {1},
            new int[] {R.layout.layout_topic_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_content_container, 2);
        sViewsWithIds.put(R.id.loading_indicator, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public FragmentBaseColorTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentBaseColorTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 1 reserves local field 0 for the included binding, which the case in
        // onFieldChange matches.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            , (com.zenveria.okmarcolib.databinding.LayoutTopicTitleBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full invalidate, separate from the 0x1 set when the nested
                // binding changes. The nested binding is invalidated as well, so both rebind.
                mDirtyFlags = 0x2L;
        }
        topicTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding also counts, even when this binding's own flags are
        // 0.
        if (topicTitle.hasPendingBindings()) {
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
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the nested binding uses the same lifecycle owner as this one.
        topicTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTopicTitle((com.zenveria.okmarcolib.databinding.LayoutTopicTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopicTitle(com.zenveria.okmarcolib.databinding.LayoutTopicTitleBinding TopicTitle, int fieldId) {
        switch (fieldId) {
            // Only a change to all of the nested binding's fields is handled here: it sets bit 0x1
            // and returns true to signal that a rebind is needed. Any other field id returns
            // false.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Flags are cleared first, then the nested binding runs its own pending bindings.
        executeBindingsOn(topicTitle);
    }
}
