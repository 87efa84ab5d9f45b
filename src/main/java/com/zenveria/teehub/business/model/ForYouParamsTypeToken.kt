/*
 * Gson TypeToken keeping the Map<String, Any> type through erasure.
 */
package com.zenveria.teehub.business.model

import com.google.gson.reflect.TypeToken

internal class ForYouParamsTypeToken : TypeToken<Map<String, Any>>()
