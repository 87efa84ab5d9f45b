package com.zenveria.teehub.guide;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.ErrorEvent;
import com.facebook.litho.EventHandler;
import com.facebook.litho.HasEventDispatcher;
import com.facebook.litho.SpecGeneratedComponent;
import com.facebook.litho.annotations.Generated;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.annotations.ResType;
import com.facebook.litho.sections.common.OnCheckIsSameContentEvent;
import com.facebook.litho.sections.common.OnCheckIsSameItemEvent;
import com.facebook.litho.sections.common.RenderEvent;
import com.facebook.litho.widget.RenderInfo;
import com.zenveria.teehub.business.model.User;

import java.util.BitSet;
import java.util.List;

@Generated
public final class DiscoveryPeopleList extends SpecGeneratedComponent {
  @Prop(resType = ResType.NONE, optional = false)
  @com.facebook.litho.annotations.Comparable(type = 5)
  List<? extends User> userList;

  private DiscoveryPeopleList() {
    super("DiscoveryPeopleList");
  }

  @Override
  @SuppressWarnings("NameEquals")
  protected Component onCreateLayout(ComponentContext c) {
    return DiscoveryPeopleListSpec.INSTANCE.onCreateLayout$app_release(c, userList);
  }

  private boolean isSameItem(HasEventDispatcher _dispatcher, ComponentContext c,
      User previousItem, User nextItem) {
    DiscoveryPeopleList _resolvedComponent = (DiscoveryPeopleList) _dispatcher;
    return DiscoveryPeopleListSpec.INSTANCE.isSameItem(c,previousItem, nextItem);
  }

  private boolean isSameContent(HasEventDispatcher _dispatcher, ComponentContext c,
      User previousItem, User nextItem) {
    DiscoveryPeopleList _resolvedComponent = (DiscoveryPeopleList) _dispatcher;
    return DiscoveryPeopleListSpec.INSTANCE.isSameContent(c,previousItem, nextItem);
  }

  private RenderInfo onRenderItem(HasEventDispatcher _dispatcher, ComponentContext c, User model,
      int index) {
    DiscoveryPeopleList _resolvedComponent = (DiscoveryPeopleList) _dispatcher;
    return DiscoveryPeopleListSpec.INSTANCE.onRenderItem(c,model, index,_resolvedComponent.userList);
  }

  public static <T extends User> EventHandler<OnCheckIsSameItemEvent<T>> isSameItem(
      ComponentContext c) {
    return newEventHandler(DiscoveryPeopleList.class, "DiscoveryPeopleList", c, 1171108835, null);  }

  public static <T extends User> EventHandler<OnCheckIsSameContentEvent<T>> isSameContent(
      ComponentContext c) {
    return newEventHandler(DiscoveryPeopleList.class, "DiscoveryPeopleList", c, -680621655, null);  }

  public static <T extends User> EventHandler<RenderEvent<T>> onRenderItem(ComponentContext c) {
    return newEventHandler(DiscoveryPeopleList.class, "DiscoveryPeopleList", c, 239392008, null);  }

  @Override
  @SuppressWarnings({"unchecked", "RedundantArrayCreation"})
  protected Object dispatchOnEventImpl(final EventHandler eventHandler, final Object eventState) {
    switch (eventHandler.id) {
      case 1171108835: {
        OnCheckIsSameItemEvent _event = (OnCheckIsSameItemEvent) eventState;
        return isSameItem(eventHandler.dispatchInfo.hasEventDispatcher, eventHandler.dispatchInfo.componentContext, (User) _event.previousItem, (User) _event.nextItem);
      }
      case -680621655: {
        OnCheckIsSameContentEvent _event = (OnCheckIsSameContentEvent) eventState;
        return isSameContent(eventHandler.dispatchInfo.hasEventDispatcher, eventHandler.dispatchInfo.componentContext, (User) _event.previousItem, (User) _event.nextItem);
      }
      case 239392008: {
        RenderEvent _event = (RenderEvent) eventState;
        return onRenderItem(eventHandler.dispatchInfo.hasEventDispatcher, eventHandler.dispatchInfo.componentContext, (User) _event.model, _event.index);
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
    DiscoveryPeopleList _component = new DiscoveryPeopleList();
    return new Builder(context, defStyleAttr, defStyleRes, _component);
  }

  @Generated
  public static final class Builder extends Component.Builder<Builder> {
    DiscoveryPeopleList mDiscoveryPeopleList;

    ComponentContext mContext;

    private final String[] REQUIRED_PROPS_NAMES = new String[] {
      "userList"    };

    private final int REQUIRED_PROPS_COUNT = 1;

    private final BitSet mRequired = new BitSet(REQUIRED_PROPS_COUNT);

    private Builder(ComponentContext context, int defStyleAttr, int defStyleRes,
        DiscoveryPeopleList componentRef){
      super(context, defStyleAttr, defStyleRes, componentRef);
      mDiscoveryPeopleList = componentRef;
      mContext = context;
      mRequired.clear();
    }

    @Override
    protected void setComponent(Component component) {
      mDiscoveryPeopleList =(DiscoveryPeopleList) component;
    }

    public Builder userList(List<? extends User> userList) {
      this.mDiscoveryPeopleList.userList = userList;
      mRequired.set(0);
      return this;
    }

    @Override
    public DiscoveryPeopleList build() {
      checkArgs(REQUIRED_PROPS_COUNT, mRequired, REQUIRED_PROPS_NAMES);
      return mDiscoveryPeopleList;
    }

    @Override
    public Builder getThis() {
      return this;
    }
  }
}
