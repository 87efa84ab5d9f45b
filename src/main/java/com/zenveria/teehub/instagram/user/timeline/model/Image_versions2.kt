/*
 * Wraps a nullable list of Candidates, where null and an empty list are distinct states.
 */
package com.zenveria.teehub.instagram.user.timeline.model

class Image_versions2 {
    var candidates: List<Candidates>? = null

}
