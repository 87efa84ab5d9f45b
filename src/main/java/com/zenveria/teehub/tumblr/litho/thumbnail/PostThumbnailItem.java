package com.zenveria.teehub.tumblr.litho.thumbnail;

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

@Generated
public final class PostThumbnailItem extends SpecGeneratedComponent {
  @com.facebook.litho.annotations.Comparable(
      type = 13
  )
  @Prop(resType = ResType.NONE,optional = false)
  Post post;

  private PostThumbnailItem() {
    super("PostThumbnailItem");
  }

  @Override
  protected Component onCreateLayout(ComponentContext c) {
    return PostThumbnailItemSpec.INSTANCE.onCreateLayout(c,post);
  }

  private void onClickVideo(HasEventDispatcher _component, ComponentContext _eventContext) {
    PostThumbnailItem _prevComponent = (PostThumbnailItem) _component;
    PostThumbnailItemSpec.INSTANCE.onClickVideo(_eventContext,_prevComponent.post);
  }

  public static EventHandler<ClickEvent> onClickVideo(ComponentContext c) {
    return newEventHandler(PostThumbnailItem.class, "PostThumbnailItem", c, -1739918574,null);
  }

  @Override
  protected Object dispatchOnEventImpl(final EventHandler eventHandler, Object eventState) {
    switch (eventHandler.id) {
      case -1739918574: {
        ClickEvent clickEvent = (ClickEvent) eventState;
        onClickVideo(eventHandler.dispatchInfo.hasEventDispatcher,eventHandler.dispatchInfo.componentContext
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

  public static PostThumbnailItem.Builder create(ComponentContext context) {
    return create(context,0,0);
  }

  public static PostThumbnailItem.Builder create(ComponentContext context, int defStyleAttr,
      int defStyleRes) {
    final PostThumbnailItem instance = new PostThumbnailItem();
    return new PostThumbnailItem.Builder(context,defStyleAttr,defStyleRes,instance);
  }

  @Generated
  public static final class Builder extends Component.Builder<PostThumbnailItem.Builder> {
    private final String[] REQUIRED_PROPS_NAMES =
        new String[] {"post"};

    private final int REQUIRED_PROPS_COUNT = 1;

    private final BitSet mRequired = new BitSet(REQUIRED_PROPS_COUNT);

    PostThumbnailItem mPostThumbnailItem;

    ComponentContext mContext;

    private Builder(ComponentContext context, int defStyleAttr, int defStyleRes,
        PostThumbnailItem postThumbnailItem) {
      super(context,defStyleAttr,defStyleRes,postThumbnailItem);
      mPostThumbnailItem = postThumbnailItem;
      mContext = context;
      mRequired.clear();
    }

    @Override
    protected void setComponent(Component component) {
      mPostThumbnailItem = (PostThumbnailItem) component;
    }

    public PostThumbnailItem.Builder post(Post post) {
      this.mPostThumbnailItem.post = post;
      mRequired.set(0);
      return this;
    }

    @Override
    public PostThumbnailItem build() {
      checkArgs(REQUIRED_PROPS_COUNT, mRequired, REQUIRED_PROPS_NAMES);
      return mPostThumbnailItem;
    }

    @Override
    public PostThumbnailItem.Builder getThis() {
      return this;
    }
  }
}
