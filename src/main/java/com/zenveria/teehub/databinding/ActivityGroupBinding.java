/*
 * Exposes the nine views of the activity_group layout as public final fields, from the app bar and
 * title through the tab and pager containers to a count TextView and a loading ProgressBar. The
 * static inflate overloads build a new tree from R.layout.activity_group, and the bind overloads
 * wrap an existing one. The short forms delegate with DataBindingUtil's default component, and a
 * subclass supplies the views through the protected constructor.
 */
package com.zenveria.teehub.databinding;

import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityGroupBinding extends ViewDataBinding {

    @NonNull public final com.google.android.material.appbar.AppBarLayout appBarLayout;

    @NonNull public final androidx.appcompat.widget.AppCompatImageView btnFindGroup;

    @NonNull public final androidx.appcompat.widget.AppCompatImageView btnNavMainLeft;

    @NonNull public final FrameLayout flRoot;

    @NonNull public final FrameLayout flTabContainer;

    @NonNull public final ProgressBar loadingView;

    /**
     * A plain TextView with no binding expressions feeding it, so its text and visibility are set
     * only by callers.
     */
    @NonNull public final TextView tvNewGroupCount;

    @NonNull public final TextView tvTitle;

    @NonNull public final FrameLayout viewPagerContainer;

    /**
     * Parameters are in alphabetical field order, so the subclass passes slots out of index order;
     * for example, btnFindGroup (slot 5) comes before btnNavMainLeft (slot 2).
     */
    protected ActivityGroupBinding(@Nullable Object _bindingComponent, @NonNull android.view.View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBarLayout
        , androidx.appcompat.widget.AppCompatImageView btnFindGroup
        , androidx.appcompat.widget.AppCompatImageView btnNavMainLeft
        , android.widget.FrameLayout flRoot
        , android.widget.FrameLayout flTabContainer
        , android.widget.ProgressBar loadingView
        , android.widget.TextView tvNewGroupCount
        , android.widget.TextView tvTitle
        , android.widget.FrameLayout viewPagerContainer
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.btnFindGroup = btnFindGroup;
        this.btnNavMainLeft = btnNavMainLeft;
        this.flRoot = flRoot;
        this.flTabContainer = flTabContainer;
        this.loadingView = loadingView;
        this.tvNewGroupCount = tvNewGroupCount;
        this.tvTitle = tvTitle;
        this.viewPagerContainer = viewPagerContainer;
    }

    public static ActivityGroupBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityGroupBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated tree is added to root, yet this binding is
        // returned rather than the parent.
        return (ActivityGroupBinding)androidx.databinding.ViewDataBinding.<ActivityGroupBinding>inflateInternal(inflater, com.zenveria.teehub.R.layout.activity_group, root, attachToRoot, component);
    }
    public static ActivityGroupBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityGroupBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the returned root is detached and the caller must add it to
        // a container.
        return (ActivityGroupBinding)androidx.databinding.ViewDataBinding.<ActivityGroupBinding>inflateInternal(inflater, com.zenveria.teehub.R.layout.activity_group, null, false, component);
    }
    public static ActivityGroupBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityGroupBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Works on a view already inflated from activity_group, using this layout id to choose the
        // binding class.
        return (ActivityGroupBinding)bind(component, view, com.zenveria.teehub.R.layout.activity_group);
    }
}
