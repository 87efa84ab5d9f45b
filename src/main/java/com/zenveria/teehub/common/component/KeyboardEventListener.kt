/*
 * Activity helpers for the soft keyboard: they guess whether it is open by comparing the screen
 * height with the visible window frame, and they hide it.
 */
package com.zenveria.teehub.common.component

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.zenveria.teehub.common.util.dip2px
import com.zenveria.teehub.common.util.screenHeight

fun Activity.getRootView(): View {
    return findViewById<View>(android.R.id.content)!!
}

val Activity.isKeyboardOpen: Boolean
    get() {
        val visibleBounds = Rect()
        this.getRootView().getWindowVisibleDisplayFrame(visibleBounds)
        // For example, a 2000px screen with a 1200px visible frame gives a difference of 800,
        // which exceeds the 50dp margin, so the keyboard counts as open.
        val heightDiff = this.screenHeight() - visibleBounds.height()
        val marginOfError = this.dip2px(50f)
        return heightDiff > marginOfError // a large hidden height is most likely the keyboard
    }

val Activity.isKeyboardClosed: Boolean
    get() = !this.isKeyboardOpen

fun Activity.hideKeyboard() {
    val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // With no focused view, a new View is used so the call still receives a view to take a token
    // from.
    imm.hideSoftInputFromWindow((currentFocus ?: View(this)).windowToken, 0)
}
