package com.zenveria.okmarcolib.util.simple

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout

/**
 * Empty drawer callbacks, so a subclass can override only what it needs, for example just
 * onDrawerClosed.
 */
open class SimpleDrawerListener : DrawerLayout.DrawerListener {
    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}

    override fun onDrawerOpened(drawerView: View) {}

    override fun onDrawerClosed(drawerView: View) {}

    override fun onDrawerStateChanged(newState: Int) {}
}
