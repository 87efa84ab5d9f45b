/*
 * Photoset post whose photos are kept in pendingPhotos. Every photo must be of the same kind,
 * either URL sources or file data. addSource and addData wrap their value in a Photo and add it
 * through addPhoto.
 */
package com.zenveria.teehub.tumblr.model.post

import java.io.File

class PhotosetPost : PhotoPost() {
    fun addPhoto(photo: Photo) {
        val newType = photo.type
        // postType is null until the first photo arrives, so that photo fixes the kind, e.g. a
        // source followed by a file throws.
        if (postType != null && postType != newType) {
            throw IllegalArgumentException("Photos must all be the same type (source or data)")
        }
        if (pendingPhotos == null) {
            pendingPhotos = ArrayList()
        }
        pendingPhotos?.add(photo)

        postType = newType
    }

    fun addSource(source: String) {
        addPhoto(Photo(source))
    }

    fun addData(file: File) {
        addPhoto(Photo(file))
    }
}
