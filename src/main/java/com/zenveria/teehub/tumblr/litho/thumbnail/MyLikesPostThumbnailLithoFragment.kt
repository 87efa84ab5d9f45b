/*
 * Thumbnail grid for MyLikesPostViewModel that keeps every inherited behavior unchanged.
 */
package com.zenveria.teehub.tumblr.litho.thumbnail

import com.zenveria.teehub.tumblr.MyLikesPostViewModel

class MyLikesPostThumbnailLithoFragment: PostThumbnailLithoFragment<MyLikesPostViewModel>() {

}
