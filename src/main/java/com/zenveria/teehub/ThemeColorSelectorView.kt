/*
 * Draws one round theme swatch and applies its theme when tapped. A tap saves the swatch's array
 * index and sets it as the app-wide UIProperty. It then opens TransparentSettingActivity with the
 * swatch centre for a reveal and calls onBackPressed on every live MainActivity.
 */
package com.zenveria.teehub

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import com.zenveria.okmarcolib.application.BaseApplication
import com.zenveria.okmarcolib.ui.AppUIManager
import com.zenveria.okmarcolib.ui.UIProperty
import com.zenveria.okmarcolib.util.ActivityLifecycleManager
import com.zenveria.teehub.business.dashboard.MainActivity
import com.zenveria.teehub.business.setting.TransparentSettingActivity

class ThemeColorSelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : View(context, attrs, defStyle) {

    /**
     * The initial value does not run the setter, so the view has no background until a property is
     * assigned.
     */
    var uiProperty: UIProperty = UIProperty()
        set(value) {
            field = value
            background = GradientDrawable().apply {
                setColor(value.backgroundColor)
                shape = GradientDrawable.OVAL
                if (AppUIManager.uiProperty.backgroundColor == value.backgroundColor){
                    setStroke(5, AppUIManager.uiProperty.themeColor)
                }
            }
        }

    init {
        setOnClickListener {
            BaseApplication.shareApplicationContext.getSharedPreferences("config", Context.MODE_PRIVATE).edit().apply {
                // indexOf yields -1 if this property is not an entry of the array; apply writes to
                // disk asynchronously.
                putInt("SHARE_KEY_APP_THEME", UIProperty.UI_PROPERTY_ARRAY.indexOf(uiProperty))
                apply()
            }
            (context as? Activity)?.apply {
                val intent = Intent(this, TransparentSettingActivity::class.java)
                val location = IntArray(2)
                this@ThemeColorSelectorView.getLocationInWindow(location)
                // Centre in window coordinates: a swatch at x 100 that is 70px wide sends 135f.
                intent.putExtra(EXTRA_CIRCULAR_REVEAL_X, location[0] + measuredWidth / 2f)
                intent.putExtra(EXTRA_CIRCULAR_REVEAL_Y, location[1] + measuredHeight / 2f)
                startActivity(intent)
                // The started activity is created after this handler returns, so it sees the new
                // property.
                AppUIManager.uiProperty = uiProperty
                overridePendingTransition(0, 0)
                ActivityLifecycleManager.activityWeakReferenceList.forEach {
                    try {
                        (it.get() as? MainActivity)?.onBackPressed()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

}
