/*
 * Hosts the picture of the shared VideoPlayer. attachToVideoPlayer wraps this view's
 * SurfaceTexture in a Surface and hands it to the player; if the texture does not exist yet, it
 * marks the attach as pending until onSurfaceTextureAvailable. When the player moves to another
 * view it calls onSurfaceReplaced here. When the texture is destroyed, this view detaches from the
 * player and releases its Surface. onMeasure shrinks one side of the measured size to match
 * videoRatio.
 */
package com.zenveria.teehub.common.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import com.zenveria.teehub.common.video.player.VideoPlayer;

/**
 * The view VideoPlayer draws the video on. It keeps the video's aspect ratio, fitting inside the
 * space its parent gives it, and tells its listener when its surface is attached to the player,
 * replaced by another view's or destroyed. Written in Java so callers may set the ratio as
 * setVideoRatio(r) or videoRatio = r.
 */
public class VideoTextureView extends TextureView implements TextureView.SurfaceTextureListener {

    public interface OnVideoTextureListener {
        /** whether to attach to the player as soon as the surface becomes available */
        boolean shouldAttachOnAvailable();

        void onSurfaceAttach();

        void onSurfaceReplace();

        void onSurfaceDestroyed();
    }

    /**
     * 0 means no ratio, so the size from super.onMeasure is kept.
     */
    private float videoRatio = 0f;
    private OnVideoTextureListener videoTextureListener;
    /**
     * Wraps the current SurfaceTexture; it is made for each new texture and released when that
     * texture is destroyed.
     */
    private Surface surface;
    /**
     * Set when an attach was asked for before the texture existed; the next
     * onSurfaceTextureAvailable completes it.
     */
    private boolean attachPending = false;

    public VideoTextureView(Context context) {
        this(context, null);
    }

    public VideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public float getVideoRatio() {
        return videoRatio;
    }

    /**
     * width / height of the video; 0 or less fills the parent.
     */
    public void setVideoRatio(float videoRatio) {
        // Relayout happens only on a real change, so setting the same ratio again costs nothing.
        if (this.videoRatio != videoRatio) {
            this.videoRatio = videoRatio;
            requestLayout();
        }
    }

    public void setVideoTextureListener(OnVideoTextureListener listener) {
        this.videoTextureListener = listener;
    }

    /**
     * Shows the player's video here; if the surface is not ready yet, this happens once it is.
     */
    public void attachToVideoPlayer() {
        SurfaceTexture surfaceTexture = getSurfaceTexture();
        // Before the texture exists there is nothing to draw on, so the request is remembered
        // instead.
        if (!isAvailable() || surfaceTexture == null) {
            attachPending = true;
            return;
        }
        attachPending = false;
        // The Surface made in onSurfaceTextureAvailable is reused; one is made here only if none
        // exists.
        if (surface == null) {
            surface = new Surface(surfaceTexture);
        }
        // Makes this view the player's current one; the view that showed the video before gets
        // onSurfaceReplaced.
        VideoPlayer.getInstance().attachSurface(this, surface);
        if (videoTextureListener != null) {
            videoTextureListener.onSurfaceAttach();
        }
    }

    /** called by VideoPlayer when another view took the video */
    public void onSurfaceReplaced() {
        if (videoTextureListener != null) {
            videoTextureListener.onSurfaceReplace();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (videoRatio <= 0f) {
            return;
        }
        // Example with ratio 2: 1080×400 gives 1080 > 800, so width becomes 800. 1080×1000 gives
        // 1080 ≤ 2000, so height becomes 540. The result never grows past the measured size.
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // A zero side is left as it is, since scaling would only turn the other side to zero too.
        if (width == 0 || height == 0) {
            return;
        }
        // Fit inside: the side that would overflow is shortened.
        if (width > height * videoRatio) {
            width = Math.round(height * videoRatio);
        } else {
            height = Math.round(width / videoRatio);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        // Attaches now when an attach was pending from before the texture existed, or when the
        // listener wants the video here at once.
        if (attachPending || (videoTextureListener != null && videoTextureListener.shouldAttachOnAvailable())) {
            attachToVideoPlayer();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Detaching first stops the player drawing into the Surface before it is released. The
        // player ignores this call when another view already holds the video.
        VideoPlayer.getInstance().detachSurface(this);
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // A pending attach is dropped: a later texture attaches by itself only if the listener
        // asks.
        attachPending = false;
        if (videoTextureListener != null) {
            videoTextureListener.onSurfaceDestroyed();
        }
        // true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
