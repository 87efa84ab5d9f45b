/*
 * Visual settings that Blog and Resources carry: colors, fonts, header image variants with their
 * sizes, and show toggles.
 */
package com.zenveria.teehub.tumblr.network.web.model.explore.blogs.exploreblog

import androidx.annotation.Keep

@Keep
class Theme {
  var avatarShape: String? = null
  var backgroundColor: String? = null
  var bodyFont: String? = null
  var headerBounds: String? = null
  /**
   * These sizes default to 0, so an unset size reads as zero rather than null, and any ratio built
   * from them must guard against zero.
   */
  var headerFocusHeight: Int = 0
  var headerFocusWidth: Int = 0
  var headerFullHeight: Int = 0
  var headerFullWidth: Int = 0
  var headerImage: String? = null
  var headerImageFocused: String? = null
  var headerImagePoster: String? = null
  var headerImageScaled: String? = null
  var headerStretch: Boolean = false
  var linkColor: String? = null
  var showAvatar: Boolean = false
  var showDescription: Boolean = false
  var showHeaderImage: Boolean = false
  var showTitle: Boolean = false
  var titleColor: String? = null
  var titleFont: String? = null
  var titleFontWeight: String? = null
}
