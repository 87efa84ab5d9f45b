package com.zenveria.teehub.guide;

import com.facebook.litho.ClickEvent;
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

import java.util.BitSet;

@Generated
public final class TopicTweetItem extends SpecGeneratedComponent {
  @Comparable(
      type = 13
  )
  @Prop(
      optional = false,
      resType = ResType.NONE
  )
  TopicTweetModel topicTweetListModel;

  private TopicTweetItem() {
    super("TopicTweetItem");
  }

  @Override
  protected Component onCreateLayout(ComponentContext c) {
    return TopicTweetItemSpec.INSTANCE.onCreateLayout(c, topicTweetListModel);
  }

  private void onClickItem(HasEventDispatcher _eventDispatcher, ComponentContext c) {
    TopicTweetItem _ref = (TopicTweetItem) _eventDispatcher;
    TopicTweetItemSpec.INSTANCE.onClickItem(c, _ref.topicTweetListModel);
  }

  public static EventHandler<ClickEvent> onClickItem(ComponentContext c) {
    return newEventHandler(TopicTweetItem.class, "TopicTweetItem", c, -1996165732, null);
  }

  @Override
  protected Object dispatchOnEventImpl(final EventHandler _eventHandler, final Object _eventState) {
    switch(_eventHandler.id) {
      case -1996165732:{
        ClickEvent _e = (ClickEvent) _eventState;
        onClickItem(_eventHandler.dispatchInfo.hasEventDispatcher, _eventHandler.dispatchInfo.componentContext);
        return null;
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
   * Create a new {@link Builder} to construct a {@link TopicTweetItem} instance.
   */
  public static Builder create(ComponentContext context) {
    return create(context, 0, 0);
  }

  /**
   * Create a new {@link Builder} with the specified default style to construct a {@link TopicTweetItem} instance.
   */
  public static Builder create(ComponentContext context, int defStyleAttr, int defStyleRes) {
    final TopicTweetItem component = new TopicTweetItem();
    return new Builder(context, defStyleAttr, defStyleRes, component);
  }

  @Generated
  public static final class Builder extends Component.Builder<Builder> {
    private final String[] REQUIRED_PROPS_NAMES = new String[] {"topicTweetListModel"};

    private final int REQUIRED_PROPS_COUNT = 1;

    private final BitSet mRequired;

    TopicTweetItem mTopicTweetItem;

    ComponentContext mContext;

    private Builder(ComponentContext context, int defStyleAttr, int defStyleRes,
        TopicTweetItem topicTweetItemRef) {
      super(context, defStyleAttr, defStyleRes, topicTweetItemRef);
      mRequired = new BitSet(REQUIRED_PROPS_COUNT);
      mTopicTweetItem = topicTweetItemRef;
      mContext = context;
      mRequired.clear();
    }

    @Override
    protected void setComponent(Component component) {
      mTopicTweetItem = (TopicTweetItem) component;
    }

    public Builder topicTweetListModel(TopicTweetModel topicTweetListModel) {
      mTopicTweetItem.topicTweetListModel = topicTweetListModel;
      mRequired.set(0);
      return this;
    }

    @Override
    public TopicTweetItem build() {
      checkArgs(REQUIRED_PROPS_COUNT, mRequired, REQUIRED_PROPS_NAMES);
      return mTopicTweetItem;
    }

    @Override
    public Builder getThis() {
      return this;
    }
  }
}
