/*
 * Shows a list group's header (avatar, name, member and subscriber counts, and a subscribe button)
 * above a member list fragment. The group arrives as a serialized "group" extra. The activity
 * hides the shared toolbar and inflates the header into the app bar. It draws the header once from
 * the passed group, then again when TwitterRequest.listShow returns fresh data. The subscribe
 * button rebuilds itself from each server reply and announces the change on RxBus. The launch
 * extras are handed unchanged to TwitterGroupMemberListFragment, which reads the group from the
 * same key.
 */
package com.zenveria.teehub.business.group

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.fragment.app.Fragment

import com.zenveria.teehub.R
import com.zenveria.teehub.baselib.activity.BaseSingleFragmentActivity
import com.zenveria.teehub.business.model.Group
import com.zenveria.teehub.business.model.TwitterRequest
import com.zenveria.teehub.business.user.TwitterUserActivity
import com.zenveria.teehub.common.glide.OkHoGlideUtil
import com.zenveria.teehub.common.rxbus.RxBus
import com.zenveria.teehub.common.ui.AppUIManager
import com.zenveria.teehub.common.ui.setTextColor2
import com.zenveria.teehub.common.ui.setTextColor3
import com.zenveria.teehub.common.util.ActivityLifecycleManager
import com.zenveria.teehub.common.util.ResourceUtil
import com.zenveria.teehub.common.util.ToastUtils
import com.zenveria.teehub.databinding.ActivityBaseSingleFragmentBinding
import com.zenveria.teehub.databinding.LayoutTwitterGroupInfoBinding

class TwitterGroupMemberListActivity : BaseSingleFragmentActivity() {

    companion object {
        /**
         * Does nothing when ActivityLifecycleManager has no top activity. The group goes under the
         * "group" key, which both this activity and its fragment read back.
         */
        fun showGroupMemberList(group: Group) {
            ActivityLifecycleManager.getTopActivity()?.let { activity ->
                val intent = Intent(activity, TwitterGroupMemberListActivity::class.java)
                val bundle = Bundle()
                bundle.putSerializable("group", group)
                intent.putExtras(bundle)
                activity.startActivity(intent)
            }
        }
    }

    /**
     * Passes the launch extras on as the fragment's arguments, so the fragment finds the group
     * under the same key without any copying here.
     */
    override fun getContentFragment(containerId: Int): Fragment {
        val fragment = TwitterGroupMemberListFragment()
        fragment.arguments = intent.extras
        return fragment
    }

    /**
     * Assigned in onViewBind. Every later method that touches the header assumes that has already
     * run, otherwise accessing this lateinit property throws.
     */
    lateinit var groupInfoBinding: LayoutTwitterGroupInfoBinding

    override fun onViewBind() {
        super.onViewBind()
        // The group info header takes the place of the common toolbar
        (viewBinding as ActivityBaseSingleFragmentBinding).apply {
            commonToolbar.root.visibility = View.GONE
            // attachToRoot is true, so the header is added to appBarLayout at once, in the space
            // the hidden toolbar left.
            groupInfoBinding = LayoutTwitterGroupInfoBinding.inflate(
                LayoutInflater.from(this@TwitterGroupMemberListActivity),
                appBarLayout,
                true
            )
        }
        groupInfoBinding.apply {
            root.setBackgroundColor(AppUIManager.uiProperty.backgroundColor)

            btnNavBack.setOnClickListener { onBackPressed() }
        }

        (intent.extras?.getSerializable("group") as? Group)?.let { group ->
            groupInfoBinding.apply {
                btnNavBack.setTextColor2()
                tvGroupInfo.setTextColor2()
                tvGroupName.setTextColor2()
                btnDestroySubscription.setTextColor3()
            }
            // Draws the header straight away from the passed group, so it is filled while the
            // refresh request is still running.
            onCreateGroupInfoView(group)
            // Without an id no refresh is made. A failed refresh is only printed and the first
            // drawing stays; the subscription is kept in compositeDisposable.
            group.id_str?.let { groupId ->
                TwitterRequest.listShow(groupId)?.subscribe({
                    onCreateGroupInfoView(it)
                }, {
                    it.printStackTrace()
                })?.let { compositeDisposable.add(it) }
            }
        }
    }

    /**
     * Sets the button's colour, text and click action from group.following. A click hides the
     * button until the request answers, so it cannot be sent twice. Failure shows it again, and
     * success shows it again through the recursive call, which starts by making it visible.
     */
    fun onCreateFollowView(group: Group) {
        groupInfoBinding.btnDestroySubscription.visibility = View.VISIBLE
        if (group.following) {
            groupInfoBinding.btnDestroySubscription.apply {
                setTextColor(AppUIManager.uiProperty.textColor3)
                setText(R.string.common_destroy_subscription)
                setOnClickListener { view ->
                    view.visibility = View.GONE
                    group.id_str?.let { groupId ->
                        TwitterRequest.destroySubscriber(groupId)?.subscribe({
                            // The reply from destroySubscriber is marked as not following before
                            // redrawing, so the button turns into subscribe. The create branch
                            // redraws from the reply as it comes.
                            it.following = false
                            onCreateFollowView(it)
                            // Lets any RxBus listener know that the user's subscriptions changed.
                            RxBus.send("EVENT_TWITTER_SUBSCRIPTION_CHANGE")
                            ToastUtils.showToast(
                                ResourceUtil.getString(R.string.common_success_destroy_subscription)
                            )
                        }, {
                            view.visibility = View.VISIBLE
                            ToastUtils.showToast(
                                ResourceUtil.getString(R.string.common_action_fail)
                            )
                        })?.let { compositeDisposable.add(it) }
                    }
                }
            }
        } else {
            groupInfoBinding.btnDestroySubscription.apply {
                setTextColor(AppUIManager.uiProperty.themeColor)
                setText(R.string.common_create_subscription)
                setOnClickListener { view ->
                    view.visibility = View.GONE
                    group.id_str?.let { groupId ->
                        TwitterRequest.createSubscriber(groupId)?.subscribe({
                            onCreateFollowView(it)
                            RxBus.send("EVENT_TWITTER_SUBSCRIPTION_CHANGE")
                            ToastUtils.showToast(
                                ResourceUtil.getString(R.string.common_success_create_subscription)
                            )
                        }, {
                            view.visibility = View.VISIBLE
                            ToastUtils.showToast(
                                ResourceUtil.getString(R.string.common_action_fail)
                            )
                        })?.let { compositeDisposable.add(it) }
                    }
                }
            }
        }
    }

    /**
     * Runs for both the passed group and the refreshed one, so each call overwrites the avatar,
     * texts and listeners set by the call before it.
     */
    private fun onCreateGroupInfoView(group: Group) {
        groupInfoBinding.apply {
            OkHoGlideUtil.loadImageIntoView(
                ivAvatar,
                group.user?.avatarLargeUrl,
                AppUIManager.uiProperty.avatarPlaceHolderDrawable,
                false,
                true
            )
            tvGroupName.text = group.name
            // For example, member_count 12 and subscriber_count 3 give "<member label>: 12
            // <subscription label>: 3".
            tvGroupInfo.text =
                "${ResourceUtil.getString(R.string.app_member)}: ${group.member_count} " +
                        "${ResourceUtil.getString(R.string.app_subscription)}: ${group.subscriber_count}"

            ivAvatar.setOnClickListener {
                // Tapping the avatar does nothing when the group has no user.
                group.user?.let { user ->
                    TwitterUserActivity.showUserDetail(this@TwitterGroupMemberListActivity, user)
                }
            }
            onCreateFollowView(group)
        }
    }
}
