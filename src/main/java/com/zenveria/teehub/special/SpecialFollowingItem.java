package com.zenveria.teehub.special;

import com.facebook.litho.ClickEvent;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.ErrorEvent;
import com.facebook.litho.EventHandler;
import com.facebook.litho.HasEventDispatcher;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.annotations.ResType;

import java.util.BitSet;

/**
 * Generated component from {@link SpecialFollowingItemSpec}.
 */
@com.facebook.litho.annotations.Generated
public final class SpecialFollowingItem extends com.facebook.litho.SpecGeneratedComponent {
  @com.facebook.litho.annotations.Comparable(
      type = 13
  )
  @Prop(
      optional = false,
      resType = ResType.NONE
  )
  SpecialFollowing specialFollowing;

  private SpecialFollowingItem() {
    super("SpecialFollowingItem");
  }

  @Override
  protected Component onCreateLayout(ComponentContext c) {
    return SpecialFollowingItemSpec.INSTANCE.onCreateLayout(c,specialFollowing);
  }

  /* The following methods handle the OnClick event. */
  private void onClickItem(final HasEventDispatcher _component, final ComponentContext c) {
    SpecialFollowingItem _ref = (SpecialFollowingItem) _component;
    SpecialFollowingItemSpec.INSTANCE.onClickItem(c, _ref.specialFollowing);
  }

  public static EventHandler<ClickEvent> onClickItem(ComponentContext c) {
    return com.facebook.litho.SpecGeneratedComponent.newEventHandler(SpecialFollowingItem.class, "SpecialFollowingItem", c, -1996165732, null);
  }

  /* The following methods handle the OnClick event. */
  private void onClickNotification(final HasEventDispatcher _component, final ComponentContext c) {
    SpecialFollowingItem _ref = (SpecialFollowingItem) _component;
    SpecialFollowingItemSpec.INSTANCE.onClickNotification(c, _ref.specialFollowing);
  }

  public static EventHandler<ClickEvent> onClickNotification(ComponentContext c) {
    return com.facebook.litho.SpecGeneratedComponent.newEventHandler(SpecialFollowingItem.class, "SpecialFollowingItem", c, -77897100, null);
  }

  @SuppressWarnings("unchecked")
  @Override
  protected Object dispatchOnEventImpl(final EventHandler eventHandler, final Object eventState) {
    switch (eventHandler.id) {
      case -1996165732: {
        ClickEvent event = (ClickEvent) eventState;
        onClickItem((SpecialFollowingItem) eventHandler.dispatchInfo.hasEventDispatcher, (ComponentContext) eventHandler.dispatchInfo.componentContext);
        return null;
      }
      case -77897100: {
        ClickEvent event = (ClickEvent) eventState;
        onClickNotification((SpecialFollowingItem) eventHandler.dispatchInfo.hasEventDispatcher, (ComponentContext) eventHandler.dispatchInfo.componentContext);
        return null;
      }
      case -1048037474: {
        dispatchErrorEvent(eventHandler.dispatchInfo.componentContext,(ErrorEvent) eventState);
        return null;
      }
    }
    return null;
  }

  public static SpecialFollowingItem.Builder create(ComponentContext context) {
    return SpecialFollowingItem.create(context, 0, 0);
  }

  public static SpecialFollowingItem.Builder create(ComponentContext context, int defStyleAttr,
      int defStyleRes) {
    final SpecialFollowingItem _ref = new SpecialFollowingItem();
    return new SpecialFollowingItem.Builder(context, defStyleAttr, defStyleRes, _ref);
  }

  @com.facebook.litho.annotations.Generated
  public static final class Builder extends com.facebook.litho.Component.Builder<Builder> {
    private final String[] REQUIRED_PROPS_NAMES = new String[]{"specialFollowing"};

    private final int REQUIRED_PROPS_COUNT = 1;

    private final BitSet mRequired;

    SpecialFollowingItem mSpecialFollowingItem;

    ComponentContext mContext;

    private Builder(ComponentContext context, int defStyleAttr, int defStyleRes,
        SpecialFollowingItem mSpecialFollowingItemRef) {
      super(context, defStyleAttr, defStyleRes, mSpecialFollowingItemRef);
      this.mSpecialFollowingItem = mSpecialFollowingItemRef;
      mContext = context;
      mRequired = new BitSet(REQUIRED_PROPS_COUNT);
      mRequired.clear();
    }

    @Override
    protected void setComponent(Component component) {
      mSpecialFollowingItem = (SpecialFollowingItem) component;
    }

    public SpecialFollowingItem.Builder specialFollowing(SpecialFollowing specialFollowing) {
      mSpecialFollowingItem.specialFollowing = specialFollowing;
      mRequired.set(0);
      return this;
    }


    @Override
    public SpecialFollowingItem build() {
      checkArgs(REQUIRED_PROPS_COUNT, mRequired, REQUIRED_PROPS_NAMES);

      return mSpecialFollowingItem;
    }

    @Override
    public Builder getThis() {
      return this;
    }
  }
}
