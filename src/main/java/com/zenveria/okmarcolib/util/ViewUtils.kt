/*
 * View helpers that set text or an image and make the view visible in the same call, plus one that
 * turns an image view into a toolbar drawer button.
 */
package com.zenveria.okmarcolib.util

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.zenveria.okmarcolib.R
import com.zenveria.okmarcolib.rxbus.RxBus
import com.zenveria.okmarcolib.ui.setTextColor2

fun TextView.setVisibleText(@StringRes resource: Int) {
    setText(resource)
    visibility = View.VISIBLE
}

fun TextView.setVisibleText(text: String?) {
    // A null text leaves both the current text and the visibility unchanged.
    if (text != null) {
        this.text = text
        visibility = View.VISIBLE
    }
}

fun ImageView.setVisibleImage(@DrawableRes resource: Int) {
    setImageResource(resource)
    visibility = View.VISIBLE
}

/**
 * Click handling goes through RxBus rather than a direct call, so this view needs no reference to
 * the drawer.
 */
fun ImageView.setAsLeftDrawer() {
    this.setTextColor2()
    setVisibleImage(R.drawable.ic_toolbar_drawer)
    setOnClickListener {
        // Subscribers that listen for this exact string decide what happens; if none are
        // listening, the click has no effect.
        RxBus.send("EVENT_OPEN_LEFT_DRAWER")
    }
}
