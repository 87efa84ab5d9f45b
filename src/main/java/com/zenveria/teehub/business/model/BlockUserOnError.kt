/*
 * Consumes a Throwable and discards it without any action.
 */
package com.zenveria.teehub.business.model

import io.reactivex.functions.Consumer

internal object BlockUserOnError : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        // Errors are ignored.
    }
}
