/*
 * Holds one JzvdStdSpeed view as the current player, moves it between containers, sets its look
 * and source, and passes flags to static fields on JzvdStdSpeed. Calls must come in order:
 * AliyunVodPlayerView sets the player, then styleSetter, then setProvider or setNoProvider.
 * startTimer schedules a one-shot task whose message, handled by mHandler, re-attaches the player
 * to the container saved by setAttachToContainer. setContext must run before the Wi-Fi checks,
 * which read the stored context.
 */
package com.tellarix.android.app.ui.widget.jzvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tellarix.android.app.data.entity.ArticleItem;
import com.tellarix.android.app.data.entity.VideoListEntity;
import com.tellarix.cn.jzvd.JZDataSource;
import com.tellarix.cn.jzvd.JZUtils;
import com.tellarix.cn.jzvd.Jzvd;
import com.tellarix.cn.jzvd.StyleSetter;

import java.util.LinkedHashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 视频播放器实现
 */
public abstract class JzBasePlayer implements JMPayer {

    public boolean mainVideoTag;

    public RecyclerView mVideo;

    public boolean isVideoTag;

    public boolean newsTag;

    private ViewGroup container;
    /**
     * 当前播放项秀
     */
    private VideoListEntity.ListBean commentItem;
    private ArticleItem commentItemNews;
    /**
     * 当前JZ
     */
    private JzvdStdSpeed currentJzvd;


    private StyleSetter mStyleSetter;
    /**
     * 上下文
     */
    private Context context;
    private TimerTask mTimerTask;
    private Timer mTimer;

    private final static int UPDATE_GROUPVIEW = 1;//更新容器视图

    /**
     * Receives UPDATE_GROUPVIEW from the timer task, so the view is attached on the thread whose
     * looper built this handler and not on the Timer's background thread. container is read when
     * the message arrives, not when the timer was started.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            if (msg.what == UPDATE_GROUPVIEW) {
                attachToContainer(container);
            }
        }
    };

    protected JzBasePlayer() {
    }

    /**
     * 定时刷新时间
     *
     * @param time
     */
    public void startTimer(long time) {

        // Each call creates a new Timer and task, and stopTimer cancels only the pair stored by
        // the latest call.
        mTimer = new Timer();

        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                //UI绘制
                mHandler.sendEmptyMessage(UPDATE_GROUPVIEW);//刷新容器
            }
        };

        if (null != mTimer) {
            // Runs once after time milliseconds; for example, startTimer(500) re-attaches the
            // player about half a second later.
            mTimer.schedule(mTimerTask, time);
        }

    }

    public void stopTimer() {

        // Cancelling the Timer also drops its pending task. Both fields are nulled, so a second
        // stopTimer call does nothing.
        if (null != mTimer) {
            mTimer.cancel();
            mTimer = null;
        }

        if (null != mTimerTask) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    /**
     * 根容器
     *
     * @param container
     */
    public void setAttachToContainer(ViewGroup container) {
        this.container = container;
    }


    /**
     * 设置当前播放项
     *
     * @param newsTag
     */
    public void setArticleItemEntity(ArticleItem newsTag) {
        commentItemNews = newsTag;
    }

    public ArticleItem getArticleItem() {
        return commentItemNews;

    }

    public void setVideoListEntity(VideoListEntity.ListBean listItem) {
        commentItem = listItem;
    }

    public void setVideoRecyclerView(RecyclerView vedioRecyclerView) {
        mVideo = vedioRecyclerView;
    }

    public void setisVideoTag(boolean videoTag) {
        isVideoTag = videoTag;
    }

    public boolean isVideoTag() {
        return isVideoTag;
    }


    public RecyclerView getVideoRecyclerView() {
        return mVideo;
    }

    public VideoListEntity.ListBean getVideoListEntity() {
        return commentItem;
    }

    public void attachToContainer(ViewGroup vedioGroup) {
        // The view is removed from any current parent first, because adding a view that already
        // has a parent throws IllegalStateException. A null group therefore leaves the player
        // detached.
        detachSuperContainer();
        if (vedioGroup != null) {
            vedioGroup.addView(currentJzvd, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * 清空视图
     */
    public void detachSuperContainer() {
        // currentJzvd must already be set, otherwise this call fails.
        ViewParent vp = currentJzvd.getParent();
        if (vp != null && vp instanceof ViewGroup) {
            ((ViewGroup) vp).removeView(currentJzvd);
        }
    }

    public JzvdStdSpeed getCurrentJzvd() {
        return currentJzvd;
    }

    public void setContext(Context context) {
        this.context = context;
        // Also writes the static context field on JzvdStdSpeed, which every instance of that class
        // shares.
        JzvdStdSpeed.context = context;
    }

    /**
     * 设置样式
     */
    public void styleSetter() {
        // Binds to the player held at this moment. mStyleSetter stays null until this runs, and
        // setProvider and setNoProvider both use it.
        mStyleSetter = new StyleSetter(currentJzvd);
    }

    /**
     * SourceOne参数
     *
     * @param sourceOne
     */
    public void sourcePlay(LinkedHashMap sourceOne) {
        // Clears the static onStart flag before loading the source, then starts playback by
        // simulating a tap on the start button so the view's own click handling runs.
        JzvdStdSpeed.onStart = false;
        setSourcePlayer(sourceOne);
        currentJzvd.startButton.performClick();
    }

    /**
     * 无网络情况
     */
    public void isWifiConnectedCreate() {
        // Acts only when Wi-Fi is not connected, checked against the context given to setContext.
        if (!JZUtils.isWifiConnected(context)) {
            currentJzvd.clearFloatScreen();
        }
    }

    /**
     * 无网络情况
     */
    public void isConnectedCreate() {
        //有网络WiFi可以播放
        if (!JZUtils.isWifiConnected(context)) {
            currentJzvd.showWifiDialog();
        }
    }

    /**
     * 设置圆角
     */
    public void setProvider() {
        // A radius of 20 rounds the player's corners, and setNoProvider sets it back to 0.
        mStyleSetter.setRoundRectShape(20f);
    }

    /**
     * set参数
     *
     * @param sourceOne 播放资源
     */
    private void setSourcePlayer(LinkedHashMap sourceOne) {
        JZDataSource dataSource = new JZDataSource(sourceOne, "");
        // With more than two URLs, the third entry (index 2) becomes current. For example, a map
        // of three qualities starts on the third, while one or two entries keep the data source's
        // default index.
        if (sourceOne.size() > 2) {
            dataSource.currentUrlIndex = 2;
        }
        dataSource.headerMap.put("key", "value");
        currentJzvd.setUp(dataSource, 0);
    }

    /**
     * 设置点击标志位
     *
     * @param flag
     */
    public void setOnClickFlag(boolean flag) {
        // A static flag on JzvdStdSpeed. When true, onStatePlaying mutes the player and passes
        // true to setRepeatMode; when false, it plays at full volume and passes false.
        JzvdStdSpeed.onClickFlag = flag;
    }

    @Override
    public void setVideoImageDisplayType() {
        // Set statically on Jzvd; JzvdStdSpeed changes it to 0 in full screen and back to 1 in
        // normal screen.
        Jzvd.setVideoImageDisplayType(1);
    }

    public void setNoProvider() {
        setVideoImageDisplayType();
        mStyleSetter.setRoundRectShape(0f);
    }

    @Override
    public void reset() {

    }

    /**
     * 当前Player
     *
     * @param currentJzvd
     */
    public void AliyunVodPlayerView(JzvdStdSpeed currentJzvd) {
        this.currentJzvd = currentJzvd;
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void rePlay(int startWindowPosition) {
        Log.d("rePlay", "rePlay");
    }

    @Override
    public int getState() {
        return 0;
    }

    @Override
    public int getCurrentPosition() {
        return 0;
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public void stop() {

    }

    @Override
    public void destroy() {
        // releaseAllVideos is called on the Jzvd class rather than on currentJzvd. currentJzvd and
        // container keep their values after destroy.
        if (null != currentJzvd) {
            Jzvd.releaseAllVideos();
        }
        if (null != commentItem) {
            commentItem = null;
        }
        if (null != commentItemNews) {
            commentItemNews = null;
        }

        if (null != context) {
            context = null;
        }
    }

}
