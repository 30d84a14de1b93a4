/*
 * Retrofit interface for article data: related-article pages, a single article's detail and
 * comment pages, each returned as a Flowable of a BaseEntity wrapper.
 */
package com.tellarix.android.app.net.service;

import com.tellarix.android.app.data.entity.ArticleDetail;
import com.tellarix.android.app.data.entity.ArticleRelateList;
import com.tellarix.android.app.data.entity.BaseEntity;
import com.tellarix.android.app.data.entity.CommentItemPage;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * 发布者/文章接口
 */
public interface ArticleService {
    /**
     * page, size and id fill the path segments in that order, e.g. page 2, size 10, id "a1"
     * requests v2/news/relateList/2/10/a1.
     */
    @GET("v2/news/relateList/{page}/{size}/{id}")
    Flowable<BaseEntity<ArticleRelateList>> getArticleRelateList(@Path(value = "page") int page, @Path(value = "size") int size, @Path(value = "id") String id);

    @GET("v2/news/{id}")
    Flowable<BaseEntity<ArticleDetail>> getArticleDetail(@Path(value = "id") String id);

    /**
     * 获取所有评论
     *
     * @param articleId
     * @param page
     * @param size
     * @return
     */
    @POST("comment/list/{articleId}/{page}/{size}")
    Flowable<BaseEntity<CommentItemPage>> getCommentList(@Path("articleId") String articleId, @Path("page") String page, @Path("size") String size);

}
