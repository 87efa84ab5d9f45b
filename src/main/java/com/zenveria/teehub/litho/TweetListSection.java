package com.zenveria.teehub.litho;

import android.view.View;

import com.facebook.litho.ClickEvent;
import com.facebook.litho.EventHandler;
import com.facebook.litho.HasEventDispatcher;
import com.facebook.litho.StateContainer;
import com.facebook.litho.StateValue;
import com.facebook.litho.annotations.Generated;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.annotations.ResType;
import com.facebook.litho.annotations.State;
import com.facebook.litho.sections.Children;
import com.facebook.litho.sections.LoadingEvent;
import com.facebook.litho.sections.Section;
import com.facebook.litho.sections.SectionContext;
import com.facebook.litho.sections.common.OnCheckIsSameItemEvent;
import com.facebook.litho.sections.common.RenderEvent;
import com.facebook.litho.widget.RenderInfo;
import com.google.gson.JsonArray;
import com.zenveria.teehub.business.model.Tweet;
import com.zenveria.teehub.common.litho.BaseDataLoadingEvent;
import com.zenveria.teehub.common.viewmodel.BaseViewModel;

import java.util.BitSet;
import java.util.List;

@Generated
public final class TweetListSection extends Section {
    BaseViewModel _service;
    @com.facebook.litho.annotations.Comparable(type = 3)
    @Prop(optional = true, resType = ResType.NONE)
    int defaultIndex;
    @com.facebook.litho.annotations.Comparable(type = 5)
    @Prop(optional = true, resType = ResType.NONE)
    List<Tweet> horizontalTweetList;
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = true, resType = ResType.NONE)
    Boolean replyListMode;
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = true, resType = ResType.NONE)
    Boolean simpleTweetDetail;
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = true, resType = ResType.NONE)
    Boolean threadMode;
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = false, resType = ResType.NONE)
    Boolean thumbnailMode;
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = true, resType = ResType.NONE)
    JsonArray topJsonArray;
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = true, resType = ResType.NONE)
    String type;
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = false, resType = ResType.NONE)
    BaseViewModel viewModel;

    private TweetListSection() {
        super("TweetListSection");
    }

    private TweetListSectionStateContainer getStateContainerImpl(SectionContext c) {
        return (TweetListSectionStateContainer) Section.getStateContainer(c, this);
    }

    @Override
    protected TweetListSectionStateContainer createStateContainer() {
        return new TweetListSectionStateContainer();
    }

    @Override
    public boolean isEquivalentProps(Section other, boolean shouldCompareCommonProps) {
        if (this == other) {
            return true;
        }
        if (other != null && getClass() == other.getClass()) {
            TweetListSection section = (TweetListSection) other;
            if (defaultIndex != section.defaultIndex) {
                return false;
            }
            List<Tweet> horizontalTweetList = this.horizontalTweetList;
            if (horizontalTweetList != null ? !horizontalTweetList.equals(section.horizontalTweetList)
                    : section.horizontalTweetList != null) {
                return false;
            }
            Boolean replyListMode = this.replyListMode;
            if (replyListMode != null ? !replyListMode.equals(section.replyListMode) : section.replyListMode != null) {
                return false;
            }
            Boolean simpleTweetDetail = this.simpleTweetDetail;
            if (simpleTweetDetail != null ? !simpleTweetDetail.equals(section.simpleTweetDetail)
                    : section.simpleTweetDetail != null) {
                return false;
            }
            Boolean threadMode = this.threadMode;
            if (threadMode != null ? !threadMode.equals(section.threadMode) : section.threadMode != null) {
                return false;
            }
            Boolean thumbnailMode = this.thumbnailMode;
            if (thumbnailMode != null ? !thumbnailMode.equals(section.thumbnailMode) : section.thumbnailMode != null) {
                return false;
            }
            JsonArray topJsonArray = this.topJsonArray;
            if (topJsonArray != null ? !topJsonArray.equals(section.topJsonArray) : section.topJsonArray != null) {
                return false;
            }
            String type = this.type;
            if (type != null ? !type.equals(section.type) : section.type != null) {
                return false;
            }
            BaseViewModel viewModel = this.viewModel;
            BaseViewModel otherViewModel = section.viewModel;
            if (viewModel != null ? !viewModel.equals(otherViewModel) : otherViewModel != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public TweetListSection makeShallowCopy(boolean deepCopy) {
        TweetListSection section = (TweetListSection) super.makeShallowCopy(deepCopy);
        if (!deepCopy) {
            section.setStateContainer(new TweetListSectionStateContainer());
        }
        return section;
    }

    public static TweetListSection.Builder create(SectionContext context) {
        TweetListSection section = new TweetListSection();
        return new TweetListSection.Builder(context, section);
    }

    @Override
    protected void transferState(StateContainer _prevStateContainer, StateContainer _nextStateContainer) {
        TweetListSectionStateContainer prevStateContainer = (TweetListSectionStateContainer) _prevStateContainer;
        TweetListSectionStateContainer nextStateContainer = (TweetListSectionStateContainer) _nextStateContainer;
        nextStateContainer.loadingState = prevStateContainer.loadingState;
        nextStateContainer.tweetList = prevStateContainer.tweetList;
    }

    protected static void onUpdatePostList(SectionContext c, List<Object> newTweetList,
            BaseViewModel.ViewModelLoadingState newLoadingState) {
        if (c.getSectionScope() == null) {
            return;
        }
        c.updateStateAsync(new StateContainer.StateUpdate(0, newTweetList, newLoadingState),
                "updateState:TweetListSection.onUpdatePostList");
    }

    protected static void onUpdatePostListAsync(SectionContext c, List<Object> newTweetList,
            BaseViewModel.ViewModelLoadingState newLoadingState) {
        if (c.getSectionScope() == null) {
            return;
        }
        c.updateStateAsync(new StateContainer.StateUpdate(0, newTweetList, newLoadingState),
                "updateState:TweetListSection.onUpdatePostList");
    }

    protected static void onUpdatePostListSync(SectionContext c, List<Object> newTweetList,
            BaseViewModel.ViewModelLoadingState newLoadingState) {
        if (c.getSectionScope() == null) {
            return;
        }
        c.updateStateSync(new StateContainer.StateUpdate(0, newTweetList, newLoadingState),
                "updateState:TweetListSection.onUpdatePostList");
    }

    private Boolean isSameItem(HasEventDispatcher _abstract, SectionContext c, Object previousItem, Object nextItem) {
        TweetListSection section = (TweetListSection) _abstract;
        return TweetListSectionSpec.isSameItem(c, previousItem, nextItem);
    }

    private RenderInfo onRenderDetail(HasEventDispatcher _abstract, SectionContext c, Object model, int index) {
        TweetListSection section = (TweetListSection) _abstract;
        TweetListSectionStateContainer stateContainerImpl = getStateContainerImpl(c);
        return TweetListSectionSpec.onRenderDetail(c, model, index, section.simpleTweetDetail, section.threadMode,
                section.replyListMode, stateContainerImpl.tweetList);
    }

    private RenderInfo onRenderThumbnail(HasEventDispatcher _abstract, SectionContext c, Object model, int index) {
        TweetListSection section = (TweetListSection) _abstract;
        return TweetListSectionSpec.onRenderThumbnail(c, model, index);
    }

    private void onPostLoadingEvent(HasEventDispatcher _abstract, SectionContext c, List<Object> dataList,
            BaseViewModel.ViewModelLoadingState loadingState) {
        TweetListSection section = (TweetListSection) _abstract;
        TweetListSectionSpec.onPostLoadingEvent(c, dataList, loadingState);
    }

    private void onTrendSettingsClickEvent(HasEventDispatcher _abstract, SectionContext c, View view) {
        TweetListSection section = (TweetListSection) _abstract;
        TweetListSectionSpec.onTrendSettingsClickEvent(c, view);
    }

    public static <T> EventHandler<OnCheckIsSameItemEvent<T>> isSameItem(SectionContext c) {
        return newEventHandler(TweetListSection.class, "TweetListSection", c, 1171108835, null);
    }

    public static <T> EventHandler<RenderEvent<T>> onRenderDetail(SectionContext c) {
        return newEventHandler(TweetListSection.class, "TweetListSection", c, -2029074170, null);
    }

    public static <T> EventHandler<RenderEvent<T>> onRenderThumbnail(SectionContext c) {
        return newEventHandler(TweetListSection.class, "TweetListSection", c, -1770133481, null);
    }

    public static <T extends List<Object>> EventHandler<BaseDataLoadingEvent<T>> onPostLoadingEvent(SectionContext c) {
        return newEventHandler(TweetListSection.class, "TweetListSection", c, 1048360829, null);
    }

    public static EventHandler<ClickEvent> onTrendSettingsClickEvent(SectionContext c) {
        return newEventHandler(TweetListSection.class, "TweetListSection", c, -1907946989, null);
    }

    // Routes each event to its handler by the id given when the handler was created.
    @Override
    protected Object dispatchOnEventImpl(final EventHandler eventHandler, final Object eventState) {
        switch (eventHandler.id) {
            case -2029074170:
                {
                    RenderEvent event = (RenderEvent) eventState;
                    return onRenderDetail(eventHandler.dispatchInfo.hasEventDispatcher,
                            (SectionContext) eventHandler.dispatchInfo.componentContext, event.model, event.index);
                }
            case -1907946989:
                {
                    ClickEvent event = (ClickEvent) eventState;
                    onTrendSettingsClickEvent(eventHandler.dispatchInfo.hasEventDispatcher,
                            (SectionContext) eventHandler.dispatchInfo.componentContext, event.view);
                    return null;
                }
            case -1770133481:
                {
                    RenderEvent event = (RenderEvent) eventState;
                    return onRenderThumbnail(eventHandler.dispatchInfo.hasEventDispatcher,
                            (SectionContext) eventHandler.dispatchInfo.componentContext, event.model, event.index);
                }
            case 1048360829:
                {
                    BaseDataLoadingEvent event = (BaseDataLoadingEvent) eventState;
                    onPostLoadingEvent(eventHandler.dispatchInfo.hasEventDispatcher,
                            (SectionContext) eventHandler.dispatchInfo.componentContext, (List) event.dataList,
                            event.loadingState);
                    return null;
                }
            case 1171108835:
                {
                    OnCheckIsSameItemEvent event = (OnCheckIsSameItemEvent) eventState;
                    return isSameItem(eventHandler.dispatchInfo.hasEventDispatcher,
                            (SectionContext) eventHandler.dispatchInfo.componentContext, event.previousItem,
                            event.nextItem);
                }
            default:
                return null;
        }
    }

    @Override
    protected void createInitialState(SectionContext c) {
        TweetListSectionStateContainer stateContainerImpl = getStateContainerImpl(c);
        StateValue<List<Object>> tweetListValue = new StateValue<>();
        TweetListSectionSpec.onCreateInitialState(c, tweetListValue, viewModel);
        stateContainerImpl.tweetList = tweetListValue.get();
    }

    @Override
    protected Children createChildren(SectionContext c) {
        TweetListSectionStateContainer stateContainerImpl = getStateContainerImpl(c);
        return TweetListSectionSpec.onCreateChildren(c, thumbnailMode, stateContainerImpl.tweetList, threadMode,
                horizontalTweetList, topJsonArray, type, stateContainerImpl.loadingState);
    }

    @Override
    protected void dataBound(SectionContext c) {
        TweetListSectionSpec.onDataBound(c, defaultIndex);
    }

    private BaseViewModel onCreateService(SectionContext c) {
        return TweetListSectionSpec.onCreateService(c, viewModel);
    }

    @Override
    public void createService(SectionContext context) {
        _service = onCreateService(context);
    }

    @Override
    protected void transferService(SectionContext c, Section previous, Section next) {
        TweetListSection section = (TweetListSection) previous;
        ((TweetListSection) next)._service = section._service;
    }

    @Override
    protected Object getService(Section section) {
        return ((TweetListSection) section)._service;
    }

    @Override
    protected void bindService(SectionContext c) {
        TweetListSectionSpec.onBindService(c, _service);
    }

    @Override
    protected void refresh(SectionContext c) {
        TweetListSectionSpec.onRefresh(c, viewModel);
    }

    @Override
    protected void viewportChanged(SectionContext c, int firstVisiblePosition, int lastVisiblePosition, int totalCount,
            int firstFullyVisibleIndex, int lastFullyVisibleIndex) {
        TweetListSectionSpec.onViewportChanged(c, firstVisiblePosition, lastVisiblePosition, totalCount,
                firstFullyVisibleIndex, lastFullyVisibleIndex, viewModel);
    }

    @Generated
    static class TweetListSectionStateContainer extends StateContainer {
        @com.facebook.litho.annotations.Comparable(type = 13)
        @State
        BaseViewModel.ViewModelLoadingState loadingState;
        @com.facebook.litho.annotations.Comparable(type = 5)
        @State
        List<Object> tweetList;

        @Override
        public void applyStateUpdate(StateContainer.StateUpdate stateUpdate) {
            Object[] params = stateUpdate.params;
            if (stateUpdate.type == 0) {
                StateValue<List<Object>> tweetListValue = new StateValue<>();
                tweetListValue.set(tweetList);
                StateValue<BaseViewModel.ViewModelLoadingState> loadingStateValue = new StateValue<>();
                loadingStateValue.set(loadingState);
                TweetListSectionSpec.onUpdatePostList(tweetListValue, loadingStateValue, (List) params[0],
                        (BaseViewModel.ViewModelLoadingState) params[1]);
                tweetList = tweetListValue.get();
                loadingState = loadingStateValue.get();
            }
        }
    }

    @Generated
    public static final class Builder extends Section.Builder<TweetListSection.Builder> {
        private final String[] REQUIRED_PROPS_NAMES = {"thumbnailMode", "viewModel"};
        private final int REQUIRED_PROPS_COUNT;
        private final BitSet mRequired;
        TweetListSection mTweetListSection;
        SectionContext mContext;

        private Builder(SectionContext context, TweetListSection tweetListSectionRef) {
            super(context, tweetListSectionRef);
            REQUIRED_PROPS_COUNT = 2;
            mRequired = new BitSet(2);
            mTweetListSection = tweetListSectionRef;
            mContext = context;
            mRequired.clear();
        }

        public TweetListSection.Builder defaultIndex(int defaultIndex) {
            mTweetListSection.defaultIndex = defaultIndex;
            return this;
        }

        public TweetListSection.Builder horizontalTweetList(List<Tweet> horizontalTweetList) {
            mTweetListSection.horizontalTweetList = horizontalTweetList;
            return this;
        }

        public TweetListSection.Builder replyListMode(Boolean replyListMode) {
            mTweetListSection.replyListMode = replyListMode;
            return this;
        }

        public TweetListSection.Builder simpleTweetDetail(Boolean simpleTweetDetail) {
            mTweetListSection.simpleTweetDetail = simpleTweetDetail;
            return this;
        }

        public TweetListSection.Builder threadMode(Boolean threadMode) {
            mTweetListSection.threadMode = threadMode;
            return this;
        }

        public TweetListSection.Builder thumbnailMode(Boolean thumbnailMode) {
            mTweetListSection.thumbnailMode = thumbnailMode;
            mRequired.set(0);
            return this;
        }

        public TweetListSection.Builder topJsonArray(JsonArray topJsonArray) {
            mTweetListSection.topJsonArray = topJsonArray;
            return this;
        }

        public TweetListSection.Builder type(String type) {
            mTweetListSection.type = type;
            return this;
        }

        public TweetListSection.Builder viewModel(BaseViewModel viewModel) {
            mTweetListSection.viewModel = viewModel;
            mRequired.set(1);
            return this;
        }

        @Override
        public TweetListSection.Builder key(String key) {
            return super.key(key);
        }

        @Override
        public TweetListSection.Builder loadingEventHandler(EventHandler<LoadingEvent> loadingEventHandler) {
            return super.loadingEventHandler(loadingEventHandler);
        }

        @Override
        public TweetListSection build() {
            checkArgs(2, mRequired, REQUIRED_PROPS_NAMES);
            return mTweetListSection;
        }

        @Override
        public TweetListSection.Builder getThis() {
            return this;
        }
    }
}
