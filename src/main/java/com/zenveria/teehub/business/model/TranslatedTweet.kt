/*
 * Plain read-only holder for a translation result: the source and target language, the translated
 * text and the translation type.
 */
package com.zenveria.teehub.business.model

class TranslatedTweet {
    val id: Long? = null
    val id_str: String? = null
    val lang: String? = null
    val translated_lang: String? = null
    val text: String? = null
    val translation_type: String? = null
}
