package com.zenveria.teehub.baselib.fragment

import android.app.Activity
import android.app.Application
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.ViewDataBinding
import com.zenveria.teehub.business.leftmenu.LeftMenuItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A left-menu row without an activity switches the main screen to the tab at its index. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TeehubLeftMenuFragmentTest {

    class MenuFragment : TeehubLeftMenuFragment<Any, ViewDataBinding>() {
        override val leftMenuItemList = listOf(
            LeftMenuItem(null, 0, 0),
            LeftMenuItem(null, 0, 0),
            LeftMenuItem(Activity::class.java, 0, 0)
        )
        override val btnUpgradeToPro: View? = null
        override val llLeftMenuItemContainer: LinearLayout? = null
        override fun getCurrentAccount() {}
        override fun refreshCurrentAccount() {}
        override fun onCreateAccountLayout() {}
    }

    @Test
    fun itemWithoutActivitySwitchesToItsTab() {
        val shownTabs = mutableListOf<Int>()
        val fragment = MenuFragment().apply { onMenuItemClick = { shownTabs.add(it) } }

        fragment.onLeftMenuItemClick(1)
        fragment.onLeftMenuItemClick(2)

        assertEquals(listOf(1), shownTabs)
    }
}
