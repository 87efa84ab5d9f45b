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
import com.facebook.litho.sections.common.OnCheckIsSameItemEvent;
import com.facebook.litho.sections.common.RenderEvent;
import com.facebook.litho.widget.RenderInfo;
import com.zenveria.teehub.common.component.PhotoDisplaySize;
import com.zenveria.teehub.tumblr.model.post.PhotoPost;

import java.util.BitSet;

@Generated
public final class TumblrPostDetailImageList extends SpecGeneratedComponent {
  @com.facebook.litho.annotations.Comparable(type = 13)
  @Prop(resType = ResType.NONE)
  PhotoPost photoPost;

  private TumblrPostDetailImageList() {
    super("TumblrPostDetailImageList");
  }

  @Override
  protected Component onCreateLayout(ComponentContext c) {
    return TumblrPostDetailImageListSpec.INSTANCE.cnCreateLayout$app_release(c, photoPost);
  }

  private boolean isSameContent(HasEventDispatcher _abstract, ComponentContext c, PhotoDisplaySize previousItem,
      PhotoDisplaySize nextItem) {
    return TumblrPostDetailImageListSpec.INSTANCE.isSameContent(c, previousItem, nextItem);
  }

  private RenderInfo onRender(HasEventDispatcher _abstract, ComponentContext c, PhotoDisplaySize model, int index) {
    return TumblrPostDetailImageListSpec.INSTANCE.onRender(c, model, index);
  }

  private void onClick(HasEventDispatcher _abstract, ComponentContext c, View view) {
    TumblrPostDetailImageList list = (TumblrPostDetailImageList) _abstract;
    TumblrPostDetailImageListSpec.INSTANCE.onClick(c, view, list.photoPost);
  }

  public static <T extends PhotoDisplaySize> EventHandler<OnCheckIsSameItemEvent<T>> isSameContent(ComponentContext c) {
    return newEventHandler(TumblrPostDetailImageList.class, "TumblrPostDetailImageList", c, -680621655, null);
  }

  public static <T extends PhotoDisplaySize> EventHandler<RenderEvent<T>> onRender(ComponentContext c) {
    return newEventHandler(TumblrPostDetailImageList.class, "TumblrPostDetailImageList", c, 1463818325, null);
  }

  public static EventHandler<ClickEvent> onClick(ComponentContext c) {
    return newEventHandler(TumblrPostDetailImageList.class, "TumblrPostDetailImageList", c, -1351902487, null);
  }

  // Routes an event to its handler by the handler id.
  @Override
  protected Object dispatchOnEventImpl(final EventHandler eventHandler, final Object eventState) {
    switch (eventHandler.id) {
      case -1351902487: {
        ClickEvent event = (ClickEvent) eventState;
        onClick(eventHandler.dispatchInfo.hasEventDispatcher, eventHandler.dispatchInfo.componentContext,
            event.view);
        return null;
      }
      case -1048037474:
        dispatchErrorEvent(eventHandler.dispatchInfo.componentContext, (ErrorEvent) eventState);
        return null;
      case -680621655: {
        OnCheckIsSameItemEvent event = (OnCheckIsSameItemEvent) eventState;
        return isSameContent(eventHandler.dispatchInfo.hasEventDispatcher,
            eventHandler.dispatchInfo.componentContext, (PhotoDisplaySize) event.previousItem,
            (PhotoDisplaySize) event.nextItem);
      }
      case 1463818325: {
        RenderEvent event = (RenderEvent) eventState;
        return onRender(eventHandler.dispatchInfo.hasEventDispatcher,
            eventHandler.dispatchInfo.componentContext, (PhotoDisplaySize) event.model, event.index);
      }
      default:
        return null;
    }
  }

  public static TumblrPostDetailImageList.Builder create(ComponentContext context) {
    return create(context, 0, 0);
  }

  public static TumblrPostDetailImageList.Builder create(ComponentContext context, int defStyleAttr,
      int defStyleRes) {
    TumblrPostDetailImageList instance = new TumblrPostDetailImageList();
    TumblrPostDetailImageList.Builder builder = new TumblrPostDetailImageList.Builder(context, defStyleAttr, defStyleRes, instance);
    return builder;
  }

  @Generated
  public static final class Builder extends Component.Builder<TumblrPostDetailImageList.Builder> {
    private final String[] REQUIRED_PROPS_NAMES = new String[] {
      "photoPost"
    };

    private final int REQUIRED_PROPS_COUNT = 1;

    private final BitSet mRequired = new BitSet(REQUIRED_PROPS_COUNT);

    TumblrPostDetailImageList mTumblrPostDetailImageList;

    ComponentContext mContext;

    private Builder(ComponentContext context, int defStyleAttr, int defStyleRes,
        TumblrPostDetailImageList tumblrPostDetailImageListRef) {
      super(context, defStyleAttr, defStyleRes, tumblrPostDetailImageListRef);
      mTumblrPostDetailImageList = tumblrPostDetailImageListRef;
      mContext = context;
      mRequired.clear();
    }

    @Override
    protected void setComponent(Component component) {
      mTumblrPostDetailImageList =(TumblrPostDetailImageList) component;
    }

    public TumblrPostDetailImageList.Builder photoPost(PhotoPost photoPost) {
      this.mTumblrPostDetailImageList.photoPost = photoPost;
      mRequired.set(0);
      return this;
    }

    @Override
    public TumblrPostDetailImageList build() {
      checkArgs(1, mRequired, REQUIRED_PROPS_NAMES);
      return mTumblrPostDetailImageList;
    }

    @Override
    public TumblrPostDetailImageList.Builder getThis() {
      return this;
    }
  }
}
