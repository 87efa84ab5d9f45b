/*
 * A Litho component that shows a horizontal list of tweets. It holds one required prop, tweetList,
 * and passes layout and all events to HorizontalTweetListSectionSpec. The companion's factory
 * methods build EventHandlers tagged with an integer id and a params array, which holds the
 * ComponentContext and, for clicks, the tweet. When Litho fires a handler, dispatchOnEvent
 * switches on that id, unpacks params and the event object, and calls the matching private method,
 * which hands off to the spec. The Builder fills in a fresh instance and refuses to build until
 * tweetList is set.
 */
package com.zenveria.teehub

import androidx.annotation.AttrRes
import androidx.annotation.StyleRes

import com.facebook.litho.ClickEvent
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.ErrorEvent
import com.facebook.litho.EventHandler
import com.facebook.litho.HasEventDispatcher
import com.facebook.litho.annotations.Prop
import com.facebook.litho.annotations.ResType
import com.facebook.litho.sections.common.OnCheckIsSameContentEvent
import com.facebook.litho.sections.common.OnCheckIsSameItemEvent
import com.facebook.litho.sections.common.RenderEvent
import com.facebook.litho.widget.RenderInfo
import com.zenveria.teehub.business.model.Tweet

import java.util.BitSet

class HorizontalTweetListSection private constructor() : Component("HorizontalTweetListSection") {
    /**
     * Must be set through Builder.tweetList before build; reading it earlier throws because it is
     * lateinit.
     */
    @Prop(optional = false, resType = ResType.NONE) @com.facebook.litho.annotations.Comparable(type = 5) lateinit var tweetList: List<Tweet>

    override fun onCreateLayout(context: ComponentContext): Component {
        // The layout comes wholly from the spec, built from the current tweetList.
        return HorizontalTweetListSectionSpec.onCreateLayout(context = context, tweetList = this.tweetList)
    }

    /**
     * Returns the spec's result for render and comparison events, and null for click, error and
     * unknown ids.
     */
    public override fun dispatchOnEvent(eventHandler: EventHandler<*>, eventState: Any): Any? {
        when (eventHandler.id) {
            Companion.ON_CLICK_ITEM -> {
                val _eventState: ClickEvent = eventState as ClickEvent
                // The click event is unused; params[1] is the clicked tweet, stored with the
                // handler.
                onClickItem(eventHandler.mHasEventDispatcher, eventHandler.params[0] as ComponentContext, eventHandler.params[1] as Tweet)
            }
            Companion.ERROR_HANDLER -> {
                // Error events are passed on to the component's own error dispatch with the
                // context stored in the handler.
                dispatchErrorEvent(eventHandler.params[0] as ComponentContext, eventState as ErrorEvent)
            }
            Companion.IS_SAME_CONTENT -> {
                val _eventState: OnCheckIsSameContentEvent<*> = eventState as OnCheckIsSameContentEvent<*>
                // Returns the spec's Boolean boxed as Any, comparing the two tweets Litho supplies
                // from its old and new data.
                return isSameContent(eventHandler.mHasEventDispatcher, eventHandler.params[0] as ComponentContext,
                        _eventState.previousItem as Tweet, _eventState.nextItem as Tweet)
            }
            Companion.ON_RENDER_ITEM -> {
                val _eventState: RenderEvent = eventState as RenderEvent
                // The RenderEvent gives the tweet and its position; onRenderItem also passes the
                // whole list, so the spec can judge an item relative to its neighbours, for
                // example the last index.
                return onRenderItem(eventHandler.mHasEventDispatcher, eventHandler.params[0] as ComponentContext,
                        _eventState.model as Tweet, _eventState.index)
            }
            Companion.IS_SAME_ITEM -> {
                val _eventState: OnCheckIsSameItemEvent<*> = eventState as OnCheckIsSameItemEvent<*>
                return isSameItem(eventHandler.mHasEventDispatcher, eventHandler.params[0] as ComponentContext,
                        _eventState.previousItem as Tweet, _eventState.nextItem as Tweet)
            }
        }
        // Any id not matched above falls through to here.
        return null
    }

    private fun isSameItem(eventDispatcher: HasEventDispatcher, c: ComponentContext, previousItem: Tweet, nextItem: Tweet): Boolean {
        // The dispatcher is cast but not used; the comparison depends only on the two tweets.
        val model: HorizontalTweetListSection = eventDispatcher as HorizontalTweetListSection
        return HorizontalTweetListSectionSpec.isSameItem(c, previousItem, nextItem)
    }

    private fun isSameContent(eventDispatcher: HasEventDispatcher, c: ComponentContext, previousItem: Tweet, nextItem: Tweet): Boolean {
        val model: HorizontalTweetListSection = eventDispatcher as HorizontalTweetListSection
        return HorizontalTweetListSectionSpec.isSameContent(c, previousItem, nextItem)
    }

    private fun onRenderItem(eventDispatcher: HasEventDispatcher, c: ComponentContext, model: Tweet, index: Int): RenderInfo {
        // The list is read from the section that dispatched the event, not from this instance.
        val section: HorizontalTweetListSection = eventDispatcher as HorizontalTweetListSection
        return HorizontalTweetListSectionSpec.onRenderItem(c, model, index, section.tweetList)
    }

    private fun onClickItem(eventDispatcher: HasEventDispatcher, c: ComponentContext, tweet: Tweet) {
        val model: HorizontalTweetListSection = eventDispatcher as HorizontalTweetListSection
        // The spec receives the full list with the clicked tweet, so it can locate it within the
        // list.
        HorizontalTweetListSectionSpec.onClickItem(c = c, tweetList = model.tweetList, tweet = tweet)
    }

    companion object {
        /**
         * Each id must match between its factory method below and its branch in dispatchOnEvent;
         * if they disagree, the event returns null and does nothing.
         */
        private const val ON_CLICK_ITEM: Int = -1996165732
        private const val ERROR_HANDLER: Int = -1048037474
        private const val IS_SAME_CONTENT: Int = -680621655
        private const val ON_RENDER_ITEM: Int = 239392008
        private const val IS_SAME_ITEM: Int = 1171108835

        @JvmStatic
        fun create(context: ComponentContext): HorizontalTweetListSection.Builder {
            // Uses 0 for both the style attribute and the style resource.
            return create(context, 0, 0)
        }

        @JvmStatic
        fun create(context: ComponentContext, @AttrRes defStyleAttr: Int, @StyleRes defStyleRes: Int): HorizontalTweetListSection.Builder {
            val builder: HorizontalTweetListSection.Builder = HorizontalTweetListSection.Builder()
            // Each create call makes a new component, and the builder writes props straight into
            // it.
            builder.init(context, defStyleAttr, defStyleRes, HorizontalTweetListSection())
            return builder
        }

        @JvmStatic
        fun isSameItem(context: ComponentContext): EventHandler<OnCheckIsSameItemEvent<*>> {
            // Only the context is stored, as params[0], which every dispatch branch reads.
            return newEventHandler(context, IS_SAME_ITEM, arrayOf<Any>(context))
        }

        @JvmStatic
        fun isSameContent(context: ComponentContext): EventHandler<OnCheckIsSameContentEvent<*>> {
            return newEventHandler(context, IS_SAME_CONTENT, arrayOf<Any>(context))
        }

        @JvmStatic
        fun onRenderItem(context: ComponentContext): EventHandler<RenderEvent> {
            return newEventHandler(context, ON_RENDER_ITEM, arrayOf<Any>(context))
        }

        @JvmStatic
        @Suppress("ObjectLiteralToLambda")
        fun onClickItem(context: ComponentContext, tweet: Tweet): EventHandler<ClickEvent> {
            // The tweet is bound when the handler is made and comes back as params[1] on click.
            return newEventHandler(context, ON_CLICK_ITEM, arrayOf<Any>(context, tweet))
        }
    }
    class Builder : Component.Builder<HorizontalTweetListSection.Builder>() {
        internal lateinit var mContext: ComponentContext
        /**
         * Bit 0 of mRequired stands for tweetList, the only entry in REQUIRED_PROPS_NAMES.
         */
        private val REQUIRED_PROPS_COUNT: Int = 1
        private val REQUIRED_PROPS_NAMES: Array<String>? = arrayOf("tweetList")
        private val mRequired: BitSet = BitSet(REQUIRED_PROPS_COUNT)
        internal lateinit var mHorizontalTweetListSection: HorizontalTweetListSection

        public override fun getThis(): HorizontalTweetListSection.Builder {
            return this
        }

        internal fun init(context: ComponentContext, @AttrRes defStyleAttr: Int, @StyleRes defStyleRes: Int, horizontalTweetListSection: HorizontalTweetListSection) {
            super.init(context, defStyleAttr, defStyleRes, horizontalTweetListSection)
            this.mHorizontalTweetListSection = horizontalTweetListSection
            this.mContext = context
            // Clears the required bits so each init starts with no prop marked as set.
            this.mRequired.clear()
        }

        fun tweetList(tweetList: List<Tweet>): HorizontalTweetListSection.Builder {
            this.mHorizontalTweetListSection.tweetList = tweetList
            // Marks bit 0 so build sees tweetList as provided.
            this.mRequired.set(0)
            return this
        }

        public override fun build(): HorizontalTweetListSection {
            // checkArgs fails if bit 0 is unset, and reports tweetList by name.
            checkArgs(REQUIRED_PROPS_COUNT, this.mRequired, this.REQUIRED_PROPS_NAMES)
            // Returns the same instance the builder has been filling in, with no copy.
            val component: HorizontalTweetListSection = this.mHorizontalTweetListSection
            return component
        }
    }
}
