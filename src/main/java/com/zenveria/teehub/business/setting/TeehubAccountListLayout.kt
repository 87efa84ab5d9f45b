/*
 * A vertical LinearLayout that is rebuilt in full each time setAccountList is called. The old rows
 * are removed and one inflated row per account is added, in list order. Each row's buttons delete
 * account.origin through AccountManager and post an RxBus event once the deletion completes. The
 * layout never removes a row itself, so it changes only when a list is set again.
 */
package com.zenveria.teehub.business.setting

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.zenveria.teehub.business.login.AccountManager
import com.zenveria.teehub.common.glide.OkHoGlideUtil
import com.zenveria.teehub.common.rxbus.RxBus
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.ui.setTextColor2
import com.zenveria.teehub.common.util.EVENT_ACCOUNT_LIST_DID_CHANGE
import com.zenveria.teehub.common.util.EVENT_LOGOUT
import com.zenveria.teehub.databinding.LayoutSettingAccountBinding

/**
 * The Settings rows of one service's accounts (layout_setting_account each): avatar, name and
 * description. "Delete" removes the account and refreshes the lists; "Log out" removes it and
 * closes the signed-in screens.
 */
class TeehubAccountListLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * The last list passed to setAccountList; empty until the first call.
     */
    private var accountList: List<TeehubAccount> = emptyList()

    init {
        orientation = VERTICAL
    }

    fun getAccountList(): List<TeehubAccount> = accountList

    fun setAccountList(accountList: List<TeehubAccount>) {
        this.accountList = accountList
        removeAllViews()
        accountList.forEach { account ->
            val binding = LayoutSettingAccountBinding.inflate(LayoutInflater.from(context), this, false)
            binding.tvName.text = account.name
            binding.tvName.setTextColor2()
            // The screen-name view shows the account's description.
            binding.tvScreenName.text = account.description
            OkHoGlideUtil.loadImageIntoView(
                binding.imageView,
                account.avatar,
                AppUIManager.uiProperty.avatarPlaceHolderDrawable,
                circleCrop = true
            )
            binding.btnDelete.setOnClickListener {
                // Only a success callback is given, so the event is sent only after the deletion
                // completes.
                AccountManager.deleteAccount(account.origin).subscribe {
                    RxBus.send(EVENT_ACCOUNT_LIST_DID_CHANGE)
                }
            }
            binding.btnLogout.setOnClickListener {
                AccountManager.deleteAccount(account.origin).subscribe {
                    // The same deletion as the Delete button; only the event that follows differs.
                    RxBus.send(EVENT_LOGOUT)
                }
            }
            addView(binding.root)
        }
    }
}
