/*
 * Consumes a User result by printing a fixed text to standard output.
 */
package com.zenveria.teehub.business.model

import io.reactivex.functions.Consumer

internal object BlockUserOnSuccess : Consumer<User> {
    override fun accept(t: User?) {
        print("success")
    }
}
