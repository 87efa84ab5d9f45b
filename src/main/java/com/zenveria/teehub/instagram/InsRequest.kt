package com.zenveria.teehub.instagram

import java.net.URI

fun String.insUserName(): String? {
    val uri = URI(this)
    val host = uri.host
    var username: String? = null
    if (host.endsWith("instagram.com")) {
        uri.path?.split("/")?.let { parts ->
            username = parts.firstOrNull { it.isNotEmpty() }
        }
    }
    return username
}
