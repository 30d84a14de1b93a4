/*
 * Base video player view built in code. A TextureView in a container shows the picture, with a
 * centre start/pause button and a corner full-screen toggle. A subclass layout can be inflated on
 * top. Playback runs through a JZMediaSystem created for each start; its callbacks move the state
 * field, and every state or screen change ends in updateControls. The static CURRENT_JZVD field
 * holds the player last started or made full screen. Starting another player resets it, and the
 * static helpers pause, resume, release or leave full screen on it.
 */
package com.tellarix.cn.jzvd;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Video player view: a TextureView showing an {@link JZMediaSystem}, a start/pause button and a
 * full-screen toggle. One player at a time is the current one; the static methods act on it.
 * States: 0 normal, 1 preparing, 4 playing, 5 paused, 6 completed, 7 error.
 */
public abstract class Jzvd extends FrameLayout implements View.OnClickListener, TextureView.SurfaceTextureListener {

    public static final int STATE_NORMAL = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 4;
    public static final int STATE_PAUSE = 5;
    public static final int STATE_AUTO_COMPLETE = 6;
    public static final int STATE_ERROR = 7;

    public static final int SCREEN_NORMAL = 0;
    public static final int SCREEN_FULLSCREEN = 1;

    /** Flags kept for the app's list screens. */
    public static boolean TagFlag;
    public static boolean videoSourceTag;
    /** true: list play, muted and repeating; false: play with sound. */
    public static boolean onClickFlag;
    /** Set when a player starts loading a video. */
    public static boolean onStart;
    /** The activity the players are shown in; used for full screen and dialogs. */
    public static Context context;

    /**
     * Set by startVideo and gotoFullscreen, and cleared only by releaseAllVideos.
     */
    static Jzvd CURRENT_JZVD;
    /** 0: the whole video fits inside the view; 1: the video fills the view. */
    static int VIDEO_IMAGE_DISPLAY_TYPE;

    public int state = STATE_NORMAL;
    public int screen = SCREEN_NORMAL;
    public JZDataSource jzDataSource;
    /**
     * Null while nothing is loaded; releaseMedia clears it on setUp, reset, completion and error.
     */
    public JZMediaSystem mediaInterface;

    public FrameLayout textureViewContainer;
    public TextureView textureView;
    public ImageView startButton;
    public TextView fullscreenButton;

    /**
     * Wraps the TextureView's texture. It is null until the texture becomes available and again
     * after it is destroyed.
     */
    private Surface surface;
    private int videoWidth;
    private int videoHeight;
    /**
     * Start position in milliseconds for the next prepare. onPrepared seeks to it once and then
     * resets it to 0.
     */
    private long seekToInAdvance;

    /**
     * Where the view sat before full screen. gotoNormal puts it back at the same index with the
     * same layout params.
     */
    private ViewGroup normalParent;
    private int normalIndex;
    private ViewGroup.LayoutParams normalParams;

    public Jzvd(Context context) {
        super(context);
        init(context);
        // Must run after init has built the buttons; it shows the normal-state icon and label from
        // the start.
        updateControls();
    }

    public Jzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        updateControls();
    }

    /**
     * @return a layout inflated over the player's own views, or 0 for none
     */
    public int getLayoutId() {
        return 0;
    }

    public void init(Context context) {
        setBackgroundColor(0xFF000000);
        textureViewContainer = new FrameLayout(context);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        textureViewContainer.addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(textureViewContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        startButton = new ImageView(context);
        addView(startButton, new LayoutParams(dp(48), dp(48), Gravity.CENTER));

        fullscreenButton = new TextView(context);
        fullscreenButton.setTextColor(0xFFFFFFFF);
        fullscreenButton.setPadding(dp(10), dp(8), dp(10), dp(8));
        addView(fullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));

        // Inflated last, so the subclass layout sits above the texture and the built-in buttons.
        // getLayoutId is called from the constructor, before any subclass field initialisers have
        // run.
        if (getLayoutId() != 0) {
            inflate(context, getLayoutId(), this);
        }
        startButton.setOnClickListener(this);
        fullscreenButton.setOnClickListener(this);
        textureViewContainer.setOnClickListener(this);
    }

    protected int dp(int value) {
        // Rounds to the nearest pixel; for example, 48 dp at density 2.625 gives 126 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setUp(String url, String title, int screen) {
        setUp(new JZDataSource(url, title), screen);
    }

    /**
     * Gives the player a video (stopping what it played before); it starts on the start button.
     */
    public void setUp(JZDataSource jzDataSource, int screen) {
        // Loaded media is released first, but a player that was CURRENT_JZVD stays so.
        releaseMedia();
        this.jzDataSource = jzDataSource;
        this.screen = screen;
        state = STATE_NORMAL;
        // Any screen value other than 0 counts as full screen. This only changes the label; the
        // view is not moved.
        if (screen == SCREEN_NORMAL) {
            setScreenNormal();
        } else {
            setScreenFullscreen();
        }
    }

    public void startVideo() {
        // Starting here resets whichever other player was current, so only one plays at a time.
        if (CURRENT_JZVD != null && CURRENT_JZVD != this) {
            CURRENT_JZVD.reset();
        }
        CURRENT_JZVD = this;
        onStart = true;
        // A new JZMediaSystem each time, because a released MediaPlayer cannot be reused. The
        // surface may still be null here and then arrives through onSurfaceTextureAvailable.
        releaseMedia();
        mediaInterface = new JZMediaSystem(this);
        // Preparing is set before prepare because prepare can fail at once and call onStateError,
        // and that error state must not be overwritten.
        onStatePreparing();
        mediaInterface.prepare(jzDataSource, surface);
    }

    /**
     * Plays the URL at another index of the data source, from the given time in milliseconds.
     */
    public void changeUrl(int urlMapIndex, long seekToInAdvance) {
        // An index outside urlsMap makes getCurrentUrl return null, and prepare then reports an
        // error.
        jzDataSource.currentUrlIndex = urlMapIndex;
        this.seekToInAdvance = seekToInAdvance;
        startVideo();
    }

    /**
     * Called when preparation ends. For example, changeUrl(1, 30000) seeks to 30 s before start
     * and then plays the second URL.
     */
    void onPrepared() {
        if (seekToInAdvance > 0) {
            mediaInterface.seekTo(seekToInAdvance);
            seekToInAdvance = 0;
        }
        mediaInterface.start();
        onStatePlaying();
    }

    public void onStatePreparing() {
        state = STATE_PREPARING;
        updateControls();
    }

    public void onStatePlaying() {
        state = STATE_PLAYING;
        updateControls();
    }

    public void onStatePause() {
        state = STATE_PAUSE;
        updateControls();
    }

    public void onAutoCompletion() {
        // Completion releases the media player, so pressing start afterwards goes through
        // startVideo and loads the video again.
        releaseMedia();
        state = STATE_AUTO_COMPLETE;
        updateControls();
    }

    public void onStateError() {
        // After an error, pressing start retries with a fresh media player.
        releaseMedia();
        state = STATE_ERROR;
        updateControls();
    }

    public void onVideoSizeChanged(int width, int height) {
        videoWidth = width;
        videoHeight = height;
        applyDisplayType();
    }

    /** Stops the video and shows the player as before it started. */
    public void reset() {
        releaseMedia();
        state = STATE_NORMAL;
        updateControls();
    }

    private void releaseMedia() {
        if (mediaInterface != null) {
            mediaInterface.release();
            mediaInterface = null;
        }
    }

    public void setScreenNormal() {
        screen = SCREEN_NORMAL;
        updateControls();
    }

    public void setScreenFullscreen() {
        screen = SCREEN_FULLSCREEN;
        updateControls();
    }

    /** Shows the controls that fit the state and screen; subclasses add theirs. */
    protected void updateControls() {
        // Only the playing state shows the pause icon. The button is hidden while preparing, and
        // onClick also ignores that state.
        startButton.setImageResource(state == STATE_PLAYING ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        startButton.setVisibility(state == STATE_PREPARING ? INVISIBLE : VISIBLE);
        fullscreenButton.setText(screen == SCREEN_FULLSCREEN ? "退出全屏" : "全屏");
    }

    /** Moves the player over the whole activity window, in landscape. */
    public void gotoFullscreen() {
        Activity activity = findActivity();
        // Does nothing without an activity, a data source or a ViewGroup parent.
        if (activity == null || jzDataSource == null || !(getParent() instanceof ViewGroup)) {
            return;
        }
        normalParent = (ViewGroup) getParent();
        normalIndex = normalParent.indexOfChild(this);
        normalParams = getLayoutParams();
        // Removing the view from its old parent is required because a view can have only one
        // parent. Detaching destroys the texture, and onSurfaceTextureAvailable attaches a new
        // surface once the view is in the decor view.
        normalParent.removeView(this);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        // Full screen also makes this player current, so backPress and the other static helpers
        // find it.
        CURRENT_JZVD = this;
        setScreenFullscreen();
    }

    /** Puts the player back where it was before full screen. */
    public void gotoNormal() {
        Activity activity = findActivity();
        // With no saved parent, only the orientation and the label change.
        if (normalParent != null) {
            ((ViewGroup) getParent()).removeView(this);
            normalParent.addView(this, normalIndex, normalParams);
        }
        if (activity != null) {
            // Orientation is set to portrait on return; the earlier orientation is not saved.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setScreenNormal();
    }

    /**
     * Uses the view's own context when it is an Activity, and otherwise the static context field
     * when that holds an Activity.
     */
    private Activity findActivity() {
        if (getContext() instanceof Activity) {
            return (Activity) getContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    @Override
    public void onClick(View v) {
        // Playing pauses and paused resumes. Normal, completed or error starts loading. Presses
        // while preparing, or with no data source, are ignored.
        if (v == startButton) {
            if (state == STATE_PLAYING) {
                mediaInterface.pause();
                onStatePause();
            } else if (state == STATE_PAUSE) {
                mediaInterface.start();
                onStatePlaying();
            } else if (state != STATE_PREPARING && jzDataSource != null) {
                startVideo();
            }
        } else if (v == fullscreenButton) {
            if (screen == SCREEN_FULLSCREEN) {
                gotoNormal();
            } else {
                gotoFullscreen();
            }
        }
    }

    /** Type 0 fits the whole video inside the view, 1 stretches it over the view. */
    private void applyDisplayType() {
        // TextureView stretches the video over its whole area by default, and the matrix scales it
        // back to keep the aspect ratio. A 1920x1080 video in a 1080x1080 view gives scale 0.5625,
        // so x stays 1 and y becomes 0.5625: a centred 1080x607.5 band.
        float width = textureView.getWidth();
        float height = textureView.getHeight();
        Matrix matrix = new Matrix();
        // Until both the video size and the view size are known, the identity matrix leaves the
        // default stretch.
        if (VIDEO_IMAGE_DISPLAY_TYPE == 0 && videoWidth > 0 && videoHeight > 0 && width > 0 && height > 0) {
            float scale = Math.min(width / videoWidth, height / videoHeight);
            matrix.setScale(videoWidth * scale / width, videoHeight * scale / height, width / 2, height / 2);
        }
        textureView.setTransform(matrix);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // A new Surface is created whenever the texture appears. Attaching it to a live media
        // player restores the picture after the view moves, for example into full screen.
        surface = new Surface(surfaceTexture);
        if (mediaInterface != null) {
            mediaInterface.setSurface(surface);
        }
        applyDisplayType();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        applyDisplayType();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (mediaInterface != null) {
            mediaInterface.setSurface(null);
        }
        // The media player is detached first so it stops drawing. Returning true lets the
        // TextureView release the SurfaceTexture.
        surface.release();
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    public static void setVideoImageDisplayType(int type) {
        // Applies at once to the current player; other players use the new type on their next size
        // or surface change.
        VIDEO_IMAGE_DISPLAY_TYPE = type;
        if (CURRENT_JZVD != null) {
            CURRENT_JZVD.applyDisplayType();
        }
    }

    public static void goOnPlayOnPause() {
        // Only acts while playing, where mediaInterface is set, so calling it with nothing loaded
        // does nothing.
        if (CURRENT_JZVD != null && CURRENT_JZVD.state == STATE_PLAYING) {
            CURRENT_JZVD.mediaInterface.pause();
            CURRENT_JZVD.onStatePause();
        }
    }

    public static void goOnPlayOnResume() {
        if (CURRENT_JZVD != null && CURRENT_JZVD.state == STATE_PAUSE) {
            CURRENT_JZVD.mediaInterface.start();
            CURRENT_JZVD.onStatePlaying();
        }
    }

    public static void releaseAllVideos() {
        if (CURRENT_JZVD != null) {
            // reset stops playback but leaves a full-screen player in the decor view.
            CURRENT_JZVD.reset();
            CURRENT_JZVD = null;
        }
    }

    /**
     * @return true when the back press was used to leave full screen
     */
    public static boolean backPress() {
        // Only full screen consumes the press; in every other case the caller handles back as
        // usual.
        if (CURRENT_JZVD != null && CURRENT_JZVD.screen == SCREEN_FULLSCREEN) {
            CURRENT_JZVD.gotoNormal();
            return true;
        }
        return false;
    }
}
