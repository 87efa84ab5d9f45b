/*
 * Defines a Litho component that shows one user row through TweetSimpleUserItemSpec and sends its
 * clicks back to that spec. Callers get a Builder from create, set the required user and the
 * optional handleClick, then call build, which checks that user was set. The row's click handler
 * comes from onClickUser(context). Its id is the one dispatchOnEvent matches, which then casts the
 * dispatcher back to this component and passes that component's user to the spec's click method.
 */
package com.zenveria.teehub

import com.facebook.litho.ClickEvent
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.ErrorEvent
import com.facebook.litho.EventHandler
import com.facebook.litho.HasEventDispatcher
import com.facebook.litho.annotations.Comparable
import com.facebook.litho.annotations.Prop
import com.facebook.litho.annotations.ResType
import com.zenveria.teehub.business.model.User
import java.util.BitSet

class TweetSimpleUserItem private constructor() : Component("TweetSimpleUserItem") {

    @Comparable(type = 13)
    @Prop(optional = false, resType = ResType.NONE)
    lateinit var user: User

    @Comparable(type = 3)
    @Prop(optional = true, resType = ResType.NONE)
    var handleClick: Boolean = false

    /**
     * The spec builds the whole layout from the two props, and handleClick decides whether the row
     * can be clicked.
     */
    override fun onCreateLayout(context: ComponentContext): Component? {
        return TweetSimpleUserItemSpec.onCreateLayout(context, user, handleClick)
    }

    /**
     * Each event arrives with its handler's id. The first case matches the id that onClickUser
     * passes to newEventHandler, and params[0] is the context stored there. Any other id returns
     * null and does nothing.
     */
    override fun dispatchOnEvent(eventHandler: EventHandler<*>, eventState: Any?): Any? {
        when (eventHandler.id) {
            -1995809196 -> {
                val event = eventState as ClickEvent
                onClickUser(
                        eventHandler.mHasEventDispatcher,
                        eventHandler.params[0] as ComponentContext)
                return null
            }
            -1048037474 -> {
                dispatchErrorEvent(
                        eventHandler.params[0] as ComponentContext,
                        eventState as ErrorEvent)
                return null
            }
            else -> return null
        }
    }

    /**
     * The cast expects the dispatcher to be a TweetSimpleUserItem; any other type throws
     * ClassCastException. The user is read from that instance.
     */
    private fun onClickUser(_eventDispatcher: HasEventDispatcher, _context: ComponentContext) {
        val item = _eventDispatcher as TweetSimpleUserItem
        TweetSimpleUserItemSpec.onClickUser(_context, item.user)
    }

    /**
     * Props are written straight into the single component instance made in create. Required props
     * are tracked in a BitSet with one bit per name in REQUIRED_PROPS_NAMES.
     */
    class Builder : Component.Builder<Builder>() {
        lateinit var mContext: ComponentContext
        private lateinit var mTweetSimpleUserItem: TweetSimpleUserItem
        private val REQUIRED_PROPS_NAMES = arrayOf("user")
        private val REQUIRED_PROPS_COUNT = 1
        private val mRequired = BitSet(REQUIRED_PROPS_COUNT)

        override fun getThis() = this

        fun init(context: ComponentContext, widthSpec: Int, heightSpec: Int, tweetSimpleUserItem: TweetSimpleUserItem) {
            super.init(context, widthSpec, heightSpec, tweetSimpleUserItem)
            mTweetSimpleUserItem = tweetSimpleUserItem
            mContext = context
            // Because the bits are cleared here, user must be set again after every init before
            // build is called.
            mRequired.clear()
        }

        fun handleClick(handleClick: Boolean): Builder {
            mTweetSimpleUserItem.handleClick = handleClick
            return getThis()
        }

        fun user(user: User): Builder {
            mTweetSimpleUserItem.user = user
            // Bit 0 stands for "user", which is index 0 in REQUIRED_PROPS_NAMES.
            mRequired.set(0)
            return getThis()
        }

        override fun build(): TweetSimpleUserItem {
            // checkArgs gets the set bits and the names, so a missing user is reported here
            // instead of when onCreateLayout reads the lateinit field.
            checkArgs(REQUIRED_PROPS_COUNT, mRequired, REQUIRED_PROPS_NAMES)
            return mTweetSimpleUserItem
        }
    }

    companion object {
        @JvmStatic
        fun onClickUser(context: ComponentContext): EventHandler<ClickEvent> {
            // This id is the one dispatchOnEvent matches, and the context is stored as params[0].
            return newEventHandler(context, -1995809196, arrayOf(context))
        }

        @JvmStatic
        fun create(context: ComponentContext): Builder {
            // Width and height specs of zero are passed when the caller has none.
            return create(context, 0, 0)
        }

        @JvmStatic
        fun create(context: ComponentContext, widthSpec: Int, heightSpec: Int): Builder {
            val builder = Builder()
            builder.init(context, widthSpec, heightSpec, TweetSimpleUserItem())
            return builder
        }
    }
}
