/*
 * Extends the standard Jzvd view with a speed button whose index, 0 to 6, maps to rates from 0.5x
 * to 2.0x in steps of 0.25. The index is saved in the data source's objects[0], so
 * setScreenFullscreen restores it on the next entry. The button is hidden in normal screen and
 * shown in full screen from API level M. When playback starts it reads the static onClickFlag to
 * choose muted or audible output, and it switches the image display type between normal and full
 * screen.
 */
package com.tellarix.android.app.ui.widget.jzvideo;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.tellarix.android.app.R;
import com.tellarix.cn.jzvd.JzvdStd;

public class JzvdStdSpeed extends JzvdStd {
    /**
     * Index used by getSpeedFromIndex; 2 means 1.0x and is the default.
     */
    int currentSpeedIndex = 2;

    public JzvdStdSpeed(Context context) {
        super(context);
    }

    public JzvdStdSpeed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public int getLayoutId() {
        return R.layout.layout_std_speed;
    }

    TextView tvSpeed;

    public void init(Context context) {
        super.init(context);
        // tvSpeed comes from layout_std_speed, given by getLayoutId, and its taps go through this
        // view's onClick.
        tvSpeed = findViewById(R.id.tv_speed);
        tvSpeed.setOnClickListener(this);
    }

    public void setScreenNormal() {
        super.setScreenNormal();
        setVideoImageDisplayType(1);
        tvSpeed.setVisibility(View.GONE);
    }

    /**
     * 有声播放
     */
    public void setVolumeScreenVoiced() {
        // Volume and repeat calls go through mediaInterface and do nothing while it is null.
        if (mediaInterface != null) {
            mediaInterface.setVolume(1, 1);
        }
    }

    /**
     * 静音播放
     */
    public void setVolumeScreenSilent() {
        if (mediaInterface != null) {
            mediaInterface.setVolume(0, 0);
        }
    }

    /**
     * 设置重复播放类型
     *
     * @param oneFlag
     */
    public void setRepeatModeType(boolean oneFlag) {
        if (mediaInterface != null) {
            mediaInterface.setRepeatMode(oneFlag);
        }
    }

    /**
     * 正在播放
     */
    public void onStatePlaying() {
        super.onStatePlaying();
        // Reads the shared static flag each time playback starts, so the last value set applies to
        // whichever view is playing.
        if (onClickFlag) {
            setVolumeScreenSilent();

        } else {
            setVolumeScreenVoiced();
        }

        setRepeatModeType(onClickFlag);

    }

    /**
     * 视频尺寸
     *
     * @param width
     * @param height
     */
    public void onVideoSizeChanged(int width, int height) {
        super.onVideoSizeChanged(width, height);
    }

    /**
     * 播放器准备
     */
    public void onStatePreparing() {
        super.onStatePreparing();

    }

    /**
     * 自动完成
     */
    public void onAutoCompletion() {
        super.onAutoCompletion();
    }

    public void setScreenFullscreen() {
        super.setScreenFullscreen();
        setVideoImageDisplayType(0);
        // Below API level M the button's visibility is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            tvSpeed.setVisibility(View.VISIBLE);
        }

        // On the first full-screen entry for a source, index 2 is stored in objects. Later entries
        // restore the saved index, so a saved 4 shows 1.5X.
        if (jzDataSource.objects == null) {
            jzDataSource.objects = new Object[]{2};
            currentSpeedIndex = 2;
        } else {
            currentSpeedIndex = (int) jzDataSource.objects[0];
        }

        // At the default 1.0x the plain speed label is shown instead of a number.
        if (currentSpeedIndex == 2) {
            tvSpeed.setText("倍速");
        } else {
            tvSpeed.setText(getSpeedFromIndex(currentSpeedIndex) + "X");
        }
    }

    public void changeUrl(int urlMapIndex, long seekToInAdvance) {
        super.changeUrl(urlMapIndex, seekToInAdvance);
        if (tvSpeed != null) {
            // The plain label means the speed was never changed, so nothing is reset. Otherwise
            // the label returns to 1.0X, while objects[0] keeps the earlier index.
            if (TextUtils.equals("倍速", (tvSpeed.getText()))) {
                return;
            }
            currentSpeedIndex = 2;
            tvSpeed.setText(getSpeedFromIndex(currentSpeedIndex) + "X");
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        try {
            if (v.getId() == R.id.tv_speed) {
                // Each tap steps up one index and wraps after 2.0x: from 6 the next tap gives 0,
                // which shows 0.5X.
                if (currentSpeedIndex == 6) {
                    currentSpeedIndex = 0;
                } else {
                    currentSpeedIndex++;
                }
                mediaInterface.setSpeed(getSpeedFromIndex(currentSpeedIndex));
                tvSpeed.setText(getSpeedFromIndex(currentSpeedIndex) + "X");
                // Saved into the data source so that setScreenFullscreen can restore it next time.
                jzDataSource.objects[0] = currentSpeedIndex;
            }
        } catch (Exception e) {
        }

    }

    private float getSpeedFromIndex(int currentSpeedIndex) {
        // Indexes 0 to 6 map to 0.5, 0.75, 1.0, 1.25, 1.5, 1.75 and 2.0, and any other index gives
        // 0.0.
        return currentSpeedIndex == 0 ? 0.5f : currentSpeedIndex == 1 ? 0.75f : currentSpeedIndex == 2 ? 1.0f : currentSpeedIndex == 3 ? 1.25f : currentSpeedIndex == 4 ? 1.5f : currentSpeedIndex == 5 ? 1.75f : currentSpeedIndex == 6 ? 2.0f : 0.0f;
    }
}
