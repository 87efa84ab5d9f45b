/*
 * Describes one carousel item as mutable properties, with nested Image_versions2 and
 * Sharing_friction_info objects that default to null.
 */
package com.zenveria.teehub.instagram.user.timeline.model

class Carousel_media {
    /**
     * A plain string here; nothing in this class checks it against any parent's id.
     */
    var carousel_parent_id: String? = null
    var original_width: Int = 0
    var sharing_friction_info: Sharing_friction_info? = null
    var accessibility_caption: String? = null
    var image_versions2: Image_versions2? = null
    var media_type: Int = 0
    var pk: String? = null
    var original_height: Int = 0
    var commerciality_status: String? = null
    var id: String? = null

}
