/*
 * Declares the binding for the base title page fragment layout. It holds a root frame, a
 * coordinator with an app bar, a common toolbar included with its own binding, a view pager, a
 * loading indicator, and retry and new-post buttons. The static inflate and bind overloads resolve
 * the default component when none is given, then go through ViewDataBinding with
 * fragment_base_title_page. Callers therefore receive an instance of a subclass, not of this
 * abstract type.
 */
package com.zenveria.teehub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.zenveria.teehub.R;
import com.zenveria.teehub.common.component.DismissPopupWindowViewPager;
import com.zenveria.teehub.common.component.fitsystemwindow.FitsSystemWindowFrameLayout;

public abstract class FragmentBaseTitlePageBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final Button btnNewPost;
    @NonNull
    public final Button btnRetry;
    /**
     * Holds the binding of the included toolbar layout rather than a view, so the toolbar's own
     * views are reached through this object.
     */
    @NonNull
    public final LayoutBaseCommonToolbarBinding commonToolbar;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    /**
     * Holds the root of the layout despite the ll prefix; it is a frame layout class, not a
     * LinearLayout.
     */
    @NonNull
    public final FitsSystemWindowFrameLayout llRootContainer;
    @NonNull
    public final ProgressBar loadingIndicator;
    @NonNull
    public final DismissPopupWindowViewPager viewPager;

    /**
     * Arguments are positional, so the caller must pass views in exactly this order. The two
     * Button parameters can be swapped without a compile error, and the fields would then hold the
     * wrong buttons.
     */
    protected FragmentBaseTitlePageBinding(Object _bindingComponent, View _root,
        int _localFieldCount, AppBarLayout appBarLayout, Button btnNewPost, Button btnRetry,
        LayoutBaseCommonToolbarBinding commonToolbar, CoordinatorLayout coordinatorLayout,
        FitsSystemWindowFrameLayout llRootContainer, ProgressBar loadingIndicator,
        DismissPopupWindowViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.btnNewPost = btnNewPost;
        this.btnRetry = btnRetry;
        this.commonToolbar = commonToolbar;
        this.coordinatorLayout = coordinatorLayout;
        this.llRootContainer = llRootContainer;
        this.loadingIndicator = loadingIndicator;
        this.viewPager = viewPager;
    }

    @NonNull
    public static FragmentBaseTitlePageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentBaseTitlePageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_base_title_page, attaching it to root only when attachToRoot is true,
        // and returns the binding for the new views.
        return ViewDataBinding.<FragmentBaseTitlePageBinding>inflateInternal(inflater, R.layout.fragment_base_title_page, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentBaseTitlePageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentBaseTitlePageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Used when no parent is known. The result is never attached, and the caller adds the root
        // view itself.
        return ViewDataBinding.<FragmentBaseTitlePageBinding>inflateInternal(inflater, R.layout.fragment_base_title_page, null, false, component);
    }

    @NonNull
    public static FragmentBaseTitlePageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentBaseTitlePageBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds to a view already inflated from fragment_base_title_page instead of inflating a
        // new one.
        return (FragmentBaseTitlePageBinding)bind(component, view, R.layout.fragment_base_title_page);
    }
}
