/*
 * Litho section whose props are a guide JSON object, user and tweet lists, an optional trend JSON
 * object and a view model. A Builder gathers them and hands them to
 * TwitterGuideSectionSpec.INSTANCE for child creation, refresh and service setup. A service made
 * from the viewModel prop is kept in _service and carried into the next section instance on
 * transfer. Handlers for data loading, user rendering and same-user checks each get a fixed id,
 * and dispatchOnEventImpl switches on that id to call the matching spec method.
 */
package com.zenveria.teehub.guide;

import com.facebook.litho.EventHandler;
import com.facebook.litho.HasEventDispatcher;
import com.facebook.litho.annotations.Comparable;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.annotations.ResType;
import com.facebook.litho.sections.Children;
import com.facebook.litho.sections.LoadingEvent;
import com.facebook.litho.sections.Section;
import com.facebook.litho.sections.SectionContext;
import com.facebook.litho.sections.common.OnCheckIsSameItemEvent;
import com.facebook.litho.sections.common.RenderEvent;
import com.facebook.litho.widget.RenderInfo;
import com.google.gson.JsonObject;
import com.zenveria.teehub.business.model.Tweet;
import com.zenveria.teehub.business.model.User;
import com.zenveria.teehub.common.litho.BaseDataLoadingEvent;
import com.zenveria.teehub.common.viewmodel.BaseViewModel;

import java.util.BitSet;
import java.util.List;

public final class TwitterGuideSection extends Section {

  @Prop(resType = ResType.NONE, optional = false)
  @Comparable(type = 13)
  JsonObject guideJson;

  @Prop(resType = ResType.NONE, optional = false)
  @Comparable(type = 5)
  List<User> peopleDiscovery;

  @Prop(resType = ResType.NONE, optional = false)
  @Comparable(type = 5)
  List<Tweet> hotTweetList;

  @Prop(resType = ResType.NONE, optional = true)
  @Comparable(type = 13)
  JsonObject allTrendJson;

  @Prop(resType = ResType.NONE, optional = false)
  @Comparable(type = 13)
  BaseViewModel<?> viewModel;

  /**
   * Created once by createService, then moved between section instances by transferService rather
   * than being rebuilt.
   */
  BaseViewModel<?> _service;

  private TwitterGuideSection() {
    super("TwitterGuideSection");
  }

  @Override
  protected void bindService(SectionContext c) {
    // Binds the existing _service, so createService or transferService must already have set it.
    TwitterGuideSectionSpec.INSTANCE.onBindService(c, _service);
  }

  @Override
  public void createService(SectionContext c) {
    _service = onCreateService(c);
  }

  private BaseViewModel<?> onCreateService(SectionContext c) {
    // The service comes from the viewModel prop, so that prop must be set before the section is
    // created.
    return TwitterGuideSectionSpec.INSTANCE.onCreateService(c, viewModel);
  }

  @Override
  protected Object getService(Section s) {
    // Reads the field of the given section, which may be a different instance from this one.
    return ((TwitterGuideSection) s)._service;
  }

  @Override
  protected void transferService(SectionContext c, Section prevSection, Section nextSection) {
    ((TwitterGuideSection) nextSection)._service = (BaseViewModel<?>) ((TwitterGuideSection) prevSection)._service;
  }

  @Override
  public boolean isEquivalentTo(Section _other) {
    // Sections count as equivalent only if all five props are equal; _service is ignored, so
    // swapping services alone does not force an update.
    if (this == _other) return true;
    if (_other == null || getClass() != _other.getClass()) return false;
    TwitterGuideSection _tmp = (TwitterGuideSection) _other;
    // Null-safe comparison: two null values match, and a null against a non-null value fails.
    if (allTrendJson != null ? !allTrendJson.equals(_tmp.allTrendJson) : _tmp.allTrendJson != null) return false;
    if (guideJson != null ? !guideJson.equals(_tmp.guideJson) : _tmp.guideJson != null) return false;
    if (hotTweetList != null ? !hotTweetList.equals(_tmp.hotTweetList) : _tmp.hotTweetList != null) return false;
    if (peopleDiscovery != null ? !peopleDiscovery.equals(_tmp.peopleDiscovery) : _tmp.peopleDiscovery != null) return false;
    if (viewModel != null ? !viewModel.equals(_tmp.viewModel) : _tmp.viewModel != null) return false;
    return true;
  }

  @Override
  protected Children createChildren(SectionContext c) {
    // viewModel is not passed here; the children depend only on the data props.
    return TwitterGuideSectionSpec.INSTANCE.onCreateChildren(c, guideJson, peopleDiscovery, hotTweetList, allTrendJson);
  }

  @Override
  protected void refresh(SectionContext c) {
    // Refresh is delegated with the view model, which is presumably where reloading is driven.
    TwitterGuideSectionSpec.INSTANCE.onRefresh(c, viewModel);
  }

  public static Builder create(SectionContext c) {
    return new Builder(c, new TwitterGuideSection());
  }

  public static final class Builder extends com.facebook.litho.sections.Section.Builder<Builder> {
    /**
     * The order of this array matches the bit indexes set by the setters: guideJson 0,
     * hotTweetList 1, peopleDiscovery 2, viewModel 3.
     */
    private final String[] REQUIRED_PROPS_NAMES = new String[] {
      "guideJson",
      "hotTweetList",
      "peopleDiscovery",
      "viewModel"
    };

    private final int REQUIRED_PROPS_COUNT = 4;

    /**
     * Bit i is set once the prop at position i of REQUIRED_PROPS_NAMES has been supplied.
     */
    private final BitSet mRequired = new BitSet(REQUIRED_PROPS_COUNT);

    TwitterGuideSection mTwitterGuideSection;

    SectionContext mContext;

    private Builder(SectionContext context, TwitterGuideSection twitterGuideSection) {
      super(context, twitterGuideSection);
      mTwitterGuideSection = twitterGuideSection;
      mContext = context;
      // The builder writes straight into the section instance created in create.
      mRequired.clear();
    }

    public Builder guideJson(JsonObject guideJson) {

      this.mTwitterGuideSection.guideJson = guideJson;
      mRequired.set(0);
      return this;
    }

    public Builder peopleDiscovery(List<User> peopleDiscovery) {

      this.mTwitterGuideSection.peopleDiscovery = peopleDiscovery;
      // Bit 2, not the setter's order in this class, because the names array lists peopleDiscovery
      // third.
      mRequired.set(2);
      return this;
    }

    public Builder hotTweetList(List<Tweet> hotTweetList) {

      this.mTwitterGuideSection.hotTweetList = hotTweetList;
      mRequired.set(1);
      return this;
    }

    public Builder allTrendJson(JsonObject allTrendJson) {

      this.mTwitterGuideSection.allTrendJson = allTrendJson;
      // No bit is set because allTrendJson is optional, so build accepts it missing and it stays
      // null.
      return this;
    }

    public Builder viewModel(BaseViewModel<?> viewModel) {

      this.mTwitterGuideSection.viewModel = viewModel;
      mRequired.set(3);
      return this;
    }

    @Override
    public Builder key(
        String key) {
      return super.key(key);
    }

    @Override
    public Builder loadingEventHandler(
        EventHandler<LoadingEvent> loadingHandler) {
      return super.loadingEventHandler(loadingHandler);
    }

    @Override
    public Builder getThis() {
      return this;
    }

    @Override
    public TwitterGuideSection build() {
      // Checks all four bits against the names array. Setting guideJson, hotTweetList and
      // viewModel but not peopleDiscovery leaves bit 2 clear, and the check reports that name.
      checkArgs(REQUIRED_PROPS_COUNT, mRequired, REQUIRED_PROPS_NAMES);
      return mTwitterGuideSection;
    }
  }

  public static <T> EventHandler<BaseDataLoadingEvent<T>> onDataLoadingEvent(SectionContext c) {
    // The numeric id here is the same one matched in dispatchOnEventImpl; changing one without the
    // other breaks the dispatch.
    return newEventHandler(TwitterGuideSection.class, "TwitterGuideSection", c, -271921273, new Object[]{c});
  }

  private void onDataLoadingEvent(HasEventDispatcher _dispatcher, SectionContext c, BaseViewModel.ViewModelLoadingState loadingState) {
    TwitterGuideSectionSpec.INSTANCE.onDataLoadingEvent(c, loadingState);
  }

  public static EventHandler<RenderEvent<User>> onRenderUserItem(SectionContext c) {
    return newEventHandler(TwitterGuideSection.class, "TwitterGuideSection", c, -1336650509, new Object[]{c});
  }

  private RenderInfo onRenderUserItem(HasEventDispatcher _dispatcher, SectionContext c, User model, int index) {
    // Casts the dispatcher so the list comes from the section that owns the handler, not from this
    // instance.
    final TwitterGuideSection _self = (TwitterGuideSection) _dispatcher;
    return TwitterGuideSectionSpec.INSTANCE.onRenderUserItem(c, model, index, _self.peopleDiscovery);
  }

  public static EventHandler<OnCheckIsSameItemEvent<User>> isSameUser(SectionContext c) {
    return newEventHandler(TwitterGuideSection.class, "TwitterGuideSection", c, 1171465371, new Object[]{c});
  }

  private boolean isSameUser(HasEventDispatcher _dispatcher, SectionContext c, User previousItem, User nextItem) {
    return TwitterGuideSectionSpec.INSTANCE.isSameUser(c, previousItem, nextItem);
  }

  @Override
  protected Object dispatchOnEventImpl(EventHandler eventHandler, Object eventState) {
    // Each case unpacks the event fields and the SectionContext stored as params[0] when the
    // handler was created.
    switch (eventHandler.id) {
      case 1171465371: {
        OnCheckIsSameItemEvent _e = (OnCheckIsSameItemEvent) eventState;
        return isSameUser(eventHandler.dispatchInfo.hasEventDispatcher, (SectionContext) eventHandler.params[0], (User) _e.previousItem, (User) _e.nextItem);
      }

      case -1336650509: {
        RenderEvent _e = (RenderEvent) eventState;
        return onRenderUserItem(eventHandler.dispatchInfo.hasEventDispatcher, (SectionContext) eventHandler.params[0], (User) _e.model, (int) _e.index);
      }

      case -271921273: {
        BaseDataLoadingEvent _e = (BaseDataLoadingEvent) eventState;
        onDataLoadingEvent(eventHandler.dispatchInfo.hasEventDispatcher, (SectionContext) eventHandler.params[0], _e.loadingState);
        // The data-loading event has no result, so null is returned after the spec call.
        return null;
      }

      default: {
        // Unknown ids are ignored and yield null.
        return null;
      }
    }
  }
}
