package com.zenveria.teehub.tumblr.model.post

/**
 * A post of type "text", also the fallback PostDeserializer uses for types it does not know.
 * Everything it shows comes from the Post fields.
 */
class TextPost : Post()
