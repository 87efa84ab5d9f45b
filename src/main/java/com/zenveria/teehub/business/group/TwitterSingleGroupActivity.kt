/*
 * Hosts a TwitterGroupPageFragment for one group and passes its own intent extras through as the
 * fragment's arguments, so both read the same "group" entry. show() starts it from the top
 * activity with the group put into the extras. When the view is bound, it makes the app bar flat
 * and transparent and titles it with the group name. It then asks listShow whether the user
 * already follows the group. If not, it shows a subscribe button that calls createSubscriber,
 * broadcasts a subscription-change event on success, and brings the button back on failure.
 */
package com.zenveria.teehub.business.group

import android.content.Intent
import android.graphics.Color
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.zenveria.teehub.R
import com.zenveria.teehub.baselib.activity.BaseSingleFragmentActivity
import com.zenveria.teehub.business.model.Group
import com.zenveria.teehub.business.model.TwitterRequest
import com.zenveria.teehub.common.rxbus.RxBus
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.util.ActivityLifecycleManager
import com.zenveria.teehub.common.util.ResourceUtil
import com.zenveria.teehub.common.util.ToastUtils
import com.zenveria.teehub.common.util.setVisibleText

class TwitterSingleGroupActivity: BaseSingleFragmentActivity() {

    /**
     * Null when the extras lack a Group under "group"; the title, lookup and subscribe steps then
     * do nothing.
     */
    val group: Group? by lazy { intent.extras?.getSerializable("group") as? Group }

    override fun onViewBind() {
        super.onViewBind()
        viewBinding.appBarLayout.elevation = 0f
        viewBinding.appBarLayout.setBackgroundColor(Color.TRANSPARENT)
        viewBinding.commonToolbar.tvTitle.setVisibleText(group?.name)
        group?.id_str?.also {
            TwitterRequest.listShow(it)?.subscribe({
                if (it.following.not()) {
                    viewBinding.commonToolbar.btnNavRight0.setVisibleText(ResourceUtil.getString(R.string.common_create_subscription))
                    viewBinding.commonToolbar.btnNavRight0.alpha = 1f
                    viewBinding.commonToolbar.btnNavRight0.setTextColor(AppUIManager.uiProperty.themeColor)
                    viewBinding.commonToolbar.btnNavRight0.setOnClickListener { v ->
                        v.isVisible = false
                        group?.id_str?.also {
                            TwitterRequest.createSubscriber(it)?.subscribe({
                                // Anything listening on RxBus for this event string is told that
                                // subscriptions changed.
                                RxBus.send("EVENT_TWITTER_SUBSCRIPTION_CHANGE")
                                ToastUtils.showToast(ResourceUtil.getString(R.string.common_success_create_subscription))
                            }, {
                                v.isVisible = true
                                ToastUtils.showToast(ResourceUtil.getString(R.string.common_fail_create_subscription))
                            })?.also {
                                compositeDisposable.add(it)
                            }
                        }
                    }
                }
            }, {
            })?.also {
                // Kept in compositeDisposable so the lookup is disposed together with the
                // activity.
                compositeDisposable.add(it)
            }
        }
    }

    override fun getContentFragment(containerId: Int): Fragment {
        return TwitterGroupPageFragment().also {
            // Reusing the extras gives the fragment the same "group" entry this activity reads.
            it.arguments = intent.extras
        }
    }

    companion object {

        fun show(group: Group) {
            // If no top activity is tracked, nothing is started.
            ActivityLifecycleManager.getTopActivity()?.also { context ->
                val intent = Intent(context, TwitterSingleGroupActivity::class.java)
                intent.putExtra("group", group)
                context.startActivity(intent)
            }
        }
    }
}
