/*
 * Declares typed fields for the ten views of R.layout.fragment_twitter_group, among them a
 * FragmentContainerView, a SwitchCompat and a FrameLayout stored as llRoot. The protected
 * constructor assigns each field once after super, so the fields stay fixed for the binding's
 * whole life. The static inflate overloads create that layout, and the bind overloads wrap an
 * existing tree. Overloads without a component use DataBindingUtil.getDefaultComponent and forward
 * to the deprecated ones, which reach inflateInternal or bind.
 */
package com.zenveria.teehub.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenveria.teehub.R;

@SuppressWarnings("unchecked")
public abstract class FragmentTwitterGroupBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView btnList;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView btnMore;
    @NonNull
    public final android.widget.TextView btnPost;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView btnSpecialFollowing;
    @NonNull
    public final androidx.fragment.app.FragmentContainerView flFragmentContainer;
    @NonNull
    public final android.widget.LinearLayout llMembersContainer;
    /**
     * Despite its prefix, this field is typed FrameLayout, so code must treat it as one.
     */
    @NonNull
    public final android.widget.FrameLayout llRoot;
    @NonNull
    public final android.widget.LinearLayout llTopBar;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat switchFilter;
    @NonNull
    public final android.widget.TextView tvShowOnlyMedia;

    /**
     * The parameters are stored one to one in this order, so a subclass must pass its views in the
     * same order.
     */
    protected FragmentTwitterGroupBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.TextView btnList
        , androidx.appcompat.widget.AppCompatImageView btnMore
        , android.widget.TextView btnPost
        , androidx.appcompat.widget.AppCompatImageView btnSpecialFollowing
        , androidx.fragment.app.FragmentContainerView flFragmentContainer
        , android.widget.LinearLayout llMembersContainer
        , android.widget.FrameLayout llRoot
        , android.widget.LinearLayout llTopBar
        , androidx.appcompat.widget.SwitchCompat switchFilter
        , android.widget.TextView tvShowOnlyMedia
    ) {
        // Must precede the assignments; it hands the component, the root and the observed-field
        // count to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnList = btnList;
        this.btnMore = btnMore;
        this.btnPost = btnPost;
        this.btnSpecialFollowing = btnSpecialFollowing;
        this.flFragmentContainer = flFragmentContainer;
        this.llMembersContainer = llMembersContainer;
        this.llRoot = llRoot;
        this.llTopBar = llTopBar;
        this.switchFilter = switchFilter;
        this.tvShowOnlyMedia = tvShowOnlyMedia;
    }

    /**
     * attachToRoot true adds the new view to root; false only borrows root's layout params.
     */
    @NonNull
    public static FragmentTwitterGroupBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTwitterGroupBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout through DataBindingUtil and returns its binding,
        // which is cast here to this type.
        return (FragmentTwitterGroupBinding)androidx.databinding.ViewDataBinding.<FragmentTwitterGroupBinding>inflateInternal(inflater, R.layout.fragment_twitter_group, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentTwitterGroupBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Detached inflation, because the overload it calls passes a null parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTwitterGroupBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (FragmentTwitterGroupBinding)androidx.databinding.ViewDataBinding.<FragmentTwitterGroupBinding>inflateInternal(inflater, R.layout.fragment_twitter_group, null, false, component);
    }
    /**
     * Binds an already inflated tree using the default component.
     */
    public static FragmentTwitterGroupBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentTwitterGroupBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Delegates with this layout id so the binding is chosen for the fragment_twitter_group
        // layout.
        return (FragmentTwitterGroupBinding)bind(component, view, R.layout.fragment_twitter_group);
    }
}
