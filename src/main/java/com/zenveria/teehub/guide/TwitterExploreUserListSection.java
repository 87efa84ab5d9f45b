package com.zenveria.teehub.guide;

import com.facebook.litho.EventHandler;
import com.facebook.litho.HasEventDispatcher;
import com.facebook.litho.annotations.Comparable;
import com.facebook.litho.annotations.Generated;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.annotations.ResType;
import com.facebook.litho.sections.Children;
import com.facebook.litho.sections.LoadingEvent;
import com.facebook.litho.sections.Section;
import com.facebook.litho.sections.SectionContext;
import com.facebook.litho.sections.common.OnCheckIsSameItemEvent;
import com.facebook.litho.sections.common.RenderEvent;
import com.facebook.litho.widget.RenderInfo;
import com.zenveria.teehub.business.model.User;
import com.zenveria.teehub.common.litho.BaseDataLoadingEvent;
import com.zenveria.teehub.common.viewmodel.BaseViewModel;

import java.util.BitSet;
import java.util.List;

@Generated
public final class TwitterExploreUserListSection extends Section {
  /**
   * The data source of recycler view
   */
  @Comparable(
      type = 5
  )
  @Prop(
      optional = false,
      resType = ResType.NONE
  )
  List<? extends User> dataList;

  @Comparable(
      type = 13
  )
  @Prop(
      optional = false,
      resType = ResType.NONE
  )
  TwitterExploreUserViewModel viewModel;

  TwitterExploreUserViewModel _service;

  private TwitterExploreUserListSection() {
    super("TwitterExploreUserListSection");
  }

  @Override
  public boolean isEquivalentProps(Section other, boolean shouldCompareCommonProps) {
    if (this == other) {
      return true;
    }
    if (other == null || getClass() != other.getClass()) {
      return false;
    }
    TwitterExploreUserListSection _other = (TwitterExploreUserListSection) other;
    if (dataList != null ? !dataList.equals(_other.dataList) : _other.dataList != null) {
      return false;
    }
    if (viewModel != null ? !viewModel.equals(_other.viewModel) : _other.viewModel != null) {
      return false;
    }
    return true;
  }

  /**
   * Create a new {@link Builder} to construct a {@link TwitterExploreUserListSection} instance.
   */
  public static Builder create(SectionContext c) {
    final TwitterExploreUserListSection section = new TwitterExploreUserListSection();
    return new Builder(c, section);
  }

  private boolean isSameUser(HasEventDispatcher _eventDispatcher, SectionContext c,
      User previousItem, User nextItem) {
    TwitterExploreUserListSection _ref = (TwitterExploreUserListSection) _eventDispatcher;
    return TwitterExploreUserListSectionSpec.INSTANCE.isSameUser(c, previousItem, nextItem);
  }

  private RenderInfo onRenderUserItem(HasEventDispatcher _eventDispatcher, SectionContext c,
      User user, int position) {
    TwitterExploreUserListSection _ref = (TwitterExploreUserListSection) _eventDispatcher;
    return TwitterExploreUserListSectionSpec.INSTANCE.onRenderUserItem(c, user, position, _ref.dataList);
  }

  private void onDataLoadingEvent(HasEventDispatcher _eventDispatcher, SectionContext c,
      List<? extends User> dataList, BaseViewModel.ViewModelLoadingState loadingState) {
    TwitterExploreUserListSection _ref = (TwitterExploreUserListSection) _eventDispatcher;
    TwitterExploreUserListSectionSpec.INSTANCE.onDataLoadingEvent(c, dataList, loadingState);
  }

  public static <T extends User> EventHandler<OnCheckIsSameItemEvent<T>> isSameUser(
      SectionContext c) {
    return newEventHandler(TwitterExploreUserListSection.class, "TwitterExploreUserListSection", c, 1171465371, null);
  }

  public static <T extends User> EventHandler<RenderEvent<T>> onRenderUserItem(SectionContext c) {
    return newEventHandler(TwitterExploreUserListSection.class, "TwitterExploreUserListSection", c, -1336650509, null);
  }

  public static <T extends List<? extends User>> EventHandler<BaseDataLoadingEvent<T>> onDataLoadingEvent(
      SectionContext c) {
    return newEventHandler(TwitterExploreUserListSection.class, "TwitterExploreUserListSection", c, -271921273, null);
  }

  @Override
  protected Object dispatchOnEventImpl(final EventHandler _eventHandler, final Object _eventState) {
    switch(_eventHandler.id) {
      case 1171465371:{
        OnCheckIsSameItemEvent _e = (OnCheckIsSameItemEvent) _eventState;
        return isSameUser(_eventHandler.dispatchInfo.hasEventDispatcher, (SectionContext) _eventHandler.dispatchInfo.componentContext, (User) _e.previousItem, (User) _e.nextItem);
      }
      case -1336650509:{
        RenderEvent _e = (RenderEvent) _eventState;
        return onRenderUserItem(_eventHandler.dispatchInfo.hasEventDispatcher, (SectionContext) _eventHandler.dispatchInfo.componentContext, (User) _e.model, _e.index);
      }
      case -271921273:{
        BaseDataLoadingEvent _e = (BaseDataLoadingEvent) _eventState;
        onDataLoadingEvent(_eventHandler.dispatchInfo.hasEventDispatcher, (SectionContext) _eventHandler.dispatchInfo.componentContext, (List) _e.dataList, _e.loadingState);
        return null;
      }
    }
    return null;
  }

  @Override
  protected Children createChildren(SectionContext c) {
    return TwitterExploreUserListSectionSpec.INSTANCE.onCreateChildren(c, dataList);
  }

  private TwitterExploreUserViewModel onCreateService(SectionContext c) {
    return TwitterExploreUserListSectionSpec.INSTANCE.onCreateService(c, viewModel);
  }

  @Override
  public void createService(SectionContext c) {
    this._service = onCreateService(c);
  }

  @Override
  protected void transferService(SectionContext c, Section sectionFrom, Section sectionTo) {
     TwitterExploreUserListSection _from = (TwitterExploreUserListSection) sectionFrom;
     TwitterExploreUserListSection _to = (TwitterExploreUserListSection) sectionTo;
    _to._service = _from._service;
  }

  @Override
  protected Object getService(Section section) {
    return ((TwitterExploreUserListSection) section)._service;
  }

  @Override
  protected void bindService(SectionContext c) {
    TwitterExploreUserListSectionSpec.INSTANCE.onBindService(c, _service);
  }

  @Override
  protected void refresh(SectionContext c) {
    TwitterExploreUserListSectionSpec.INSTANCE.onRefresh(c, viewModel);
  }

  @Generated
  public static final class Builder extends Section.Builder<Builder> {
    private final String[] REQUIRED_PROPS_NAMES = new String[] {"dataList", "viewModel"};

    private final int REQUIRED_PROPS_COUNT = 2;

    private final BitSet mRequired;

    TwitterExploreUserListSection mTwitterExploreUserListSection;

    SectionContext mContext;

    private Builder(SectionContext context, TwitterExploreUserListSection twitterExploreUserListSectionRef) {
      super(context, twitterExploreUserListSectionRef);
      mRequired = new BitSet(REQUIRED_PROPS_COUNT);
      mTwitterExploreUserListSection = twitterExploreUserListSectionRef;
      mContext = context;
      mRequired.clear();
    }

    /**
     * The data source of recycler view
     */
    public Builder dataList(List<? extends User> dataList) {
      mTwitterExploreUserListSection.dataList = dataList;
      mRequired.set(0);
      return this;
    }

    public Builder viewModel(TwitterExploreUserViewModel viewModel) {
      mTwitterExploreUserListSection.viewModel = viewModel;
      mRequired.set(1);
      return this;
    }

    @Override
    public Builder key(String key) {
      return super.key(key);
    }

    @Override
    public Builder loadingEventHandler(
        EventHandler<LoadingEvent> loadingEventHandler) {
      return super.loadingEventHandler(loadingEventHandler);
    }

    @Override
    public TwitterExploreUserListSection build() {
      checkArgs(REQUIRED_PROPS_COUNT, mRequired, REQUIRED_PROPS_NAMES);
      return mTwitterExploreUserListSection;
    }

    @Override
    public Builder getThis() {
      return this;
    }
  }
}
