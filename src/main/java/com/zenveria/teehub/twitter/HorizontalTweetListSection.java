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
import com.facebook.litho.sections.common.OnCheckIsSameContentEvent;
import com.facebook.litho.sections.common.OnCheckIsSameItemEvent;
import com.facebook.litho.sections.common.RenderEvent;
import com.facebook.litho.widget.RenderInfo;
import com.zenveria.teehub.business.model.Tweet;

import java.util.BitSet;
import java.util.List;

@SuppressWarnings({"unused","WeakerAccess"})
@Generated
public final class HorizontalTweetListSection extends SpecGeneratedComponent {
  @com.facebook.litho.annotations.Comparable(
      type = 5
  )
  @Prop(resType = ResType.NONE,optional = false)
  List<Tweet> tweetList;

  private HorizontalTweetListSection() {
    super("HorizontalTweetListSection");
  }

  @Override
  protected Component onCreateLayout(ComponentContext c) {
    return HorizontalTweetListSectionSpec.INSTANCE.onCreateLayout$app_release(c,tweetList);
  }

  @SuppressWarnings("unchecked")
  private boolean isSameItem(HasEventDispatcher _component, ComponentContext _eventContext,Tweet previousItem,
      Tweet nextItem) {
    HorizontalTweetListSection _prevComponent = (HorizontalTweetListSection) _component;
    return HorizontalTweetListSectionSpec.INSTANCE.isSameItem(_eventContext,previousItem,nextItem);
  }

  public static <T extends Tweet> EventHandler<OnCheckIsSameItemEvent<T>> isSameItem(
      ComponentContext c) {
    return newEventHandler(HorizontalTweetListSection.class, "HorizontalTweetListSection", c, 1171108835,null);
  }

  @SuppressWarnings("unchecked")
  private boolean isSameContent(HasEventDispatcher _component, ComponentContext _eventContext,
      final Tweet previousItem, final Tweet nextItem) {
    HorizontalTweetListSection _prevComponent = (HorizontalTweetListSection) _component;
    return HorizontalTweetListSectionSpec.INSTANCE.isSameContent(_eventContext,previousItem,nextItem);
  }

  public static <T extends Tweet> EventHandler<OnCheckIsSameContentEvent<T>> isSameContent(
      ComponentContext c) {
    return newEventHandler(HorizontalTweetListSection.class, "HorizontalTweetListSection", c, -680621655,null);
  }

  @SuppressWarnings("unchecked")
  private RenderInfo onRenderItem(HasEventDispatcher _component, ComponentContext _eventContext,
      final Tweet model, final int index) {
    HorizontalTweetListSection _prevComponent = (HorizontalTweetListSection) _component;
    return HorizontalTweetListSectionSpec.INSTANCE.onRenderItem(_eventContext,model,index,_prevComponent.tweetList);
  }

  public static <T extends Tweet> EventHandler<RenderEvent<T>> onRenderItem(ComponentContext c) {
    return newEventHandler(HorizontalTweetListSection.class, "HorizontalTweetListSection", c, 239392008,null);
  }

  @SuppressWarnings("unchecked")
  private void onClickItem(HasEventDispatcher _component, ComponentContext _eventContext,
      Tweet tweet) {
    HorizontalTweetListSection _prevComponent = (HorizontalTweetListSection) _component;
    HorizontalTweetListSectionSpec.INSTANCE.onClickItem(_eventContext,_prevComponent.tweetList,tweet);
  }

  public static EventHandler<ClickEvent> onClickItem(ComponentContext c, Tweet tweet) {
    return newEventHandler(HorizontalTweetListSection.class, "HorizontalTweetListSection", c, -1996165732,
        new Object[] {tweet});
  }

  @SuppressWarnings("unchecked")
  @Override
  protected Object dispatchOnEventImpl(final EventHandler eventHandler, Object eventState) {
    switch (eventHandler.id) {
      case 1171108835: {
        OnCheckIsSameItemEvent isSameItemEvent = (OnCheckIsSameItemEvent) eventState;
        return isSameItem(eventHandler.dispatchInfo.hasEventDispatcher,eventHandler.dispatchInfo.componentContext
            ,(Tweet) isSameItemEvent.previousItem,(Tweet) isSameItemEvent.nextItem);
      }
      case -680621655: {
        OnCheckIsSameContentEvent isSameContentEvent = (OnCheckIsSameContentEvent) eventState;
        return isSameContent(eventHandler.dispatchInfo.hasEventDispatcher,eventHandler.dispatchInfo.componentContext
            ,(Tweet) isSameContentEvent.previousItem,(Tweet) isSameContentEvent.nextItem);
      }
      case 239392008: {
        RenderEvent renderEvent = (RenderEvent) eventState;
        return onRenderItem(eventHandler.dispatchInfo.hasEventDispatcher,eventHandler.dispatchInfo.componentContext
            ,(Tweet) renderEvent.model,renderEvent.index);
      }
      case -1996165732: {
        ClickEvent clickEvent = (ClickEvent) eventState;
        onClickItem(eventHandler.dispatchInfo.hasEventDispatcher,eventHandler.dispatchInfo.componentContext
            ,(Tweet) eventHandler.params[0]);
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

  public static HorizontalTweetListSection.Builder create(ComponentContext context) {
    return create(context,0,0);
  }

  public static HorizontalTweetListSection.Builder create(ComponentContext context,
      int defStyleAttr, int defStyleRes) {
    final HorizontalTweetListSection instance = new HorizontalTweetListSection();
    return new HorizontalTweetListSection.Builder(context,defStyleAttr,defStyleRes,instance);
  }

  @Generated
  public static final class Builder extends Component.Builder<HorizontalTweetListSection.Builder> {
    private final String[] REQUIRED_PROPS_NAMES =
        new String[] {"tweetList"};

    private final int REQUIRED_PROPS_COUNT = 1;

    private final BitSet mRequired = new BitSet(REQUIRED_PROPS_COUNT);

    HorizontalTweetListSection mHorizontalTweetListSection;

    ComponentContext mContext;

    private Builder(ComponentContext context, int defStyleAttr, int defStyleRes,
        HorizontalTweetListSection horizontalTweetListSection) {
      super(context,defStyleAttr,defStyleRes,horizontalTweetListSection);
      mHorizontalTweetListSection = horizontalTweetListSection;
      mContext = context;
      mRequired.clear();
    }

    @Override
    protected void setComponent(Component component) {
      mHorizontalTweetListSection = (HorizontalTweetListSection) component;
    }

    public HorizontalTweetListSection.Builder tweetList(List<Tweet> tweetList) {
      this.mHorizontalTweetListSection.tweetList = tweetList;
      mRequired.set(0);
      return this;
    }

    @Override
    public HorizontalTweetListSection build() {
      checkArgs(REQUIRED_PROPS_COUNT, mRequired, REQUIRED_PROPS_NAMES);
      return mHorizontalTweetListSection;
    }

    @Override
    public HorizontalTweetListSection.Builder getThis() {
      return this;
    }
  }
}
