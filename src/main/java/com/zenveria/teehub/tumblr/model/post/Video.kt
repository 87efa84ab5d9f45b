/*
 * Serializable video details; fields default to null and have private setters.
 */
package com.zenveria.teehub.tumblr.model.post

import java.io.Serializable

class Video: Serializable {

    var embed_code: String? = null
        private set
    var width: Int? = null
        private set
}
