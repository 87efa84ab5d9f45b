package com.zenveria.teehub.special;

import com.facebook.litho.EventHandler;
import com.facebook.litho.HasEventDispatcher;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.annotations.ResType;
import com.facebook.litho.sections.LoadingEvent;
import com.facebook.litho.sections.Section;
import com.facebook.litho.sections.SectionContext;
import com.facebook.litho.sections.common.OnCheckIsSameItemEvent;
import com.facebook.litho.sections.common.RenderEvent;
import com.facebook.litho.widget.RenderInfo;

import java.util.BitSet;
import java.util.List;

/**
 * Generated component from {@link SpecialFollowingSectionSpec}.
 */
@com.facebook.litho.annotations.Generated
public final class SpecialFollowingSection extends com.facebook.litho.sections.Section {
  @com.facebook.litho.annotations.Comparable(
      type = 5
  )
  @Prop(
      optional = false,
      resType = ResType.NONE
  )
  List<SpecialFollowing> specialFollowingList;

  private SpecialFollowingSection() {
    super("SpecialFollowingSection");
  }

  @Override
  public boolean isEquivalentProps(Section other, boolean shouldCompareCommonProps) {
    if (this == other) {
      return true;
    }
    if (other == null || getClass() != other.getClass()) {
      return false;
    }
    SpecialFollowingSection otherSection = (SpecialFollowingSection) other;
    if (this.specialFollowingList == null ? otherSection.specialFollowingList != null : !this.specialFollowingList.equals(otherSection.specialFollowingList)) {
      return false;
    }
    return true;
  }

  /* The following methods handle the OnCheckIsSameItemEvent event. */
  private Boolean isSameItem(final HasEventDispatcher _component,
      final com.facebook.litho.sections.SectionContext c, Object previousItem, Object nextItem) {
    SpecialFollowingSection _ref = (SpecialFollowingSection) _component;
    return SpecialFollowingSectionSpec.isSameItem(c,previousItem,nextItem);
  }

  public static <T> EventHandler<OnCheckIsSameItemEvent<T>> isSameItem(final SectionContext c) {
    return newEventHandler(SpecialFollowingSection.class, "SpecialFollowingSection", c, 1171108835, null);
  }

  /* The following methods handle the OnRenderEvent event. */
  private RenderInfo onRenderItem(final HasEventDispatcher _component,
      final com.facebook.litho.sections.SectionContext c, Object model, int index) {
    SpecialFollowingSection _ref = (SpecialFollowingSection) _component;
    return SpecialFollowingSectionSpec.onRenderItem(c,model,index);
  }

  public static <T> EventHandler<RenderEvent<T>> onRenderItem(final SectionContext c) {
    return newEventHandler(SpecialFollowingSection.class, "SpecialFollowingSection", c, 239392008, null);
  }

  @SuppressWarnings("unchecked")
  @Override
  protected Object dispatchOnEventImpl(final EventHandler eventHandler, final Object eventState) {
    switch (eventHandler.id) {
      case 1171108835: {
        OnCheckIsSameItemEvent _eventState = ((OnCheckIsSameItemEvent) eventState);
        return isSameItem((SpecialFollowingSection) eventHandler.dispatchInfo.hasEventDispatcher,(SectionContext) eventHandler.dispatchInfo.componentContext, _eventState.previousItem, _eventState.nextItem);
      }
      case 239392008: {
        RenderEvent _eventState = ((RenderEvent) eventState);
        return onRenderItem((SpecialFollowingSection) eventHandler.dispatchInfo.hasEventDispatcher,(SectionContext) eventHandler.dispatchInfo.componentContext, _eventState.model, _eventState.index);
      }
    }
    return null;
  }

  public static SpecialFollowingSection.Builder create(SectionContext context) {
    final SpecialFollowingSection _ref = new SpecialFollowingSection();
    return new SpecialFollowingSection.Builder(context, _ref);
  }

  @Override
  protected com.facebook.litho.sections.Children createChildren(
      com.facebook.litho.sections.SectionContext c) {
    return SpecialFollowingSectionSpec.onCreateChildren(c,specialFollowingList);
  }

  @com.facebook.litho.annotations.Generated
  public static final class Builder extends com.facebook.litho.sections.Section.Builder<Builder> {
    private final String[] REQUIRED_PROPS_NAMES = new String[]{"specialFollowingList"};

    private final int REQUIRED_PROPS_COUNT = 1;

    private final BitSet mRequired;

    SpecialFollowingSection mSpecialFollowingSection;

    SectionContext mContext;

    private Builder(SectionContext context, SpecialFollowingSection mSpecialFollowingSectionRef) {
      super(context, mSpecialFollowingSectionRef);
      this.mSpecialFollowingSection = mSpecialFollowingSectionRef;
      mContext = context;
      mRequired = new BitSet(REQUIRED_PROPS_COUNT);
      mRequired.clear();
    }

    public SpecialFollowingSection.Builder specialFollowingList(
        List<SpecialFollowing> specialFollowingList) {
      mSpecialFollowingSection.specialFollowingList = specialFollowingList;
      mRequired.set(0);
      return this;
    }


    @Override
    public SpecialFollowingSection.Builder key(String key) {
      super.key(key);
      return this;
    }

    @Override
    public SpecialFollowingSection.Builder loadingEventHandler(
        EventHandler<LoadingEvent> loadingEventHandler) {
      super.loadingEventHandler(loadingEventHandler);
      return this;
    }

    @Override
    public SpecialFollowingSection build() {
      checkArgs(REQUIRED_PROPS_COUNT, mRequired, REQUIRED_PROPS_NAMES);

      return mSpecialFollowingSection;
    }

    @Override
    public Builder getThis() {
      return this;
    }
  }
}
