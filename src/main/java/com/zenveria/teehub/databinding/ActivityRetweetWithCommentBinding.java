/*
 * Declares the thirteen views of the activity_retweet_with_comment layout as public final fields:
 * several plain Views, an EditText, three TextViews, two ProgressBars, a LinearLayout and two
 * app-specific views. The static inflate overloads create the tree from
 * R.layout.activity_retweet_with_comment, and the bind overloads wrap an existing one. The short
 * forms supply DataBindingUtil's default component, and the subclass fills the fields through the
 * protected constructor.
 */
package com.zenveria.teehub.databinding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityRetweetWithCommentBinding extends ViewDataBinding {

    @NonNull public final android.view.View backgroundView;

    /**
     * Typed as a plain View, not a Button, so only View methods are available without a cast.
     */
    @NonNull public final android.view.View btnCommit;

    @NonNull public final android.view.View btnCommitBgView;

    /**
     * Typed as LinearLayout, so its inflated children carry LinearLayout.LayoutParams.
     */
    @NonNull public final LinearLayout constraintLayout;

    @NonNull public final android.view.View contentBackgroundView;

    @NonNull public final EditText editText;

    @NonNull public final com.zenveria.teehub.common.component.fitsystemwindow.FitSystemWindowBottomFrameLayout flCommit;

    @NonNull public final ProgressBar inputTextProgress;

    @NonNull public final ProgressBar loadingIndicator;

    @NonNull public final com.zenveria.teehub.common.component.TopRoundCornerIndicatorView topIndicatorView;

    @NonNull public final TextView tvCommit;

    @NonNull public final TextView tvLeftLength;

    @NonNull public final TextView tvQuotedContent;

    /**
     * Thirteen view parameters follow the three ViewDataBinding arguments, in alphabetical order.
     * The subclass must cast each binding slot to the matching type in exactly this order.
     */
    protected ActivityRetweetWithCommentBinding(@Nullable Object _bindingComponent, @NonNull android.view.View _root, int _localFieldCount
        , android.view.View backgroundView
        , android.view.View btnCommit
        , android.view.View btnCommitBgView
        , android.widget.LinearLayout constraintLayout
        , android.view.View contentBackgroundView
        , android.widget.EditText editText
        , com.zenveria.teehub.common.component.fitsystemwindow.FitSystemWindowBottomFrameLayout flCommit
        , android.widget.ProgressBar inputTextProgress
        , android.widget.ProgressBar loadingIndicator
        , com.zenveria.teehub.common.component.TopRoundCornerIndicatorView topIndicatorView
        , android.widget.TextView tvCommit
        , android.widget.TextView tvLeftLength
        , android.widget.TextView tvQuotedContent
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundView = backgroundView;
        this.btnCommit = btnCommit;
        this.btnCommitBgView = btnCommitBgView;
        this.constraintLayout = constraintLayout;
        this.contentBackgroundView = contentBackgroundView;
        this.editText = editText;
        this.flCommit = flCommit;
        this.inputTextProgress = inputTextProgress;
        this.loadingIndicator = loadingIndicator;
        this.topIndicatorView = topIndicatorView;
        this.tvCommit = tvCommit;
        this.tvLeftLength = tvLeftLength;
        this.tvQuotedContent = tvQuotedContent;
    }

    public static ActivityRetweetWithCommentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityRetweetWithCommentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the tree is added to root, yet the binding is returned rather
        // than root.
        return (ActivityRetweetWithCommentBinding)androidx.databinding.ViewDataBinding.<ActivityRetweetWithCommentBinding>inflateInternal(inflater, com.zenveria.teehub.R.layout.activity_retweet_with_comment, root, attachToRoot, component);
    }
    public static ActivityRetweetWithCommentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityRetweetWithCommentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // With a null parent, XML layout_ attributes on the root are not applied until the view is
        // added somewhere.
        return (ActivityRetweetWithCommentBinding)androidx.databinding.ViewDataBinding.<ActivityRetweetWithCommentBinding>inflateInternal(inflater, com.zenveria.teehub.R.layout.activity_retweet_with_comment, null, false, component);
    }
    public static ActivityRetweetWithCommentBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityRetweetWithCommentBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Wraps an existing tree inflated from this layout; the layout id selects which binding
        // class is built.
        return (ActivityRetweetWithCommentBinding)bind(component, view, com.zenveria.teehub.R.layout.activity_retweet_with_comment);
    }
}
