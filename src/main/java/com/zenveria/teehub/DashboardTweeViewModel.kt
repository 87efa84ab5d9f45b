/*
 * When showOnlyMedia is on, filters the tweets a dashboard displays to those whose main tweet has
 * media, and keeps that flag in the config preferences.
 */
package com.zenveria.teehub

import android.content.Context
import com.zenveria.okmarcolib.application.BaseApplication
import com.zenveria.teehub.business.model.Tweet
import com.zenveria.teehub.business.post.TweetViewModel

abstract class DashboardTweeViewModel: TweetViewModel() {
	/**
	 * Read once when the model is created. Setting it saves only real changes and does not
	 * refilter the current list; that happens on the next updateDisplayDataList call.
	 */
	var showOnlyMedia = BaseApplication.shareApplicationContext.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean(SHARE_KEY_SHOW_ONLY_MEDIA, false)
		set(value) {
			if (field == value) return
			field = value
			BaseApplication.shareApplicationContext.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean(SHARE_KEY_SHOW_ONLY_MEDIA, value).apply()
		}

	override fun updateDisplayDataList(newItemList: List<Tweet>?) {
		if (showOnlyMedia) {
			// A null list passes through as null; otherwise the filtered copy may be empty.
			var newList: MutableList<Tweet>? = null
			if (newItemList != null) {
				newList = newItemList.filter {
					it.mainTweet.hasMedia
				}.toMutableList()
			}
			super.updateDisplayDataList(newList)
		} else {
			super.updateDisplayDataList(newItemList)
		}
	}
}
