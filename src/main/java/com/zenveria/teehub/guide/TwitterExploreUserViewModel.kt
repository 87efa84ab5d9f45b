/*
 * Holds User items and turns off loading on service bind; the fragment loads the data itself.
 */
package com.zenveria.teehub.guide

import com.zenveria.teehub.business.model.User
import com.zenveria.teehub.common.viewmodel.BaseViewModel

class TwitterExploreUserViewModel : BaseViewModel<User>() {
    override var loadDataOnBindService = false
}
