/*
 * Gson TypeToken for a string-keyed map of arbitrary values.
 */
package com.zenveria.teehub.business.model

import com.google.gson.reflect.TypeToken

internal class ForYouFetchTypeToken : TypeToken<Map<String, Any>>()
