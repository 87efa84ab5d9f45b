/*
 * Shows the special-following list by hosting a SpecialFollowingFragment inside the base
 * single-fragment activity, with its own title string. After the base binding runs, it shows the
 * toolbar's right button, gives it a settings icon tinted with the secondary text colour, and
 * opens a SpecialFollowingManagerWindow drop-down from it on tap.
 */
package com.zenveria.teehub.special

import android.view.Gravity
import android.view.View
import androidx.fragment.app.Fragment
import com.zenveria.teehub.R
import com.zenveria.teehub.baselib.activity.BaseSingleFragmentActivity
import com.zenveria.teehub.common.ui.setTextColor2
import io.reactivex.CompletableEmitter

class SpecialFollowingListActivity : BaseSingleFragmentActivity() {

    override val titleResourceId: Int? get() {
        return R.string.activity_title_special_following
    }

    override fun getContentFragment(containerId: Int): Fragment {
        return SpecialFollowingFragment()
    }

    override fun onViewBind() {
        super.onViewBind()

        // settings button
        viewBinding.commonToolbar.btnNavMainRight.visibility = View.VISIBLE
        viewBinding.commonToolbar.btnNavMainRight.setImageResource(R.drawable.ic_left_menu_setting)
        viewBinding.commonToolbar.btnNavMainRight.setTextColor2()
        viewBinding.commonToolbar.btnNavMainRight.setOnClickListener {
            // A new window is built on every tap and anchored to the tapped button with zero
            // offsets and END gravity.
            SpecialFollowingManagerWindow().showAsDropDown(it, 0, 0, Gravity.END)
        }
    }

    private fun onViewBindEmitter(emitter: CompletableEmitter) {
        SpecialFollowingManager.fetchSpecialFollowingUpdateInterval()
    }
}
