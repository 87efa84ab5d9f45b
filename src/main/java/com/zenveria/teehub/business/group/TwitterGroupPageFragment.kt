/*
 * Shows one group's tweet page by giving the TweetListThreadFragment base a group-specific list
 * fragment and thread fragment. Both child fragments share this fragment's view model. The group
 * comes from the "group" argument that newInstance writes, and it is handed to the view model
 * before the base setup runs. Once the view exists, the page sets the special-following button
 * state and loads the group's members to draw up to five overlapping round avatars. Each change to
 * the displayed list reports its first item as the latest group post, and taps on the top bar or
 * the follow button open the member list or toggle special following.
 */
package com.zenveria.teehub.business.group

import com.zenveria.teehub.common.fragment.BaseFragment
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.zenveria.teehub.baselib.fragment.BaseUserFragment
import com.zenveria.teehub.business.model.Group
import com.zenveria.teehub.business.model.TwitterRequest
import com.zenveria.teehub.common.glide.OkHoGlideUtil
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.util.ScreenTools
import com.zenveria.teehub.common.util.dip2px
import com.zenveria.teehub.special.SpecialFollowing
import com.zenveria.teehub.twitter.TweetListThreadFragment

class TwitterGroupPageFragment: TweetListThreadFragment<GroupTweetViewModel>() {

    /**
     * Null when the arguments are missing or the "group" entry is not a Group, in which case every
     * group-dependent step below is skipped.
     */
    private val group: Group? by lazy { arguments?.getSerializable("group") as? Group }

    /**
     * Built lazily, so the child receives the arguments and shared view model only when the base
     * first asks for it; both children reading one view model keeps their data in step.
     */
    private val groupListFragment by lazy {
        GroupTweetThumbnailListFragment().also {
            it.arguments = arguments
            it.viewModel = viewModel
        }
    }

    private val groupThreadFragment by lazy {
        GroupTweetDetailListFragment().also {
            it.arguments = arguments
            it.viewModel = viewModel
        }
    }

    override fun getListFragment(): BaseFragment = groupListFragment
    override fun getThreadFragment(): BaseFragment = groupThreadFragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding?.run {
            group?.also {
                BaseUserFragment.checkSpecialFollowingState(it, btnSpecialFollowing)
            }
            group?.id_str?.also {
                // Added to compositeDisposable so the request can be disposed with the fragment
                // instead of adding views after it is gone.
                compositeDisposable.add(TwitterRequest.getGroupMembers(it).subscribe {
                    // show avatars of the first few members
                    it.users?.take(5)?.forEach { user ->
                        llMembersContainer.addView(
                            ImageView(context).apply {
                                val oval = OvalShape() // define a oval shape
                                val bgShape = ShapeDrawable(oval)
                                // The oval is filled with the background color and the image has
                                // 2dp padding, so a thin ring of background surrounds each
                                // circle-cropped avatar.
                                bgShape.paint.color = AppUIManager.uiProperty.backgroundColor
                                background = bgShape

                                val p = ScreenTools.dip2px(2f)
                                setPadding(p, p, p, p)

                                OkHoGlideUtil.loadImageIntoView(
                                    this,
                                    user.avatarLargeUrl,
                                    AppUIManager.uiProperty.avatarPlaceHolderDrawable,
                                    circleCrop = true,
                                )
                            },
                            LinearLayout.LayoutParams(
                                context?.let { it.dip2px(22f) } ?: 0,
                                context?.let { it.dip2px(22f) } ?: 0,
                            ).apply {
                                // A -7dp margin on a 22dp avatar means each one advances only
                                // 15dp, so five avatars span 5 × 15 = 75dp and overlap. With no
                                // context, the sizes and margin all fall back to 0.
                                leftMargin = -(context?.let { it.dip2px(7f) } ?: 0)
                            }
                        )
                    }
                })
            }
        }
    }

    override fun onViewModelCreated(viewModel: GroupTweetViewModel) {
        // Set before the super call so the group is already on the view model when
        // super.onViewModelCreated runs.
        viewModel.group = group
        super.onViewModelCreated(viewModel)
        viewModel.displayDataListLiveData.observe(this@TwitterGroupPageFragment) {
            // Runs on every list update; on an empty list the value passed is null.
            SpecialFollowing.updateLatestGroupPostAsync(group, it.firstOrNull())
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        if (v == viewBinding?.llTopBar) {
            group?.also {
                TwitterGroupMemberListActivity.showGroupMemberList(it)
            }
        } else if (v == viewBinding?.btnSpecialFollowing) {
            group?.also {
                // The newest displayed item is passed along, or null when nothing has loaded yet.
                BaseUserFragment.toggleSpecialFollowingState(it, viewModel?.displayDataListLiveData?.value?.firstOrNull(), viewBinding?.btnSpecialFollowing)
            }
        }
    }

    companion object {

        /**
         * The key has to match the one the group delegate reads back.
         */
        fun newInstance(group: Group) = TwitterGroupPageFragment().also {
            it.arguments = Bundle().apply {
                putSerializable("group", group)
            }
        }
    }
}
