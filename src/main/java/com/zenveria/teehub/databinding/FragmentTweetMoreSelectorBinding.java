/*
 * Gives typed access to the single llItemsContainer view of R.layout.fragment_tweet_more_selector,
 * which the constructor sets once. The inflate overloads create the view tree from that layout,
 * and the bind overloads attach to an existing tree. The short forms fill in the default component
 * before forwarding to the deprecated forms.
 */
package com.zenveria.teehub.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenveria.teehub.R;

@SuppressWarnings("unchecked")
public abstract class FragmentTweetMoreSelectorBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout llItemsContainer;

    /**
     * The container view comes from a subclass, and _localFieldCount is passed to ViewDataBinding
     * unchanged.
     */
    protected FragmentTweetMoreSelectorBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.LinearLayout llItemsContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llItemsContainer = llItemsContainer;
    }

    /**
     * root gives the layout params, and attachToRoot decides whether the new view is also added to
     * root.
     */
    @NonNull
    public static FragmentTweetMoreSelectorBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTweetMoreSelectorBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentTweetMoreSelectorBinding)androidx.databinding.ViewDataBinding.<FragmentTweetMoreSelectorBinding>inflateInternal(inflater, R.layout.fragment_tweet_more_selector, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentTweetMoreSelectorBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTweetMoreSelectorBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // The null parent and the false flag keep the inflated view detached.
        return (FragmentTweetMoreSelectorBinding)androidx.databinding.ViewDataBinding.<FragmentTweetMoreSelectorBinding>inflateInternal(inflater, R.layout.fragment_tweet_more_selector, null, false, component);
    }
    /**
     * Use this when the view tree already exists; it binds to that tree instead of inflating a new
     * one.
     */
    public static FragmentTweetMoreSelectorBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentTweetMoreSelectorBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (FragmentTweetMoreSelectorBinding)bind(component, view, R.layout.fragment_tweet_more_selector);
    }
}
