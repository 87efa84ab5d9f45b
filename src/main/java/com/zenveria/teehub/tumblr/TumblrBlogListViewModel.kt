/*
 * Trims each page of blogs against what is already listed before passing it to BaseViewModel,
 * using blog names as identity, and exposes offset as the number of blogs held.
 */
package com.zenveria.teehub.tumblr

import com.zenveria.teehub.common.viewmodel.BaseViewModel
import com.zenveria.teehub.tumblr.model.user.Blog

abstract class TumblrBlogListViewModel : BaseViewModel<Blog>() {

    val offset: Int
        get() = allDataList?.size ?: 0

    // Keeps only the blogs that come before the first one already shown.
    override fun refreshComplete(resultPostList: List<Blog>?, replace: Boolean) {
        super.refreshComplete(resultPostList?.let { list ->
            buildList {
                for (cp in list) {
                    // With held blogs C, D and a fresh page A, B, C, D, only A and B are passed
                    // on.
                    if (cp.name == allDataList?.firstOrNull()?.name) {
                        break
                    }
                    add(cp)
                }
            }
        }, replace)
    }

    // Keeps only the blogs that come after the last one already shown.
    override fun loadMoreComplete(resultPostList: List<Blog>?) {
        super.loadMoreComplete(resultPostList?.let { list ->
            if (list.isEmpty()) {
                emptyList()
            } else {
                val lastItemPos = list.indexOfLast { cp ->
                    cp.name == allDataList?.lastOrNull()?.name
                }
                // If the last held blog is not in the page, indexOfLast gives -1 and the whole
                // page is kept; for a page A, B, C with C last held, size is 0 and nothing is
                // added.
                val startIndex = lastItemPos + 1
                val size = list.size - startIndex
                if (size == 0) {
                    emptyList()
                } else {
                    buildList(size) {
                        for (cp in list.listIterator(startIndex)) {
                            add(cp)
                        }
                    }
                }
            }
        })
    }
}
