/*
 * Gson deserializer that picks a concrete Post subclass from the JSON "type" field and then adds
 * parsed data to the result. It passes field mapping to the context and falls back to TextPost for
 * unmapped types. It then stores the raw JSON and parses the reblog comment and tree HTML with
 * Jsoup. Every img tag found in either becomes a Photo whose single size comes from the tag's src
 * and data-orig attributes.
 */
package com.zenveria.teehub.tumblr.model.post

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type
import org.jsoup.Jsoup
import org.jsoup.nodes.Element

/**
 * Provide custom deserialize method for [Post]
 */
object PostDeserializer : JsonDeserializer<Post> {
    /**
     * Keys are PostType string values; a type string absent here is deserialized as TextPost.
     */
    private val postTypeMap: Map<String, Class<out Post>> = mapOf(
            Post.PostType.PHOTO.value to PhotoPost::class.java,
            Post.PostType.VIDEO.value to VideoPost::class.java,
            Post.PostType.ANSWER.value to AnswerPost::class.java,
            Post.PostType.TEXT.value to TextPost::class.java,
            Post.PostType.LINK.value to LinkPost::class.java
    )

    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Post {
        val jsonObject = json.asJsonObject
        // Needs a "type" string field; the map lookup below is case-sensitive.
        val typeName = jsonObject.get("type").asString
        val postType = postTypeMap[typeName]
        val parsedPost = if (postType == null) {
            /* When the post type is not supported, fall back to TextPost */
            context.deserialize<Post>(json, TextPost::class.java)
        }
        else {
            context.deserialize(json, postType)
        }
        parsedPost.jsonElement = json

        // --------------- Parse HTML ---------------
        // reblog -> comment
        // reblog -> tree_html
        val imgTags = mutableListOf<Element>()
        // Image tags from the comment are added before those from tree_html, so photoElementList
        // keeps that order.
        parsedPost.reblog?.comment?.let {
            val doc = Jsoup.parse(it)
            doc.getElementsByTag("body").firstOrNull()?.let { bodyElement ->
                parsedPost.comment_elements = bodyElement.children()
                val descendants = mutableListOf<Element>()
                // allElements includes the body and every nested descendant, so img tags at any
                // depth are collected.
                bodyElement.allElements.forEach { element ->
                    if (element.tagName() == "img") {
                        descendants.add(element)
                    }
                }
                imgTags.addAll(descendants)
            }
        }
        parsedPost.reblog?.tree_html?.let {
            val doc = Jsoup.parse(it)

            doc.getElementsByTag("body").firstOrNull()?.let { bodyElement ->
                parsedPost.html_elements = bodyElement.children()
                val descendants = mutableListOf<Element>()
                bodyElement.allElements.forEach { element ->
                    if (element.tagName() == "img") {
                        descendants.add(element)
                    }
                }

                imgTags.addAll(descendants)
            }
        }
        // A missing attribute reads as an empty string, so a tag with only src yields PhotoSize(0,
        // 0, src); a non-numeric dimension makes toInt throw.
        parsedPost.photoElementList = imgTags.toList().map { imageTag ->
            val url = imageTag.attr("src")
            val width = imageTag.attr("data-orig-width")
            val height = imageTag.attr("data-orig-height")
            val wi = if (width.isNotEmpty()) width.toInt() else 0
            val he = if (height.isNotEmpty()) height.toInt() else 0
            val photoSize = PhotoSize(wi, he,url)
            // Init with src attr of img tag
            Photo(url).apply {
                original_size = photoSize
                alt_sizes = listOf(photoSize)
            }
        }

        return parsedPost
    }
}
