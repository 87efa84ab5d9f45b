/*
 * View extensions that set content and make the view visible in one call, plus setups that turn an
 * ImageView into a drawer or back toolbar icon.
 */
@file:JvmName("ViewUtilsKt")

package com.zenveria.teehub.common.util

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.zenveria.teehub.R
import com.zenveria.teehub.common.rxbus.RxBus
import com.zenveria.teehub.common.ui.setTextColor2

fun TextView.setVisibleText(@StringRes resource: Int) {
    setText(resource)
    visibility = View.VISIBLE
}

fun TextView.setVisibleText(text: String?) {
    // A null text leaves both the current text and the visibility unchanged.
    if (text != null) {
        setText(text)
        visibility = View.VISIBLE
    }
}

fun ImageView.setVisibleImage(@DrawableRes resource: Int) {
    setImageResource(resource)
    visibility = View.VISIBLE
}

@SuppressLint("CheckResult")
fun ImageView.setAsLeftDrawer() {
    setTextColor2()
    setVisibleImage(R.drawable.ic_toolbar_drawer)
    // The click only posts this event string on RxBus, so what happens next depends on its
    // subscribers.
    setOnClickListener { RxBus.send("EVENT_OPEN_LEFT_DRAWER") }
}

@SuppressLint("CheckResult")
fun ImageView.setAsNavBack() {
    setTextColor2()
    setVisibleImage(R.drawable.ic_toolbar_back)
    // If the view's context is not an Activity, for example a wrapped context, the click does
    // nothing.
    setOnClickListener { (it.context as? Activity)?.onBackPressed() }
}
