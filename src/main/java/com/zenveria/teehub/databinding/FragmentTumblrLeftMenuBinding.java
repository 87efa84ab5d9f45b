/*
 * Declares the typed handle to the views of R.layout.fragment_tumblr_left_menu: eighteen final
 * fields, filled once by the protected constructor and never changed afterward. The static inflate
 * overloads create a new view tree from that layout and return the binding made for it, while the
 * bind overloads attach a binding to a view tree that already exists. Each short overload fills in
 * DataBindingUtil.getDefaultComponent and forwards to the deprecated overload that takes an
 * explicit component. As a result, every path reaches either inflateInternal or bind with the same
 * layout id.
 */
package com.zenveria.teehub.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenveria.teehub.R;

@SuppressWarnings("unchecked")
public abstract class FragmentTumblrLeftMenuBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout addNewPost;
    @NonNull
    public final com.zenveria.teehub.common.component.AvatarBottomGradientView avatarMask;
    @NonNull
    public final android.view.View bottomDivider;
    @NonNull
    public final android.widget.TextView btnUpgradeToPro;
    @NonNull
    public final com.zenveria.teehub.common.component.fitsystemwindow.FitsSystemWindowTopConstraintLayout flRoot;
    @NonNull
    public final androidx.core.widget.NestedScrollView itemList;
    @NonNull
    public final android.widget.ImageView ivBgAvatar;
    @NonNull
    public final android.widget.LinearLayout llBlogList;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat llDownload;
    @NonNull
    public final com.zenveria.teehub.common.RoundCornerStrokeLinearLayout llFilter;
    @NonNull
    public final com.zenveria.teehub.common.RoundCornerStrokeLinearLayout llLeftMenuItemContainer;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat llSettings;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat llShop;
    @NonNull
    public final android.widget.Switch swHideLikedPost;
    @NonNull
    public final android.widget.Switch swLowImageResolution;
    @NonNull
    public final android.widget.TextView tvAccountName;
    @NonNull
    public final android.widget.TextView tvFilter;
    @NonNull
    public final android.widget.TextView tvLowImageResolution;

    /**
     * Stores each view exactly as passed, with subclasses supplying them already cast to the
     * declared types. _localFieldCount tells ViewDataBinding how many observable fields the
     * subclass tracks.
     */
    protected FragmentTumblrLeftMenuBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.LinearLayout addNewPost
        , com.zenveria.teehub.common.component.AvatarBottomGradientView avatarMask
        , android.view.View bottomDivider
        , android.widget.TextView btnUpgradeToPro
        , com.zenveria.teehub.common.component.fitsystemwindow.FitsSystemWindowTopConstraintLayout flRoot
        , androidx.core.widget.NestedScrollView itemList
        , android.widget.ImageView ivBgAvatar
        , android.widget.LinearLayout llBlogList
        , androidx.appcompat.widget.LinearLayoutCompat llDownload
        , com.zenveria.teehub.common.RoundCornerStrokeLinearLayout llFilter
        , com.zenveria.teehub.common.RoundCornerStrokeLinearLayout llLeftMenuItemContainer
        , androidx.appcompat.widget.LinearLayoutCompat llSettings
        , androidx.appcompat.widget.LinearLayoutCompat llShop
        , android.widget.Switch swHideLikedPost
        , android.widget.Switch swLowImageResolution
        , android.widget.TextView tvAccountName
        , android.widget.TextView tvFilter
        , android.widget.TextView tvLowImageResolution
    ) {
        // Java requires super to run before the fields are assigned; it records the component, the
        // root view and the observed-field count.
        super(_bindingComponent, _root, _localFieldCount);
        this.addNewPost = addNewPost;
        this.avatarMask = avatarMask;
        this.bottomDivider = bottomDivider;
        this.btnUpgradeToPro = btnUpgradeToPro;
        this.flRoot = flRoot;
        this.itemList = itemList;
        this.ivBgAvatar = ivBgAvatar;
        this.llBlogList = llBlogList;
        this.llDownload = llDownload;
        this.llFilter = llFilter;
        this.llLeftMenuItemContainer = llLeftMenuItemContainer;
        this.llSettings = llSettings;
        this.llShop = llShop;
        this.swHideLikedPost = swHideLikedPost;
        this.swLowImageResolution = swLowImageResolution;
        this.tvAccountName = tvAccountName;
        this.tvFilter = tvFilter;
        this.tvLowImageResolution = tvLowImageResolution;
    }

    /**
     * Inflates a new tree from the layout with the default component. When attachToRoot is false,
     * root only supplies layout params; when it is true, root also receives the new view as a
     * child.
     */
    @NonNull
    public static FragmentTumblrLeftMenuBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTumblrLeftMenuBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Casts the result of inflateInternal, which inflates R.layout.fragment_tumblr_left_menu
        // through DataBindingUtil and returns the binding created for it.
        return (FragmentTumblrLeftMenuBinding)androidx.databinding.ViewDataBinding.<FragmentTumblrLeftMenuBinding>inflateInternal(inflater, R.layout.fragment_tumblr_left_menu, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentTumblrLeftMenuBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates without a parent, so the returned root view has no parent and no layout params
        // until the caller adds it somewhere.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTumblrLeftMenuBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // The null parent and the false flag are what make this overload detached: nothing is
        // attached, and no parent layout params are generated.
        return (FragmentTumblrLeftMenuBinding)androidx.databinding.ViewDataBinding.<FragmentTumblrLeftMenuBinding>inflateInternal(inflater, R.layout.fragment_tumblr_left_menu, null, false, component);
    }
    /**
     * Builds a binding over a view tree already inflated from this layout instead of inflating a
     * new one.
     */
    public static FragmentTumblrLeftMenuBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentTumblrLeftMenuBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Delegates to ViewDataBinding.bind with this layout id, which picks the binding for the
        // given view tree.
        return (FragmentTumblrLeftMenuBinding)bind(component, view, R.layout.fragment_tumblr_left_menu);
    }
}
