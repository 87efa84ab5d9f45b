/*
 * Connects an inflated settings layout to its typed view fields. The static id table tells
 * mapBindings which views to collect and at which array slot, and the private constructor casts
 * each slot to its view type and passes the views up. A dirty-flag word records whether a rebind
 * is pending. The layout has no variables and no observed fields, so a rebind only clears the flag
 * and never touches a view. Construction ends with invalidateAll, which marks the binding dirty
 * and schedules executeBindings through requestRebind.
 */
package com.zenveria.teehub.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenveria.teehub.R;

public class FragmentSettingsBindingImpl extends FragmentSettingsBinding {

    /**
     * Null tells mapBindings that there are no included layouts to bind separately.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is left for the root, so the
        // 37 ids fill slots 1 to 37. For example, R.id.switch_auto_gif is stored in slot 37, and
        // the constructor later casts that slot to SwitchCompat.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_twitter_account_manager, 1);
        sViewsWithIds.put(R.id.ll_twitter_account_manager, 2);
        sViewsWithIds.put(R.id.ll_twitter_account_list, 3);
        sViewsWithIds.put(R.id.fl_twitter_add_account, 4);
        sViewsWithIds.put(R.id.icon_twitter_add_account, 5);
        sViewsWithIds.put(R.id.tv_twitter_add_account, 6);
        sViewsWithIds.put(R.id.tv_tumblr_account_manager, 7);
        sViewsWithIds.put(R.id.ll_tumblr_account_manager, 8);
        sViewsWithIds.put(R.id.ll_tumblr_account_list, 9);
        sViewsWithIds.put(R.id.fl_tumblr_add_account, 10);
        sViewsWithIds.put(R.id.icon_tumblr_add_account, 11);
        sViewsWithIds.put(R.id.tv_tumblr_add_account, 12);
        sViewsWithIds.put(R.id.tv_ins_account_manager, 13);
        sViewsWithIds.put(R.id.ll_ins_account_manager, 14);
        sViewsWithIds.put(R.id.ll_ins_account_list, 15);
        sViewsWithIds.put(R.id.fl_ins_add_account, 16);
        sViewsWithIds.put(R.id.icon_ins_add_account, 17);
        sViewsWithIds.put(R.id.tv_ins_add_account, 18);
        sViewsWithIds.put(R.id.tv_ui_settings, 19);
        sViewsWithIds.put(R.id.ll_ui_settings, 20);
        sViewsWithIds.put(R.id.tv_theme_color, 21);
        sViewsWithIds.put(R.id.ll_use_round_corner, 22);
        sViewsWithIds.put(R.id.tv_round_corner, 23);
        sViewsWithIds.put(R.id.switch_round_corner, 24);
        sViewsWithIds.put(R.id.tv_post_image_layout, 25);
        sViewsWithIds.put(R.id.rb_images_horizontal, 26);
        sViewsWithIds.put(R.id.rb_images_vertical, 27);
        sViewsWithIds.put(R.id.ll_span, 28);
        sViewsWithIds.put(R.id.tv_span_title, 29);
        sViewsWithIds.put(R.id.tv_span_value, 30);
        sViewsWithIds.put(R.id.iv_span_arrow, 31);
        sViewsWithIds.put(R.id.tv_file_path, 32);
        sViewsWithIds.put(R.id.switch_file_path, 33);
        sViewsWithIds.put(R.id.tv_simple_post_layout, 34);
        sViewsWithIds.put(R.id.switch_simple_post_layout, 35);
        sViewsWithIds.put(R.id.tv_play_gif, 36);
        sViewsWithIds.put(R.id.switch_auto_gif, 37);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 38 covers the root at slot 0 plus the 37 ids mapped above, so every slot the
        // table uses exists in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private FragmentSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Hands every collected view to the superclass in a fixed argument order, each cast to its
        // concrete type. If a view in the layout has a different type from its cast, construction
        // fails here with ClassCastException. The 0 is the count of observed local fields, since
        // this binding watches none.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (android.widget.ImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[31]
            , (com.zenveria.teehub.business.setting.TeehubAccountListLayout) bindings[15]
            , (com.zenveria.teehub.common.RoundCornerStrokeLinearLayout) bindings[14]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[28]
            , (com.zenveria.teehub.business.setting.TeehubAccountListLayout) bindings[9]
            , (com.zenveria.teehub.common.RoundCornerStrokeLinearLayout) bindings[8]
            , (com.zenveria.teehub.business.setting.TeehubAccountListLayout) bindings[3]
            , (com.zenveria.teehub.common.RoundCornerStrokeLinearLayout) bindings[2]
            , (com.zenveria.teehub.common.RoundCornerStrokeLinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.RadioButton) bindings[26]
            , (android.widget.RadioButton) bindings[27]
            , (androidx.appcompat.widget.SwitchCompat) bindings[37]
            , (androidx.appcompat.widget.SwitchCompat) bindings[33]
            , (androidx.appcompat.widget.SwitchCompat) bindings[24]
            , (androidx.appcompat.widget.SwitchCompat) bindings[35]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[19]
            );
        // Slot 0 holds the root scroll view. Clearing its tag drops the layout tag it was inflated
        // with, and setRootTag then stores this binding on the root so it can be looked up from
        // the view.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Must come last so that, once all views are in place, the all-ones value from the field
        // initializer is replaced by 0x1 and a first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock pairs with hasPendingBindings and executeBindings, which read and clear the
        // same flag.
        synchronized(this) {
                // Bit 0 is the only dirty bit this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a rebind was requested but has not yet run. For example, 0x1
            // right after construction gives true, and 0 after executeBindings gives false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports true for any variableId while storing nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false in every case, because with no observed fields no change can trigger a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag, since there is no variable or expression whose value would
            // have to be pushed into a view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
