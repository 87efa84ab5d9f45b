/*
 * A thumbnail view holder that rebuilds its photo layout each time a post JSON element is
 * assigned. It collects one display photo per sidecar child, or from the post itself when there
 * are none.
 */
package com.zenveria.teehub.instagram

import com.google.gson.JsonElement
import com.zenveria.teehub.common.component.BaseThumbnailViewHolder
import com.zenveria.teehub.common.component.PhotoDisplaySize
import com.zenveria.teehub.databinding.ItemInstagramThumbnailBinding
import com.zenveria.teehub.h5.getAsJsonElementWithKeyPath

class InsUserThumbnailViewHolder(viewBinding: ItemInstagramThumbnailBinding) :
    BaseThumbnailViewHolder<ItemInstagramThumbnailBinding>(viewBinding) {

    var jsonElement: JsonElement? = null
        set(value) {
            field = value
            val theValue = value

            val photoList = ArrayList<PhotoDisplaySize>()
            val edges = theValue?.getAsJsonElementWithKeyPath("node.edge_sidecar_to_children")
                ?.asJsonObject?.getAsJsonArray("edges")

            // Each child edge adds at most one photo, so a post with three children yields up to
            // three entries.
            edges?.forEach {
                photoList.addAll(it.edgeToDisplayPhoto())
            }

            // Single posts have no sidecar children, so fall back to the post itself
            if (photoList.isEmpty()) {
                photoList.addAll(theValue?.edgeToDisplayPhoto() ?: emptyList())
            }

            // A null element still passes an empty list to the layout.
            viewBinding.photoListLayout.setPhotoSizeList(photoList)
        }
}
