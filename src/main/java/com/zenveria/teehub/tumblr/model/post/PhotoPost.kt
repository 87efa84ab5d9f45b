/*
 * Post subclass for photos: Gson fills photos, while the transient pending fields never enter or
 * leave its JSON.
 */
package com.zenveria.teehub.tumblr.model.post

/**
 * A post of type "photo": [photos] come from the API's photos array. [pendingPhotos] and
 * [postType] hold the photos PhotosetPost gathers for a new post.
 */
open class PhotoPost : Post() {
    var photos: List<Photo>? = null

    @Transient
    var pendingPhotos: MutableList<Photo>? = null
    @Transient
    var postType: Photo.PhotoType? = null
}
