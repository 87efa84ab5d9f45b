/*
 * Wraps one page of posts. items holds them, while next_max_id and more_available describe whether
 * another page can be requested; nothing here fetches it.
 */
package com.zenveria.teehub.instagram.user.timeline.model

class Result {
    var items: List<InsPost>? = null
    var num_results: Int = 0
    var next_max_id: String? = null
    var more_available: Boolean = false
    var auto_load_more_enabled: Boolean = false
    var status: String? = null
    var user: User? = null
}
