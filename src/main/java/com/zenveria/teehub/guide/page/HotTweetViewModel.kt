/*
 * Tweet view model for hot tweets that inherits all its behaviour from TweetViewModel.
 */
package com.zenveria.teehub.guide.page

import com.zenveria.teehub.business.post.TweetViewModel

class HotTweetViewModel: TweetViewModel() {

}
