/*
 * A tweet view model for the guide screen that only switches loadDataOnBindService on.
 */
package com.zenveria.teehub.guide

import com.zenveria.teehub.business.post.TweetViewModel

class GuideViewModel : TweetViewModel() {
    override var loadDataOnBindService = true
}
