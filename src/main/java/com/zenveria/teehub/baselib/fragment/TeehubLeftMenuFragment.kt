/*
 * Builds the drawer menu shared by the service screens. onViewCreated first builds one text row
 * per menu item, then shows the upgrade button only outside the pro version, wires clicks, and
 * finally asks the subclass to load the account. Subclasses redraw the header by assigning
 * currentAccount. Row taps go through onLeftMenuItemClick, which either reports the index through
 * onMenuItemClick or launches the item's activity; the upgrade button instead posts an RxBus
 * event.
 */
package com.zenveria.teehub.baselib.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.zenveria.teehub.business.leftmenu.LeftMenuItem
import com.zenveria.teehub.common.ProVersionManager
import com.zenveria.teehub.common.fragment.BaseViewBindingFragment
import com.zenveria.teehub.common.rxbus.RxBus
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.util.EVENT_LAUNCH_UPGRADE_PRO_ACTIVITY
import com.zenveria.teehub.common.util.ScreenTools

/**
 * Base of the drawer menus (Twitter and Tumblr): an account header the subclass draws, one row per
 * [leftMenuItemList] entry in [llLeftMenuItemContainer], and the upgrade-to-pro button. A row
 * without an activity class switches the main screen to the tab at its index through
 * [onMenuItemClick]; any other row starts its activity.
 */
abstract class TeehubLeftMenuFragment<Account, VB : ViewDataBinding> : BaseViewBindingFragment<VB>() {

    /**
     * The position of an item in this list is the index handed to onMenuItemClick.
     */
    abstract val leftMenuItemList: List<LeftMenuItem>

    /**
     * When null there is no upgrade button, and both the visibility change and the click wiring
     * are skipped.
     */
    abstract val btnUpgradeToPro: View?

    abstract val llLeftMenuItemContainer: LinearLayout?

    /**
     * Called with the index of a tab row when it is tapped.
     */
    var onMenuItemClick: ((Int) -> Unit)? = null

    /**
     * The account shown in the header; setting it redraws the header.
     */
    @get:JvmName("currentAccountValue")
    @set:JvmName("currentAccountValue")
    var currentAccount: Account? = null
        set(value) {
            // Stored before the redraw because onCreateAccountLayout reads currentAccount. Every
            // assignment redraws, even of the same account. The JvmName accessors keep this
            // property's getter from clashing with the abstract getCurrentAccount() function on
            // the JVM.
            field = value
            onCreateAccountLayout()
        }

    /**
     * Loads the stored current account (and then refreshes it).
     */
    abstract fun getCurrentAccount()

    /**
     * Fetches the current account from the server and stores it.
     */
    abstract fun refreshCurrentAccount()

    /**
     * Draws the header from [currentAccount].
     */
    abstract fun onCreateAccountLayout()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onCreateMenuItems()
        // Read once each time the view is created. A change to the pro state shows up only when
        // the view is created again.
        btnUpgradeToPro?.visibility = if (ProVersionManager.isProVersion) View.GONE else View.VISIBLE
        setOnClickListener()
        getCurrentAccount()
    }

    private fun onCreateMenuItems() {
        // With no container, no rows are built. removeAllViews keeps a rebuild after view
        // recreation from doubling the rows.
        val container = llLeftMenuItemContainer ?: return
        container.removeAllViews()
        // 16 dp in pixels, used as padding on every side and as the gap between icon and title.
        val padding = ScreenTools.dip2px(16)
        leftMenuItemList.forEachIndexed { index, item ->
            val itemView = TextView(container.context).apply {
                setText(item.titleResourceId)
                setTextColor(AppUIManager.uiProperty.textColor2)
                gravity = Gravity.CENTER_VERTICAL
                // Puts the icon at the start side (left in LTR, right in RTL) at its intrinsic
                // size. The zeros leave the other sides empty.
                setCompoundDrawablesRelativeWithIntrinsicBounds(item.iconResourceId, 0, 0, 0)
                compoundDrawablePadding = padding
                setPadding(padding, padding, padding, padding)
                // The captured index is the value that onLeftMenuItemClick, and through it
                // onMenuItemClick, receives.
                setOnClickListener { onLeftMenuItemClick(index) }
            }
            container.addView(itemView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        }
    }

    /**
     * A row without an activity switches to the tab at its index; the others start their
     * activity.
     */
    fun onLeftMenuItemClick(index: Int) {
        // A tap whose index is outside the list is ignored.
        val item = leftMenuItemList.getOrNull(index) ?: return
        if (item.activityClass == null) {
            onMenuItemClick?.invoke(index)
        } else {
            // Nothing happens while the fragment is not attached to an activity.
            activity?.let { item.launch(it) }
        }
    }

    /**
     * An override that does not call super leaves the upgrade button without a listener.
     */
    open fun setOnClickListener() {
        btnUpgradeToPro?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // Only the upgrade button is handled here. Other views that a subclass registers reach
        // this method too and must be handled in its own override.
        if (v != null && v == btnUpgradeToPro) {
            RxBus.send(EVENT_LAUNCH_UPGRADE_PRO_ACTIVITY)
        }
    }
}
