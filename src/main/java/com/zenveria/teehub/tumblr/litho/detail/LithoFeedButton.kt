/*
 * Base image button for feed actions: it is its own click listener, tints its icon with the
 * theme's secondary text color on a transparent background, and plays a scale animation on every
 * click.
 */
package com.zenveria.teehub.tumblr.litho.detail

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import com.zenveria.teehub.R
import com.zenveria.teehub.common.ui.AppUIManager

open class LithoFeedButton(context: Context) : ImageView(context), View.OnClickListener {

  init {

    setOnClickListener(this)
    imageTintList = ColorStateList.valueOf(AppUIManager.uiProperty.textColor2)
    scaleType = ImageView.ScaleType.CENTER_INSIDE
    setBackgroundColor(Color.TRANSPARENT)
  }

  override fun onClick(v: View?) {
    startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_button_scale))
  }
}
