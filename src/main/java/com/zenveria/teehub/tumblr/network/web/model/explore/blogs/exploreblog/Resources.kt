/*
 * Blog record much like Blog in this package, adding posts as WebPost items and a live-streaming
 * user id, but without the active or canSubmit flags.
 */
package com.zenveria.teehub.tumblr.network.web.model.explore.blogs.exploreblog

import androidx.annotation.Keep
import com.zenveria.teehub.tumblr.network.web.model.common.WebPost

@Keep
class Resources {
  /**
   * Booleans start false and reference fields start null until a caller or parser assigns them.
   */
  var ask: Boolean = false
  var avatar: List<Avatar>? = null
  var blogViewUrl: String? = null
  var canBeFollowed: Boolean = false
  var canSubscribe: Boolean = false
  var descriptionNpf: List<DescriptionNpf>? = null
  var followed: Boolean = false
  var isAdult: Boolean = false
  var isBlockedFromPrimary: Boolean = false
  var isMember: Boolean = false
  var isPasswordProtected: Boolean = false
  var isPaywallOn: Boolean = false
  var liveNow: Boolean = false
  var liveStreamingUserId: String? = null
  var name: String? = null
  var paywallAccess: String? = null
  var posts: List<WebPost>? = null
  var shareFollowing: Boolean = false
  var shareLikes: Boolean = false
  var subscribed: Boolean = false
  var subscriptionPlan: String? = null
  var theme: Theme? = null
  var title: String? = null
  /**
   * Entries may be null here, unlike the same field in Blog.
   */
  var tumblrmartAccessories: List<String?>? = null
  var url: String? = null
  var uuid: String? = null
}
