/*
 * Holds a nullable list of ContentBlock items that make up the post content.
 */
package com.zenveria.teehub.tumblr.neue

class NeuePost {
    var content: List<ContentBlock>? = null
}
