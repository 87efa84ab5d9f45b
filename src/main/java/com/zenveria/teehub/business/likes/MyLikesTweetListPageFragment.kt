/*
 * Hosts a titled two-page screen of liked tweets. After the base view is built it labels the
 * toolbar, and it builds one list fragment per page index, giving each the same view model.
 */
package com.zenveria.teehub.business.likes

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders

import com.zenveria.teehub.R
import com.zenveria.teehub.business.user.UserLikesThumbnailListFragment
import com.zenveria.teehub.common.fragment.BaseListFragment
import com.zenveria.teehub.common.fragment.BaseTitlePageFragment
import com.zenveria.teehub.common.util.setAsNavBack
import com.zenveria.teehub.common.util.setVisibleText
import com.zenveria.teehub.litho.MyLikesTweetLithoListFragment

class MyLikesTweetListPageFragment : BaseTitlePageFragment() {

    override val destroyOnHidden = true

    /**
     * Created lazily and scoped to this fragment, so both pages share one instance, including its
     * paging cursor.
     */
    private val viewModel: UserLikesTweetViewModel by lazy {
        ViewModelProviders.of(this).get(UserLikesTweetViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // viewBinding may be null, in which case the toolbar is left unlabelled.
        viewBinding?.commonToolbar?.apply {

            tvTitle.setVisibleText(getString(R.string.common_like))
            btnNavRight0.setVisibleText(getString(R.string.command_show_tweet_thumbnail_list))
            btnNavRight1.setVisibleText(getString(R.string.command_show_tweet_thread))
            btnNavMainLeft.setAsNavBack()
        }
    }

    override fun onCreateFragmentAtIndex(index: Int): BaseListFragment<*, *> {
        // Index 0 gives the thumbnail list; every other index gives the Litho list.
        return if (index == 0) {
            UserLikesThumbnailListFragment().apply {
                this.viewModel = this@MyLikesTweetListPageFragment.viewModel
            }
        } else {
            MyLikesTweetLithoListFragment().apply {
                this.viewModel = this@MyLikesTweetListPageFragment.viewModel
            }
        }
    }
}
