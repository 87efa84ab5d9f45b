package com.zenveria.teehub.twitter;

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
import com.zenveria.teehub.business.model.User;

import java.util.BitSet;

@SuppressWarnings({"unused","WeakerAccess"})
@Generated
public final class TweetSimpleUserItem extends SpecGeneratedComponent {
  @com.facebook.litho.annotations.Comparable(
      type = 3
  )
  @Prop(optional = true, resType = ResType.NONE)
  boolean handleClick;

  @com.facebook.litho.annotations.Comparable(
      type = 13
  )
  @Prop(resType = ResType.NONE,optional = false)
  User user;

  private TweetSimpleUserItem() {
    super("TweetSimpleUserItem");
  }

  @Override
  protected Component onCreateLayout(ComponentContext c) {
    return TweetSimpleUserItemSpec.INSTANCE.onCreateLayout(c,user,handleClick);
  }

  private void onClickUser(HasEventDispatcher _component, ComponentContext _eventContext) {
    TweetSimpleUserItem _prevComponent = (TweetSimpleUserItem) _component;
    TweetSimpleUserItemSpec.INSTANCE.onClickUser(_eventContext,_prevComponent.user);
  }

  public static EventHandler<ClickEvent> onClickUser(ComponentContext c) {
    return newEventHandler(TweetSimpleUserItem.class, "TweetSimpleUserItem", c, -1995809196,null);
  }

  @Override
  protected Object dispatchOnEventImpl(final EventHandler eventHandler, Object eventState) {
    switch (eventHandler.id) {
      case -1995809196: {
        ClickEvent clickEvent = (ClickEvent) eventState;
        onClickUser(eventHandler.dispatchInfo.hasEventDispatcher,eventHandler.dispatchInfo.componentContext
            );
        return null;
      }
      case -1048037474: {
        dispatchErrorEvent(eventHandler.dispatchInfo.componentContext,(ErrorEvent) eventState);
        return null;
      }
      default:
        return null;
    }
  }

  public static TweetSimpleUserItem.Builder create(ComponentContext context) {
    return create(context,0,0);
  }

  public static TweetSimpleUserItem.Builder create(ComponentContext context, int defStyleAttr,
      int defStyleRes) {
    final TweetSimpleUserItem instance = new TweetSimpleUserItem();
    return new TweetSimpleUserItem.Builder(context,defStyleAttr,defStyleRes,instance);
  }

  @Generated
  public static final class Builder extends Component.Builder<TweetSimpleUserItem.Builder> {
    private final String[] REQUIRED_PROPS_NAMES =
        new String[] {"user"};

    private final int REQUIRED_PROPS_COUNT = 1;

    private final BitSet mRequired = new BitSet(REQUIRED_PROPS_COUNT);

    TweetSimpleUserItem mTweetSimpleUserItem;

    ComponentContext mContext;

    private Builder(ComponentContext context, int defStyleAttr, int defStyleRes,
        TweetSimpleUserItem tweetSimpleUserItem) {
      super(context,defStyleAttr,defStyleRes,tweetSimpleUserItem);
      mTweetSimpleUserItem = tweetSimpleUserItem;
      mContext = context;
      mRequired.clear();
    }

    @Override
    protected void setComponent(Component component) {
      mTweetSimpleUserItem = (TweetSimpleUserItem) component;
    }

    public TweetSimpleUserItem.Builder handleClick(boolean handleClick) {
      this.mTweetSimpleUserItem.handleClick = handleClick;
      return this;
    }

    public TweetSimpleUserItem.Builder user(User user) {
      this.mTweetSimpleUserItem.user = user;
      mRequired.set(0);
      return this;
    }

    @Override
    public TweetSimpleUserItem build() {
      checkArgs(REQUIRED_PROPS_COUNT, mRequired, REQUIRED_PROPS_NAMES);
      return mTweetSimpleUserItem;
    }

    @Override
    public TweetSimpleUserItem.Builder getThis() {
      return this;
    }
  }
}
