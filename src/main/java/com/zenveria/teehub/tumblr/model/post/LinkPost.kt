/*
 * Link post whose data-class equality compares only these six constructor fields, not inherited
 * Post ones.
 */
package com.zenveria.teehub.tumblr.model.post

data class LinkPost(
    var title: String?,
    var url: String?,
    var excerpt: String?,
    var link_author: String?,
    var publisher: String?,
    var photos: List<Photo>?
) : Post()
