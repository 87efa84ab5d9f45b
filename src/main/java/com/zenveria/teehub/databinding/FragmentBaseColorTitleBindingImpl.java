/*
 * Concrete binding for fragment_base_color_title, whose root LinearLayout includes
 * layout_topic_title. The constructor collects the root, the included binding and two id'd views
 * into an array, hands them to the parent, and registers the included binding as a child.
 * Invalidation, pending-binding checks, the lifecycle owner and execution are all forwarded to
 * that child, so the pair always rebind together. Two dirty bits exist: 0x1 is set when the
 * included binding reports a whole-object change through onFieldChange, and 0x2 marks a full
 * invalidation.
 */
package com.zenveria.teehub.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenveria.teehub.BR;
import com.zenveria.teehub.R;

public class FragmentBaseColorTitleBindingImpl extends FragmentBaseColorTitleBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The array has 4 slots; setIncludes on slot 0 records that the root contains the include
        // tagged layout_topic_title, whose binding goes to slot 1 and is inflated from
        // R.layout.layout_topic_title.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_topic_title"},
            new int[] {1},
            new int[] {com.zenveria.teehub.R.layout.layout_topic_title});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_content_container, 2);
        sViewsWithIds.put(R.id.loading_indicator, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentBaseColorTitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Slots: 0 root LinearLayout, 1 included binding, 2 content container, 3 progress bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentBaseColorTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // One local field is observed: the included binding, which is local field 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            , (com.zenveria.teehub.databinding.LayoutTopicTitleBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers topicTitle as a child of this binding, which executeBindingsOn drives during
        // each pass.
        setContainedBinding(this.topicTitle);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated before the rebind request so its bindings run in the same pass
        // as this one.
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
        // Pending work in the included layout counts as pending here even when this binding's own
        // flags are clear.
        if (topicTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layout gets the same lifecycle owner as the parent, so both observe under
        // one lifecycle.
        topicTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists; any other id returns false, which triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTopicTitle((com.zenveria.teehub.databinding.LayoutTopicTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopicTitle(com.zenveria.teehub.databinding.LayoutTopicTitleBinding TopicTitle, int fieldId) {
        switch (fieldId) {
            // Only a change to all properties (BR._all) sets bit 0x1 and returns true; a specific
            // field id returns false.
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
        // This layout has no expressions of its own, so a pass only clears the flags and runs the
        // child's pending bindings.
        executeBindingsOn(topicTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): topicTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
