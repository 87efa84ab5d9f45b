/*
 * Queues every image or video a post carries for download through FileDownloadUtil, tagging each
 * with the post URL and an optional group name. A photo post's photos or a video post's video are
 * taken first. Then come img tags found anywhere inside the post's parsed HTML, and then its photo
 * element list.
 */
package com.zenveria.teehub.tumblr

import com.zenveria.teehub.common.download.FileDownloadUtil
import com.zenveria.teehub.tumblr.model.post.Photo
import com.zenveria.teehub.tumblr.model.post.PhotoPost
import com.zenveria.teehub.tumblr.model.post.PhotoSize
import com.zenveria.teehub.tumblr.model.post.Post
import com.zenveria.teehub.tumblr.model.post.VideoPost

class TumblrMediaDownloadUtil : FileDownloadUtil() {

    companion object {
        /**
         * Generates an overload so Java callers can omit groupName.
         */
        @JvmOverloads
        fun download(post: Post, groupName: String? = null) {
            if (post is PhotoPost) {
                downloadTumblrPhotos(post.post_url, post.photos, groupName)
            } else if (post is VideoPost) {
                downloadVideoWithUrl(post.post_url, post.video_url, groupName)
            }
            // This step and the next run for every post type, so a text post with inline images
            // still has them downloaded.
            val htmlElements = post.html_elements
            if (null != htmlElements) {
                for (element in htmlElements) {
                    // allElements covers the element itself and all its descendants, so nested img
                    // tags are found too.
                    for (childElement in element.allElements) {
                        if (childElement.tagName() == "img") {
                            downloadPictureWithUrl(post.post_url, childElement.attr("src"), groupName)
                        }
                    }
                }
            }
            downloadTumblrPhotos(post.post_url, post.photoElementList, groupName)
        }

        private fun downloadTumblrPhotos(linkUrl: String? = null, photos: List<Photo>?, groupName: String?) {
            val photoSizeList = ArrayList<PhotoSize>()
            if (null != photos) {
                for (photo in photos) {
                    // Only the original size of each photo is downloaded; photos without one are
                    // skipped, and a null list queues nothing.
                    val photoSize = photo.original_size
                    photoSize?.let { photoSizeList.add(it) }
                }
            }
            downloadTumblrPhotoSizeList(linkUrl, photoSizeList, groupName)
        }

        private fun downloadTumblrPhotoSizeList(linkUrl: String? = null, photoSizeList: List<PhotoSize>, groupName: String? = null) {
            for (photoSize in photoSizeList) {
                downloadPictureWithUrl(linkUrl, photoSize.url, groupName)
            }
        }
    }
}
