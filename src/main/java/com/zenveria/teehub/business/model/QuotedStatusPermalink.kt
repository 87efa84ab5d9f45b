/*
 * Serializable, read-only holder for a quoted tweet's link in url, expanded and display forms.
 */
package com.zenveria.teehub.business.model

import java.io.Serializable

class QuotedStatusPermalink : Serializable {
    val url: String? = null
    val expanded: String? = null
    val display: String? = null
}
