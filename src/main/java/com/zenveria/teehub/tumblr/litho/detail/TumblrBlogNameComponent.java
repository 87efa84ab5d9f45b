package com.zenveria.teehub.tumblr.litho.detail;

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
public final class TumblrBlogNameComponent extends SpecGeneratedComponent {
  @com.facebook.litho.annotations.Comparable(type = 13)
  @Prop(resType = ResType.NONE)
  String blogName;

  private TumblrBlogNameComponent() {
    super("TumblrBlogNameComponent");
  }

  @Override
  protected Component onCreateLayout(ComponentContext c) {
    return TumblrBlogNameComponentSpec.INSTANCE.onCreateLayout(c, blogName);
  }

  private void onClick(HasEventDispatcher _abstract, ComponentContext c) {
    TumblrBlogNameComponent component = (TumblrBlogNameComponent) _abstract;
    TumblrBlogNameComponentSpec.INSTANCE.onClick(c, component.blogName);
  }

  public static EventHandler<ClickEvent> onClick(ComponentContext c) {
    return newEventHandler(TumblrBlogNameComponent.class, "TumblrBlogNameComponent", c, -1351902487, null);
  }

  // Routes an event to its handler by the handler id.
  @Override
  protected Object dispatchOnEventImpl(final EventHandler eventHandler, final Object eventState) {
    switch (eventHandler.id) {
      case -1351902487:
        onClick(eventHandler.dispatchInfo.hasEventDispatcher, eventHandler.dispatchInfo.componentContext);
        return null;
      case -1048037474:
        dispatchErrorEvent(eventHandler.dispatchInfo.componentContext, (ErrorEvent) eventState);
        return null;
      default:
        return null;
    }
  }

  public static TumblrBlogNameComponent.Builder create(ComponentContext context) {
    return create(context, 0, 0);
  }

  public static TumblrBlogNameComponent.Builder create(ComponentContext context, int defStyleAttr,
      int defStyleRes) {
    TumblrBlogNameComponent instance = new TumblrBlogNameComponent();
    TumblrBlogNameComponent.Builder builder = new TumblrBlogNameComponent.Builder(context, defStyleAttr, defStyleRes, instance);
    return builder;
  }

  @Generated
  public static final class Builder extends Component.Builder<TumblrBlogNameComponent.Builder> {
    private final String[] REQUIRED_PROPS_NAMES = new String[] {
      "blogName"
    };

    private final int REQUIRED_PROPS_COUNT = 1;

    private final BitSet mRequired = new BitSet(REQUIRED_PROPS_COUNT);

    TumblrBlogNameComponent mTumblrBlogNameComponent;

    ComponentContext mContext;

    private Builder(ComponentContext context, int defStyleAttr, int defStyleRes,
        TumblrBlogNameComponent tumblrBlogNameComponentRef) {
      super(context, defStyleAttr, defStyleRes, tumblrBlogNameComponentRef);
      mTumblrBlogNameComponent = tumblrBlogNameComponentRef;
      mContext = context;
      mRequired.clear();
    }

    @Override
    protected void setComponent(Component component) {
      mTumblrBlogNameComponent =(TumblrBlogNameComponent) component;
    }

    public TumblrBlogNameComponent.Builder blogName(String blogName) {
      this.mTumblrBlogNameComponent.blogName = blogName;
      mRequired.set(0);
      return this;
    }

    @Override
    public TumblrBlogNameComponent build() {
      checkArgs(1, mRequired, REQUIRED_PROPS_NAMES);
      return mTumblrBlogNameComponent;
    }

    @Override
    public TumblrBlogNameComponent.Builder getThis() {
      return this;
    }
  }
}
