package com.zenveria.teehub.tumblr.litho.detail;

import android.view.View;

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
import com.zenveria.teehub.tumblr.model.post.Post;

import java.util.BitSet;
import java.util.List;

@Generated
public final class TumblrPostDetailItem extends SpecGeneratedComponent {
  @com.facebook.litho.annotations.Comparable(type = 13)
  @Prop(resType = ResType.NONE)
  Post post;
  @com.facebook.litho.annotations.Comparable(type = 3)
  @Prop(optional = true, resType = ResType.NONE)
  boolean disableBottomClick;
  @com.facebook.litho.annotations.Comparable(type = 5)
  @Prop(optional = true, resType = ResType.NONE)
  List<? extends Post> postList;
  @com.facebook.litho.annotations.Comparable(type = 3)
  @Prop(optional = true, resType = ResType.NONE)
  int index;

  private TumblrPostDetailItem() {
    super("TumblrPostDetailItem");
  }

  @Override
  protected Component onCreateLayout(ComponentContext c) {
    return TumblrPostDetailItemSpec.INSTANCE.onCreateLayout(c, post, postList, disableBottomClick);
  }

  private void onClickTopBar(HasEventDispatcher _abstract, ComponentContext c, View view) {
    TumblrPostDetailItem item = (TumblrPostDetailItem) _abstract;
    TumblrPostDetailItemSpec.INSTANCE.onClickTopBar(c, view, item.post);
  }

  private void onClickBlogName(HasEventDispatcher _abstract, ComponentContext c, View view) {
    TumblrPostDetailItem item = (TumblrPostDetailItem) _abstract;
    TumblrPostDetailItemSpec.INSTANCE.onClickBlogName(c, view, item.post);
  }

  private void onClickBottomBar(HasEventDispatcher _abstract, ComponentContext c) {
    TumblrPostDetailItem item = (TumblrPostDetailItem) _abstract;
    TumblrPostDetailItemSpec.INSTANCE.onClickBottomBar(c, item.post);
  }

  private void onClickVideoLink(HasEventDispatcher _abstract, ComponentContext c, View view) {
    TumblrPostDetailItem item = (TumblrPostDetailItem) _abstract;
    TumblrPostDetailItemSpec.INSTANCE.onClickVideoLink(c, view, item.post);
  }

  private void onClickReblogFrom(HasEventDispatcher _abstract, ComponentContext c) {
    TumblrPostDetailItem item = (TumblrPostDetailItem) _abstract;
    TumblrPostDetailItemSpec.INSTANCE.onClickReblogFrom(c, item.post);
  }

  private void onClickReblogRoot(HasEventDispatcher _abstract, ComponentContext c) {
    TumblrPostDetailItem item = (TumblrPostDetailItem) _abstract;
    TumblrPostDetailItemSpec.INSTANCE.onClickReblogRoot(c, item.post);
  }

  private void onClickLink(HasEventDispatcher _abstract, ComponentContext c) {
    TumblrPostDetailItem item = (TumblrPostDetailItem) _abstract;
    TumblrPostDetailItemSpec.INSTANCE.onClickLink(c, item.post);
  }

  private void onClickImage(HasEventDispatcher _abstract, ComponentContext c, int imageIndex) {
    TumblrPostDetailItem item = (TumblrPostDetailItem) _abstract;
    TumblrPostDetailItemSpec.INSTANCE.onClickImage(c, item.postList, item.index, imageIndex);
  }

  public static EventHandler<ClickEvent> onClickTopBar(ComponentContext c) {
    return newEventHandler(TumblrPostDetailItem.class, "TumblrPostDetailItem", c, 1845705415, null);
  }

  public static EventHandler<ClickEvent> onClickBlogName(ComponentContext c) {
    return newEventHandler(TumblrPostDetailItem.class, "TumblrPostDetailItem", c, 233014102, null);
  }

  public static EventHandler<ClickEvent> onClickBottomBar(ComponentContext c) {
    return newEventHandler(TumblrPostDetailItem.class, "TumblrPostDetailItem", c, 112488703, null);
  }

  public static EventHandler<ClickEvent> onClickVideoLink(ComponentContext c) {
    return newEventHandler(TumblrPostDetailItem.class, "TumblrPostDetailItem", c, -994361812, null);
  }

  public static EventHandler<ClickEvent> onClickReblogFrom(ComponentContext c) {
    return newEventHandler(TumblrPostDetailItem.class, "TumblrPostDetailItem", c, 1416293736, null);
  }

  public static EventHandler<ClickEvent> onClickReblogRoot(ComponentContext c) {
    return newEventHandler(TumblrPostDetailItem.class, "TumblrPostDetailItem", c, 1416648352, null);
  }

  public static EventHandler<ClickEvent> onClickLink(ComponentContext c) {
    return newEventHandler(TumblrPostDetailItem.class, "TumblrPostDetailItem", c, -1996086653, null);
  }

  public static EventHandler<ClickEvent> onClickImage(ComponentContext c, int imageIndex) {
    return newEventHandler(TumblrPostDetailItem.class, "TumblrPostDetailItem", c, -1751808014,
        new Object[] {imageIndex});
  }

  // Routes an event to its handler by the handler id.
  @Override
  protected Object dispatchOnEventImpl(final EventHandler eventHandler, final Object eventState) {
    switch (eventHandler.id) {
      case -1996086653:
        onClickLink(eventHandler.dispatchInfo.hasEventDispatcher, eventHandler.dispatchInfo.componentContext);
        return null;
      case -1751808014:
        onClickImage(eventHandler.dispatchInfo.hasEventDispatcher, eventHandler.dispatchInfo.componentContext,
            ((Integer) eventHandler.params[0]).intValue());
        return null;
      case -1048037474:
        dispatchErrorEvent(eventHandler.dispatchInfo.componentContext, (ErrorEvent) eventState);
        return null;
      case -994361812: {
        ClickEvent event = (ClickEvent) eventState;
        onClickVideoLink(eventHandler.dispatchInfo.hasEventDispatcher, eventHandler.dispatchInfo.componentContext,
            event.view);
        return null;
      }
      case 112488703:
        onClickBottomBar(eventHandler.dispatchInfo.hasEventDispatcher, eventHandler.dispatchInfo.componentContext);
        return null;
      case 233014102: {
        ClickEvent event = (ClickEvent) eventState;
        onClickBlogName(eventHandler.dispatchInfo.hasEventDispatcher, eventHandler.dispatchInfo.componentContext,
            event.view);
        return null;
      }
      case 1416293736:
        onClickReblogFrom(eventHandler.dispatchInfo.hasEventDispatcher, eventHandler.dispatchInfo.componentContext);
        return null;
      case 1416648352:
        onClickReblogRoot(eventHandler.dispatchInfo.hasEventDispatcher, eventHandler.dispatchInfo.componentContext);
        return null;
      case 1845705415: {
        ClickEvent event = (ClickEvent) eventState;
        onClickTopBar(eventHandler.dispatchInfo.hasEventDispatcher, eventHandler.dispatchInfo.componentContext,
            event.view);
        return null;
      }
      default:
        return null;
    }
  }

  public static TumblrPostDetailItem.Builder create(ComponentContext context) {
    return create(context, 0, 0);
  }

  public static TumblrPostDetailItem.Builder create(ComponentContext context, int defStyleAttr,
      int defStyleRes) {
    TumblrPostDetailItem instance = new TumblrPostDetailItem();
    TumblrPostDetailItem.Builder builder = new TumblrPostDetailItem.Builder(context, defStyleAttr, defStyleRes, instance);
    return builder;
  }

  @Generated
  public static final class Builder extends Component.Builder<TumblrPostDetailItem.Builder> {
    private final String[] REQUIRED_PROPS_NAMES = new String[] {
      "post"
    };

    private final int REQUIRED_PROPS_COUNT = 1;

    private final BitSet mRequired = new BitSet(REQUIRED_PROPS_COUNT);

    TumblrPostDetailItem mTumblrPostDetailItem;

    ComponentContext mContext;

    private Builder(ComponentContext context, int defStyleAttr, int defStyleRes,
        TumblrPostDetailItem tumblrPostDetailItemRef) {
      super(context, defStyleAttr, defStyleRes, tumblrPostDetailItemRef);
      mTumblrPostDetailItem = tumblrPostDetailItemRef;
      mContext = context;
      mRequired.clear();
    }

    @Override
    protected void setComponent(Component component) {
      mTumblrPostDetailItem =(TumblrPostDetailItem) component;
    }

    public TumblrPostDetailItem.Builder disableBottomClick(boolean disableBottomClick) {
      this.mTumblrPostDetailItem.disableBottomClick = disableBottomClick;
      return this;
    }

    public TumblrPostDetailItem.Builder index(int index) {
      this.mTumblrPostDetailItem.index = index;
      return this;
    }

    public TumblrPostDetailItem.Builder post(Post post) {
      this.mTumblrPostDetailItem.post = post;
      mRequired.set(0);
      return this;
    }

    public TumblrPostDetailItem.Builder postList(List<? extends Post> postList) {
      this.mTumblrPostDetailItem.postList = postList;
      return this;
    }

    @Override
    public TumblrPostDetailItem build() {
      checkArgs(1, mRequired, REQUIRED_PROPS_NAMES);
      return mTumblrPostDetailItem;
    }

    @Override
    public TumblrPostDetailItem.Builder getThis() {
      return this;
    }
  }
}
