/*
 * Models one post as a mutable holder of identity, permission flags, counts and content blocks.
 * Reblogs nest through trail, a list of the same type, and the content getter reads down that
 * chain when a post has no blocks of its own. Readers should therefore use content rather than
 * expect every post to store its blocks directly. Unset numbers default to zero and flags to
 * false.
 */
package com.zenveria.teehub.tumblr.network.web.model.common

import com.google.gson.JsonElement
import com.zenveria.teehub.tumblr.model.post.Note
import com.zenveria.teehub.tumblr.network.web.model.explore.foryou.CommunityLabels
import com.zenveria.teehub.tumblr.network.web.model.explore.foryou.ContentItem

class WebPost {

    var objectType: String? = null
    var type: String? = null
    var id: Long? = null
    var idString: String? = null
    var canEdit = false
    var canDelete = false
    var canSendInMessage = false
    var canReblog = false
    var canReply = false
    var canLike = false
    var summary: String? = null
    var serveId: String? = null
    var timestamp: Long = 0
    var date: String? = null
    var tags: List<String>? = null
    var rebloggedRootName: String? = null
    var rebloggedFromName: String? = null
    var state: String? = null
    var followed = false
    var likedTimestamp: Long = 0
    var shouldOpenInLegacy = false
    var recommendedSource: String? = null
    var recommendedColor: String? = null
    var shortUrl: String? = null
    var trail: List<WebPost>? = null
    var postUrl: String? = null
    var slug: String? = null
    var isBlocksPostFormat = false
    var reblogKey: String? = null
    var liked = false
    /**
     * Each layout entry is kept as raw JSON and may itself be null.
     */
    var layout: List<JsonElement?>? = null
    var placementId: String? = null
    var embedUrl: String? = null
    var streamSessionId: String? = null
    var interactabilityReblog: String? = null
    var canIgnite = false
    var canBeTipped = false
    var displayAvatar = false
    var blogName: String? = null
    var classification: String? = null
    var nsfwScore = 0
    var shouldShowTip = false
    var dismissal: String? = null
    var recommendationReason: String? = null
    var isNsfw = false

    // Falls back to the content of the last trail entry when this post has none
    var content: List<ContentItem?>? = null
        get() {
            // A null list and an empty list both trigger the fallback, and the trail post's own
            // getter may fall back again. For example, a post with empty content and trail [A, B],
            // where B's content is empty and B's trail ends in C with [x], yields [x]. With no
            // trail the getter returns null.
            if (field.isNullOrEmpty()) {
                return trail?.lastOrNull()?.content
            }
            return field
        }

    var notes: List<Note>? = null
    var blog: Blog? = null
    var streamGlobalPosition = 0
    var replyCount = 0
    var noteCount: Long = 0
    var reblogCount: Long = 0
    var likeCount: Long = 0
    var originalType: String? = null
    var communityLabels: CommunityLabels? = null
}
