/*
 * Declares the binding for the base tweet page fragment layout, exposing the root frame, a top
 * container frame and a view pager as final fields. The static inflate overloads build it from
 * fragment_base_tweet_page, optionally under a parent. The bind overloads wrap a view that is
 * already inflated. The shorter forms supply the default component from DataBindingUtil.
 */
package com.zenveria.teehub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenveria.teehub.R;
import com.zenveria.teehub.common.component.DismissPopupWindowViewPager;

public abstract class FragmentBaseTweetPageBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flRoot;
    /**
     * This is a separate frame from flRoot. Both are FrameLayout, so the constructor's argument
     * order alone decides which view each field holds.
     */
    @NonNull
    public final FrameLayout flTopContainer;
    @NonNull
    public final DismissPopupWindowViewPager viewPager;

    /**
     * Values are stored as given, so the caller must pass the two frames in the declared order:
     * root first, then top container.
     */
    protected FragmentBaseTweetPageBinding(Object _bindingComponent, View _root,
        int _localFieldCount, FrameLayout flRoot, FrameLayout flTopContainer,
        DismissPopupWindowViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flRoot = flRoot;
        this.flTopContainer = flTopContainer;
        this.viewPager = viewPager;
    }

    @NonNull
    public static FragmentBaseTweetPageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentBaseTweetPageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated root is added to root or only given layout
        // parameters by it.
        return ViewDataBinding.<FragmentBaseTweetPageBinding>inflateInternal(inflater, R.layout.fragment_base_tweet_page, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentBaseTweetPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentBaseTweetPageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No container is given, so nothing is attached and no parent layout parameters apply.
        return ViewDataBinding.<FragmentBaseTweetPageBinding>inflateInternal(inflater, R.layout.fragment_base_tweet_page, null, false, component);
    }

    @NonNull
    public static FragmentBaseTweetPageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentBaseTweetPageBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for view, which must have been inflated from
        // fragment_base_tweet_page.
        return (FragmentBaseTweetPageBinding)bind(component, view, R.layout.fragment_base_tweet_page);
    }
}
