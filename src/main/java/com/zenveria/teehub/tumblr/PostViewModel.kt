/*
 * Removes posts already held in allDataList from paged and refreshed results, matching by id
 * against the last or the first loaded post, before the base view model stores them.
 */
package com.zenveria.teehub.tumblr

import com.zenveria.teehub.tumblr.model.post.Post

open class PostViewModel : TumblrViewModel() {

    // Keeps only the posts that come after the last post already loaded
    override fun loadMoreComplete(resultPostList: List<Post>?) {
        val finalResultPostList: List<Post>? = if (resultPostList == null) {
            null
        } else if (resultPostList.isEmpty()) {
            listOf()
        } else {
            // The search walks backward from the end. When it hits the id equal to the current
            // last loaded post, next() steps past it, so nextIndex marks the first new post. For
            // example, with last id 7 and result ids [9,8,7,6,5], the match is found at index 2,
            // the cursor moves to 3, and [6,5] are kept.
            val iterator = resultPostList.listIterator(resultPostList.size)
            while (iterator.hasPrevious()) {
                val previousPostId = iterator.previous().id
                val currentLastDataId = allDataList?.lastOrNull()?.id
                if (previousPostId == currentLastDataId) {
                    iterator.next()
                    break
                }
            }
            // With no match, the iterator stops at index 0 and the whole result is kept.
            val newResultPostCount = resultPostList.size - iterator.nextIndex()
            if (newResultPostCount == 0) {
                listOf()
            } else {
                val newResultPostList = mutableListOf<Post>()
                while (iterator.hasNext()) {
                    newResultPostList.add(iterator.next())
                }
                newResultPostList
            }
        }
        super.loadMoreComplete(finalResultPostList)
    }

    // Keeps only the posts that come before the first post already loaded
    override fun refreshComplete(resultPostList: List<Post>?, replace: Boolean) {
        val refreshResultPostList: List<Post>?
        var loadAllDataComplete: Boolean
        if (resultPostList == null) {
            refreshResultPostList = null
            loadAllDataComplete = true
        } else {
            val tempList = mutableListOf<Post>()
            for (post in resultPostList) {
                val newId = post.id
                val oldId = allDataList?.firstOrNull()?.id
                if (newId != oldId) {
                    tempList.add(post)
                } else {
                    break
                }
            }
            refreshResultPostList = tempList
            // This is true only when no loaded id was met. With first loaded id 10 and result
            // [12,11,10,9], the list becomes [12,11] and the flag is false. The flag is passed to
            // the base as its replace argument.
            loadAllDataComplete = tempList.size >= resultPostList.size
        }
        super.refreshComplete(refreshResultPostList, loadAllDataComplete)
    }

}
