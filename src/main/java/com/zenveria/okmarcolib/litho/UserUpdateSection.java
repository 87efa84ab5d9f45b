/*
 * Connects UserUpdateSectionSpec to Litho as a section. create() returns a Builder bound to a
 * fresh instance, and createChildren passes the work to the spec. The two static factories hand
 * out event handlers tagged with fixed ids. When Litho fires one of those handlers,
 * dispatchOnEvent switches on the id, unpacks the event fields and the SectionContext stored in
 * params[0], and forwards them to the matching spec method.
 */
package com.zenveria.okmarcolib.litho;

import com.facebook.litho.EventHandler;
import com.facebook.litho.HasEventDispatcher;
import com.facebook.litho.sections.Children;
import com.facebook.litho.sections.LoadingEvent;
import com.facebook.litho.sections.Section;
import com.facebook.litho.sections.SectionContext;
import com.facebook.litho.sections.common.OnCheckIsSameItemEvent;
import com.facebook.litho.sections.common.RenderEvent;
import com.facebook.litho.widget.RenderInfo;

public final class UserUpdateSection extends Section {

  private UserUpdateSection() {
    super("UserUpdateSection");
  }

  @Override
  public boolean isEquivalentTo(Section o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    UserUpdateSection that = (UserUpdateSection) o;
    return true;
  }

  public static UserUpdateSection.Builder create(SectionContext context) {

    // The instance is bound to the builder here, and build() later returns this same object.
    UserUpdateSection.Builder builder = new UserUpdateSection.Builder();
    builder.init(context, new UserUpdateSection());
    return builder;
  }

  private Boolean isSameItem(
      HasEventDispatcher _abstract, final SectionContext c, final Object previousItem, final Object nextItem) {
    UserUpdateSection _ref = (UserUpdateSection) _abstract;
    return UserUpdateSectionSpec.isSameItem(c, previousItem, nextItem);
  }

  private RenderInfo onRenderItem(
      HasEventDispatcher _abstract, final SectionContext context, final Object model, final int index) {
    UserUpdateSection _ref = (UserUpdateSection) _abstract;
    return UserUpdateSectionSpec.onRenderItem(context, model, index);
  }

  public static com.facebook.litho.EventHandler<OnCheckIsSameItemEvent> isSameItem(
      SectionContext c) {
    // The context goes into params[0] so dispatchOnEvent can hand it back to the spec. This id
    // must equal the matching case label in dispatchOnEvent, or the event falls through to null.
    return newEventHandler(c, 1171108835, new Object[] {c});
  }

  public static com.facebook.litho.EventHandler<RenderEvent> onRenderItem(SectionContext c) {
    return newEventHandler(c, 239392008, new Object[] {c});
  }

  @Override
  public Object dispatchOnEvent(EventHandler eventHandler, Object _eventState) {
    // A handler whose id matches neither case reaches the final return and gets null.
    switch (eventHandler.id) {
      case 1171108835:
        final OnCheckIsSameItemEvent _eventOnCheckIsSameItemEvent = (OnCheckIsSameItemEvent) _eventState;
        return isSameItem(
            eventHandler.mHasEventDispatcher,
            (SectionContext) eventHandler.params[0],
            _eventOnCheckIsSameItemEvent.previousItem,
            _eventOnCheckIsSameItemEvent.nextItem);
      case 239392008:
        final RenderEvent _eventRenderEvent = (RenderEvent) _eventState;
        return onRenderItem(
            eventHandler.mHasEventDispatcher,
            (SectionContext) eventHandler.params[0],
            _eventRenderEvent.model,
            _eventRenderEvent.index);
    }
    return null;
  }

  @Override
  protected Children createChildren(SectionContext c) {
    return UserUpdateSectionSpec.onCreateChildren((SectionContext) c);
  }

  public static final class Builder extends Section.Builder<Builder> {

    UserUpdateSection mUserUpdateSection;
    SectionContext mContext;

    private void init(SectionContext context, UserUpdateSection userUpdateSection) {
      super.init(context, userUpdateSection);
      mUserUpdateSection = userUpdateSection;
      mContext = context;
    }

    @Override
    public Builder key(String key) {
      return super.key(key);
    }

    @Override
    public Builder loadingEventHandler(EventHandler<LoadingEvent> loadingEventHandler) {
      return super.loadingEventHandler(loadingEventHandler);
    }

    @Override
    public UserUpdateSection build() {
      // Returns the instance bound in init, so calling build() more than once yields the same
      // object.
      return mUserUpdateSection;
    }

    @Override
    public Builder getThis() {
      return this;
    }
  }
}
