/*
 * Shows MyLikesTweetListPageFragment full screen inside the base fragment activity, and hides the
 * base layout's toolbar row once the parent onCreate has run.
 */
package com.zenveria.teehub.business.likes;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.IdRes;

import com.zenveria.teehub.baselib.activity.BaseFullScreenFragmentActivity;
import com.zenveria.teehub.common.fragment.BaseFragment;
import com.zenveria.teehub.databinding.ActivityBaseFullScreenFragmentActivityBinding;

public class TwitterLikesActivity extends BaseFullScreenFragmentActivity {
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((ActivityBaseFullScreenFragmentActivityBinding) getViewBinding()).llToolbar.setVisibility(
                View.GONE);
    }

    /**
     * Returns a new fragment on each call; containId is not used here.
     */
    @Override public BaseFragment onCreateContentFragment(@IdRes int containId) {
        return new MyLikesTweetListPageFragment();
    }
}
