/*
 * Keeps the List<Group> element type that Gson would otherwise lose to erasure.
 */
package com.zenveria.teehub.business.model

import com.google.gson.reflect.TypeToken

class GroupListTypeToken : TypeToken<List<Group>>()
