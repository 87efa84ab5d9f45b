/*
 * Base holder for post views, where assigning post stores it and then calls layoutPost, so
 * subclasses redraw on every assignment, including null.
 */
package com.zenveria.teehub.tumblr

import android.view.View
import androidx.databinding.ViewDataBinding
import com.zenveria.teehub.common.component.BaseViewBindingViewHolder
import com.zenveria.teehub.tumblr.model.post.Post

abstract class PostViewHolder<VB : ViewDataBinding>(viewBinding: VB) :
    BaseViewBindingViewHolder<VB>(viewBinding), View.OnClickListener {

    open var post: Post? = null
        set(value) {
            field = value
            layoutPost()
        }

    abstract fun layoutPost()
}
