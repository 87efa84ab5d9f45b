/*
 * Shows a tweet's media as thumbnails, with the image count capped at four, by passing each item's
 * thumbnail URL and large-size dimensions to the base photo list layout.
 */
package com.zenveria.teehub.component

import android.content.Context
import android.util.AttributeSet

import com.zenveria.teehub.business.model.Tweet
import com.zenveria.teehub.common.component.BasePhotoListLayout
import com.zenveria.teehub.common.component.PhotoDisplaySize

class TwitterThumbnailPhotoListLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BasePhotoListLayout(context, attrs, defStyleAttr) {

    override var maxImageCount = 4

    var post: Tweet? = null
        set(value) {
            field = value
            // A tweet without media does not reset the list, so the photos set before stay.
            if (value?.hasMedia == true) {
                // A missing width or height falls back to 1.
                setPhotoSizeList(value.extended_entities?.mediaList?.map { PhotoDisplaySize(it.thumbnailUrl, it.sizes?.large?.w?.toInt() ?: 1, it.sizes?.large?.h?.toInt() ?: 1) })
            }
        }

}
