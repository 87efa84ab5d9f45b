/*
 * Keeps the List<Tweet> element type for Gson despite generic erasure.
 */
package com.zenveria.teehub.business.model

import com.google.gson.reflect.TypeToken

class PostListTypeToken : TypeToken<List<Tweet>>()
