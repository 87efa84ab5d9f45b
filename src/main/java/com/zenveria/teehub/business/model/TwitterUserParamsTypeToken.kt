/*
 * Lets Gson read a JSON object as a Map<String, Any>.
 */
package com.zenveria.teehub.business.model

import com.google.gson.reflect.TypeToken

class TwitterUserParamsTypeToken : TypeToken<Map<String, Any>>()
