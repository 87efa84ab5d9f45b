/*
 * Serializable wrapper whose media list Gson reads from the JSON key media into mediaList.
 */
package com.zenveria.teehub.business.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ExtendedEntities : Serializable {
    @SerializedName("media")
    var mediaList: List<Media>? = null
}
