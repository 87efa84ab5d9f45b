/*
 * Turns one post node into the photo sizes used to show it.
 */
package com.zenveria.teehub.instagram

import com.google.gson.JsonElement
import com.zenveria.teehub.common.component.PhotoDisplaySize
import com.zenveria.teehub.common.util.ScreenTools
import com.zenveria.teehub.h5.getAsJsonArrayWithKeyPath

/**
 * Reads the last entry of node.display_resources and returns a list holding at most that photo. A
 * missing width or height falls back to the screen width, so an entry lacking both is shown
 * square.
 */
fun JsonElement.edgeToDisplayPhoto(): List<PhotoDisplaySize> {
    val photoList = ArrayList<PhotoDisplaySize>()
    val displayResources = this.getAsJsonArrayWithKeyPath("node.display_resources")
    val displayPhoto = displayResources?.last()?.asJsonObject
    if (displayPhoto != null) {
        photoList.add(
            PhotoDisplaySize(
                displayPhoto.getAsJsonPrimitive("src")?.asString,
                displayPhoto.getAsJsonPrimitive("config_width")?.asInt
                    ?: ScreenTools.screenWidth,
                displayPhoto.getAsJsonPrimitive("config_height")?.asInt
                    ?: ScreenTools.screenWidth
            )
        )
    }
    return photoList
}
