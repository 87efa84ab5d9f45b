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
public final class TweetSimpleDetailUser extends SpecGeneratedComponent {
  @com.facebook.litho.annotations.Comparable(type = 13)
  @Prop(optional = false, resType = ResType.NONE)
  Tweet post;

  @com.facebook.litho.annotations.Comparable(type = 3)
  @Prop(optional = true, resType = ResType.NONE)
  boolean showTime;

  private TweetSimpleDetailUser() {
    super("TweetSimpleDetailUser");
  }

  @Override
  protected Component onCreateLayout(ComponentContext c) {
    return TweetSimpleDetailUserSpec.INSTANCE.onCreateLayout(c, post, showTime);
  }

  private void onClickUser(HasEventDispatcher _abstract, ComponentContext c) {
    TweetSimpleDetailUser user = (TweetSimpleDetailUser) _abstract;
    TweetSimpleDetailUserSpec.INSTANCE.onClickUser(c, user.post);
  }

  private void onClickMore(HasEventDispatcher _abstract, ComponentContext c) {
    TweetSimpleDetailUser user = (TweetSimpleDetailUser) _abstract;
    TweetSimpleDetailUserSpec.INSTANCE.onClickMore(c, user.post);
  }

  public static EventHandler<ClickEvent> onClickUser(ComponentContext c) {
    return newEventHandler(TweetSimpleDetailUser.class, "TweetSimpleDetailUser", c, -1995809196, null);
  }

  public static EventHandler<ClickEvent> onClickMore(ComponentContext c) {
    return newEventHandler(TweetSimpleDetailUser.class, "TweetSimpleDetailUser", c, -1996050978, null);
  }

  @Override
  protected Object dispatchOnEventImpl(final EventHandler eventHandler, final Object eventState) {
    int id = eventHandler.id;
    if (id != -1996050978) {
      if (id != -1995809196) {
        if (id != -1048037474) {
          return null;
        }
        dispatchErrorEvent(eventHandler.dispatchInfo.componentContext, (ErrorEvent) eventState);
        return null;
      }
      ClickEvent event = (ClickEvent) eventState;
      onClickUser(eventHandler.dispatchInfo.hasEventDispatcher, eventHandler.dispatchInfo.componentContext);
      return null;
    }
    ClickEvent event = (ClickEvent) eventState;
    onClickMore(eventHandler.dispatchInfo.hasEventDispatcher, eventHandler.dispatchInfo.componentContext);
    return null;
  }

  public static TweetSimpleDetailUser.Builder create(ComponentContext context) {
    return create(context, 0, 0);
  }

  public static TweetSimpleDetailUser.Builder create(ComponentContext context, int defStyleAttr, int defStyleRes) {
    TweetSimpleDetailUser user = new TweetSimpleDetailUser();
    return new TweetSimpleDetailUser.Builder(context, defStyleAttr, defStyleRes, user);
  }

  @Generated
  public static final class Builder extends Component.Builder<TweetSimpleDetailUser.Builder> {
    private final String[] REQUIRED_PROPS_NAMES = {"post"};
    private final int REQUIRED_PROPS_COUNT;
    private final BitSet mRequired;
    TweetSimpleDetailUser mTweetSimpleDetailUser;
    ComponentContext mContext;

    private Builder(ComponentContext context, int defStyleAttr, int defStyleRes,
        TweetSimpleDetailUser tweetSimpleDetailUserRef) {
      super(context, defStyleAttr, defStyleRes, tweetSimpleDetailUserRef);
      REQUIRED_PROPS_COUNT = 1;
      mRequired = new BitSet(1);
      mTweetSimpleDetailUser = tweetSimpleDetailUserRef;
      mContext = context;
      mRequired.clear();
    }

    @Override
    protected void setComponent(Component component) {
      mTweetSimpleDetailUser = (TweetSimpleDetailUser) component;
    }

    public TweetSimpleDetailUser.Builder post(Tweet post) {
      mTweetSimpleDetailUser.post = post;
      mRequired.set(0);
      return this;
    }

    public TweetSimpleDetailUser.Builder showTime(boolean showTime) {
      mTweetSimpleDetailUser.showTime = showTime;
      return this;
    }

    @Override
    public TweetSimpleDetailUser build() {
      checkArgs(1, mRequired, REQUIRED_PROPS_NAMES);
      return mTweetSimpleDetailUser;
    }

    @Override
    public TweetSimpleDetailUser.Builder getThis() {
      return this;
    }
  }
}
