/*
 * Gson TypeToken preserving the List<GroupEntity> type for deserialization.
 */
package com.zenveria.teehub.business.model

import com.google.gson.reflect.TypeToken

internal class GroupEntityListTypeToken : TypeToken<List<GroupEntity>>()
