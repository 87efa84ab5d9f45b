/*
 * A photo list layout that also holds the JSON element of the post it shows, null until assigned.
 */
package com.zenveria.teehub.instagram

import android.content.Context
import android.util.AttributeSet
import com.google.gson.JsonElement
import com.zenveria.teehub.common.component.BasePhotoListLayout

class InsThumbnailPhotoListLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BasePhotoListLayout(context, attrs) {

    var jsonElement: JsonElement? = null
}
