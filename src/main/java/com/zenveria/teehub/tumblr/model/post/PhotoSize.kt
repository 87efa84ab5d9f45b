package com.zenveria.teehub.tumblr.model.post

/**
 * One rendition of a photo, as in the API's original_size and alt_sizes entries ({url, width,
 * height}). An <img> tag without size attributes gives width and height 0.
 */
class PhotoSize(var width: Int, var height: Int, var url: String?)
