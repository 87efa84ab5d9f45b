/*
 * Declares the binding for the base litho list fragment layout, holding its root frame and a
 * smooth progress bar. Its static entry points either inflate fragment_base_litho_list or attach
 * to a view that is already inflated. Each short overload fills in the default component from
 * DataBindingUtil and delegates to the longer form, which calls into ViewDataBinding with the
 * layout id.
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

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public abstract class FragmentBaseLithoListBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flRoot;
    @NonNull
    public final SmoothProgressBar progressLoading;

    /**
     * Subclasses pass in the views they located. Both are stored once, and the fields are final,
     * so they are never reassigned.
     */
    protected FragmentBaseLithoListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout flRoot, SmoothProgressBar progressLoading) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flRoot = flRoot;
        this.progressLoading = progressLoading;
    }

    @NonNull
    public static FragmentBaseLithoListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentBaseLithoListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters, and the caller must add
        // the returned root view itself.
        return ViewDataBinding.<FragmentBaseLithoListBinding>inflateInternal(inflater, R.layout.fragment_base_litho_list, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentBaseLithoListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentBaseLithoListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent is given, so the root view gets no layout parameters from a container and is
        // left unattached.
        return ViewDataBinding.<FragmentBaseLithoListBinding>inflateInternal(inflater, R.layout.fragment_base_litho_list, null, false, component);
    }

    @NonNull
    public static FragmentBaseLithoListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentBaseLithoListBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up or creates the binding for an existing view that was inflated from
        // fragment_base_litho_list, instead of inflating a new one.
        return (FragmentBaseLithoListBinding)bind(component, view, R.layout.fragment_base_litho_list);
    }
}
