/*
 * Lists a blog's posts as thumbnails and can mark the newest ones with a new-post badge once per
 * fragment. Whenever a non-empty post list reaches the adapter, the blog's "tumblr"
 * special-following record is read on an IO thread, its latest post is set to the first post, and
 * the record is passed to the main thread. There, if the EXTRA_SHOW_NEW_POST_INDICATOR argument
 * was set, the flag is cleared and the ids of the first newUpdateCount posts are stored. Binding
 * shows the badge for a stored id and removes that id, so each badge appears only on the post's
 * first bind.
 */
package com.zenveria.teehub.tumblr

import android.os.Bundle
import android.view.View
import com.zenveria.teehub.business.model.db.TeehubDatabase
import com.zenveria.teehub.common.fragment.BaseFullscreenViewPagerFragment
import com.zenveria.teehub.databinding.ItemTumblrPostThumbnailBinding
import com.zenveria.teehub.special.SpecialFollowing
import com.zenveria.teehub.tumblr.model.post.Post
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class TumblrBlogThumbnailListFragment : TumblrThumbnailListFragment<BlogPostListViewModel>() {

    var showNewPostIndicator = false

    override var loadMoreDataAutomatic: Boolean = false
        get() = !needUpgradePro && (parentFragment !is BaseFullscreenViewPagerFragment<*, *>)

    override var needUpgradePro: Boolean = true

    override var showBlogPageInFullScreen: Boolean = false

    override var loadDataOnResume: Boolean = true

    override fun onCreateAdapter(): TumblrThumbnailAdapter = object : TumblrThumbnailAdapter() {

        // ids of the posts published since the blog was last seen
        var newPostIdList: MutableList<String>? = null

        override var dataList: MutableList<Post>?
            get() = super.dataList
            set(value) {
                super.dataList = value

                if (!value.isNullOrEmpty()) {
                    viewModel?.blogName?.let { blogName ->
                        Observable.create<SpecialFollowing> { source ->
                            TeehubDatabase.getDatabase().getSpecialFollowingDao().getSpecialFollow(
                                    blogName, "tumblr").firstOrNull()?.let {
                                // When no record exists for this blog, nothing is emitted and the
                                // latest post is not updated.
                                source.onNext(it)
                                SpecialFollowing.updateLatestPost(value.firstOrNull())
                            }
                        }.subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread()).subscribe { followingInfo ->
                                    if (showNewPostIndicator) {
                                        showNewPostIndicator = false

                                        if ((followingInfo.newUpdateCount ?: 0) > 0) {
                                            // The count must be positive and below size − 1, e.g.
                                            // 3 new posts in a list of 10 mark the first 3, while
                                            // 9 in a list of 10 mark none.
                                            if ((followingInfo.newUpdateCount ?: 0) < value.size - 1) {
                                                newPostIdList = value?.subList(0, followingInfo.newUpdateCount
                                                        ?: -1)?.map { it.id.toString() }?.toMutableList()
                                                notifyDataSetChanged()
                                            }
                                        }
                                    }
                                }
                    }
                }
            }

        override fun onBindViewHolder(holder: TumblrThumbnailViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)

            if (newPostIdList?.contains(dataList?.getOrNull(position)?.id.toString()) == true) {
                (holder.viewBinding as ItemTumblrPostThumbnailBinding).newPostIndicator.visibility = View.VISIBLE

                newPostIdList?.remove(dataList?.getOrNull(position)?.id.toString())
            } else {
                (holder.viewBinding as ItemTumblrPostThumbnailBinding).newPostIndicator.visibility = View.GONE
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        showNewPostIndicator = arguments?.getBoolean("EXTRA_SHOW_NEW_POST_INDICATOR") ?: false
    }

    override fun onCreateViewModel(): BlogPostListViewModel? {
        return viewModel
    }

}
