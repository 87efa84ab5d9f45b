/*
 * Mutable holder for theme settings. It keeps nullable strings for avatar shape, colors, fonts,
 * header bounds and several header image variants. It also has Int header dimensions that default
 * to 0, and Boolean display and stretch flags that default to false.
 */
package com.zenveria.teehub.tumblr.network.web.model.explore.foryou

class Theme {
    var avatarShape: String? = null
    var backgroundColor: String? = null
    var bodyFont: String? = null
    var headerBounds: String? = null
    var headerFullHeight = 0
    var headerFullWidth = 0
    var headerImage: String? = null
    var headerImageFocused: String? = null
    var headerImagePoster: String? = null
    var headerImageScaled: String? = null
    var headerStretch = false
    var linkColor: String? = null
    var showAvatar = false
    var showDescription = false
    var showHeaderImage = false
    var showTitle = false
    var titleColor: String? = null
    var titleFont: String? = null
    var titleFontWeight: String? = null
}
