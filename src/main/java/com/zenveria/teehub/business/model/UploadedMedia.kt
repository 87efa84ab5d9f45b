/*
 * Holds the fields of a media upload response. The private setters stop code outside the class
 * from changing them.
 */
package com.zenveria.teehub.business.model

class UploadedMedia {

    var media_id: Long? = null
        private set

    var media_id_string: String? = null
        private set

    var media_key: String? = null
        private set

    var size: Long? = null
        private set

    var expires_after_secs: Long? = null
        private set

}
