/*
 * View model whose data type is a Gson JsonObject.
 */
package com.zenveria.okmarcolib.instagram

import com.google.gson.JsonObject
import com.zenveria.okmarcolib.viewmodel.BaseViewModel

class InstagramViewModel : BaseViewModel<JsonObject>()
