package com.zenveria.teehub.tumblr.dashboard.explore.blogs.litho;

import com.facebook.litho.ClickEvent;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.ErrorEvent;
import com.facebook.litho.EventHandler;
import com.facebook.litho.HasEventDispatcher;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.annotations.ResType;
import com.zenveria.teehub.tumblr.network.web.model.common.Blog;

import java.util.BitSet;

/**
 * Generated component from {@link TumblrExploreBlogLayoutSpec}.
 */
@com.facebook.litho.annotations.Generated
public final class TumblrExploreBlogLayout extends com.facebook.litho.SpecGeneratedComponent {
  @com.facebook.litho.annotations.Comparable(
      type = 13
  )
  @Prop(
      optional = false,
      resType = ResType.NONE
  )
  Blog blog;

  private TumblrExploreBlogLayout() {
    super("TumblrExploreBlogLayout");
  }

  @Override
  protected Component onCreateLayout(ComponentContext c) {
    return TumblrExploreBlogLayoutSpec.INSTANCE.onCreateLayout(c,blog);
  }

  /* The following methods handle the OnClick event. */
  private void onClickItem(final HasEventDispatcher _component, final ComponentContext c) {
    TumblrExploreBlogLayout _ref = (TumblrExploreBlogLayout) _component;
    TumblrExploreBlogLayoutSpec.INSTANCE.onClickItem(c, _ref.blog);
  }

  public static EventHandler<ClickEvent> onClickItem(ComponentContext c) {
    return com.facebook.litho.SpecGeneratedComponent.newEventHandler(TumblrExploreBlogLayout.class, "TumblrExploreBlogLayout", c, -1996165732, null);
  }

  @SuppressWarnings("unchecked")
  @Override
  protected Object dispatchOnEventImpl(final EventHandler eventHandler, final Object eventState) {
    switch (eventHandler.id) {
      case -1996165732: {
        ClickEvent event = (ClickEvent) eventState;
        onClickItem((TumblrExploreBlogLayout) eventHandler.dispatchInfo.hasEventDispatcher, (ComponentContext) eventHandler.dispatchInfo.componentContext);
        return null;
      }
      case -1048037474: {
        dispatchErrorEvent(eventHandler.dispatchInfo.componentContext,(ErrorEvent) eventState);
        return null;
      }
    }
    return null;
  }

  public static TumblrExploreBlogLayout.Builder create(ComponentContext context) {
    return TumblrExploreBlogLayout.create(context, 0, 0);
  }

  public static TumblrExploreBlogLayout.Builder create(ComponentContext context, int defStyleAttr,
      int defStyleRes) {
    final TumblrExploreBlogLayout _ref = new TumblrExploreBlogLayout();
    return new TumblrExploreBlogLayout.Builder(context, defStyleAttr, defStyleRes, _ref);
  }

  @com.facebook.litho.annotations.Generated
  public static final class Builder extends com.facebook.litho.Component.Builder<Builder> {
    private final String[] REQUIRED_PROPS_NAMES = new String[]{"blog"};

    private final int REQUIRED_PROPS_COUNT = 1;

    private final BitSet mRequired;

    TumblrExploreBlogLayout mTumblrExploreBlogLayout;

    ComponentContext mContext;

    private Builder(ComponentContext context, int defStyleAttr, int defStyleRes,
        TumblrExploreBlogLayout mTumblrExploreBlogLayoutRef) {
      super(context, defStyleAttr, defStyleRes, mTumblrExploreBlogLayoutRef);
      this.mTumblrExploreBlogLayout = mTumblrExploreBlogLayoutRef;
      mContext = context;
      mRequired = new BitSet(REQUIRED_PROPS_COUNT);
      mRequired.clear();
    }

    @Override
    protected void setComponent(Component component) {
      mTumblrExploreBlogLayout = (TumblrExploreBlogLayout) component;
    }

    public TumblrExploreBlogLayout.Builder blog(Blog blog) {
      mTumblrExploreBlogLayout.blog = blog;
      mRequired.set(0);
      return this;
    }


    @Override
    public TumblrExploreBlogLayout build() {
      checkArgs(REQUIRED_PROPS_COUNT, mRequired, REQUIRED_PROPS_NAMES);

      return mTumblrExploreBlogLayout;
    }

    @Override
    public Builder getThis() {
      return this;
    }
  }
}
