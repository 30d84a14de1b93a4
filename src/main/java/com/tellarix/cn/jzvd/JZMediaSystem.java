/*
 * Adapts one android.media.MediaPlayer to a Jzvd player. The player calls prepare and the playback
 * controls here. The MediaPlayer's prepared, completion, error and size events are forwarded back
 * to that player. Each instance owns its MediaPlayer for life and cannot play again after release,
 * so Jzvd creates a new one for every start.
 */
package com.tellarix.cn.jzvd;

import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.view.Surface;

/**
 * The android.media.MediaPlayer behind one {@link Jzvd}; reports its events back to that player.
 */
public class JZMediaSystem implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnVideoSizeChangedListener {

    private final Jzvd jzvd;
    private final MediaPlayer mediaPlayer = new MediaPlayer();

    JZMediaSystem(Jzvd jzvd) {
        this.jzvd = jzvd;
    }

    /**
     * Starts loading the data source's current URL; the player hears back in onPrepared or onError.
     */
    void prepare(JZDataSource dataSource, Surface surface) {
        try {
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnVideoSizeChangedListener(this);
            // Plays the URL at the data source's currentUrlIndex and sends its headerMap with the
            // request.
            mediaPlayer.setDataSource(jzvd.getContext(), Uri.parse(dataSource.getCurrentUrl()), dataSource.headerMap);
            // Without a surface yet, the picture is attached later through setSurface, once the
            // TextureView becomes available.
            if (surface != null) {
                mediaPlayer.setSurface(surface);
            }
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            jzvd.onStateError();
        }
    }

    public void start() {
        mediaPlayer.start();
    }

    public void pause() {
        mediaPlayer.pause();
    }

    public void seekTo(long time) {
        // MediaPlayer takes an int in milliseconds, so the long is narrowed.
        mediaPlayer.seekTo((int) time);
    }

    public long getCurrentPosition() {
        return mediaPlayer.getCurrentPosition();
    }

    public void setSurface(Surface surface) {
        mediaPlayer.setSurface(surface);
    }

    public void release() {
        mediaPlayer.release();
    }

    public void setVolume(float leftVolume, float rightVolume) {
        mediaPlayer.setVolume(leftVolume, rightVolume);
    }

    /**
     * @param repeat true plays the video again from the start when it ends
     */
    public void setRepeatMode(boolean repeat) {
        mediaPlayer.setLooping(repeat);
    }

    public void setSpeed(float speed) {
        mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speed));
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        jzvd.onPrepared();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        jzvd.onAutoCompletion();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        jzvd.onStateError();
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        jzvd.onVideoSizeChanged(width, height);
    }
}
