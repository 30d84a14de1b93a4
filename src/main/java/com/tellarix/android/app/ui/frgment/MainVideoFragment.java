/*
 * Shows a video feed page. loadData fetches a header reply of banner items and tags, and
 * getDateBrand(VideoEntity) fills the banner, splits the tags into two horizontal rows, joins the
 * banner content ids and calls loadDate for the list of the selected tag. List pages come back
 * through getDateBrand(VideoListEntity), which replaces or appends adapter data and updates paging
 * through setCurrentPageIndex. One shared player from JZRecyclerPlayer is moved between list items
 * by autoPlayVideo, which scrolling, visibility changes and page-1 reloads call with different tag
 * codes. The fields type, typeId and type_name choose the list, mPosition remembers which content
 * id the player last got, and a tag click resets to page 1 before reloading.
 */
package com.tellarix.android.app.ui.frgment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tellarix.adapter.base.BaseQuickAdapter;
import com.tellarix.android.app.DDBApplication;
import com.tellarix.android.app.R;
import com.tellarix.android.app.adapter.FragmentVideoAdapter;
import com.tellarix.android.app.adapter.FragmentVideoViewHeaderAdapter;
import com.tellarix.android.app.data.entity.BaseEntity;
import com.tellarix.android.app.data.entity.SharedDetail;
import com.tellarix.android.app.data.entity.VideoEntity;
import com.tellarix.android.app.data.entity.VideoListEntity;
import com.tellarix.android.app.inter.BaseOnItemMultipleClickListener;
import com.tellarix.android.app.retrofit.core.BaseService;
import com.tellarix.android.app.retrofit.core.CallBackListener;
import com.tellarix.android.app.ui.activity.VideoPlayerNewDetailActivity;
import com.tellarix.android.app.ui.base.BaseRecyclerViewFragment;
import com.tellarix.android.app.ui.widget.customPopWindow.SharedPopupwindow;
import com.tellarix.android.app.ui.widget.customRefresh.VpSwipeRefreshLayout;
import com.tellarix.android.app.ui.widget.jzvideo.JZRecyclerPlayer;
import com.tellarix.android.app.ui.widget.recycler.GridSpacingItemDecoration;
import com.tellarix.android.app.util.BitmapUtil;
import com.tellarix.android.app.util.ImageLoaderUtil;
import com.tellarix.android.app.util.Utils;
import com.tellarix.cn.jzvd.DDBOnItemClickListener;
import com.tellarix.cn.jzvd.Jzvd;
import com.tellarix.cn.jzvd.PlayerContainer;
import com.tellarix.xbanner.VideoMainXBanner;
import com.tellarix.xbanner.transformers.Transformer;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Implements DDBOnItemClickListener so the inline player, which autoPlayVideo registers this
 * fragment with, can report clicks through OnItemClick.
 */
public class MainVideoFragment extends BaseRecyclerViewFragment implements DDBOnItemClickListener {
    /**
     * These five fields are filled by MainVideoFragment$$ViewBinder and nulled on unbind.
     */
    VpSwipeRefreshLayout mSwipeRefrsh;

    RecyclerView mRecyclerView;
    AppBarLayout appBarLayout;
    HorizontalScrollView horizontal;
    LinearLayout layout_error;
    private FragmentVideoAdapter fragmentVideoAdapter;

    private RecyclerView recyclerView;
    private RecyclerView recyclerViewTwo;

    private VideoMainXBanner mBanner;

    private FragmentVideoViewHeaderAdapter fragmentVideoViewHeaderAdapter;
    private FragmentVideoViewHeaderAdapter fragmentVideoViewHeaderAdapterTow;

    /**
     * Copies of the latest header reply: banner items and all tags.
     */
    private List<VideoEntity.FocusListBean> focusListVideo = new ArrayList<>();
    private List<VideoEntity.TagInfoBean> tagInfoVideo = new ArrayList<>();

    /**
     * The two header rows: tags at indexes 0 to 3, and the rest.
     */
    private List<VideoEntity.TagInfoBean> tagInfoVideoOne = new ArrayList<>();
    private List<VideoEntity.TagInfoBean> tagInfoVideoTow = new ArrayList<>();

    /**
     * Holds only page 1; later pages go straight to the adapter.
     */
    private List<VideoListEntity.ListBean> listVideo = new ArrayList<>();


    /**
     * Dash-joined banner content ids, sent with every list request.
     */
    private String aritcleIds = "";
    /**
     * The selected tag; these starting values hold only until the first header reply picks one.
     */
    private String type = "recommend";//推荐
    private String type_name = "推荐";
    private String typeId = "0";
    /**
     * Content id last handed to the shared player; compared on every click that opens the detail
     * screen.
     */
    private long mPosition = 0;
    /**
     * Keeps the default tag from being chosen again after the first header reply.
     */
    private boolean isTagName = false;
    /**
     * Visible range from the last onScrolled; visibleCount bounds the child loop in autoPlayVideo.
     */
    private int firstVisibleItem = 0;
    private int lastVisibleItem = 0;
    private int visibleCount = 0;

    private boolean scrollState = false;

    private String alitv_id = "";

    /**
     * Raised when this fragment starts the detail activity, cleared on the next onUserInvisible.
     */
    private boolean videoClickTag = false;

    /**
     * Set by list loads that skip the page-1 play path and consumed by the next load that takes
     * it.
     */
    private boolean isShowVideo;

    private int clickPosition;

    //视频定位
    private boolean isVideoPostFlag = false;

    /**
     * Raised with isplayer by tag clicks so autoPlayVideo plays the first adapter item; cleared
     * once that item is attached.
     */
    private boolean isTypeVideo = false;


    private SharedPopupwindow mSharedPopupwindow;

    /**
     * Last watermarked share bitmap built in the download callback.
     */
    private Bitmap mShareBmp;


    @Override
    protected int getContentViewLayoutID() {
        // This layout must hold the five ids the ViewBinder looks up, plus the two header rows and
        // the banner found in initViewsAndEvents.
        return R.layout.fragment_new_main_video_layout;
    }

    @Override
    protected void onFirstUserVisible() {
        // scrollState starts false and flips on every call, so autoplay with tag 5 runs only on
        // calls that flip it back to false: the second, the fourth and so on. isplayer is cleared
        // first so autoPlayVideo takes the per-item branch instead of the first-item one.
        scrollState = !scrollState;
        if (!scrollState) {
            isplayer = false;
            Jzvd.TagFlag = true;
            autoPlayVideo(mRecyclerView, 5);
        }
    }

    @Override
    protected void onUserVisible() {

        if (mBanner != null) {
            mBanner.startAutoPlay();
        }
        // TagFlag is raised on every return to view; onUserInvisible pauses playback only while it
        // is set.
        Jzvd.TagFlag = true;
        // videoSourceTag picks the path. When it is set, autoplay runs with tag 51, which can
        // start a partly visible item. Otherwise a player whose state code is 5 is resumed first
        // and autoplay runs with tag 3.
        if (Jzvd.videoSourceTag) {
            autoPlayVideo(mRecyclerView, 51);
        } else {
            if (JZRecyclerPlayer.get().getCurrentJzvd().state == 5) {
                Jzvd.goOnPlayOnResume();
            }
            autoPlayVideo(mRecyclerView, 3);
        }
    }


    @Override
    protected void onUserInvisible() {
        if (mBanner != null) {
            mBanner.stopAutoPlay();
        }
        if (Jzvd.TagFlag) {
            Jzvd.goOnPlayOnPause();
        }
        // videoClickTag is set only when this fragment opened the detail activity. Leaving view
        // after that clears it along with videoSourceTag and hands false to the player's click
        // flag, so the next return takes the tag 3 path.
        if (videoClickTag) {
            videoClickTag = false;
            Jzvd.videoSourceTag = false;
            JZRecyclerPlayer.get().setOnClickFlag(videoClickTag);
        }
    }

    @Override
    protected void initViewsAndEvents() {
        setListView(layout_error);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        fragmentVideoAdapter = new FragmentVideoAdapter();

        // The header rows and the banner are not bound fields, so they are looked up from rootView
        // here; setListener registers listeners on these adapters and on mBanner, so it relies on
        // this method having run first.
        recyclerView = (RecyclerView) rootView.findViewById(R.id.view_information_header_function);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        fragmentVideoViewHeaderAdapter = new FragmentVideoViewHeaderAdapter(mContext);

        recyclerViewTwo = (RecyclerView) rootView.findViewById(R.id.view_information_header_function_two);
        recyclerViewTwo.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        fragmentVideoViewHeaderAdapterTow = new FragmentVideoViewHeaderAdapter(mContext);

        mBanner = (VideoMainXBanner) rootView.findViewById(R.id.banner2);
        mBanner.setPageTransformer(Transformer.Default);

        recyclerView.setAdapter(fragmentVideoViewHeaderAdapter);
        recyclerViewTwo.setAdapter(fragmentVideoViewHeaderAdapterTow);
        //设置数据开始
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(
                2,
                mContext.getResources().getDimensionPixelSize(R.dimen.whole_spacing_0_3x),
                false
        ));
        mRecyclerView.setAdapter(fragmentVideoAdapter);

        // One popup is created here and reused by both share callbacks.
        mSharedPopupwindow = new SharedPopupwindow(mContext);

    }


    @Override
    protected void loadData() {
        //请求数据开始
        BaseService.getInstance().VideoMainRequestGet(new CallBackListener<BaseEntity<VideoEntity>>() {
            @Override
            public void onStart() {
                showNetError();
            }

            @Override
            public void onSuccess(BaseEntity<VideoEntity> baseEntity) {
                // A successful reply hides the error view and hands the payload to the VideoEntity
                // overload, which goes on to start the list request.
                hideNetError();
                VideoEntity data = baseEntity.getData();
                getDateBrand(data);
            }

            @Override
            public void onFail(BaseEntity<VideoEntity> baseEntity) {
                // finishRefresh ends a pull-to-refresh spinner that may have started this load;
                // the error layout is then shown, and tapping it calls loadData again.
                if (mSwipeRefrsh != null) {
                    mSwipeRefrsh.finishRefresh();
                }
                showNetError();
            }
        });
    }

    //处理数据
    private void getDateBrand(VideoEntity brandEntries) {
        if (brandEntries == null) return;

        focusListVideo.clear();
        tagInfoVideo.clear();
        List<VideoEntity.FocusListBean> focus_list = brandEntries.getFocus_list();
        List<VideoEntity.TagInfoBean> tag_info = brandEntries.getTag_info();
        // focusListVideo and tagInfoVideo are already emptied at this point. When either list in
        // the reply is empty, the rows, banner and list keep their old content and no list request
        // is made.
        if (focus_list != null && focus_list.size() > 0
                && tag_info != null && tag_info.size() > 0) {
            focusListVideo.addAll(focus_list);
            tagInfoVideo.addAll(tag_info);
            //页面标签名称初始默认加载
            if (!isTagName) {
                // Only the first successful header load picks a default, the first tag's type, id
                // and name; isTagName keeps later reloads from overwriting a tag the user chose.
                isTagName = true;
                VideoEntity.TagInfoBean tagInfoBean = tag_info.get(0);
                type = tagInfoBean.getType();
                typeId = tagInfoBean.getType_id();
                type_name = tagInfoBean.getType_name();
            }

            //防止重复添加
            tagInfoVideoOne.clear();
            tagInfoVideoTow.clear();
            //开始处理视频数据

            mBanner.setAutoPlayAble(focusListVideo.size() > 1);
            mBanner.setIsClipChildrenMode(true);
            // Banner auto-play is enabled only with two or more items, so a single item stays
            // still.
            mBanner.setBannerData(R.layout.custome_video_main_layout, focusListVideo);//轮播
            // Indexes 0 to 3 go to the first row and the rest to the second, so six tags become
            // rows of four and two. The tag whose name equals type_name is flagged as selected.
            // The flags are set on the shared bean objects, so tagInfoVideo sees them too.
            for (int i = 0; i < tagInfoVideo.size(); i++) {
                if (i < 4) {
                    VideoEntity.TagInfoBean tagInfoBean = tagInfoVideo.get(i);
                    //选中
                    if (TextUtils.equals(type_name, tagInfoBean.getType_name())) {
                        tagInfoBean.setFlag(true);
                    } else {
                        tagInfoBean.setFlag(false);
                    }
                    tagInfoVideoOne.add(tagInfoBean);
                } else {
                    VideoEntity.TagInfoBean tagInfoBean = tagInfoVideo.get(i);
                    //选中
                    if (TextUtils.equals(type_name, tagInfoBean.getType_name())) {
                        tagInfoBean.setFlag(true);
                    } else {
                        tagInfoBean.setFlag(false);
                    }
                    tagInfoVideoTow.add(tagInfoBean);
                }
            }
            fragmentVideoViewHeaderAdapter.setData(tagInfoVideoOne);
            fragmentVideoViewHeaderAdapterTow.setData(tagInfoVideoTow);

            //获取需要的视频参数
            StringBuilder idsBuilder = new StringBuilder();
            // Joins the banner content ids with dashes and no trailing dash: ids 11, 12 and 13
            // give "11-12-13", and a single item gives "11".
            for (int i = 0; i < focus_list.size(); i++) {
                if (i == focus_list.size() - 1) {
                    idsBuilder.append(focus_list.get(i).getContentid());
                } else {
                    idsBuilder.append(focus_list.get(i).getContentid()).append("-");
                }
            }
            aritcleIds = idsBuilder.toString();
            //判断默认设置信息
            for (VideoEntity.TagInfoBean tagInfoBean : tagInfoVideo) {
                // Re-reads type and typeId from the tag whose name matches type_name, so a changed
                // id under the same name is picked up; if no tag matches, the previous values
                // stay.
                if (TextUtils.equals(type_name, tagInfoBean.getType_name())) {
                    type = tagInfoBean.getType();
                    typeId = tagInfoBean.getType_id();
                    type_name = tagInfoBean.getType_name();
                    break;
                }
            }
            //初始加载列表数据
            loadDate();
        }
    }


    //请求数据
    private void loadDate() {
        // Requests page currentPage, with a page size of 20, for the current type and typeId,
        // sending aritcleIds along. The refresh spinner and the adapter's load-more state are
        // settled on success and on failure alike.
        BaseService.getInstance().VideoListMainRequestGet(type, typeId, currentPage + "", "20", aritcleIds, new CallBackListener<BaseEntity<VideoListEntity>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(BaseEntity<VideoListEntity> brandEntries) {
                if (mSwipeRefrsh != null) {
                    mSwipeRefrsh.finishRefresh();
                }
                fragmentVideoAdapter.loadMoreComplete();
                VideoListEntity data = brandEntries.getData();

                // The argument is a VideoListEntity, so this call resolves to the list overload,
                // not the header one.
                getDateBrand(data);
            }

            @Override
            public void onFail(BaseEntity<VideoListEntity> brandEntries) {
                if (mSwipeRefrsh != null) {
                    mSwipeRefrsh.finishRefresh();
                }
                fragmentVideoAdapter.loadMoreComplete();
                // Undoes the increment made by the load-more listener so the next attempt asks for
                // the same page. A failed page 3 leaves currentPage at 2, and the next load-more
                // asks for 3 again; page 1 is never lowered.
                if (currentPage > 1) currentPage--;
            }
        });
    }

    //处理视频数据
    private void getDateBrand(VideoListEntity videoListEntity) {
        if (videoListEntity == null) return;

        // totalPage is compared with currentPage in setCurrentPageIndex to stop load-more.
        totalPage = videoListEntity.getTotal();
        if (videoListEntity.getList() != null) {
            List<VideoListEntity.ListBean> list = videoListEntity.getList();
            for (VideoListEntity.ListBean listBean : list) {
                // Each item is stamped with the current tag name through setIsAuthor before the
                // adapter sees it.
                listBean.setIsAuthor(type_name);
            }
            // Page 1 replaces both listVideo and the adapter's data. Later pages are appended to
            // the adapter only, so listVideo keeps the first page alone.
            if (currentPage == 1) {
                listVideo.clear();
                listVideo.addAll(list);
                fragmentVideoAdapter.setNewData(list);
            } else {
                fragmentVideoAdapter.addData(list);
            }
            //记录当前页面
            setCurrentPageIndex();
            // This branch follows a tag click, which raises isplayer and resets to page 1.
            // Playback pauses, the list jumps to the top, and autoplay runs with tag 5 so the
            // first item of the new list gets the player. A list with no items skips it.
            if (currentPage == 1 && isplayer && mRecyclerView != null && list.size() > 0) {
                Jzvd.goOnPlayOnPause();
                mRecyclerView.getLayoutManager().scrollToPosition(0);
                //用于reset数据进行播放处理视频数据
                autoPlayVideo(mRecyclerView, 5);
                // isShowVideo is set by any load that does not take the branch above; the next
                // load that does take it calls loadOnRefresh once and clears the flag.
                if (isShowVideo) {
                    isShowVideo = false;
                    //重新推荐
                    loadOnRefresh();
                }
            } else {
                isShowVideo = true;
            }
        }

    }

    @Override
    protected void setListener() {
        // Tapping the error view hides it and repeats the whole header-then-list sequence.
        layout_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layout_error.setVisibility(View.GONE);
                loadData();
            }

        });

        mSwipeRefrsh.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout srl) {
                loadOnRefresh();
            }

            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
                // A 50 ms vibration marks the point where releasing would refresh; it runs only on
                // API 23 and above.
                if (newState == RefreshState.ReleaseToRefresh) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Vibrator vib = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                        vib.vibrate(50);
                    }
                }
            }
        });

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Pull-to-refresh is on only while verticalOffset is 0 or more, that is while the
                // app bar is fully expanded. Once it starts to collapse, the offset turns negative
                // and the refresh gesture is switched off so it does not compete with the
                // collapse.
                if (verticalOffset >= 0) {
                    mSwipeRefrsh.setEnabled(true);
                } else {
                    mSwipeRefrsh.setEnabled(false);
                }
            }
        });

        //加载更多
        fragmentVideoAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // setCurrentPageIndex sets isRefreshData once the last page has loaded, so no page
                // past totalPage is requested. currentPage is raised before loadDate reads it, and
                // onFail lowers it again.
                if (!isRefreshData) {
                    currentPage++;
                    loadDate();
                }
            }
        }, mRecyclerView);

        fragmentVideoViewHeaderAdapter.setOnItemClickListener(new FragmentVideoViewHeaderAdapter.onItemClickListener() {
            @Override
            public void onItemClick(VideoEntity.TagInfoBean tagInfoBean) {
                if (tagInfoBean == null) return;
                // A tag click restarts paging at 1 and raises isplayer and isTypeVideo, which make
                // the page-1 result autoplay the first item of the new list.
                currentPage = 1;
                isplayer = true;
                isTypeVideo = true;
                type = tagInfoBean.getType();
                typeId = tagInfoBean.getType_id();
                type_name = tagInfoBean.getType_name();
                //开始进行刷新
                setRefeshData(tagInfoBean);
                //初始加载列表数据
                loadDate();
            }
        });


        // The second row is handled exactly like the first, so a tag in either row selects the
        // same way and setRefeshData re-flags both rows.
        fragmentVideoViewHeaderAdapterTow.setOnItemClickListener(new FragmentVideoViewHeaderAdapter.onItemClickListener() {
            @Override
            public void onItemClick(VideoEntity.TagInfoBean tagInfoBean) {
                if (tagInfoBean == null) return;
                currentPage = 1;
                isplayer = true;
                isTypeVideo = true;
                type = tagInfoBean.getType();
                typeId = tagInfoBean.getType_id();
                type_name = tagInfoBean.getType_name();
                //开始进行刷新
                setRefeshData(tagInfoBean);
                //初始加载列表数据
                loadDate();
            }
        });




        mBanner.setOnItemClickListener(new VideoMainXBanner.OnItemClickListener() {
            @Override
            public void onItemClick(VideoMainXBanner banner, Object model, View view, int position) {
                if (model == null) return;
                VideoEntity.FocusListBean listBean = (VideoEntity.FocusListBean) model;

                // clickPosition records the banner page index. Comparing mPosition with the
                // clicked content id tells the detail screen whether this is the item the inline
                // player last got; the same flag later lets tag 3 keep the player as it is.
                clickPosition = position;
                Intent intent = new Intent(mContext, VideoPlayerNewDetailActivity.class);
                // The platform id sent is always 5, matching platid=5 in the share paths.
                intent.putExtra("INTENT_PLAT_ID_KEY", (long) 5);
                intent.putExtra("INTENT_ARTICLE_ID_KEY", listBean.getContentid());
                isVideoPostFlag = mPosition == listBean.getContentid();
                intent.putExtra("INTENT_TAG_CURRENT_PLAYER_TYPE", isVideoPostFlag);
                intent.putExtra("ALIYUN_AID", "");
                // Marks that this fragment opened the detail screen; onUserInvisible acts on it
                // once the fragment is hidden.
                videoClickTag = true;
                mContext.startActivity(intent);
            }
        });


        mBanner.loadImage(new VideoMainXBanner.XBannerAdapter() {
            @Override
            public void loadBanner(VideoMainXBanner banner, Object model, View view, int position) {
                // Runs for each banner page. The model cast holds because getDateBrand feeds the
                // banner focusListVideo.
                ImageView imageView = (ImageView) view.findViewById(R.id.video_main_banner_img);
                TextView title = (TextView) view.findViewById(R.id.text_title);
                VideoEntity.FocusListBean listBean = (VideoEntity.FocusListBean) model;
                // 显示图片
                ImageLoaderUtil.loadImage(mContext, listBean.getImg_url(), imageView);
                title.setText(listBean.getTitle());
            }
        });


        fragmentVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //防止重复点击
                if ((System.currentTimeMillis() - lastClickTime) < 500) {
                    return;
                }
                // lastClickTime is shared with setSourcePlayerUrl, which skips starting a source
                // within 500 ms of this click, so opening the detail screen does not also start
                // inline playback. Taps less than 500 ms apart are ignored here.
                lastClickTime = System.currentTimeMillis();

                // The position indexes the adapter's full data, which holds every loaded page, not
                // only listVideo.
                VideoListEntity.ListBean listBean = (VideoListEntity.ListBean) adapter.getData().get(position);
                if (listBean == null) return;

                Intent intent = new Intent(mContext, VideoPlayerNewDetailActivity.class);

                intent.putExtra("INTENT_PLAT_ID_KEY", (long) 5);
                intent.putExtra("INTENT_ARTICLE_ID_KEY", listBean.getContentid());
                isVideoPostFlag = mPosition == listBean.getContentid();
                intent.putExtra("INTENT_TAG_CURRENT_PLAYER_TYPE", isVideoPostFlag);
                videoClickTag = true;
                mContext.startActivity(intent);
            }
        });

        fragmentVideoAdapter.setBaseOnItemMultipleListener(new BaseOnItemMultipleClickListener<VideoListEntity.ListBean>() {
            @Override
            public void OnItemMultipleClick(VideoListEntity.ListBean bean) {
                // Shares using the bitmap the item already holds; nothing happens without that
                // bitmap or without a share URL.
                if (bean == null || bean.getBitmap() == null) {
                    return;
                }
                Bitmap share_bitmap = bean.getBitmap();
                if (mSharedPopupwindow == null || TextUtils.isEmpty(bean.getShare_url())) return;

                String s = com.tellarix.android.app.util.Utils.Html2Text(bean.getTitle());
                // The description is the HTML-stripped title cut to 50 characters: an 80-character
                // title keeps its first 50, and a 30-character one stays whole.
                final String desc = s.length() > 50 ? s.substring(0, 50) : s;

                final SharedDetail shareData = new SharedDetail();
                shareData.setTitle(bean.getTitle());
                shareData.setUrl(bean.getShare_url());
                shareData.setDesc(desc);
                android.graphics.Bitmap logo1 = getBitmap(mContext, R.mipmap.icon_new_video);

                // The logo is scaled to a square one third of the share image's width, so a 600 px
                // wide image gets a 200 by 200 logo, which createWaterMaskCenter then combines
                // with the share image.
                Bitmap logo = BitmapUtil.scaleWithWH(logo1, share_bitmap.getWidth() / 3, share_bitmap.getWidth() / 3);
                Bitmap wm = BitmapUtil.createWaterMaskCenter(share_bitmap, logo);
                // The path carries the item's content id and platid=5.
                shareData.setPath("/tabBar/forum/forum?sharePage=videoDetail&sourceid=" + bean.getContentid() + "&platid=5&ctype=video");
                shareData.setBitmap(wm);
                mSharedPopupwindow.show(shareData);
            }

            @Override
            public void OnItemClick(VideoListEntity.ListBean bean) {
                super.OnItemClick(bean);
                // Unlike the callback above, this one fetches the item's image first. The popup
                // opens only inside onResourceReady, after the download completes, so nothing
                // appears if the download does not succeed.
                if (mSharedPopupwindow != null && bean != null) {
                    SharedDetail mSharedDetail = new SharedDetail();
                    mSharedDetail.setTitle(bean.getTitle());
                    mSharedDetail.setUrl(bean.getShare_url());
                    mSharedDetail.setImg(bean.getImg_url());
                    mSharedDetail.setDesc("买电动车 上电动邦");
                    mSharedDetail.setPath("/tabBar/forum/forum?sharePage=videoDetail&sourceid=" + bean.getContentid() + "&platid=5&ctype=video");
                    ImageLoaderUtil.downLoadToBitmap(mContext, bean.getImg_url(), new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // mShareBmp is overwritten by each share and ends up holding the
                            // watermarked bitmap handed to the popup.
                            mShareBmp = resource;

                            int width = mShareBmp.getWidth() / 3;
                            // Height also comes from the width, giving the same square logo as the
                            // other share path.
                            int height = mShareBmp.getWidth() / 3;
                            android.graphics.Bitmap logo = BitmapFactory
                                    .decodeResource(mContext.getResources(), R.mipmap.icon_new_video);
                            logo = BitmapUtil.scaleWithWH(logo, width, height);
                            mShareBmp = BitmapUtil.createWaterMaskCenter(mShareBmp,
                                    logo);
                            mSharedDetail.setBitmap(mShareBmp);
                            mSharedPopupwindow.show(mSharedDetail);
                        }
                    });

                }
            }
        });


        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When a drag or fling comes to rest, autoplay runs with tag 0, which only acts on
                // fully visible items.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    autoPlayVideo(recyclerView, 0);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager manager = null;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    manager = (LinearLayoutManager) layoutManager;
                    // Only a LinearLayoutManager updates these values; with any other manager the
                    // previous ones stay.
                    firstVisibleItem = manager.findFirstVisibleItemPosition();
                    lastVisibleItem = manager.findLastVisibleItemPosition();
                    visibleCount = lastVisibleItem - firstVisibleItem + 1;
                }
            }
        });
    }


    /**
     * Walks child indexes 0 to visibleCount - 1 and checks only children that contain imgRelative.
     * visibleCount is the number of visible positions, so with positions 2 to 5 visible it is 4
     * and children 0, 1, 2 and 3 are checked. The first child that attaches or keeps the player
     * returns. If the loop ends without returning, playback is paused at the bottom. Callers pass
     * tag 0 when scrolling stops, 3 or 51 when the page becomes visible again, and 5 on first
     * visibility or after a page-1 reload.
     */
    private void autoPlayVideo(RecyclerView recyclerView, long tag) {
        for (int i = 0; i < visibleCount; i++) {
            if (recyclerView != null && recyclerView.getChildAt(i) != null
                    && recyclerView.getChildAt(i).findViewById(R.id.imgRelative) != null) {
                //每次滑动的时候判断
                Rect rect = new Rect();
                RelativeLayout mJzvdStd = (RelativeLayout) recyclerView.getChildAt(i)
                        .findViewById(R.id.imgRelative);
                // The item bean comes from the tag on imgRelative, so the adapter has to set it
                // there.
                VideoListEntity.ListBean baseVideoEntity = (VideoListEntity.ListBean) mJzvdStd.getTag();

                // The item counts as fully visible when its local visible rectangle runs from 0 to
                // its full height. For a 400 px view, top 0 with bottom 400 qualifies; top 0 with
                // bottom 250 (cut off below) or top 100 (cut off above) does not.
                mJzvdStd.getLocalVisibleRect(rect);
                int videoheight = mJzvdStd.getHeight();
                //当滑动到item全部可见时
                if (rect.top == 0 && rect.bottom == videoheight) {
                    // After a tag click the first adapter item is used instead of this child's
                    // bean, falling back to the entity the player last stored when that item is
                    // null.
                    if (isTypeVideo && isplayer) {
                        VideoListEntity.ListBean baseEntity = fragmentVideoAdapter.getData().get(0);
                        if (baseEntity == null) {
                            baseEntity = JZRecyclerPlayer.get().getVideoListEntity();
                        }
                        if (!TextUtils.isEmpty(baseEntity.getAlitv_id()) && !TextUtils.equals("", baseEntity.getAlitv_id())) {
                            // That first item is attached only when tag is 5 and the player's
                            // state code is 5; otherwise the loop moves on to the next child. Both
                            // flags are cleared, so this happens once per tag click.
                            if (tag == 5 && JZRecyclerPlayer.get().getCurrentJzvd().state == 5) {
                                PlayerContainer mRoot = (PlayerContainer) mRecyclerView.getChildAt(i)
                                        .findViewById(R.id.video_linear);
                                mRoot.setVisibility(View.VISIBLE);
                                JZRecyclerPlayer.get().setAttachToContainer(mRoot);
                                JZRecyclerPlayer.get().startTimer(300);
                                isTypeVideo = false;
                                isplayer = false;
                                setSourcePlayerUrl(baseEntity.getAlitvUrl(), baseEntity);
                                JZRecyclerPlayer.get().getCurrentJzvd().setClickControlView(baseEntity.getContentid());
                                JZRecyclerPlayer.get().getCurrentJzvd().setOnItemClickListener(this);

                                mPosition = baseEntity.getContentid();
                                return;
                            }
                        } else {
                            // When the first item has no alitv id, this child's player container
                            // is hidden and the search ends without pausing.
                            PlayerContainer mRoot = (PlayerContainer) mRecyclerView.getChildAt(i)
                                    .findViewById(R.id.video_linear);
                            mRoot.setVisibility(View.INVISIBLE);
                            return;
                        }

                    } else {
                        // Outside the tag-click case each child's own bean decides; with no alitv
                        // id its container is hidden and the search stops.
                        if (baseVideoEntity.getAlitv_id() == null || TextUtils.equals("", baseVideoEntity.getAlitv_id())) {
                            if (TextUtils.isEmpty(baseVideoEntity.getAlitv_id()) || TextUtils.equals("", baseVideoEntity.getAlitv_id())) {
                                PlayerContainer mRoot = (PlayerContainer) mRecyclerView.getChildAt(i)
                                        .findViewById(R.id.video_linear);
                                mRoot.setVisibility(View.INVISIBLE);
                                return;
                            }
                        } else {
                            List<VideoListEntity.ListBean.AlitvUrl> listMineVideoEntries = baseVideoEntity.getAlitvUrl();
                            PlayerContainer mRoot = (PlayerContainer) mRecyclerView.getChildAt(i)
                                    .findViewById(R.id.video_linear);
                            mRoot.setVisibility(View.VISIBLE);
                            // The shared player is moved into this child's container and its 300
                            // timer is started before deciding whether the source changes.
                            JZRecyclerPlayer.get().setAttachToContainer(mRoot);
                            JZRecyclerPlayer.get().startTimer(300);
                            // When this child is already the player's item (mPosition matches),
                            // tag 5 with state code 5 presses the start button, any tag but 3 with
                            // state code 4 leaves playback alone, and tag 3 after this same item's
                            // detail screen only sets the click flag. Every other case loads this
                            // child's URLs and records its content id in mPosition.
                            if (tag == 5 && mPosition == baseVideoEntity.getContentid() &&
                                    JZRecyclerPlayer.get().getCurrentJzvd().state == 5) {
                                //判断position
                                JZRecyclerPlayer.get().getCurrentJzvd().startButton.performClick();
                                return;
                            } else if (tag != 3 && mPosition == baseVideoEntity.getContentid() &&
                                    JZRecyclerPlayer.get().getCurrentJzvd().state == 4) {
                                return;
                            } else if (tag == 3 && mPosition == baseVideoEntity.getContentid() && isVideoPostFlag) {
                                JZRecyclerPlayer.get().setOnClickFlag(true);
                            } else {
                                setSourcePlayerUrl(listMineVideoEntries, baseVideoEntity);
                                JZRecyclerPlayer.get().getCurrentJzvd().setClickControlView(baseVideoEntity.getContentid());
                                JZRecyclerPlayer.get().getCurrentJzvd().setOnItemClickListener(this);

                                mPosition = baseVideoEntity.getContentid();
                            }
                            return;
                        }
                    }
                } else {
                    // Items that are not fully visible are considered only for tags 5 and 51, so
                    // tags 0 and 3 pass over them. With tag 5, the first such child with an alitv
                    // id gets the player, and children without one are skipped.
                    if (tag == 5) {
                        if (baseVideoEntity.getAlitv_id() == null || TextUtils.equals("", baseVideoEntity.getAlitv_id())) {
                            continue;
                        } else {
                            List<VideoListEntity.ListBean.AlitvUrl> listMineVideoEntries = baseVideoEntity.getAlitvUrl();
                            //特殊处理
                            PlayerContainer mRoot = (PlayerContainer) mRecyclerView.getChildAt(i)
                                    .findViewById(R.id.video_linear);
                            mRoot.setVisibility(View.VISIBLE);
                            JZRecyclerPlayer.get().setAttachToContainer(mRoot);
                            JZRecyclerPlayer.get().startTimer(300);
                            setSourcePlayerUrl(listMineVideoEntries, baseVideoEntity);
                            JZRecyclerPlayer.get().getCurrentJzvd().setClickControlView(baseVideoEntity.getContentid());
                            JZRecyclerPlayer.get().getCurrentJzvd().setOnItemClickListener(this);

                            mPosition = baseVideoEntity.getContentid();
                            return;
                        }
                    }else if (tag == 51) {
                        // With tag 51, the child at index 1 wins outright if it has an alitv id.
                        if (baseVideoEntity.getAlitv_id() != null && !TextUtils.equals("", baseVideoEntity.getAlitv_id()) && i == 1) {
                            List<VideoListEntity.ListBean.AlitvUrl> listMineVideoEntries = baseVideoEntity.getAlitvUrl();
                            //特殊处理
                            PlayerContainer mRoot = (PlayerContainer) mRecyclerView.getChildAt(i)
                                    .findViewById(R.id.video_linear);
                            mRoot.setVisibility(View.VISIBLE);
                            JZRecyclerPlayer.get().setAttachToContainer(mRoot);
                            JZRecyclerPlayer.get().startTimer(300);
                            setSourcePlayerUrl(listMineVideoEntries, baseVideoEntity);
                            JZRecyclerPlayer.get().getCurrentJzvd().setClickControlView(baseVideoEntity.getContentid());
                            JZRecyclerPlayer.get().getCurrentJzvd().setOnItemClickListener(this);

                            mPosition = baseVideoEntity.getContentid();
                            return;
                        }
                        // Otherwise a child plays when its visible top in dp exceeds 80% of its
                        // height in dp. Both sides go through the same conversion, so this is
                        // roughly rect.top > 0.8 × height: for a 500 px view, a top of 450 px
                        // passes and 300 px does not.
                        int dp1 = Utils.px2dip(mContext, rect.top);
                        int dp2 = Utils.px2dip(mContext, (int) (videoheight * 0.8));

                        //控制条件为rect top大于视频高度的80%
                        if (dp1 > dp2) {
                            List<VideoListEntity.ListBean.AlitvUrl> listMineVideoEntries = baseVideoEntity.getAlitvUrl();
                            //特殊处理
                            PlayerContainer mRoot = (PlayerContainer) mRecyclerView.getChildAt(i)
                                    .findViewById(R.id.video_linear);
                            mRoot.setVisibility(View.VISIBLE);
                            JZRecyclerPlayer.get().setAttachToContainer(mRoot);
                            JZRecyclerPlayer.get().startTimer(300);
                            setSourcePlayerUrl(listMineVideoEntries, baseVideoEntity);
                            JZRecyclerPlayer.get().getCurrentJzvd().setClickControlView(baseVideoEntity.getContentid());
                            JZRecyclerPlayer.get().getCurrentJzvd().setOnItemClickListener(this);

                            mPosition = baseVideoEntity.getContentid();
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when no child returned above, so playback pauses when nothing qualifies,
        // including when visibleCount is 0.
        Jzvd.goOnPlayOnPause();
    }


    //判断播放地址
    private void setSourcePlayerUrl(List<VideoListEntity.ListBean.AlitvUrl> listVideo, VideoListEntity.ListBean baseVideoEntity) {
        // With no URLs nothing below runs, and the player keeps its previous source.
        if (listVideo == null || listVideo.size() == 0) return;
        // The LinkedHashMap keeps the list's order. Codes 1 to 4 each map to a fixed label and
        // other codes are dropped; a repeated code replaces the earlier URL under the same label
        // but keeps its first position. Every URL is rewritten through the application's proxy
        // before it is stored.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        String title;
        for (VideoListEntity.ListBean.AlitvUrl urlMinVideo : listVideo) {
            switch (urlMinVideo.getDefinition()) {
                case "1":
                    title = "流畅";
                    map.put(title, DDBApplication.getProxy(mContext).getProxyUrl(urlMinVideo.getUrl()));
                    break;
                case "2":
                    title = "标清";
                    map.put(title, DDBApplication.getProxy(mContext).getProxyUrl(urlMinVideo.getUrl()));
                    break;
                case "3":
                    title = "高清";
                    map.put(title, DDBApplication.getProxy(mContext).getProxyUrl(urlMinVideo.getUrl()));
                    break;
                case "4":
                    title = "超清";
                    map.put(title, DDBApplication.getProxy(mContext).getProxyUrl(urlMinVideo.getUrl()));
                    break;
            }
        }

        // The click flag is raised before the debounce check, so it stays set even when no source
        // is started.
        JZRecyclerPlayer.get().setOnClickFlag(true);
        //防止重复点击
        if ((System.currentTimeMillis() - lastClickTime) < 500) {
            // Within 500 ms of the last list-item click, the timer the caller started is stopped
            // and no source is played, leaving that tap to open the detail screen.
            JZRecyclerPlayer.get().stopTimer();
            return;
        }
        // After the map reaches the player, the cover and display type are set and the bean is
        // stored; autoPlayVideo reads it back when the first adapter item is null.
        JZRecyclerPlayer.get().sourcePlay(map);
        if (baseVideoEntity.getImg_url() != null) {
            ImageLoaderUtil.loadImage(mContext, baseVideoEntity.getImg_url(), JZRecyclerPlayer.get().getCurrentJzvd().thumbImageView);
        }
        JZRecyclerPlayer.get().setVideoImageDisplayType();
        JZRecyclerPlayer.get().newsTag = false;
        JZRecyclerPlayer.get().mainVideoTag = true;
        JZRecyclerPlayer.get().setVideoListEntity(baseVideoEntity);
    }

    private Bitmap getBitmap(Context context, int vectorDrawableId) {
        Bitmap bitmap = null;
        // Above API 21 the drawable is drawn onto an ARGB_8888 bitmap of its intrinsic size, which
        // also covers drawables BitmapFactory cannot decode, such as vectors; older levels decode
        // the resource directly.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            Drawable vectorDrawable = context.getDrawable(vectorDrawableId);

            bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(),
                    vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(bitmap);
            vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            vectorDrawable.draw(canvas);
        } else {
            bitmap = BitmapFactory.decodeResource(context.getResources(), vectorDrawableId);
        }
        return bitmap;
    }

    private void setRefeshData(VideoEntity.TagInfoBean tagInfoBean) {
        // Rebuilds both rows from tagInfoVideo with the same four-and-rest split as getDateBrand,
        // flagging only the tag whose name equals the clicked one. Clicking the tag at index 5
        // flags it in row two and clears every flag in row one.
        tagInfoVideoOne.clear();
        tagInfoVideoTow.clear();
        for (int i = 0; i < tagInfoVideo.size(); i++) {
            if (i < 4) {
                VideoEntity.TagInfoBean tagInfoBeanto = tagInfoVideo.get(i);
                //选中
                if (TextUtils.equals(tagInfoBean.getType_name(), tagInfoBeanto.getType_name())) {
                    tagInfoBeanto.setFlag(true);
                } else {
                    tagInfoBeanto.setFlag(false);
                }
                tagInfoVideoOne.add(tagInfoBeanto);
            } else {
                VideoEntity.TagInfoBean tagInfoBean2 = tagInfoVideo.get(i);
                //选中
                if (TextUtils.equals(tagInfoBean.getType_name(), tagInfoBean2.getType_name())) {
                    tagInfoBean2.setFlag(true);
                } else {
                    tagInfoBean2.setFlag(false);
                }
                tagInfoVideoTow.add(tagInfoBean2);
            }
        }
        fragmentVideoViewHeaderAdapter.setData(tagInfoVideoOne);
        fragmentVideoViewHeaderAdapterTow.setData(tagInfoVideoTow);
    }

    //设置页面索引，判断最后一页
    @Override
    protected void setCurrentPageIndex() {
        // With totalPage 5, pages 1 to 4 leave load-more on, and page 5 sets isRefreshData and
        // turns load-more off on the adapter. A totalPage of 0 or 1 makes page 1 the last.
        if (currentPage < totalPage) {
            isRefreshData = false;
        } else {
            isRefreshData = true;
            fragmentVideoAdapter.setEnableLoadMore(false);
        }
    }
    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the pending request registered under the header request's name once the view is
        // gone.
        onDestroyCancleRequest("VideoMainRequestGet");
    }

    /**
     * The inline player calls this. The received value is sent as the article id, and comparing it
     * with mPosition tells the detail screen whether it is the item the player holds.
     */
    @Override
    public void OnItemClick(long plat_id) {
        Intent intent = new Intent(mContext, VideoPlayerNewDetailActivity.class);
        intent.putExtra("INTENT_PLAT_ID_KEY", (long) 5);
        intent.putExtra("INTENT_ARTICLE_ID_KEY", plat_id);
        isVideoPostFlag = mPosition == plat_id;
        intent.putExtra("INTENT_TAG_CURRENT_PLAYER_TYPE", isVideoPostFlag);
        intent.putExtra("ALIYUN_AID", "");
        videoClickTag = true;
        mContext.startActivity(intent);
    }
}
