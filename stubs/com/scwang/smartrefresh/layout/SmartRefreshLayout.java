package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.impl.RefreshFooterWrapper;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Stand-in for SmartRefreshLayout 1.x (not served by any Maven registry): wraps one content view
 * (its child from the layout file, usually a RecyclerView).
 * <ul>
 * <li>Pulling the content down when it is at its top, and letting go far enough, refreshes: the
 * header slides in over the content and the listener's onRefresh runs. autoRefresh does the
 * same from code. finishRefresh hides the header.</li>
 * <li>Pulling it up when it is at its end, or scrolling a RecyclerView content down to its end, loads more:
 * the content moves up to show the footer and the listener's onLoadMore runs. finishLoadMore
 * hides the footer.</li>
 * </ul>
 * Each layout gets its header and footer from the creators set with the static setters, or a
 * MaterialHeader and a spinner when none is set. Only one refresh or load-more runs at a time.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static DefaultRefreshHeaderCreator headerCreator;
    private static DefaultRefreshFooterCreator footerCreator;

    private static final int STATE_IDLE = 0;
    private static final int STATE_PULLING_DOWN = 1;
    private static final int STATE_PULLING_UP = 2;
    private static final int STATE_REFRESHING = 3;
    private static final int STATE_LOADING = 4;

    /** The header and footer move half as far as the finger. */
    private static final float DRAG_RATE = 0.5f;
    private static final int MIN_TRIGGER_DP = 48;
    private static final long ANIMATION_MS = 250;

    private RefreshHeader header;
    private RefreshFooter footer;
    private OnRefreshLoadMoreListener listener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private int state = STATE_IDLE;

    /** How much of the header and of the footer is shown, in pixels. */
    private float headerOffset;
    private float footerOffset;
    private ValueAnimator headerAnimator;
    private ValueAnimator footerAnimator;

    private final int touchSlop;
    private final float minTrigger;
    private float touchStartY;
    private boolean dragging;
    private RecyclerView watchedContent;
    private final RecyclerView.OnScrollListener endWatcher = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && !recyclerView.canScrollVertically(1) && state == STATE_IDLE && enableLoadMore
                    && listener != null && footer != null) {
                beginLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        minTrigger = MIN_TRIGGER_DP * getResources().getDisplayMetrics().density;
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        footerCreator = creator;
    }

    /**
     * This setter and the two enable setters return nothing here, whereas the library's return the
     * layout so that calls can be chained.
     */
    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
    }

    public void setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    /** Starts a refresh after the delay (ms), as a pull would, unless refresh is off or busy. */
    /** With no delay the refresh begins at once, also while the layout is out of any window. */
    public void autoRefresh(int delayed) {
        // Returns nothing here, unlike the library's autoRefresh, which returns whether a refresh
        // was started.
        Runnable refresh = () -> {
            if (enableRefresh && state == STATE_IDLE) {
                ensureHeaderAndFooter();
                beginRefresh();
            }
        };
        if (delayed > 0) postDelayed(refresh, delayed);
        else refresh.run();
    }

    public RefreshLayout finishRefresh() {
        // The header starts hiding at once here; the library's finishRefresh() first waits out a
        // short minimum showing time, counted from when the refresh opened.
        if (state == STATE_REFRESHING) {
            state = STATE_IDLE;
            header.onFinish();
            animateHeaderTo(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (state == STATE_LOADING) {
            state = STATE_IDLE;
            footer.onFinish();
            animateFooterTo(0);
        }
        return this;
    }

    // ---- header, footer and content ----

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureHeaderAndFooter();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ensureHeaderAndFooter();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        watchContent();
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        watchContent();
    }

    /** Keeps the end-of-list watcher on the current content when it is a RecyclerView. */
    private void watchContent() {
        View content = content();
        RecyclerView recyclerView = content instanceof RecyclerView ? (RecyclerView) content : null;
        if (recyclerView == watchedContent) {
            return;
        }
        if (watchedContent != null) {
            watchedContent.removeOnScrollListener(endWatcher);
        }
        watchedContent = recyclerView;
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(endWatcher);
        }
    }

    /** Added after the content, so they are drawn over it. */
    private void ensureHeaderAndFooter() {
        if (header == null) {
            // With no creator set, this falls back to a MaterialHeader and a plain ProgressBar,
            // whereas the library falls back to its own BezierRadarHeader and BallPulseFooter.
            header = headerCreator != null
                    ? headerCreator.createRefreshHeader(getContext(), this)
                    : new MaterialHeader(getContext());
            addView(header.getView(), edgeParams(header.getView(), Gravity.TOP));
        }
        if (footer == null) {
            footer = footerCreator != null
                    ? footerCreator.createRefreshFooter(getContext(), this)
                    : new RefreshFooterWrapper(new ProgressBar(getContext()));
            addView(footer.getView(), edgeParams(footer.getView(), Gravity.BOTTOM));
        }
        applyOffsets();
    }

    private static LayoutParams edgeParams(View view, int gravity) {
        ViewGroup.LayoutParams given = view.getLayoutParams();
        int height = given != null ? given.height : ViewGroup.LayoutParams.WRAP_CONTENT;
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, gravity);
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((header == null || child != header.getView()) && (footer == null || child != footer.getView())) {
                return child;
            }
        }
        return null;
    }

    private float refreshTrigger() {
        return header != null ? Math.max(header.getView().getHeight(), minTrigger) : minTrigger;
    }

    private float loadTrigger() {
        return footer != null ? Math.max(footer.getView().getHeight(), minTrigger) : minTrigger;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A refresh or load-more begun before the first layout shows its view once sizes are known.
        if (state == STATE_REFRESHING && (headerAnimator == null || !headerAnimator.isRunning())) {
            headerOffset = header.getView().getHeight();
        }
        if (state == STATE_LOADING && (footerAnimator == null || !footerAnimator.isRunning())) {
            footerOffset = footer.getView().getHeight();
        }
        applyOffsets();
    }

    /** The header hangs above the top edge and the footer below the bottom one until shown. */
    private void applyOffsets() {
        if (header != null) {
            View view = header.getView();
            view.setTranslationY(headerOffset - view.getHeight());
            setShown(view, headerOffset > 0);
        }
        if (footer != null) {
            View view = footer.getView();
            view.setTranslationY(view.getHeight() - footerOffset);
            setShown(view, footerOffset > 0);
        }
        View content = content();
        if (content != null) {
            content.setTranslationY(-footerOffset);
        }
    }

    private static void setShown(View view, boolean shown) {
        int visibility = shown ? View.VISIBLE : View.INVISIBLE;
        if (view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    private void animateHeaderTo(float target) {
        if (headerAnimator != null) {
            headerAnimator.cancel();
        }
        headerAnimator = ValueAnimator.ofFloat(headerOffset, target).setDuration(ANIMATION_MS);
        headerAnimator.addUpdateListener(animation -> {
            headerOffset = (float) animation.getAnimatedValue();
            applyOffsets();
        });
        headerAnimator.start();
    }

    private void animateFooterTo(float target) {
        if (footerAnimator != null) {
            footerAnimator.cancel();
        }
        footerAnimator = ValueAnimator.ofFloat(footerOffset, target).setDuration(ANIMATION_MS);
        footerAnimator.addUpdateListener(animation -> {
            footerOffset = (float) animation.getAnimatedValue();
            applyOffsets();
        });
        footerAnimator.start();
    }

    private void beginRefresh() {
        state = STATE_REFRESHING;
        header.onStart();
        animateHeaderTo(header.getView().getHeight());
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    private void beginLoadMore() {
        state = STATE_LOADING;
        footer.onStart();
        animateFooterTo(footer.getView().getHeight());
        if (listener != null) {
            listener.onLoadMore(this);
        }
    }

    // ---- pulling ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!isEnabled() || content() == null || header == null || footer == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchStartY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    startDragIfPulled(event.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        return dragging;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || content() == null || header == null || footer == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchStartY = event.getY();
                dragging = false;
                return state == STATE_IDLE && listener != null && (enableRefresh || enableLoadMore);
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    followDrag(event.getY());
                } else {
                    startDragIfPulled(event.getY());
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    releaseDrag();
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    cancelDrag();
                }
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    /** A pull starts only from rest, toward an edge the content has already reached. */
    private void startDragIfPulled(float y) {
        if (state != STATE_IDLE || listener == null) {
            return;
        }
        View content = content();
        float dy = y - touchStartY;
        if (dy > touchSlop && enableRefresh && !content.canScrollVertically(-1)) {
            state = STATE_PULLING_DOWN;
        } else if (dy < -touchSlop && enableLoadMore && !content.canScrollVertically(1)) {
            state = STATE_PULLING_UP;
        } else {
            return;
        }
        dragging = true;
        touchStartY = y;
        if (headerAnimator != null) {
            headerAnimator.cancel();
        }
        if (footerAnimator != null) {
            footerAnimator.cancel();
        }
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    private void followDrag(float y) {
        float distance = (y - touchStartY) * DRAG_RATE;
        if (state == STATE_PULLING_DOWN) {
            float trigger = refreshTrigger();
            // The pull stops at twice the trigger distance here; the library's default limit is
            // 2.5 times the header height.
            headerOffset = Math.max(0f, Math.min(distance, 2 * trigger));
            header.onPulling(headerOffset / trigger);
        } else if (state == STATE_PULLING_UP) {
            float trigger = loadTrigger();
            footerOffset = Math.max(0f, Math.min(-distance, 2 * trigger));
            footer.onPulling(footerOffset / trigger);
        }
        applyOffsets();
    }

    private void releaseDrag() {
        if (state == STATE_PULLING_DOWN) {
            if (headerOffset >= refreshTrigger()) {
                beginRefresh();
            } else {
                cancelDrag();
            }
        } else if (state == STATE_PULLING_UP) {
            if (footerOffset >= loadTrigger()) {
                beginLoadMore();
            } else {
                cancelDrag();
            }
        }
    }

    private void cancelDrag() {
        if (state == STATE_PULLING_DOWN) {
            state = STATE_IDLE;
            animateHeaderTo(0);
        } else if (state == STATE_PULLING_UP) {
            state = STATE_IDLE;
            animateFooterTo(0);
        }
    }
}
