/*
 * Answer-type post holding the asker's name and URL, the question and the answer, all readable but
 * privately set.
 */
package com.zenveria.teehub.tumblr.model.post

class AnswerPost : Post() {
    var asking_name: String? = null
        private set
    var asking_url: String? = null
        private set
    var question: String? = null
        private set
    var answer: String? = null
        private set
}
