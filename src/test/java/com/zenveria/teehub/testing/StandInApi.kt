/*
 * Builds other users' accounts and content on the services' addresses for tests. It uses plain
 * HttpURLConnection requests through call, or through TumblrUser's oauth, and reads the JSON
 * answers with Gson. Each user class calls StandInServer.start() and signs in while it is
 * constructed, then keeps the cookie or token it got and sends it with every later request, so a
 * user object is ready to act as soon as it exists. Methods that create content return the id read
 * from the answer, which tests pass on to like, reblog, reply or quote calls. png and mp4 build
 * media bytes in memory for the upload and post methods.
 */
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

    /**
     * Holds one response. cookies and location are filled only by call, so answers from
     * TumblrUser.oauth carry neither.
     */
    class Answer(val status: Int, val body: String, val cookies: List<String> = emptyList(), val location: String = "") {
        /**
         * The body is parsed again on every access, and obj throws when the body is not a JSON
         * object, for example an empty error body.
         */
        val json: JsonElement get() = Gson().fromJson(body, JsonElement::class.java)
        val obj: JsonObject get() = json.asJsonObject
    }

    /**
     * Sends one request and returns its status, body, Set-Cookie values and Location. A body is
     * written only when one is given, so GET and the body-less like calls send no content.
     */
    fun call(method: String, url: String, cookie: String? = null, contentType: String? = null, body: ByteArray? = null): Answer {
        val connection = URL(url).openConnection() as HttpURLConnection
        // Redirects are not followed, so a 3xx answer comes back with its Location header, which
        // TumblrUser reads the OAuth verifier from.
        connection.instanceFollowRedirects = false
        connection.requestMethod = method
        cookie?.let { connection.setRequestProperty("Cookie", it) }
        if (body != null) {
            connection.doOutput = true
            contentType?.let { connection.setRequestProperty("Content-Type", it) }
            connection.outputStream.use { it.write(body) }
        }
        val status = connection.responseCode
        // For error statuses the body is on errorStream, which may be null; orEmpty turns that
        // into an empty body instead of failing.
        val stream = if (status >= 400) connection.errorStream else connection.inputStream
        val text = stream?.readBytes()?.toString(Charsets.UTF_8).orEmpty()
        // Set-Cookie header names are matched ignoring case. The status line's null key never
        // matches.
        return Answer(status, text, connection.headerFields.filterKeys { "Set-Cookie".equals(it, true) }.values.flatten(),
            connection.getHeaderField("Location").orEmpty())
    }

    /**
     * Encodes for forms and query strings, so a space becomes '+' and '&' becomes '%26'.
     */
    fun encode(value: String): String = URLEncoder.encode(value, "UTF-8")

    /** Another Twitter user, signed in at the stand-in's login page. */
    class TwitterUser(val name: String) {
        val cookie: String
        val id: String

        init {
            StandInServer.start()
            // Each Set-Cookie value is cut at its first ';' to drop its attributes, and the parts
            // are joined as one Cookie header: 'a=1; Path=/' and 'b=2; HttpOnly' give 'a=1; b=2'.
            cookie = call("POST", "https://mobile.twitter.com/login", null, "application/x-www-form-urlencoded", "username=${encode(name)}".toByteArray())
                .cookies.joinToString("; ") { it.substringBefore(';') }
            // cookie must already be set here, because get sends it. The user's id is read as the
            // string field id_str.
            id = get("https://api.twitter.com/1.1/account/verify_credentials.json").obj["id_str"].asString
        }

        fun get(url: String) = call("GET", url, cookie)

        // The parameters travel in the query string, so the form body is empty.
        fun post(url: String) = call("POST", url, cookie, "application/x-www-form-urlencoded", ByteArray(0))

        /** Uploads media bytes as the app does (INIT, APPEND, FINALIZE) and gives the media id. */
        fun upload(bytes: ByteArray, type: String = "image/png"): String {
            val base = "https://upload.twitter.com/1.1/media/upload.json"
            // INIT states the total size and the type, and returns the media id that APPEND and
            // FINALIZE refer to.
            val id = post("$base?command=INIT&total_bytes=${bytes.size}&media_type=${encode(type)}").obj["media_id_string"].asString
            val boundary = "standin-boundary"
            val part = "--$boundary\r\nContent-Disposition: form-data; name=\"media\"; filename=\"blob\"\r\nContent-Type: $type\r\n\r\n"
            // The part header is encoded as ISO-8859-1 so that each character is one byte. The
            // media bytes follow unchanged, then the closing boundary.
            val body = part.toByteArray(Charsets.ISO_8859_1) + bytes + "\r\n--$boundary--\r\n".toByteArray()
            // All bytes go in a single segment, index 0. The APPEND and FINALIZE answers are not
            // checked.
            call("POST", "$base?command=APPEND&segment_index=0&media_id=$id", cookie, "multipart/form-data; boundary=$boundary", body)
            post("$base?command=FINALIZE&media_id=$id")
            return id
        }

        /** Posts a tweet and gives its id. */
        fun tweet(text: String, mediaIds: List<String> = emptyList(), replyTo: String? = null, quoteUrl: String? = null): String {
            // Every option is a query parameter. text and quoteUrl are encoded, while ids are
            // appended as they are.
            var url = "https://api.twitter.com/1.1/statuses/update.json?status=${encode(text)}"
            // Several media ids are joined with commas, for example '1,2'.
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
            // Each member is added with its own request, only after the list exists, in the order
            // given.
            members.forEach { post("https://api.twitter.com/1.1/lists/members/create.json?list_id=$id&screen_name=$it") }
            return id
        }
    }

    /** Another Tumblr user, signed in through the stand-in's OAuth exchange; their blog has their name. */
    class TumblrUser(val name: String) {
        val token: String

        init {
            StandInServer.start()
            val form = "application/x-www-form-urlencoded"
            val callback = "https://play.google.com/store/apps/details?id=com.zenveria.teehub"
            // Runs the three OAuth steps in order: request token, authorize as name, then access
            // token. Each step needs the value the previous step returned.
            val request = oauth("POST", "https://www.tumblr.com/oauth/request_token", "oauth_callback=\"${encode(callback)}\"").body
            // Token values are cut out of the form-encoded answer. If 'oauth_token=' is absent,
            // substringAfter returns the whole body.
            val requestToken = request.substringAfter("oauth_token=").substringBefore('&')
            // Authorizing goes through call, which does not follow redirects, so the verifier can
            // be read from the Location of the 3xx answer.
            val redirect = call("POST", "https://www.tumblr.com/oauth/authorize", null, form, "oauth_token=$requestToken&username=${encode(name)}".toByteArray())
            val verifier = redirect.location.substringAfter("oauth_verifier=").substringBefore('&')
            val access = oauth("POST", "https://www.tumblr.com/oauth/access_token", "oauth_token=\"$requestToken\", oauth_verifier=\"$verifier\"").body
            token = access.substringAfter("oauth_token=").substringBefore('&')
        }

        /**
         * Works like call, but sends the OAuth parameters in an Authorization header and returns
         * no cookies or location. Redirects follow the connection's default.
         */
        private fun oauth(method: String, url: String, params: String, contentType: String? = null, body: ByteArray? = null): Answer {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.requestMethod = method
            connection.setRequestProperty("Authorization", "OAuth $params")
            if (body != null) {
                connection.doOutput = true
                contentType?.let { connection.setRequestProperty("Content-Type", it) }
                connection.outputStream.use { it.write(body) }
            } else if (method == "POST") {
                connection.doOutput = true
                connection.outputStream.close()
            }
            val status = connection.responseCode
            val stream = if (status >= 400) connection.errorStream else connection.inputStream
            return Answer(status, stream?.readBytes()?.toString(Charsets.UTF_8).orEmpty())
        }

        /**
         * path is relative to the v2 API. A null form gives no body, so a GET sends nothing and a
         * POST sends an empty body.
         */
        fun api(method: String, path: String, form: String? = null): Answer =
            oauth(method, "https://api.tumblr.com/v2/$path", "oauth_token=\"$token\"", "application/x-www-form-urlencoded", form?.toByteArray())

        /** A photo post with its files and tags; gives the post's id. */
        fun photo(caption: String, files: List<ByteArray>, tags: String = ""): String {
            val boundary = "standin-boundary"
            val body = java.io.ByteArrayOutputStream()
            // Writes one text part into body; the value is written as given, without escaping.
            fun field(name: String, value: String) = body.write("--$boundary\r\nContent-Disposition: form-data; name=\"$name\"\r\n\r\n$value\r\n".toByteArray())
            field("type", "photo")
            field("caption", caption)
            if (tags.isNotEmpty()) field("tags", tags)
            // Files become the parts data[0], data[1] and so on, in list order, each named
            // photoN.png and typed image/png.
            files.forEachIndexed { i, bytes ->
                body.write("--$boundary\r\nContent-Disposition: form-data; name=\"data[$i]\"; filename=\"photo$i.png\"\r\nContent-Type: image/png\r\n\r\n".toByteArray())
                body.write(bytes)
                body.write("\r\n".toByteArray())
            }
            body.write("--$boundary--\r\n".toByteArray())
            // The new post's id is read from response.id_string.
            return oauth("POST", "https://api.tumblr.com/v2/blog/$name.tumblr.com/post", "oauth_token=\"$token\"",
                "multipart/form-data; boundary=$boundary", body.toByteArray()).obj["response"].asJsonObject["id_string"].asString
        }

        /** A video post of the MP4 with a caption; gives the post's id. */
        fun video(caption: String, mp4: ByteArray): String {
            val boundary = "standin-boundary"
            // The text parts and the file part's header are encoded as ISO-8859-1 so that each
            // character is one byte. The MP4 bytes and the closing boundary follow them.
            val body = "--$boundary\r\nContent-Disposition: form-data; name=\"type\"\r\n\r\nvideo\r\n" +
                "--$boundary\r\nContent-Disposition: form-data; name=\"caption\"\r\n\r\n$caption\r\n" +
                "--$boundary\r\nContent-Disposition: form-data; name=\"data\"; filename=\"video.mp4\"\r\nContent-Type: video/mp4\r\n\r\n"
            return oauth("POST", "https://api.tumblr.com/v2/blog/$name.tumblr.com/post", "oauth_token=\"$token\"", "multipart/form-data; boundary=$boundary",
                body.toByteArray(Charsets.ISO_8859_1) + mp4 + "\r\n--$boundary--\r\n".toByteArray()).obj["response"].asJsonObject["id_string"].asString
        }

        fun reblog(blog: String, id: String) {
            // Finds the post's reblog_key among the posts this one GET returns. single throws when
            // the id is absent or appears twice.
            val post = api("GET", "blog/$blog.tumblr.com/posts?npf=true").obj["response"].asJsonObject["posts"].asJsonArray
                .map { it.asJsonObject }.single { it["id_string"].asString == id }
            // The reblog is posted onto this user's own blog.
            api("POST", "blog/$name.tumblr.com/post/reblog", "id=$id&reblog_key=${post["reblog_key"].asString}")
        }

        fun follow(blog: String) = api("POST", "user/follow", "url=$blog.tumblr.com")

        /** Likes a post of the blog, found by id among the blog's posts. */
        fun like(blog: String, id: String) {
            val post = api("GET", "blog/$blog.tumblr.com/posts?npf=true").obj["response"].asJsonObject["posts"].asJsonArray
                .map { it.asJsonObject }.single { it["id_string"].asString == id }
            api("POST", "user/like", "id=$id&reblog_key=${post["reblog_key"].asString}")
        }

        /**
         * Returns the posts array from the answer for this user's own blog.
         */
        fun posts() = api("GET", "blog/$name.tumblr.com/posts?npf=true").obj["response"].asJsonObject["posts"].asJsonArray
    }

    /** Another Instagram user, signed in at the stand-in's login form; posts through Instagram's upload API. */
    class InstagramUser(name: String) {
        val cookie: String

        init {
            StandInServer.start()
            // The Cookie header is built as in TwitterUser, from the Set-Cookie values cut at
            // their first ';'.
            cookie = call("POST", "https://www.instagram.com/accounts/login/", null, "application/x-www-form-urlencoded", "username=${encode(name)}".toByteArray())
                .cookies.joinToString("; ") { it.substringBefore(';') }
        }

        /** A carousel post of the images with a caption; gives the post's pk. */
        fun carousel(caption: String, images: List<ByteArray>): String {
            // Each image is uploaded first, in order, under an id taken from System.nanoTime().
            val uploads = images.map { bytes ->
                val id = System.nanoTime().toString()
                call("POST", "https://www.instagram.com/rupload_igphoto/fb_uploader_$id", cookie, "image/png", bytes)
                mapOf("upload_id" to id)
            }
            // Gson writes, for example,
            // {"caption":"hi","children_metadata":[{"upload_id":"1"},{"upload_id":"2"}]}, with the
            // children in image order.
            val body = Gson().toJson(mapOf("caption" to caption, "children_metadata" to uploads))
            // The post's pk is read from the media object of the answer.
            return call("POST", "https://www.instagram.com/api/v1/media/configure_sidecar/", cookie, "application/json", body.toByteArray())
                .obj["media"].asJsonObject["pk"].asString
        }

        /**
         * A POST that sends only the cookie and no body.
         */
        fun like(pk: String) = call("POST", "https://www.instagram.com/api/v1/web/likes/$pk/like/", cookie)
    }

    /** A small PNG of one colour, for tweets with photos. */
    fun png(width: Int, height: Int, rgb: Int): ByteArray {
        val bitmap = java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB)
        // Every pixel is set to rgb; TYPE_INT_RGB keeps only its low 24 bits.
        for (x in 0 until width) for (y in 0 until height) bitmap.setRGB(x, y, rgb)
        return java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(bitmap, "png", it) }.toByteArray()
    }

    /**
     * A short MP4 that players play: one track of 8 kHz mono 16-bit PCM ('sowt') holding a 440 Hz
     * tone. Its track header states the frame size that the services read for a video.
     */
    fun mp4(seconds: Int, width: Int = 320, height: Int = 180): ByteArray {
        val rate = 8000
        // There is one 16-bit sample per frame, 8000 per second, so 3 seconds give 24000 frames
        // and 48000 bytes of samples.
        val frames = rate * seconds
        // ByteBuffer writes big-endian by default, the order the box sizes and fields here are
        // written in. shorts keeps the low 16 bits of each value.
        fun ints(vararg values: Int) = java.nio.ByteBuffer.allocate(values.size * 4).apply { values.forEach { putInt(it) } }.array()
        fun shorts(vararg values: Int) = java.nio.ByteBuffer.allocate(values.size * 2).apply { values.forEach { putShort(it.toShort()) } }.array()
        // A box is its 4-byte size, which counts the 8-byte header, then its 4-character type and
        // its parts joined: box("smhd", ints(0, 0)) is 16 bytes.
        fun box(type: String, vararg parts: ByteArray): ByteArray {
            val body = parts.fold(ByteArray(0)) { all, part -> all + part }
            return ints(8 + body.size) + type.toByteArray() + body
        }
        val matrix = ints(0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000)
        // Samples are written little-endian, two bytes per frame.
        val pcm = java.nio.ByteBuffer.allocate(frames * 2).order(java.nio.ByteOrder.LITTLE_ENDIAN)
        // Each sample is a 440 Hz sine at time i / rate, scaled to a peak of 8000, which stays
        // inside the 16-bit range of ±32767.
        for (i in 0 until frames) pcm.putShort((Math.sin(2 * Math.PI * 440 * i / rate) * 8000).toInt().toShort())
        // ftyp is 28 bytes: an 8-byte header, 4 bytes of 'isom', one int and 12 bytes of text.
        val ftyp = box("ftyp", "isom".toByteArray(), ints(0x200), "isomiso2mp41".toByteArray())
        // The track counts time in samples (timescale rate, duration frames), and stts gives each
        // of the frames samples a duration of 1. stsc puts all samples in one chunk and stsz gives
        // each 2 bytes, so the single stco offset locates all the audio. moov is a function of
        // that offset, and its size never depends on the offset, because ints always writes four
        // bytes.
        fun moov(dataOffset: Int) = box("moov",
            box("mvhd", ints(0, 0, 0, 1000, seconds * 1000, 0x10000), shorts(0x100), ByteArray(10), matrix, ByteArray(24), ints(2)),
            box("trak",
                box("tkhd", ints(7, 0, 0, 1, 0, seconds * 1000, 0, 0), shorts(0, 0, 0x100, 0), matrix, ints(width shl 16, height shl 16)),
                box("mdia",
                    box("mdhd", ints(0, 0, 0, rate, frames), shorts(0x55c4, 0)),
                    box("hdlr", ints(0, 0), "soun".toByteArray(), ints(0, 0, 0), "SoundHandler\u0000".toByteArray()),
                    box("minf",
                        box("smhd", ints(0, 0)),
                        box("dinf", box("dref", ints(0, 1), box("url ", ints(1)))),
                        box("stbl",
                            box("stsd", ints(0, 1), box("sowt", ByteArray(6), shorts(1, 0, 0), ints(0), shorts(1, 16, 0, 0), ints(rate shl 16))),
                            box("stts", ints(0, 1, frames, 1)),
                            box("stsc", ints(0, 1, 1, frames, 1)),
                            box("stsz", ints(0, 2, frames)),
                            box("stco", ints(0, 1, dataOffset)))))))
        // Measures moov with offset 0, which gives the same size as the final one.
        val moovSize = moov(0).size
        // stco points at the first sample, which lies past ftyp, past moov and past mdat's own
        // 8-byte header. With ftyp at 28 bytes and moov at M bytes, the samples start at byte 36 +
        // M.
        return ftyp + moov(ftyp.size + moovSize + 8) + box("mdat", pcm.array())
    }
}
