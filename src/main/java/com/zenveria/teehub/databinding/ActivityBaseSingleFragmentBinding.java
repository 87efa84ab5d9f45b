/*
 * Declares the typed view fields for the activity_base_single_fragment layout and the static entry
 * points that produce them. The inflate overloads build a new view tree from that layout, and the
 * bind overloads attach to a tree that already exists. Each shorter overload delegates with
 * DataBindingUtil's default component, and a concrete subclass fills the fields through the
 * protected constructor.
 */
package com.zenveria.teehub.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityBaseSingleFragmentBinding extends ViewDataBinding {

    @NonNull public final com.google.android.material.appbar.AppBarLayout appBarLayout;

    @NonNull public final FrameLayout flFragmentContainer;


    /**
     * Holds the binding of the included toolbar layout, not a View, so the toolbar widgets are
     * reached through that binding's own fields.
     */
    @NonNull public final com.zenveria.teehub.databinding.LayoutBaseCommonToolbarBinding commonToolbar;
    /**
     * _localFieldCount tells ViewDataBinding how many observed fields the subclass tracks. The
     * view parameters are in alphabetical order, not layout order, so a subclass must cast its
     * slots to match.
     */
    protected ActivityBaseSingleFragmentBinding(@Nullable Object _bindingComponent, @NonNull android.view.View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBarLayout
        , com.zenveria.teehub.databinding.LayoutBaseCommonToolbarBinding commonToolbar
        , android.widget.FrameLayout flFragmentContainer
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.commonToolbar = commonToolbar;
        this.flFragmentContainer = flFragmentContainer;
    }

    public static ActivityBaseSingleFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityBaseSingleFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityBaseSingleFragmentBinding)androidx.databinding.ViewDataBinding.<ActivityBaseSingleFragmentBinding>inflateInternal(inflater, com.zenveria.teehub.R.layout.activity_base_single_fragment, root, attachToRoot, component);
    }
    public static ActivityBaseSingleFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityBaseSingleFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the root's XML layout_ attributes become
        // LayoutParams only once the caller adds the view to a parent.
        return (ActivityBaseSingleFragmentBinding)androidx.databinding.ViewDataBinding.<ActivityBaseSingleFragmentBinding>inflateInternal(inflater, com.zenveria.teehub.R.layout.activity_base_single_fragment, null, false, component);
    }
    public static ActivityBaseSingleFragmentBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityBaseSingleFragmentBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Looks up the binding for an existing view by this layout id, so view must be the root of
        // an activity_base_single_fragment tree.
        return (ActivityBaseSingleFragmentBinding)bind(component, view, com.zenveria.teehub.R.layout.activity_base_single_fragment);
    }
}
