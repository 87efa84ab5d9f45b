/*
 * Hosts a two-page liked-tweets screen. Index 0 gets the thumbnail list from LeftFragmentFactory,
 * and any other index gets the Litho list from RightFragmentFactory. Both children receive this
 * page's single view model, so they share one data source.
 */
package com.zenveria.teehub.business.likes

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.zenveria.teehub.common.fragment.BaseListFragment
import com.zenveria.teehub.common.fragment.BaseTitlePageFragment
import com.zenveria.teehub.common.ui.rightPaddingDip
import com.zenveria.teehub.R

class MyLikesTweetPageFragment : BaseTitlePageFragment() {

    override val destroyOnHidden: Boolean = true

    /**
     * Created on first access and scoped to this fragment by ViewModelProviders.of(this), so both
     * child pages get the same instance.
     */
    internal val viewModel: UserLikesTweetViewModel by lazy {
        ViewModelProviders.of(this).get(UserLikesTweetViewModel::class.java)
    }

    override fun onCreateFragmentAtIndex(index: Int): BaseListFragment<*, *> {
        return if (index == 0) {
            LeftFragmentFactory(page = this).invoke()
        } else {
            RightFragmentFactory(page = this).invoke()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 功能流程(views styling)
        viewBinding?.run {
            commonToolbar.run {
                tvTitle.text = getString(R.string.common_google_play_services_unknown_issue)
                btnNavLeft.text = getString(R.string.command_show_original_only)
                btnNavRight.text = getString(R.string.app_tweet)
                // The right nav button is drawn at half opacity, and the toolbar container gets
                // 15dip of right padding.
                btnNavRight.alpha = 0.5f

                llToolbarContainer.rightPaddingDip(15f)
            }
        }
    }

}
