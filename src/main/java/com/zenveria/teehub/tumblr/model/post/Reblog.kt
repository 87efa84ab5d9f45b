/*
 * Nullable HTML strings; PostDeserializer parses both with Jsoup for elements and images.
 */
package com.zenveria.teehub.tumblr.model.post

data class Reblog(
        // 用戶自己加上去的文字
        var comment: String?,
        // 從原文複製過來、需 parse
        var tree_html: String?
)
