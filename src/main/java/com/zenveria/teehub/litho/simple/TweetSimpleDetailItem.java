package com.zenveria.teehub.litho.simple;

import com.facebook.litho.ClickEvent;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.ErrorEvent;
import com.facebook.litho.EventHandler;
import com.facebook.litho.HasEventDispatcher;
import com.facebook.litho.SpecGeneratedComponent;
import com.facebook.litho.annotations.Generated;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.annotations.ResType;
import com.zenveria.teehub.business.model.Tweet;

import java.util.BitSet;

@Generated
public final class TweetSimpleDetailItem extends SpecGeneratedComponent {
    @com.facebook.litho.annotations.Comparable(type = 3)
    @Prop(optional = true, resType = ResType.NONE)
    boolean isReply;

    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = false, resType = ResType.NONE)
    Tweet post;

    private TweetSimpleDetailItem() {
        super("TweetSimpleDetailItem");
    }

    @Override
    protected Component onCreateLayout(ComponentContext c) {
        return TweetSimpleDetailItemSpec.INSTANCE.onCreateLayout(c, post, isReply);
    }

    private void onClickPost(HasEventDispatcher _abstract, ComponentContext c) {
        TweetSimpleDetailItem item = (TweetSimpleDetailItem) _abstract;
        TweetSimpleDetailItemSpec.INSTANCE.onClickPost(c, item.post, item.isReply);
    }

    private void onClickQuotedPost(HasEventDispatcher _abstract, ComponentContext c) {
        TweetSimpleDetailItem item = (TweetSimpleDetailItem) _abstract;
        TweetSimpleDetailItemSpec.INSTANCE.onClickQuotedPost(c, item.post);
    }

    private void onClickUser(HasEventDispatcher _abstract, ComponentContext c) {
        TweetSimpleDetailItem item = (TweetSimpleDetailItem) _abstract;
        TweetSimpleDetailItemSpec.INSTANCE.onClickUser(c, item.post);
    }

    public static EventHandler<ClickEvent> onClickPost(ComponentContext c) {
        return newEventHandler(TweetSimpleDetailItem.class, "TweetSimpleDetailItem", c, -1995961559, null);
    }

    public static EventHandler<ClickEvent> onClickQuotedPost(ComponentContext c) {
        return newEventHandler(TweetSimpleDetailItem.class, "TweetSimpleDetailItem", c, -2133634575, null);
    }

    public static EventHandler<ClickEvent> onClickUser(ComponentContext c) {
        return newEventHandler(TweetSimpleDetailItem.class, "TweetSimpleDetailItem", c, -1995809196, null);
    }

    @Override
    protected Object dispatchOnEventImpl(final EventHandler eventHandler, final Object eventState) {
        switch (eventHandler.id) {
            case -2133634575:
                {
                    ClickEvent event = (ClickEvent) eventState;
                    onClickQuotedPost(eventHandler.dispatchInfo.hasEventDispatcher,
                            eventHandler.dispatchInfo.componentContext);
                    return null;
                }
            case -1995961559:
                {
                    ClickEvent event = (ClickEvent) eventState;
                    onClickPost(eventHandler.dispatchInfo.hasEventDispatcher,
                            eventHandler.dispatchInfo.componentContext);
                    return null;
                }
            case -1995809196:
                {
                    ClickEvent event = (ClickEvent) eventState;
                    onClickUser(eventHandler.dispatchInfo.hasEventDispatcher,
                            eventHandler.dispatchInfo.componentContext);
                    return null;
                }
            case -1048037474:
                dispatchErrorEvent(eventHandler.dispatchInfo.componentContext, (ErrorEvent) eventState);
                return null;
            default:
                return null;
        }
    }

    public static TweetSimpleDetailItem.Builder create(ComponentContext context) {
        return create(context, 0, 0);
    }

    public static TweetSimpleDetailItem.Builder create(ComponentContext context, int defStyleAttr, int defStyleRes) {
        TweetSimpleDetailItem item = new TweetSimpleDetailItem();
        return new TweetSimpleDetailItem.Builder(context, defStyleAttr, defStyleRes, item);
    }

    @Generated
    public static final class Builder extends Component.Builder<TweetSimpleDetailItem.Builder> {
        private final String[] REQUIRED_PROPS_NAMES = {"post"};
        private final int REQUIRED_PROPS_COUNT;
        private final BitSet mRequired;
        TweetSimpleDetailItem mTweetSimpleDetailItem;
        ComponentContext mContext;

        private Builder(ComponentContext context, int defStyleAttr, int defStyleRes,
                        TweetSimpleDetailItem tweetSimpleDetailItemRef) {
            super(context, defStyleAttr, defStyleRes, tweetSimpleDetailItemRef);
            REQUIRED_PROPS_COUNT = 1;
            mRequired = new BitSet(1);
            mTweetSimpleDetailItem = tweetSimpleDetailItemRef;
            mContext = context;
            mRequired.clear();
        }

        @Override
        protected void setComponent(Component component) {
            mTweetSimpleDetailItem = (TweetSimpleDetailItem) component;
        }

        public TweetSimpleDetailItem.Builder isReply(boolean isReply) {
            mTweetSimpleDetailItem.isReply = isReply;
            return this;
        }

        public TweetSimpleDetailItem.Builder post(Tweet post) {
            mTweetSimpleDetailItem.post = post;
            mRequired.set(0);
            return this;
        }

        @Override
        public TweetSimpleDetailItem build() {
            checkArgs(1, mRequired, REQUIRED_PROPS_NAMES);
            return mTweetSimpleDetailItem;
        }

        @Override
        public TweetSimpleDetailItem.Builder getThis() {
            return this;
        }
    }
}
