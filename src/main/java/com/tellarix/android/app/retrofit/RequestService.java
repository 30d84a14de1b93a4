/*
 * Declares, as Retrofit annotations, the app's HTTP calls for articles, videos, car data,
 * comments, questions, favourites, login and downloads. Retrofit turns each method into a Call
 * that sends nothing until execute or enqueue is invoked. Requests take one of three shapes. Some
 * use a fixed relative path filled from @Path values. Some pass a caller-built relative path whole
 * through an encoded "{url}" segment. Others pass an absolute @Url that replaces the base URL.
 * Parameters go into the query string through @QueryMap, even on POST, or into a form body through
 * @FieldMap under @FormUrlEncoded. Many calls also carry a base_domain header valued hot, new or
 * old.
 */
package com.tellarix.android.app.retrofit;

import com.tellarix.android.app.data.bean.ArticleDataBean;
import com.tellarix.android.app.data.bean.PictureDetailsBean;
import com.tellarix.android.app.data.bean.SerieListBean;
import com.tellarix.android.app.data.entity.ActionListPage;
import com.tellarix.android.app.data.entity.Advert;
import com.tellarix.android.app.data.entity.ArticleAndVideoList;
import com.tellarix.android.app.data.entity.ArticleDetail;
import com.tellarix.android.app.data.entity.ArticleListPage;
import com.tellarix.android.app.data.entity.ArticleRelateList;
import com.tellarix.android.app.data.entity.AskListPage;
import com.tellarix.android.app.data.entity.BaseEntity;
import com.tellarix.android.app.data.entity.Brand;
import com.tellarix.android.app.data.entity.CarConfig;
import com.tellarix.android.app.data.entity.CarImageCategory;
import com.tellarix.android.app.data.entity.CarSeries;
import com.tellarix.android.app.data.entity.City;
import com.tellarix.android.app.data.entity.CommentItem;
import com.tellarix.android.app.data.entity.CommentItemPage;
import com.tellarix.android.app.data.entity.DDBTemplate;
import com.tellarix.android.app.data.entity.FollowData;
import com.tellarix.android.app.data.entity.HomeTab;
import com.tellarix.android.app.data.entity.MainModelLibraryEntity;
import com.tellarix.android.app.data.entity.ModelLibraryEntity;
import com.tellarix.android.app.data.entity.NotifycationListPage;
import com.tellarix.android.app.data.entity.QuestionDetailPage;
import com.tellarix.android.app.data.entity.QuestionEntity;
import com.tellarix.android.app.data.entity.QuestionListPage;
import com.tellarix.android.app.data.entity.SalesStatus;
import com.tellarix.android.app.data.entity.SearchEntity;
import com.tellarix.android.app.data.entity.SurpiseIndexEntity;
import com.tellarix.android.app.data.entity.TagCategory;
import com.tellarix.android.app.data.entity.TagEntity;
import com.tellarix.android.app.data.entity.TagListPage;
import com.tellarix.android.app.data.entity.TempletePage;
import com.tellarix.android.app.data.entity.UpdateInfo;
import com.tellarix.android.app.data.entity.UploadImageUri;
import com.tellarix.android.app.data.entity.User;
import com.tellarix.android.app.data.entity.VideoEntity;
import com.tellarix.android.app.data.entity.VideoListEntity;
import com.tellarix.android.app.data.entity.WechatGroupDetail;
import com.tellarix.android.app.data.entity.WechatGroupPage;
import com.tellarix.android.app.data.entity.WhiteSelectCarPage;
import com.tellarix.android.app.data.entity.WordMouthDetailEntity;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface RequestService {

    // 首页广告
    @GET("{url}")
    @Headers({"base_domain:hot"})
    Call<String> getIndexAd(@Path(value = "url", encoded = true) String url);

    // 首页文章tab列表
    @GET("{url}")
    @Headers({"base_domain:hot"})
    Call<BaseEntity<HomeTab>> getHomeTabList(@Path(value = "url", encoded = true) String url);

    // 首页文章列表
    @GET("{url}")
    @Headers({"base_domain:hot"})
    Call<BaseEntity<ArticleAndVideoList>> getHomeArticleList(@Path(value = "url", encoded = true) String url);

    // 首页推荐文章列表
    @GET("index/recommend/{articleIds}/{page}/{size}")
    @Headers({"base_domain:new"})
    Call<BaseEntity<ArticleAndVideoList>> getHomeArticleList(@Path("articleIds") String articleIds,
                                                             @Path("page") String page,
                                                             @Path("size") String size);

    // WebView数据
    @GET("{url}")
    @Headers({"base_domain:hot"})
    Call<String> getWebViewdata(@Path(value = "url", encoded = true) String url);

    // 获取新版本信息
    @GET("{url}")
    @Headers({"base_domain:hot"})
    Call<String> getNewVersion(@Path(value = "url", encoded = true) String url);

    // 首页x轮播图
    @GET("index/appFocusAdData/{fromplatid}/{cityId}")
    @Headers({"base_domain:new"})
    Call<String> getLoopImage(@Path("fromplatid") String page,
                              @Path("cityId") String size);

    // 品牌车型列表
    @GET("{url}")
    @Headers({"base_domain:hot"})
    Call<String> getPpCarList(@Path(value = "url", encoded = true) String url);

    // 车型参数配置项
    @GET("{url}")
    @Headers({"base_domain:hot"})
    Call<String> getCarParamConfig(@Path(value = "url", encoded = true) String url);

    // 项的对应值
    @GET("{url}")
    @Headers({"base_domain:hot"})
    Call<String> getCarParamValue(@Path(value = "url", encoded = true) String url);

    // 查询筛选条件下的结果数量
    @POST("products/search/list")
    Call<String> getCarResultCount(@QueryMap Map<String, String> map);

    // 条件选车结果
    @POST("products/search/list")
    Call<BaseEntity<List<CarSeries>>> getConditionSelectResult(@QueryMap Map<String, String> map);

    // 首页推荐车型查询接口
    @GET("{url}")
    @Headers({"base_domain:hot"})
    Call<String> getHomeRecommendCarList(@Path(value = "url", encoded = true) String url);

    // 按品牌查询车系
    @POST("products/chexi/peizhi-list-ppid")
    Call<BaseEntity<Brand>> getCarSeriesByBranId(@QueryMap Map<String, String> stringRequestBody);

    // 获取车系基本属性 -----------------------------
    @POST("products/chexi/detail")
    Call<BaseEntity<CarSeries>> getCarSeriesDetail(@QueryMap Map<String, String> stringRequestBody);

    // 车系的配置参数
    @POST("products/peizhi/has-photo-list")
    Call<BaseEntity<List<CarConfig>>> getCarconfigListByCarseriesId(@QueryMap Map<String, String> stringRequestBody);

    // 查询车系图片信息
    @POST("products/photo/list")
    Call<BaseEntity<List<CarImageCategory>>> getImageById(@QueryMap Map<String, String> stringRequestBody);

    // 查询车系详情列表
    @POST("products/chexi/peizhi-list-cxid")
    Call<BaseEntity<List<SalesStatus>>> getCarSeriesDetailList(@QueryMap Map<String, String> stringRequestBody);

    // 查询车型对比列表
    @POST("products/peizhi/detail")
    Call<BaseEntity<List<CarConfig>>> getCarSeriesDetailToCompare(@QueryMap Map<String, String> stringRequestBody);

    // 收藏车型
    @POST("user/favorite/add")
    Call<BaseEntity<List<CarConfig>>> addFavouriteCarconfig(@QueryMap Map<String, String> map);

    // 车系排行
    @POST("products/chexi/top")
    Call<BaseEntity<List<CarSeries>>> getRanking(@QueryMap Map<String, String> map);

    // 获取品牌列表(用于品牌字母排序)
    @POST("products/pinpai/word-list")
    Call<BaseEntity<List<Brand>>> getBrandList(@QueryMap Map<String, String> stringRequestBody);

    // 获取城市列表
    @POST("products/city/province-city-list")
    Call<BaseEntity<List<City>>> getCityList();

    // 根据经纬度获取城市信息
    @POST("products/city/lng-lat")
    Call<BaseEntity<City>> getCityByLocation(@QueryMap Map<String, String> stringRequestBody);

    /**
     * The whole relative path comes from the caller, and encoded = true stops Retrofit from
     * percent-escaping characters the caller already escaped. For example, getExtdata("a/b.json")
     * sends GET to the base URL plus a/b.json with header base_domain: hot. The body comes back
     * unparsed as a String, so any JSON decoding happens in the caller.
     */
    @GET("{url}")
    @Headers({"base_domain:hot"})
    Call<String> getExtdata(@Path(value = "url", encoded = true) String url);

    /**
     * The template, header, parameter and return type are the same as getExtdata. A given url
     * string therefore yields an identical request from either method. The two differ only in
     * name, which lets callers keep separate call sites for what is the same GET.
     */
    @GET("{url}")
    @Headers({"base_domain:hot"})
    Call<String> getExtdataBase(@Path(value = "url", encoded = true) String url);

    // 品牌筛选
    @GET("{url}")
    @Headers({"base_domain:hot"})
    Call<String> getBrandFilter(@Path(value = "url", encoded = true) String url);

    /********************************个人中心相关接口*******************************************************/
    // 搜索项
    @GET("{url}")
    @Headers({"base_domain:hot"})
    Call<String> getSearchItem(@Path(value = "url", encoded = true) String url);

    // 搜索项数据
    @GET("{url}")
    @Headers({"base_domain:hot"})
    Call<String> getSearchItemDate(@Path(value = "url", encoded = true) String url);

    // 收藏车系
    @POST("user/favorite/add")
    Call<BaseEntity<List>> addFavouriteCarseries(@QueryMap Map<String, String> stringRequestBody);

    // 取消收藏车系
    @POST("user/favorite/remove")
    Call<BaseEntity<List>> removeFavouriteCarseries(@QueryMap Map<String, String> stringRequestBody);

    // 收藏车系列表
    @POST("user/favorite/flist")
    Call<BaseEntity<List<CarSeries>>> getFavouriteCarseriesList(@QueryMap Map<String, String> stringRequestBody);

    // 取消收藏车型
    @POST("user/favorite/remove")
    Call<BaseEntity<List<CarConfig>>> removeFavouriteCarconfig(@QueryMap Map<String, String> stringRequestBody);

    // 收藏车型列表
    @POST("user/favorite/flist")
    Call<BaseEntity<List<CarConfig>>> getFavouriteCarconfigList(@QueryMap Map<String, String> stringRequestBody);

    // 添加关注
    @POST("user/follow/add")
    Call<String> addFollow(@QueryMap Map<String, String> refreshBody);

    // 获取关注列表
    @POST("user/follow/ulist")
    Call<BaseEntity<List<FollowData>>> getFollowList(@QueryMap Map<String, String> refreshBody);

    // 判断是否关注
    @Headers({"base_domain:old"})
    @POST("user/follow/iscollect")
    Call<BaseEntity<Boolean>> getIsFollow(@QueryMap Map<String, String> refreshBody);

    // 添加收藏
    @Headers({"base_domain:old"})
    @POST("user/favorite/add")
    Call<String> addFavourite(@QueryMap Map<String, String> refreshBody);

    // 取消收藏
    @Headers({"base_domain:old"})
    @POST("user/favorite/remove")
    Call<String> removeFavourite(@QueryMap Map<String, String> refreshBody);

    // 判断是否收藏
    @POST("user/favorite/iscollect")
    Call<String> getIsFavourite(@QueryMap Map<String, String> refreshBody);

    // 上传反馈信息
    @POST("user/idea/addidea")
    Call<String> publishFeedback(@QueryMap Map<String, String> refreshBody);

    // 获取个人信息
    @POST("user/basic/personal")
    Call<BaseEntity<User>> getPersonalInfo(@QueryMap Map<String, String> refreshBody);

    // 获取用户信息
    @POST("user/basic/personal")
    Call<BaseEntity<User>> getUserInfo(@QueryMap Map<String, String> refreshBody);

    // 更新个人信息
    @POST("user/basic/setpersonal")
    Call<BaseEntity<User>> setUserInfo(@QueryMap Map<String, String> refreshBody);

    // 认证车主上传凭证
    @POST("passport/ark/uploadCarProve")
    Call<String> uploadCarProve(@QueryMap Map<String, String> refreshBody);

    // 试驾
    @POST("passport/ark/feedbackTestDirve")
    Call<String> uploadTestDrive(@QueryMap Map<String, String> refreshBody);

    // 获取用户车辆列表
    @POST("passport/clientapi/carList")
    Call<BaseEntity<List<CarConfig>>> getUserCarList(@QueryMap Map<String, String> refreshBody);

    /*************************************内容服务*****************************************************/

    // 论坛feed流
    @POST("es/feed?args=JnBsYXRpZD0xMA%3D%3D")
    Call<BaseEntity<ArticleListPage>> getCommunityFeedList(@QueryMap Map<String, String> refreshBody);

    // 获取feed流内容
    @POST("es/feed")
    Call<BaseEntity<ArticleListPage>> getFeedList(@QueryMap Map<String, String> refreshBody);

    // 获取活动列表
    @Headers({"base_domain:new"})
    @POST("activity/list/{page}/{size}")
    Call<BaseEntity<ActionListPage>> getActionList(@Path("page") String page,
                                                   @Path("size") String size);

    // 获取新闻列表内容
    @GET("v2/news/serialize/{tagId}/{page}/{size}")
    @Headers({"base_domain:new"})
    Call<BaseEntity<ArticleListPage>> getSerializeIndex(@Path("tagId") String tagId,
                                                        @Path("page") String page,
                                                        @Path("size") String size);

    // 获取各个文章列表
    @GET("index/articleList/{page}/{pageSize}/{typeid}/{aritcleIds}")
    @Headers({"base_domain:new"})
    Call<BaseEntity<ArticleListPage>> getHomeArticleList(@Path("page") String page,
                                                         @Path("pageSize") String size,
                                                         @Path("typeid") String typeId,
                                                         @Path("aritcleIds") String aritcleIds);

    // 获取新闻详情
    @GET("v2/news/{id}")
    @Headers({"base_domain:new"})
    Call<BaseEntity<ArticleDetail>> getArticleDetail(@Path("id") String type);

    // 获取相关新闻列表
    @GET("v2/news/relateList/{page}/{size}/{id}")
    @Headers({"base_domain:new"})
    Call<BaseEntity<ArticleRelateList>> getArticleRelateList(@Path("page") int pageNumber,
                                                             @Path("size") int pageCount,
                                                             @Path("id") String articledId);

    // 获取视频列表
    @GET("v2/video/list/{type}/{typeId}/{page}/{pageSize}/{aritcleIds}")
    @Headers({"base_domain:new"})
    Call<BaseEntity<VideoListEntity>> getVideoListMain(@Path("type") String type,
                                                       @Path("typeId") String typeId,
                                                       @Path("page") String page,
                                                       @Path("pageSize") String pageSize,
                                                       @Path("aritcleIds") String aritcleIds);

    // 视频首页焦点图
    @GET("v2/video/focusList")
    @Headers({"base_domain:new"})
    Call<BaseEntity<VideoEntity>> getVideoMain();

    // 车型库主页数据
    @GET("{url}")
    @Headers({"base_domain:hot"})
    Call<BaseEntity<MainModelLibraryEntity>> getMainModelLibrary(@Path(value = "url", encoded = true) String url);

    // 车型库主页
    @POST("car/index")
    @Headers({"base_domain:new"})
    Call<BaseEntity<ModelLibraryEntity>> getMainModelLibrary(@QueryMap Map<String, String> refreshBody);

    // 车型库图片详情json获取专用
    @GET("car/carPic/{serieId}/{modelId}/{year}/{picType}")
    @Headers({"base_domain:new"})
    Call<BaseEntity<PictureDetailsBean>> getPostPictureDetails(@Path("serieId") String serieId,
                                                               @Path("modelId") String modelId,
                                                               @Path("year") String year,
                                                               @Path("picType") String picType);

    // 视频简介
    @GET("{url}")
    @Headers({"base_domain:hot"})
    Call<String> getVideoBriefIntroduction(@Path(value = "url", encoded = true) String url);

    // 搜索车系
    @POST("car/serieList")
    @Headers({"base_domain:new"})
    Call<BaseEntity<SerieListBean>> getSerieList(@QueryMap Map<String, String> refreshBody);

    // 默认搜索关键字
    @POST("car/defaultKeyWord")
    @Headers({"base_domain:new"})
    Call<String> getSearchList();

    // 获取车型对比选择列表
    @GET("car/modelList/{id}/0/0")
    @Headers({"base_domain:new"})
    Call<String> getComparisonChoice(@Path("id") String serieId);

    // 获取车型车系下车型分类
    @GET("car/bSerieList/{typeId}/{page}/{currentPage}")
    @Headers({"base_domain:new"})
    Call<BaseEntity<SerieListBean>> getSerieList(@Path("typeId") String typeId,
                                                 @Path("page") String page,
                                                 @Path("currentPage") String currentPage);

    // 文章列表
    @GET("car/{type}/{id}/{pageNumber}/{pageCount}")
    @Headers({"base_domain:new"})
    Call<BaseEntity<ArticleDataBean>> getArticleList(@Path("type") String type,
                                                     @Path("id") String id,
                                                     @Path("pageNumber") String pageNumber,
                                                     @Path("pageCount") String pageCount);

    @GET("car/{type}/{id}/{pageNumber}/{pageCount}")
    @Headers({"base_domain:new"})
    Call<BaseEntity<QuestionEntity>> getQuestionList(@Path("type") String type,
                                                     @Path("id") String id,
                                                     @Path("pageNumber") String pageNumber,
                                                     @Path("pageCount") String pageCount);

    // 提交评论
    @Headers({"base_domain:new"})
    @POST("comment/addComment")
    Call<BaseEntity<CommentItem>> publishComment(@QueryMap Map<String, String> refreshBody);

    // 提交评论点赞
    @Headers({"base_domain:new"})
    @POST("comment/support")
    Call<String> publishCommentThumbs(@QueryMap Map<String, String> refreshBody);

    // 获取文章点赞数
    @GET("es/getPoints")
    @Headers({"base_domain:old"})
    Call<BaseEntity<DDBTemplate>> getArticleThumbsCount(@QueryMap Map<String, String> refreshBody);

    // 文章点赞
    @GET("v2/news/getPraiseNum/{articleId}")
    @Headers({"base_domain:new"})
    Call<String> publishCountThumbs(@Path("articleId") String articleId);

    // 获取评论列表
    @Headers({"base_domain:new"})
    @POST("comment/list/{articleId}/{page}/{size}")
    Call<BaseEntity<CommentItemPage>> getCommentList(@Path("articleId") String articleId,
                                                     @Path("page") String page,
                                                     @Path("size") String size);

    // 获取评论是否点赞
    @Headers({"base_domain:new"})
    @POST("comment/support")
    Call<BaseEntity<List<String>>> getCommentSupport(@QueryMap Map<String, String> refreshBody);

    // 获取我的提问
    @Headers({"base_domain:new"})
    @POST("user/myQuestion/{page}/{size}")
    Call<BaseEntity<QuestionListPage>> getMyQuestionList(@Path("page") String page,
                                                         @Path("size") String size);

    // 获取问题列表
    @Headers({"base_domain:new"})
    @POST("answer/questionList/{page}/{size}")
    Call<BaseEntity<QuestionListPage>> getQuestionList(@Path("page") String page,
                                                       @Path("size") String size,
                                                       @QueryMap Map<String, String> refreshBody);

    // 问答详情
    @Headers({"base_domain:new"})
    @POST("answer/detail/{questionId}")
    Call<BaseEntity<QuestionDetailPage>> getQuestionDetail(@Path("questionId") String questionId);

    // 获取问题的回答
    @Headers({"base_domain:new"})
    @POST("answer/replyList/{questionid}/{page}/{size}")
    Call<BaseEntity<CommentItemPage>> getQuestionCommentList(@Path("questionid") String questionId,
                                                             @Path("page") String page,
                                                             @Path("size") String size);

    // 获取tag列表
    @Headers({"base_domain:new"})
    @POST("answer/tagList")
    Call<BaseEntity<TagListPage>> getTagList(@QueryMap Map<String, String> refreshBody);

    // 查看我的回答
    @Headers({"base_domain:new"})
    @POST("user/myQuestionReply/{page}/{size}")
    Call<BaseEntity<AskListPage>> getMyAskList(@Path("page") String page,
                                               @Path("size") String size);

    // 提交问题
    @FormUrlEncoded
    @Headers({"base_domain:new"})
    @POST("answer/sendAnswer")
    Call<String> toPublishQuestion(@FieldMap Map<String, String> refreshBody);

    // 提交回答
    @FormUrlEncoded
    @Headers({"base_domain:new"})
    @POST("answer/addReply")
    Call<String> toReplyQuestion(@FieldMap Map<String, String> refreshBody);

    // 问题评论点赞
    @Headers({"base_domain:new"})
    @POST("answer/agreeReply/{questionid}/{replyid}/agree")
    Call<String> toQuestionThumbs(@Path("questionid") String questionId,
                                  @Path("replyid") String replyId);

    // 收藏问题
    @Headers({"base_domain:new"})
    @POST("user/favorite")
    Call<String> toPublishQuestionFavourite(@QueryMap Map<String, String> refreshBody);

    // 取消收藏问题
    @Headers({"base_domain:new"})
    @POST("user/cancelFavorite")
    Call<String> toCancelQuestionFavourite(@QueryMap Map<String, String> refreshBody);

    // 获取收藏问题列表
    @Headers({"base_domain:new"})
    @POST("user/favoriteList")
    Call<BaseEntity<QuestionListPage>> getFavouriteQuestionList(@QueryMap Map<String, String> refreshBody);

    // 获取收藏车系列表
    @Headers({"base_domain:new"})
    @POST("user/favoriteList")
    Call<BaseEntity<SerieListBean>> getFavouriteList(@QueryMap Map<String, String> refreshBody);

    // 获取收藏文章列表
    @Headers({"base_domain:new"})
    @POST("user/favoriteList")
    Call<BaseEntity<ArticleListPage>> getFavouriteArticleList(@QueryMap Map<String, String> refreshBody);

    // 搜索
    @POST("search/index")
    Call<BaseEntity<SearchEntity>> searchByKeyWord(@QueryMap Map<String, String> refreshBody);

    // 发布帖子
    @FormUrlEncoded
    @POST("forum/detail/publish")
    Call<String> toPublish(@FieldMap Map<String, String> refreshBody);

    // 获取敏感词内容
    @GET
    Call<String> getSensitiveTxt(@Url String url);

    // 敏感词统计
    @GET
    Call<String> getSenStatisticsTjt(@Url String url);

    /*****************************用户相关接口******************************/
    // 获取手机验证码
    @POST("passport/clientapi/sendVerifyCode")
    Call<String> getVerifyCode(@Query("appid") int appId,
                               @Query("mobile") String mobile,
                               @Query("sign") String sign);

    // 手机号登录
    @GET("passport/clientapi/aphoneLogin")
    Call<BaseEntity<User>> toLoginWithPwd(@Query("appid") String appId,
                                          @Query("mobile") String mobile,
                                          @Query("verifyCode") String verifyCode,
                                          @Query("platform") String platform,
                                          @Query("sign") String sign);

    // 手机号登录
    @GET("passport/clientapi/aphoneLogin")
    Call<BaseEntity<User>> toLoginWithPhone(@Query("appid") String appId,
                                            @Query("mobile") String mobile,
                                            @Query("verifyCode") String verifyCode,
                                            @Query("platform") String platform,
                                            @Query("sign") String sign);

    // 绑定手机号
    @POST("passport/clientapi/bindMobile")
    Call<BaseEntity<User>> bindUserMobile(@QueryMap Map<String, String> refreshBody);

    // 第三方登录
    @POST("passport/clientapi/threeLog")
    Call<BaseEntity<User>> toLoginInOtherWay(@QueryMap Map<String, String> refreshBody);

    // 车主认证
    @Headers({"base_domain:new"})
    @POST("user/verifyDrivingLicense")
    Call<String> vehicleOwnerCertification(@QueryMap Map<String, String> refreshBody);

    // 获取版本信息
    @GET("app/setting/version")
    Call<BaseEntity<UpdateInfo>> getVersion(@Query("platid") int platId);

    // 下载文件
    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String url);

    // 下载接口
    @GET
    Call<ResponseBody> downloadGetMethod(@Url String url);

    // 添加曝光接口
    @GET
    Call<ResponseBody> addExposure(@Url String url);

    // 获取阿里Androidsts验签
    @GET("oss/sts/sign")
    Call<String> getOssSign(@Query("loginToken") String loginToken);

    // 获取阿里上传图片签名
    @GET("globals/photo/img-info")
    Call<BaseEntity<UploadImageUri>> getUploadImageUri();

    // 首页白色选车
    @Headers({"base_domain:new"})
    @POST("chexi/chooseCar")
    Call<BaseEntity<WhiteSelectCarPage>> getWhiteHomePage();

    // 查询用户白色选车tag
    @Headers({"base_domain:new"})
    @POST("chexi/getChooseCarTag")
    Call<BaseEntity<WhiteSelectCarPage>> getWhiteUserTag();

    // 筛选车辆
    @Headers({"base_domain:new"})
    @POST("chexi/searchCar")
    Call<BaseEntity<TempletePage>> searchCarWithTag(@QueryMap Map<String, String> refreshBody);

    // 保存用户白色选车TAG
    @Headers({"base_domain:new"})
    @POST("chexi/saveChoose")
    Call<String> saveWhiteCarInfo(@QueryMap Map<String, String> refreshBody);

    // 搜索攻略
    @Headers({"base_domain:new"})
    @POST("search/answer")
    Call<BaseEntity<QuestionListPage>> searchQuestionList(@QueryMap Map<String, String> refreshBody);

    // 获取用户车型库
    @Headers({"base_domain:new"})
    @POST("user/getUserExtInfo")
    Call<String> getLoveCar();

    // 添加车型库
    @Headers({"base_domain:new"})
    @POST("user/setUserCar")
    Call<String> setLoveCar(@QueryMap Map<String, String> refreshBody);

    // 获取搜索标签
    @POST("globals/tag/search")
    Call<BaseEntity<List<TagCategory>>> getSearchTag();

    // 读取消息
    @GET
    @Headers({"base_domain:new"})
    Call<BaseEntity> getReadMessageList(@Url String url);

    // 添加收藏
    @Headers({"base_domain:new"})
    @POST("user/favorite")
    Call<BaseEntity> getAddFavorite(@QueryMap Map<String, String> map);

    // 取消收藏
    @Headers({"base_domain:new"})
    @POST("user/cancelFavorite")
    Call<BaseEntity> getCancelFavorite(@QueryMap Map<String, String> map);

    // 查看是否收藏
    @Headers({"base_domain:new"})
    @POST("user/checkFavorite")
    Call<BaseEntity<List<String>>> getCheckFavorite(@QueryMap Map<String, String> map);

    // 查看是否点赞
    @Headers({"base_domain:new"})
    @POST("user/checkSupport")
    Call<BaseEntity<List<String>>> getCheckSupport(@QueryMap Map<String, String> map);

    // 获取消息列表
    @Headers({"base_domain:new"})
    @POST("user/messageList/{page}/{size}")
    Call<BaseEntity<NotifycationListPage>> getNotificationList(@Path("page") String page,
                                                               @Path("size") String size);

    // 获取微信群列表首页
    @Headers({"base_domain:new"})
    @GET("user/index")
    Call<BaseEntity<WechatGroupPage>> getWeChatList(@QueryMap Map<String, String> params);

    // 获取微信群列表
    @POST("app/wechat/group-list")
    Call<BaseEntity<WechatGroupPage>> getWechatGroupList(@QueryMap Map<String, String> params);

    // 获取群助手
    @POST("app/wechat/service")
    Call<BaseEntity<WechatGroupDetail>> getWechatHelper();

    // 获取开机广告
    @GET("index/openScreenAdData/{cityId}")
    @Headers({"base_domain:new"})
    Call<BaseEntity<Advert>> getAdvert(@Path("cityId") String cityId);

    // 获取惊喜页面
    @GET("car/surpriseIndexAd/{cityId}")
    @Headers({"base_domain:new"})
    Call<BaseEntity<SurpiseIndexEntity>> getSurpriseIndexAd(@Path("cityId") String cityId);

    // 获取热门视频列表
    @GET("car/hotVideo/{pageNumber}/{pageCount}")
    @Headers({"base_domain:new"})
    Call<BaseEntity<ArticleDataBean>> getHotVideoList(@Path("pageNumber") String page,
                                                      @Path("pageCount") String pageCount);

    // 获取热门标签
    @POST("forum/tag/hot")
    Call<BaseEntity<List<TagEntity>>> getHotTag();
    // 标签文章列表
    @POST("forum/tag/flist")
    Call<BaseEntity<ArticleListPage>> getTagArticleList(@QueryMap Map<String, String> map);
    // 标签介绍
    @POST("forum/tag/info")
    Call<BaseEntity<TagEntity>> getTagInfo(@QueryMap Map<String, String> map);
    // 口碑详情
    @GET("car/wordMouthDetail/{id}")
    @Headers({"base_domain:new"})
    Call<BaseEntity<WordMouthDetailEntity>> getWordMouthDetail(@Path("id") String id);

}
