package com.zenveria.teehub.testing

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * Another user's side of the stand-in: signs in through the service's own sign-in and sets up
 * data through the same API calls the app makes, so the app finds it there.
 */
object StandInApi {

    class Answer(val status: Int, val body: String, val cookies: List<String> = emptyList()) {
        val json: JsonElement get() = Gson().fromJson(body, JsonElement::class.java)
        val obj: JsonObject get() = json.asJsonObject
    }

    fun call(method: String, url: String, cookie: String? = null, contentType: String? = null, body: ByteArray? = null): Answer {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        connection.requestMethod = method
        cookie?.let { connection.setRequestProperty("Cookie", it) }
        if (body != null) {
            connection.doOutput = true
            contentType?.let { connection.setRequestProperty("Content-Type", it) }
            connection.outputStream.use { it.write(body) }
        }
        val status = connection.responseCode
        val stream = if (status >= 400) connection.errorStream else connection.inputStream
        val text = stream?.readBytes()?.toString(Charsets.UTF_8).orEmpty()
        return Answer(status, text, connection.headerFields.filterKeys { "Set-Cookie".equals(it, true) }.values.flatten())
    }

    fun encode(value: String): String = URLEncoder.encode(value, "UTF-8")

    /** Another Twitter user, signed in at the stand-in's login page. */
    class TwitterUser(val name: String) {
        val cookie: String
        val id: String

        init {
            StandInServer.start()
            cookie = call("POST", "https://mobile.twitter.com/login", null, "application/x-www-form-urlencoded", "username=${encode(name)}".toByteArray())
                .cookies.joinToString("; ") { it.substringBefore(';') }
            id = get("https://api.twitter.com/1.1/account/verify_credentials.json").obj["id_str"].asString
        }

        fun get(url: String) = call("GET", url, cookie)

        fun post(url: String) = call("POST", url, cookie, "application/x-www-form-urlencoded", ByteArray(0))

        /** Uploads media bytes as the app does (INIT, APPEND, FINALIZE) and gives the media id. */
        fun upload(bytes: ByteArray, type: String = "image/png"): String {
            val base = "https://upload.twitter.com/1.1/media/upload.json"
            val id = post("$base?command=INIT&total_bytes=${bytes.size}&media_type=${encode(type)}").obj["media_id_string"].asString
            val boundary = "standin-boundary"
            val part = "--$boundary\r\nContent-Disposition: form-data; name=\"media\"; filename=\"blob\"\r\nContent-Type: $type\r\n\r\n"
            val body = part.toByteArray(Charsets.ISO_8859_1) + bytes + "\r\n--$boundary--\r\n".toByteArray()
            call("POST", "$base?command=APPEND&segment_index=0&media_id=$id", cookie, "multipart/form-data; boundary=$boundary", body)
            post("$base?command=FINALIZE&media_id=$id")
            return id
        }

        /** Posts a tweet and gives its id. */
        fun tweet(text: String, mediaIds: List<String> = emptyList(), replyTo: String? = null, quoteUrl: String? = null): String {
            var url = "https://api.twitter.com/1.1/statuses/update.json?status=${encode(text)}"
            if (mediaIds.isNotEmpty()) url += "&media_ids=" + mediaIds.joinToString(",")
            replyTo?.let { url += "&in_reply_to_status_id=$it" }
            quoteUrl?.let { url += "&attachment_url=${encode(it)}" }
            return post(url).obj["id_str"].asString
        }

        fun follow(screenName: String) = post("https://api.twitter.com/1.1/friendships/create.json?screen_name=$screenName")

        fun like(tweetId: String) = post("https://api.twitter.com/1.1/favorites/create.json?id=$tweetId")

        /** Makes a list with those members and gives its id. */
        fun list(name: String, vararg members: String): String {
            val id = post("https://api.twitter.com/1.1/lists/create.json?name=${encode(name)}").obj["id_str"].asString
            members.forEach { post("https://api.twitter.com/1.1/lists/members/create.json?list_id=$id&screen_name=$it") }
            return id
        }
    }

    /** A small PNG of one colour, for tweets with photos. */
    fun png(width: Int, height: Int, rgb: Int): ByteArray {
        val bitmap = java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB)
        for (x in 0 until width) for (y in 0 until height) bitmap.setRGB(x, y, rgb)
        return java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(bitmap, "png", it) }.toByteArray()
    }
}
