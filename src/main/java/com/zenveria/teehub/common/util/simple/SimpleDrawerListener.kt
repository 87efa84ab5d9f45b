/*
 * Open DrawerLayout listener whose four callbacks are empty, so a subclass can react to just the
 * drawer events it cares about.
 */
package com.zenveria.teehub.common.util.simple

import android.view.View

import androidx.drawerlayout.widget.DrawerLayout

open class SimpleDrawerListener : DrawerLayout.DrawerListener {
    override fun onDrawerStateChanged(newState: Int) {
        // no op
    }

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
        // no op
    }

    override fun onDrawerClosed(drawerView: View) {
        // no op
    }

    override fun onDrawerOpened(drawerView: View) {
        // no op
    }
}
