package com.tellarix.cn.jzvd;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The standard player: adds the cover image, a loading spinner, a back button, a quality switch
 * (when the video has several URLs), the non-WiFi prompt and the app's tap listeners.
 * Tapping the video opens the item (list use, {@link #setOnItemClickListener}); without such a
 * listener it shows or hides the controls while playing and otherwise works like the start button.
 * The back button leaves full screen, or tells the listener of {@link #setToOnClickListener}.
 */
public class JzvdStd extends Jzvd {

    public ImageView thumbImageView;
    public ProgressBar loadingProgressBar;
    public ImageView backButton;
    public TextView clarity;

    private DDBOnItemClickListener itemClickListener;
    private DDBOnItemClickListener toClickListener;
    private long clickId;

    public JzvdStd(Context context) {
        super(context);
    }

    public JzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbImageView, 1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loadingProgressBar = new ProgressBar(context);
        addView(loadingProgressBar, new LayoutParams(dp(40), dp(40), Gravity.CENTER));
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        addView(backButton, new LayoutParams(dp(40), dp(40), Gravity.TOP | Gravity.START));
        clarity = new TextView(context);
        clarity.setTextColor(0xFFFFFFFF);
        clarity.setPadding(dp(10), dp(8), dp(10), dp(8));
        addView(clarity, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
        thumbImageView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        clarity.setOnClickListener(this);
    }

    /** The id handed to the listeners when the player is tapped. */
    public void setClickControlView(long id) {
        clickId = id;
    }

    public void setOnItemClickListener(DDBOnItemClickListener listener) {
        itemClickListener = listener;
        toClickListener = null;
        updateControls();
    }

    public void setToOnClickListener(DDBOnItemClickListener listener) {
        toClickListener = listener;
        itemClickListener = null;
        updateControls();
    }

    @Override
    protected void updateControls() {
        super.updateControls();
        boolean started = state == STATE_PLAYING || state == STATE_PAUSE;
        thumbImageView.setVisibility(started ? GONE : VISIBLE);
        loadingProgressBar.setVisibility(state == STATE_PREPARING ? VISIBLE : GONE);
        backButton.setVisibility(screen == SCREEN_FULLSCREEN || toClickListener != null ? VISIBLE : GONE);
        boolean switchable = jzDataSource != null && jzDataSource.urlsMap.size() > 1;
        clarity.setVisibility(switchable ? VISIBLE : GONE);
        if (switchable) {
            clarity.setText(String.valueOf(jzDataSource.getCurrentKey()));
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == textureViewContainer || v == thumbImageView) {
            if (itemClickListener != null) {
                itemClickListener.OnItemClick(clickId);
            } else if (state == STATE_PLAYING) {
                startButton.setVisibility(startButton.getVisibility() == VISIBLE ? INVISIBLE : VISIBLE);
            } else {
                super.onClick(startButton);
            }
        } else if (v == backButton) {
            if (screen == SCREEN_FULLSCREEN) {
                gotoNormal();
            } else if (toClickListener != null) {
                toClickListener.OnItemClick(clickId);
            }
        } else if (v == clarity) {
            long position = mediaInterface != null ? mediaInterface.getCurrentPosition() : 0;
            changeUrl((jzDataSource.currentUrlIndex + 1) % jzDataSource.urlsMap.size(), position);
        }
    }

    /** Leaves full screen and stops the video. */
    public void clearFloatScreen() {
        if (screen == SCREEN_FULLSCREEN) {
            gotoNormal();
        }
        reset();
    }

    /** Asks whether to play over a mobile network: yes starts or resumes, no stops. */
    public void showWifiDialog() {
        new AlertDialog.Builder(context != null ? context : getContext())
                .setMessage("当前为非WiFi网络，播放将消耗流量，是否继续播放？")
                .setPositiveButton("继续播放", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (state != STATE_PLAYING) {
                            startButton.performClick();
                        }
                    }
                })
                .setNegativeButton("停止播放", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        clearFloatScreen();
                    }
                })
                .show();
    }
}
