/*
 * Gives the group list screen a view model typed on Group, with the base behavior unchanged.
 */
package com.zenveria.teehub.business.group

import com.zenveria.teehub.business.model.Group
import com.zenveria.teehub.common.viewmodel.BaseViewModel

class GroupListViewModel : BaseViewModel<Group>()
