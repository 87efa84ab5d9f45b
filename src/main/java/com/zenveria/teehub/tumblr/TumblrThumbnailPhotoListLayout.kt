/*
 * Turns a post into thumbnail sizes for the base photo list layout: photo posts use their photos,
 * other posts use a non-empty photoElementList.
 */
package com.zenveria.teehub.tumblr

import android.content.Context
import android.util.AttributeSet

import com.zenveria.teehub.common.component.BasePhotoListLayout
import com.zenveria.teehub.common.component.PhotoDisplaySize
import com.zenveria.teehub.tumblr.model.post.Photo
import com.zenveria.teehub.tumblr.model.post.PhotoPost
import com.zenveria.teehub.tumblr.model.post.Post

class TumblrThumbnailPhotoListLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BasePhotoListLayout(context, attrs, defStyleAttr) {

    var post: Post? = null
        set(value) {
            field = value
            // A null post, or one with no photos, does not call setPhotos, so earlier photos stay
            // shown.
            when (value) {
                is PhotoPost -> value.photos?.let { setPhotos(it) }
                else -> {
                    value?.photoElementList?.takeIf { it.isNotEmpty() }?.let {
                        setPhotos(it)
                    }
                }
            }
        }

    fun setPhotos(photos: List<Photo>) {
        setPhotoSizeList(
            photos.mapNotNull {
                it.getThumbnailPhotoSize()
            }.map {
                PhotoDisplaySize(it.url, it.width, it.height)
            }
        )
    }
}
