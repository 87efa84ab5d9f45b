/*
 * Holds one left-menu entry's target activity and its title and icon resources, and starts that
 * activity unless the calling activity's class is exactly that class.
 */
package com.zenveria.teehub.business.leftmenu

import android.app.Activity
import android.content.Intent

class LeftMenuItem(
        var activityClass: Class<out Activity>? = null,
        var titleResourceId: Int,
        var iconResourceId: Int,
        var tag: String? = null
){
    fun launch(activity: Activity){
        if(activity.javaClass == activityClass){
            return
        }else{
            val intent = Intent(activity, activityClass)
            activity.startActivity(intent)
        }
    }
}
