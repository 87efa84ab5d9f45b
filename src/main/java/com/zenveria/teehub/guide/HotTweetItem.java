package com.zenveria.teehub.guide;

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

import java.util.BitSet;

@Generated
public final class HotTweetItem extends SpecGeneratedComponent {
  @Prop(resType = ResType.NONE, optional = false)
  @com.facebook.litho.annotations.Comparable(type = 13)
  HotTweetModel hotTweet;

  private HotTweetItem() {
    super("HotTweetItem");
  }

  @Override
  @SuppressWarnings("NameEquals")
  protected Component onCreateLayout(ComponentContext c) {
    return HotTweetItemSpec.INSTANCE.onCreateLayout(c, hotTweet);
  }

  private void onClickItem(HasEventDispatcher _dispatcher, ComponentContext c) {
    HotTweetItem _resolvedComponent = (HotTweetItem) _dispatcher;
   HotTweetItemSpec.INSTANCE.onClickItem(c,_resolvedComponent.hotTweet);
  }

  public static EventHandler<ClickEvent> onClickItem(ComponentContext c) {
    return newEventHandler(HotTweetItem.class, "HotTweetItem", c, -1996165732, null);  }

  @Override
  @SuppressWarnings({"unchecked", "RedundantArrayCreation"})
  protected Object dispatchOnEventImpl(final EventHandler eventHandler, final Object eventState) {
    switch (eventHandler.id) {
      case -1996165732: {
        ClickEvent _event = (ClickEvent) eventState;
        onClickItem(eventHandler.dispatchInfo.hasEventDispatcher, eventHandler.dispatchInfo.componentContext);
        return null;
      }
      case -1048037474: {
        dispatchErrorEvent(eventHandler.dispatchInfo.componentContext, (ErrorEvent) eventState);
        return null;
      }
    }
    return null;
  }

  public static Builder create(ComponentContext context) {
    return create(context, 0, 0);
  }

  public static Builder create(ComponentContext context, int defStyleAttr, int defStyleRes) {
    HotTweetItem _component = new HotTweetItem();
    return new Builder(context, defStyleAttr, defStyleRes, _component);
  }

  @Generated
  public static final class Builder extends Component.Builder<Builder> {
    HotTweetItem mHotTweetItem;

    ComponentContext mContext;

    private final String[] REQUIRED_PROPS_NAMES = new String[] {
      "hotTweet"    };

    private final int REQUIRED_PROPS_COUNT = 1;

    private final BitSet mRequired = new BitSet(REQUIRED_PROPS_COUNT);

    private Builder(ComponentContext context, int defStyleAttr, int defStyleRes, HotTweetItem componentRef){
      super(context, defStyleAttr, defStyleRes, componentRef);
      mHotTweetItem = componentRef;
      mContext = context;
      mRequired.clear();
    }

    @Override
    protected void setComponent(Component component) {
      mHotTweetItem =(HotTweetItem) component;
    }

    public Builder hotTweet(HotTweetModel hotTweet) {
      this.mHotTweetItem.hotTweet = hotTweet;
      mRequired.set(0);
      return this;
    }

    @Override
    public HotTweetItem build() {
      checkArgs(REQUIRED_PROPS_COUNT, mRequired, REQUIRED_PROPS_NAMES);
      return mHotTweetItem;
    }

    @Override
    public Builder getThis() {
      return this;
    }
  }
}
