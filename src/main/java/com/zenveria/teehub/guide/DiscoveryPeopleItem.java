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
import com.zenveria.teehub.business.model.User;

import java.util.BitSet;

@Generated
public final class DiscoveryPeopleItem extends SpecGeneratedComponent {
  @Prop(resType = ResType.NONE, optional = false)
  @com.facebook.litho.annotations.Comparable(type = 3)
  boolean isLast;

  @Prop(resType = ResType.NONE, optional = false)
  @com.facebook.litho.annotations.Comparable(type = 13)
  User user;

  private DiscoveryPeopleItem() {
    super("DiscoveryPeopleItem");
  }

  @Override
  @SuppressWarnings("NameEquals")
  protected Component onCreateLayout(ComponentContext c) {
    return DiscoveryPeopleItemSpec.INSTANCE.onCreateLayout(c, user,isLast);
  }

  private void onClickItem(HasEventDispatcher _dispatcher, ComponentContext c) {
    DiscoveryPeopleItem _resolvedComponent = (DiscoveryPeopleItem) _dispatcher;
   DiscoveryPeopleItemSpec.INSTANCE.onClickItem(c,_resolvedComponent.user);
  }

  private void onClickFollow(HasEventDispatcher _dispatcher, ComponentContext c) {
    DiscoveryPeopleItem _resolvedComponent = (DiscoveryPeopleItem) _dispatcher;
   DiscoveryPeopleItemSpec.INSTANCE.onClickFollow(c,_resolvedComponent.user);
  }

  private void onClickUpgrade(HasEventDispatcher _dispatcher, ComponentContext c) {
    DiscoveryPeopleItem _resolvedComponent = (DiscoveryPeopleItem) _dispatcher;
   DiscoveryPeopleItemSpec.INSTANCE.onClickUpgrade(c);
  }

  public static EventHandler<ClickEvent> onClickItem(ComponentContext c) {
    return newEventHandler(DiscoveryPeopleItem.class, "DiscoveryPeopleItem", c, -1996165732, null);  }

  public static EventHandler<ClickEvent> onClickFollow(ComponentContext c) {
    return newEventHandler(DiscoveryPeopleItem.class, "DiscoveryPeopleItem", c, 1444818938, null);  }

  public static EventHandler<ClickEvent> onClickUpgrade(ComponentContext c) {
    return newEventHandler(DiscoveryPeopleItem.class, "DiscoveryPeopleItem", c, -2003423501, null);  }

  @Override
  @SuppressWarnings({"unchecked", "RedundantArrayCreation"})
  protected Object dispatchOnEventImpl(final EventHandler eventHandler, final Object eventState) {
    switch (eventHandler.id) {
      case -2003423501: {
        ClickEvent _event = (ClickEvent) eventState;
        onClickUpgrade(eventHandler.dispatchInfo.hasEventDispatcher, eventHandler.dispatchInfo.componentContext);
        return null;
      }
      case -1996165732: {
        ClickEvent _event = (ClickEvent) eventState;
        onClickItem(eventHandler.dispatchInfo.hasEventDispatcher, eventHandler.dispatchInfo.componentContext);
        return null;
      }
      case -1048037474: {
        dispatchErrorEvent(eventHandler.dispatchInfo.componentContext, (ErrorEvent) eventState);
        return null;
      }
      case 1444818938: {
        ClickEvent _event = (ClickEvent) eventState;
        onClickFollow(eventHandler.dispatchInfo.hasEventDispatcher, eventHandler.dispatchInfo.componentContext);
        return null;
      }
    }
    return null;
  }

  public static Builder create(ComponentContext context) {
    return create(context, 0, 0);
  }

  public static Builder create(ComponentContext context, int defStyleAttr, int defStyleRes) {
    DiscoveryPeopleItem _component = new DiscoveryPeopleItem();
    return new Builder(context, defStyleAttr, defStyleRes, _component);
  }

  @Generated
  public static final class Builder extends Component.Builder<Builder> {
    DiscoveryPeopleItem mDiscoveryPeopleItem;

    ComponentContext mContext;

    private final String[] REQUIRED_PROPS_NAMES = new String[] {
      "isLast","user"    };

    private final int REQUIRED_PROPS_COUNT = 2;

    private final BitSet mRequired = new BitSet(REQUIRED_PROPS_COUNT);

    private Builder(ComponentContext context, int defStyleAttr, int defStyleRes,
        DiscoveryPeopleItem componentRef){
      super(context, defStyleAttr, defStyleRes, componentRef);
      mDiscoveryPeopleItem = componentRef;
      mContext = context;
      mRequired.clear();
    }

    @Override
    protected void setComponent(Component component) {
      mDiscoveryPeopleItem =(DiscoveryPeopleItem) component;
    }

    public Builder isLast(boolean isLast) {
      this.mDiscoveryPeopleItem.isLast = isLast;
      mRequired.set(0);
      return this;
    }

    public Builder user(User user) {
      this.mDiscoveryPeopleItem.user = user;
      mRequired.set(1);
      return this;
    }

    @Override
    public DiscoveryPeopleItem build() {
      checkArgs(REQUIRED_PROPS_COUNT, mRequired, REQUIRED_PROPS_NAMES);
      return mDiscoveryPeopleItem;
    }

    @Override
    public Builder getThis() {
      return this;
    }
  }
}
