/*
 * Activity extensions for the soft keyboard: they detect it by comparing the screen height with
 * the content view's visible window frame, and hide it through the input method service.
 */
package com.zenveria.okmarcolib.component

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.zenveria.okmarcolib.util.dip2px
import com.zenveria.okmarcolib.util.screenHeight

fun Activity.getRootView(): View {
    return findViewById(android.R.id.content)
}

fun Activity.isKeyboardOpen(): Boolean {
    val r = Rect()
    getRootView().getWindowVisibleDisplayFrame(r)
    val heightDiff: Int = this.screenHeight() - r.height()
    // Only a gap larger than 50dp counts as an open keyboard; smaller gaps count as closed.
    return heightDiff > this.dip2px(50f)
}

fun Activity.isKeyboardClosed(): Boolean {
    return !isKeyboardOpen()
}

fun Activity.hideKeyboard() {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow((currentFocus ?: View(this)).windowToken, 0)
}
