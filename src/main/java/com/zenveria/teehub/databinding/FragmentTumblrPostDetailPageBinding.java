/*
 * Holds typed references to the four views of R.layout.fragment_tumblr_post_detail_page, assigned
 * once in the protected constructor. The inflate overloads build a new view tree from that layout,
 * and the bind overloads wrap an existing one. The short forms supply
 * DataBindingUtil.getDefaultComponent and forward to the deprecated forms, which call
 * inflateInternal or bind with the layout id.
 */
package com.zenveria.teehub.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenveria.teehub.R;

@SuppressWarnings("unchecked")
public abstract class FragmentTumblrPostDetailPageBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout flLithoContainer;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat llBottomContainer;
    @NonNull
    public final android.widget.TextView tvOpenInTumblr;
    @NonNull
    public final android.widget.TextView tvRelatedPost;

    /**
     * Views arrive from a subclass already cast to these types. _localFieldCount goes to
     * ViewDataBinding as the number of observed fields.
     */
    protected FragmentTumblrPostDetailPageBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.FrameLayout flLithoContainer
        , androidx.appcompat.widget.LinearLayoutCompat llBottomContainer
        , android.widget.TextView tvOpenInTumblr
        , android.widget.TextView tvRelatedPost
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flLithoContainer = flLithoContainer;
        this.llBottomContainer = llBottomContainer;
        this.tvOpenInTumblr = tvOpenInTumblr;
        this.tvRelatedPost = tvRelatedPost;
    }

    /**
     * With attachToRoot false, root only provides layout params; with true, the new view is also
     * added to root.
     */
    @NonNull
    public static FragmentTumblrPostDetailPageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTumblrPostDetailPageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast is to this abstract type, while the object returned is the binding created for
        // this layout.
        return (FragmentTumblrPostDetailPageBinding)androidx.databinding.ViewDataBinding.<FragmentTumblrPostDetailPageBinding>inflateInternal(inflater, R.layout.fragment_tumblr_post_detail_page, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentTumblrPostDetailPageBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Passes no parent, so the view comes back detached and without parent layout params.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTumblrPostDetailPageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (FragmentTumblrPostDetailPageBinding)androidx.databinding.ViewDataBinding.<FragmentTumblrPostDetailPageBinding>inflateInternal(inflater, R.layout.fragment_tumblr_post_detail_page, null, false, component);
    }
    /**
     * Wraps a view tree already inflated from this layout rather than inflating a new one.
     */
    public static FragmentTumblrPostDetailPageBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentTumblrPostDetailPageBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Delegates with this layout id so the binding is chosen for this layout.
        return (FragmentTumblrPostDetailPageBinding)bind(component, view, R.layout.fragment_tumblr_post_detail_page);
    }
}
