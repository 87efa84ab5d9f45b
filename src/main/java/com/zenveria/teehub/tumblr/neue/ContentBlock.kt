/*
 * Gson model; both fields stay null when the JSON omits them.
 */
package com.zenveria.teehub.tumblr.neue

/**
 * One NPF content block; [type] names the kind ("text", "image", "video", ...).
 */
class ContentBlock {
    var type: String? = null
    var text: String? = null
}
