package com.zenveria.teehub.guide;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.ErrorEvent;
import com.facebook.litho.EventHandler;
import com.facebook.litho.HasEventDispatcher;
import com.facebook.litho.SpecGeneratedComponent;
import com.facebook.litho.annotations.Comparable;
import com.facebook.litho.annotations.Generated;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.annotations.ResType;
import com.facebook.litho.sections.common.OnCheckIsSameItemEvent;
import com.facebook.litho.sections.common.RenderEvent;
import com.facebook.litho.widget.RenderInfo;
import com.google.gson.JsonObject;
import com.zenveria.teehub.business.model.Tweet;

import java.util.BitSet;
import java.util.Map;

@Generated
public final class TopicTweetList extends SpecGeneratedComponent {
  @Comparable(
      type = 13
  )
  @Prop(
      optional = false,
      resType = ResType.NONE
  )
  JsonObject topicJson;

  @Comparable(
      type = 13
  )
  @Prop(
      optional = false,
      resType = ResType.NONE
  )
  Map<String, Tweet> tweetMap;

  private TopicTweetList() {
    super("TopicTweetList");
  }

  @Override
  protected Component onCreateLayout(ComponentContext c) {
    return TopicTweetListSpec.INSTANCE.onCreateLayout$app_release(c, topicJson, tweetMap);
  }

  private boolean isSameContent(HasEventDispatcher _eventDispatcher, ComponentContext c,
      TopicTweetModel previousItem, TopicTweetModel nextItem) {
    TopicTweetList _ref = (TopicTweetList) _eventDispatcher;
    return TopicTweetListSpec.INSTANCE.isSameContent(c, previousItem, nextItem);
  }

  private RenderInfo onRenderItem(HasEventDispatcher _eventDispatcher, ComponentContext c,
      TopicTweetModel topicTweetListModel, int position) {
    TopicTweetList _ref = (TopicTweetList) _eventDispatcher;
    return TopicTweetListSpec.INSTANCE.onRenderItem(c, topicTweetListModel, position);
  }

  public static <T extends TopicTweetModel> EventHandler<OnCheckIsSameItemEvent<T>> isSameContent(
      ComponentContext c) {
    return newEventHandler(TopicTweetList.class, "TopicTweetList", c, -680621655, null);
  }

  public static <T extends TopicTweetModel> EventHandler<RenderEvent<T>> onRenderItem(
      ComponentContext c) {
    return newEventHandler(TopicTweetList.class, "TopicTweetList", c, 239392008, null);
  }

  @Override
  protected Object dispatchOnEventImpl(final EventHandler _eventHandler, final Object _eventState) {
    switch(_eventHandler.id) {
      case -680621655:{
        OnCheckIsSameItemEvent _e = (OnCheckIsSameItemEvent) _eventState;
        return isSameContent(_eventHandler.dispatchInfo.hasEventDispatcher, _eventHandler.dispatchInfo.componentContext, (TopicTweetModel) _e.previousItem, (TopicTweetModel) _e.nextItem);
      }
      case 239392008:{
        RenderEvent _e = (RenderEvent) _eventState;
        return onRenderItem(_eventHandler.dispatchInfo.hasEventDispatcher, _eventHandler.dispatchInfo.componentContext, (TopicTweetModel) _e.model, _e.index);
      }
      case -1048037474:{
        ErrorEvent _e = (ErrorEvent) _eventState;
        this.dispatchErrorEvent(_eventHandler.dispatchInfo.componentContext, _e);
        return null;
      }
    }
    return null;
  }

  /**
   * Create a new {@link Builder} to construct a {@link TopicTweetList} instance.
   */
  public static Builder create(ComponentContext context) {
    return create(context, 0, 0);
  }

  /**
   * Create a new {@link Builder} with the specified default style to construct a {@link TopicTweetList} instance.
   */
  public static Builder create(ComponentContext context, int defStyleAttr, int defStyleRes) {
    final TopicTweetList component = new TopicTweetList();
    return new Builder(context, defStyleAttr, defStyleRes, component);
  }

  @Generated
  public static final class Builder extends Component.Builder<Builder> {
    private final String[] REQUIRED_PROPS_NAMES = new String[] {"topicJson", "tweetMap"};

    private final int REQUIRED_PROPS_COUNT = 2;

    private final BitSet mRequired;

    TopicTweetList mTopicTweetList;

    ComponentContext mContext;

    private Builder(ComponentContext context, int defStyleAttr, int defStyleRes,
        TopicTweetList topicTweetListRef) {
      super(context, defStyleAttr, defStyleRes, topicTweetListRef);
      mRequired = new BitSet(REQUIRED_PROPS_COUNT);
      mTopicTweetList = topicTweetListRef;
      mContext = context;
      mRequired.clear();
    }

    @Override
    protected void setComponent(Component component) {
      mTopicTweetList = (TopicTweetList) component;
    }

    public Builder topicJson(JsonObject topicJson) {
      mTopicTweetList.topicJson = topicJson;
      mRequired.set(0);
      return this;
    }

    public Builder tweetMap(Map<String, Tweet> tweetMap) {
      mTopicTweetList.tweetMap = tweetMap;
      mRequired.set(1);
      return this;
    }

    @Override
    public TopicTweetList build() {
      checkArgs(REQUIRED_PROPS_COUNT, mRequired, REQUIRED_PROPS_NAMES);
      return mTopicTweetList;
    }

    @Override
    public Builder getThis() {
      return this;
    }
  }
}
