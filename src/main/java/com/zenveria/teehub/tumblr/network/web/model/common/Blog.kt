/*
 * Describes a blog as a mutable data holder, with identity and display fields, permission and
 * state flags, and the blog's own posts as WebPost objects. Flags default to false and everything
 * else to null, so an instance with nothing set reads as a blog that allows nothing.
 */
package com.zenveria.teehub.tumblr.network.web.model.common

import com.google.gson.JsonElement
import com.zenveria.teehub.tumblr.network.web.model.explore.foryou.Avatar
import com.zenveria.teehub.tumblr.network.web.model.explore.foryou.DescriptionNpfItem
import com.zenveria.teehub.tumblr.network.web.model.explore.foryou.Theme

class Blog {
    var ask = false
    var uuid: String? = null
    var name: String? = null
    var theme: Theme? = null
    var avatar: List<Avatar>? = null
    var title: String? = null
    var shareLikes = false
    var shareFollowing = false
    var canBeFollowed = false
    var descriptionNpf: List<DescriptionNpfItem>? = null
    /**
     * Kept as a raw JsonElement, so callers must check its shape themselves.
     */
    var subscriptionPlan: JsonElement? = null
    var url: String? = null
    var tumblrmartAccessories: JsonElement? = null
    var posts: List<WebPost>? = null
    var isMember = false
    var isAdult = false
    var isPasswordProtected = false
    var isPaywallOn = false
    var followed = false
    var paywallAccess: String? = null
    var liveNow = false
    var blogViewUrl: String? = null
    var isBlockedFromPrimary = false
    var subscribed = false
    var canSubscribe = false
    var canSubmit = false
}
