/*
 * A PopupWindow whose content is a binding inflated from the application context. The init block
 * sets the popup's behaviour and wires three buttons. Clear deletes every special-follow row on an
 * I/O thread in a fire-and-forget call. Export and import share one routine and do not pick a
 * direction themselves. Every button dismisses the window straight away without waiting for its
 * work.
 */
package com.zenveria.teehub.special

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import com.zenveria.teehub.business.model.db.TeehubDatabase
import com.zenveria.teehub.common.ProVersionManager
import com.zenveria.teehub.common.application.BaseApplication
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.databinding.LayoutSpecialFollowingManagerBinding
import com.zenveria.teehub.pro.UpgradeToProActivity
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

/**
 * Drop-down of the special-following list's settings button: clear the list, or back it up to /
 * restore it from the private backup file, which is pro. The backup goes through
 * SpecialFollowingManager.importOrExport, which writes the file while the list has entries and
 * reads it back while the list is empty.
 */
class SpecialFollowingManagerWindow : PopupWindow(
    ViewGroup.LayoutParams.WRAP_CONTENT,
    ViewGroup.LayoutParams.WRAP_CONTENT
) {
    val viewBinding: LayoutSpecialFollowingManagerBinding =
        LayoutSpecialFollowingManagerBinding.inflate(LayoutInflater.from(BaseApplication.shareApplicationContext))

    init {
        contentView = viewBinding.root
        // Focusable and touchable outside, so a tap outside the popup or the back key closes it.
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(AppUIManager.uiProperty.backgroundColor))
        viewBinding.btdClear.setOnClickListener {
            // Runs on Schedulers.io, off the main thread, where the Room DAO call is made. The
            // subscription is not kept, and an error is only printed.
            Completable.fromAction {
                TeehubDatabase.getDatabase().getSpecialFollowingDao().deleteAllSpecialFollow()
            }.subscribeOn(Schedulers.io()).subscribe({}, { it.printStackTrace() })
            // Dismissed before the delete finishes, so the list may still show old rows for a
            // moment.
            dismiss()
        }
        viewBinding.btdExport.setOnClickListener {
            importOrExport()
        }
        viewBinding.btdImport.setOnClickListener {
            // Both buttons call the same routine.
            importOrExport()
        }
    }

    /** The backup is pro: unpaid, the upgrade screen opens instead. */
    private fun importOrExport() {
        // The window closes in both branches.
        if (ProVersionManager.isProVersion) SpecialFollowingManager.importOrExport() else UpgradeToProActivity.show()
        dismiss()
    }
}
