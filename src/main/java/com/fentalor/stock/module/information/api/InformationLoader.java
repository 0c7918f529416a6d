/*
 * Collects the information module's HTTP endpoints into one loader, covering news and 7x24 flash
 * lists, live and on-demand shows, course topics, push settings, stars and advertisements. The
 * nested InformationService interface declares each endpoint with Retrofit annotations. The outer
 * class exposes public wrapper methods that forward their arguments to the inherited mBaseServices
 * object and pass each resulting Observable to the inherited observe method. Most wrappers pass
 * arguments straight through. A few build a JSON request body from plain arguments, replace an
 * empty cursor with a default, or fix a parameter to a constant.
 */
package com.fentalor.stock.module.information.api;

import android.text.TextUtils;

import com.fentalor.stock.module.information.api.bean.AppPushList;
import com.fentalor.stock.module.information.api.bean.PushSettingsStyle;
import com.fentalor.stock.module.information.api.request.CollectionRequest;
import com.fentalor.stock.module.information.api.request.CommendNewsRequestBody;
import com.fentalor.stock.module.information.api.request.CourseBatchTopicDetailRequestBody;
import com.fentalor.stock.module.information.api.request.CourseTopicDetailRequestBody;
import com.fentalor.stock.module.information.api.request.CourseTopicRequestBody;
import com.fentalor.stock.module.information.api.request.FeedBackRequestBody;
import com.fentalor.stock.module.information.api.request.InformationUserPermissionReq;
import com.fentalor.stock.module.information.api.request.UpdateLiveStatusRequestBody;
import com.fentalor.stock.module.information.api.response.AnchorShowListResponse;
import com.fentalor.stock.module.quote.api.response.BannerResponse;
import com.fentalor.stock.module.information.api.response.CategoryDemandShowList;
import com.fentalor.stock.module.information.api.response.CategoryList;
import com.fentalor.stock.module.information.api.response.CollectionResponse;
import com.fentalor.stock.module.information.api.response.CourseBatchTopicDetailResponse;
import com.fentalor.stock.module.information.api.response.CourseTopicDetailResponse;
import com.fentalor.stock.module.information.api.response.CourseTopicResponse;
import com.fentalor.stock.module.information.api.response.DailyListResponse;
import com.fentalor.stock.module.information.api.response.DailyShowResponse;
import com.fentalor.stock.module.information.api.response.DemandShowHotResponse;
import com.fentalor.stock.module.information.api.response.DemandShowResponse;
import com.fentalor.stock.module.information.api.response.FeatureListResponse;
import com.fentalor.stock.module.information.api.response.HotVideoResponse;
import com.fentalor.stock.module.information.api.response.InformationUserPermissionResp;
import com.fentalor.stock.module.information.api.response.LiveShowBriefResponse;
import com.fentalor.stock.module.information.api.response.LiveShowDetailResponse;
import com.fentalor.stock.module.information.api.response.LiveShowHotResponse;
import com.fentalor.stock.module.information.api.response.LiveShowRightResponse;
import com.fentalor.stock.module.information.api.response.NewsCategoryResp;
import com.fentalor.stock.module.information.api.response.NewsFlashListResponse;
import com.fentalor.stock.module.information.api.response.NewsNoteResponse;
import com.fentalor.stock.module.information.api.response.OptionalNewsResponse;
import com.fentalor.stock.module.information.api.response.QuerySplashAdResponse;
import com.fentalor.stock.module.information.api.response.RecommendNewsFlashResponse;
import com.fentalor.stock.module.information.api.response.RecommendNewsResponse;
import com.fentalor.stock.module.information.api.response.RoundSowingCheckResponse;
import com.fentalor.stock.module.information.api.response.RoundSowingResponse;
import com.fentalor.stock.module.information.api.response.StarListResponse;
import com.fentalor.stock.module.information.api.response.StarStatusResponse;
import com.fentalor.stock.module.information.api.response.VideoConfigResponse;
import com.fentalor.stock.module.quote.api.response.BannerAdsenseResponse;
import com.yx.basic.model.http.engine.base.BaseResponse;
import com.yx.basic.model.http.engine.base.BaseLoader;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The loader is typed on its own nested service interface, so the inherited mBaseServices exposes
 * the endpoints declared below. Each public method returns whatever observe yields for the service
 * call and does no work of its own after that.
 */
public class InformationLoader extends BaseLoader<InformationLoader.InformationService> {
    interface InformationService {
        //轮播接口
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        @GET("/news-msgdisplay/api/v1/bannerslist")
        Observable<BaseResponse<BannerResponse>> getBanners();

        //新闻流接口
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        @GET("/news-msgdisplay/api/v1/7x24list")
        Observable<BaseResponse<NewsFlashListResponse>> getNewsFlashList(@Query(value = "offset") int offset, @Query(value = "startstamp") long startstamp,
                                                                         @Query(value = "pagesize") int pagesize, @Query(value = "newsid") String newsId, @Query(value = "market") String market,
                                                                         @Query(value = "includestockmkt") String includestockmkt, @Query(value = "exclude_not_shsc") int excludeNotShsc);

        //7*24滚动播放新闻快讯
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        @GET("/news-msgdisplay/api/v1/7x24roundsowing")
        Observable<BaseResponse<RoundSowingResponse>> getRoundSowing(@Query(value = "size") int size);

        //班级列表
        @Headers({"Content-Type: application/x-www-form-urlencoded", "Domain-Name: quote_info_center"})
        @GET("/zt-liveshow-api/api/v1/get-category-demandshow-list")
        Observable<BaseResponse<CategoryDemandShowList>> getCategoryDemandShowList(@Query(value = "category_id") int categoryId, @Query(value = "offset") int offset, @Query(value = "limit") int limit);

        //加入订阅
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        @POST("/zt-liveshow-api/api/v1/add-user-collection")
        Observable<BaseResponse<Object>> addCollection(@Body CollectionRequest collectionRequest);

        //取消订阅
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        @POST("/zt-liveshow-api/api/v1/cancel-user-collection")
        Observable<BaseResponse<Object>> cancelCollection(@Body CollectionRequest collectionRequest);

        //订阅信息
        @GET("/zt-liveshow-api/api/v1/get-user-collection")
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        Observable<BaseResponse<CollectionResponse>> getUserCollection(@Query("collection_type") int collectionType, @Query("id") long id);

        //分组详情信息
        @POST("/zt-video-center-api-server/api/v1/video-center/get-special-topic-detail-list")
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        Observable<BaseResponse<CourseTopicDetailResponse>> getTopicDetail(@Body CourseTopicDetailRequestBody body);

        //分组详情信息
        @POST("/zt-video-center-api-server/api/v1/video-center/batch-get-special-topic-detail-list")
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        Observable<BaseResponse<CourseBatchTopicDetailResponse>> getBatchTopicDetail(@Body CourseBatchTopicDetailRequestBody body);

        //分组信息
        @POST("/zt-video-center-api-server/api/v1/video-center/get-all-special-topic-list")
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        Observable<BaseResponse<CourseTopicResponse>> getTopicList(@Body CourseTopicRequestBody body);

        //获取power概念或者ETF列表
        @GET("/news-relatedwithstock/api/v2/query/hkfeaturehome")
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        Observable<BaseResponse<FeatureListResponse>> getFeatureList(@Query("enlangType") int enlangType);

        //直播详情信息
        @GET("/zt-liveshow-api/api/v1/get-liveshow-detail-app")
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        Observable<BaseResponse<LiveShowDetailResponse>> getLiveShowDetail(@Query("id") String id);

        //修改直播状态信息
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        @POST("/zt-liveshow-api/api/v1/update-liveshow-status")
        Observable<BaseResponse<Object>> updateLiveStatus(@Body UpdateLiveStatusRequestBody body);

        //直播回放列表
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        @GET("/zt-liveshow-api/api//v1/get-paused-liveshow-list")
        Observable<BaseResponse<LiveShowHotResponse>> getPausedLiveShowList(@Query(value = "limit") int limit);

        //自选股新闻查询
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        @GET("/news-relatedwithstock/api/v1/query/selfselectnewsbylang")
        Observable<BaseResponse<OptionalNewsResponse>> getSelfStockNewsList( @Query(value = "articleId") String articleId, @Query(value = "pageSize") int pageSize,
                                                                             @Query(value = "lang") int lang, @Query(value = "exclude_not_shsc") int excludeNotShsc);

        /**
         * Takes no parameters, so every call requests the identical URL with no query string.
         */
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        @GET("/news-relatedwithstock/api/v1/query/notehome")
        Observable<BaseResponse<NewsNoteResponse>> getNewsNote();

        //视频配置
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        @GET("/zt-video-center-api-server/api/v1/video-center/get-icon-list")
        Observable<BaseResponse<VideoConfigResponse>> getVideoConfig();

        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        @GET("/news-recommend/api/v1/recommendnewsbylang")
        Observable<BaseResponse<RecommendNewsResponse>> getRecommendNewsList(@Query("istop") int istop, @Query("last_score") Long scores,
                                                                             @Query("lang") int lang, @Query("news_type") String type, @Query("includestockmkt") String includestockmkt, @Query(value = "exclude_not_shsc") int excludeNotShsc);

        //每日必读
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        @GET("/news-msgdisplay/api/v1/dailyshow")
        Observable<BaseResponse<DailyShowResponse>> getDailyShow();

        //历史必读
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        @GET("/news-msgdisplay/api/v1/dailylist")
        Observable<BaseResponse<DailyListResponse>> getDailyList(@Query("offset") int offset, @Query("pagesize") int pagesize);

        //查询首页热播视频+回放视频
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        @GET("/zt-video-center-api-server/api/v1/video-center/get-hot-video-list")
        Observable<BaseResponse<HotVideoResponse>> getHotVideo(@Query("offset") int offset, @Query("limit") int limit);

        /**
         * Uses the same query names and response type as getLiveShowUserRightNew below. The two
         * differ only in using the v1 path rather than v2.
         */
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        @GET("/zt-liveshow-api/api/v1/get-user-right")
        Observable<BaseResponse<LiveShowRightResponse>> getLiveShowUserRight(@Query("id") String id, @Query("show_type") int show_type);
        //直播热播查询
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        @GET("/zt-liveshow-api/api/v1/get-liveshow-hotlist")
        Observable<BaseResponse<LiveShowHotResponse>> getLiveShowHotList(@Query(value = "limit") int limit);

        /**
         * All three paging values are ints, so offset, limit and show_limit are always present in
         * the URL, including when they are zero.
         */
        @GET("/zt-liveshow-api/api/v1/get-demandshow-category-list")
        @Headers({"Content-Type: application/x-www-form-urlencoded", "Domain-Name: quote_info_center"})
        Observable<BaseResponse<CategoryList>> getLiveShowCategoryList(@Query("offset") int offset, @Query("limit") int limit,
                                                                       @Query("show_limit") int show_limit);

        //直播简要信息
        @GET("/zt-liveshow-api/api/v1/get-liveshow-brief-app")
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        Observable<BaseResponse<LiveShowBriefResponse>> getLiveShowBrief(@Query("id") String id);

        //轮播信息提示
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        @GET("/news-msgdisplay/api/v1/7x24check")
        Observable<BaseResponse<RoundSowingCheckResponse>> checkRoundSowing(@Query("timestamp") long timestamp);

        //广告banner信息
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        @GET("/news-configserver/api/v1/query/banner_advertisement")
        Observable<BaseResponse<BannerAdsenseResponse>> getAdSenseBanner(@Query("show_page") int showPage);

        //推送设置列表
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        @GET("/push-adapter/api/v1/app-setting/list")
        Observable<BaseResponse<AppPushList>> getAppPushList();

        //更新推送设置
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        @POST("/push-adapter/api/v1/app-setting/update")
        Observable<BaseResponse<Object>> updateAppPushSettings(@Body PushSettingsStyle pushSettingsStyle);

        //判断星标状态
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        @GET("/news-msgdisplay/api/v1/judgecollect")
        Observable<BaseResponse<StarStatusResponse>> queryStarStatus(@Query("newsid") String newsid);

        //推荐新闻快讯接口
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        @GET("/news-recommend/api/v1/tabnews")
        Observable<BaseResponse<RecommendNewsFlashResponse>> getRecommendFlashNews(@Query("tab_id") int tabId, @Query("news_id") String newsId,
                                                                                   @Query("release_time") long releaseTime, @Query(value = "exclude_not_shsc") int excludeNotShsc);

        //获取启动页广告
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        @GET("/news-configserver/api/v1/query/splashscreen_advertisement")
        Observable<BaseResponse<QuerySplashAdResponse>> querySplashAd();

        /**
         * The request object is serialized as the POST body by Retrofit's configured converter.
         * The outer wrapper always passes a freshly built request with no arguments.
         */
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        @POST("/zt-user-apiserver/api/v2/user_right")
        Observable<BaseResponse<InformationUserPermissionResp>> queryUserPermission(@Body InformationUserPermissionReq request);

        //批量更改收藏状态
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        @GET("/news-msgdisplay/api/v1/collect")
        Observable<BaseResponse<Object>> starNews(@Query("newsids") String newsIds, @Query("collectflag") boolean collectFlag);

        //分享新闻数据上报
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        @GET("/news-msgdisplay/api/v1/share")
        Observable<BaseResponse<Object>> shareNews(@Query("newsid") String newsId);

        //新闻反馈接口
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        @POST("/news-msgdisplay/api/v1/feedback")
        Observable<BaseResponse<Object>> submitNewsFeedback(@Body FeedBackRequestBody feedBackRequestBody);

        /**
         * Note the order: pagesize comes before offset here, which is the reverse of getDailyList
         * and getHotVideo. Callers passing two positional ints must match it.
         */
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        @GET("/news-msgdisplay/api/v1/collectlist")
        Observable<BaseResponse<StarListResponse>> getStarNewsList(@Query("pagesize") int pageSize, @Query("offset") int offset);

        //获取新闻列表的分类
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        @GET("/news-msgdisplay/api/v1/newstab/get_newstab_list")
        Observable<BaseResponse<NewsCategoryResp>> getNewsTab();

        //点播列表
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        @GET("/zt-liveshow-api/api/v1/get-demandshow-list")
        Observable<BaseResponse<DemandShowHotResponse>> getDemandShowList(@Query(value = "status") int status, @Query(value = "offset") int offset,
                                                                          @Query(value = "limit") int limit);
        //点播详情
        @Headers({"Content-Type: application/x-www-form-urlencoded", "Domain-Name: quote_info_center"})
        @GET("/zt-liveshow-api/api/v2/get-demandshow-detail")
        Observable<BaseResponse<DemandShowResponse>> getDemandShowDetail(@Query(value = "id") long id);

        /**
         * anchor_id is a String and status is the last parameter. A null anchor id is dropped from
         * the URL by Retrofit rather than sent as text.
         */
        @Headers({"Content-Type: application/x-www-form-urlencoded", "Domain-Name: quote_info_center"})
        @GET("/zt-liveshow-api/api/v2/get-anchordemandshow-list")
        Observable<BaseResponse<AnchorShowListResponse>> getAnchorShowList(@Query(value = "anchor_id") String id, @Query(value = "offset") int offset,
                                                                           @Query(value = "limit") int limit, @Query(value = "status") int status);

        /**
         * This is the v2 route with parameters identical to getLiveShowUserRight. Separate
         * wrappers exist for both, so callers pick the route explicitly.
         */
        @Headers({"Content-Type: application/json; charset=utf-8", "Domain-Name: quote_info_center"})
        @GET("/zt-liveshow-api/api/v2/get-user-right")
        Observable<BaseResponse<LiveShowRightResponse>> getLiveShowUserRightNew(@Query("id") String id, @Query("show_type") int show_type);
    }

    //获取轮播图
    public Observable<BaseResponse<BannerResponse>> getBanners() {
        // Every wrapper routes its service call through the inherited observe, so any behavior
        // observe adds applies uniformly to all endpoints here.
        return observe(mBaseServices.getBanners());
    }

    //获取新闻列表
    public Observable<BaseResponse<NewsFlashListResponse>> getNewsFlashList(int offset, long startstamp,
                                                                            int pagesize, String newsId, String market, String includeStockMkt, int excludeNotShsc) {
        // Arguments go out in the service signature's order. The String values newsId, market and
        // includeStockMkt are left out of the URL when null. offset, startstamp, pagesize and
        // excludeNotShsc are primitives and are always sent.
        return observe(mBaseServices.getNewsFlashList(offset, startstamp, pagesize, newsId, market, includeStockMkt, excludeNotShsc));
    }

    //7*24滚动播放新闻快讯
    public Observable<BaseResponse<RoundSowingResponse>> getRoundSowing(int size) {
        // size is forwarded without any bounds check, so zero or negative values reach the server
        // unchanged.
        return observe(mBaseServices.getRoundSowing(size));
    }

    /**
     * classId is sent as category_id, offset passes through, and pageSize becomes the limit query
     * value.
     */
    public Observable<BaseResponse<CategoryDemandShowList>> categoryDemandShowList(int classId, int offset, int pageSize) {
        return observe(mBaseServices.getCategoryDemandShowList(classId, offset, pageSize));
    }

    /**
     * The same CollectionRequest type drives both adding and cancelling a collection; only the
     * endpoint path differs. The body should therefore describe its target the same way in both
     * calls.
     */
    public Observable<BaseResponse<Object>> addUserCollection(CollectionRequest collectionRequest) {

        return observe(mBaseServices.addCollection(collectionRequest));
    }

    /**
     * Mirror of addUserCollection posting the same body type to the cancel route.
     */
    public Observable<BaseResponse<Object>> cancelUserCollection(CollectionRequest collectionRequest) {
        return observe(mBaseServices.cancelCollection(collectionRequest));
    }

    /**
     * collection_type and id are sent as query values. id is a long, so large ids keep their full
     * value in the URL.
     */
    public Observable<BaseResponse<CollectionResponse>> getUserCollection(int collection_type, long id) {
        return observe(mBaseServices.getUserCollection(collection_type, id));
    }

    /**
     * Takes offset then limit and packs them into a CourseTopicRequestBody sent as the POST body,
     * unlike most reads here, which use query values.
     */
    public Observable<BaseResponse<CourseTopicResponse>> getTopicList(int offset, int limit) {
        return observe(mBaseServices.getTopicList(new CourseTopicRequestBody(offset, limit)));
    }

    /**
     * Argument order is limit, offset, id, the reverse of getTopicList's offset, limit. The values
     * go to the CourseTopicDetailRequestBody constructor in that same order.
     */
    public Observable<BaseResponse<CourseTopicDetailResponse>> getTopicDetail(int limit, int offset, String id) {
        return observe(mBaseServices.getTopicDetail(new CourseTopicDetailRequestBody(limit, offset, id)));
    }

    /**
     * In this varargs form, a call with no ids passes an empty array rather than null to the
     * request body. For example, getBatchTopicDetail(10, 0, "a", "b") sends one batch request
     * covering both ids.
     */
    public Observable<BaseResponse<CourseBatchTopicDetailResponse>> getBatchTopicDetail(int limit, int offset, String... id) {
        return observe(mBaseServices.getBatchTopicDetail(new CourseBatchTopicDetailRequestBody(limit, offset, id)));
    }

    /**
     * The List form reaches the same endpoint through a different
     * CourseBatchTopicDetailRequestBody constructor. Passing a bare null as the third argument
     * matches both overloads and will not compile without a cast.
     */
    public Observable<BaseResponse<CourseBatchTopicDetailResponse>> getBatchTopicDetail(int limit, int offset, List<String> id) {
        return observe(mBaseServices.getBatchTopicDetail(new CourseBatchTopicDetailRequestBody(limit, offset, id)));
    }

    /**
     * A null id is omitted from the query by Retrofit, so the request still goes out with no id
     * parameter.
     */
    public Observable<BaseResponse<LiveShowDetailResponse>> getLiveShowDetail(String id) {
        return observe(mBaseServices.getLiveShowDetail(id));
    }

    /**
     * Wraps id and status into an UpdateLiveStatusRequestBody that is POSTed as JSON. The result
     * is typed BaseResponse<Object> because no typed payload is expected back.
     */
    public Observable<BaseResponse<Object>> updateLiveStatus(long id, int status) {
        return observe(mBaseServices.updateLiveStatus(new UpdateLiveStatusRequestBody(id, status)));
    }

    /**
     * Decodes into LiveShowHotResponse, the same type liveShowHotList returns, so both lists can
     * be handled by the same consumer code.
     */
    public Observable<BaseResponse<LiveShowHotResponse>> getPausedLiveShowList(int limit) {
        return observe(mBaseServices.getPausedLiveShowList(limit));
    }

    public Observable<BaseResponse<OptionalNewsResponse>> getSelfStockNewsList(String lastNewsId, int pageSize, int lang, int excludeNotShsc) {
        // TextUtils.isEmpty is true for both null and "", so an absent cursor becomes "0": null
        // gives "0", "" gives "0", and "8812" stays "8812". The first page therefore always sends
        // an explicit articleId instead of Retrofit dropping the parameter.
        String articlId = TextUtils.isEmpty(lastNewsId) ? "0" : lastNewsId;
        return observe(mBaseServices.getSelfStockNewsList(articlId, pageSize, lang, excludeNotShsc));
    }

    public Observable<BaseResponse<NewsNoteResponse>> getNewsNote() {
        return observe(mBaseServices.getNewsNote());
    }

    @Deprecated
    public Observable<BaseResponse<VideoConfigResponse>> getVideoConfig() {
        return observe(mBaseServices.getVideoConfig());
    }

    /**
     * Only two values are read from the request object, via topInt and getLastScore, and they go
     * out as the istop and last_score query values. The object itself is never sent as a body.
     * body must be non-null, or the call throws NullPointerException before any request is built.
     */
    public Observable<BaseResponse<RecommendNewsResponse>> getRecommendNewsList(CommendNewsRequestBody body, int lang, String type, String includestockmkt, int excludeNotShsc) {
        return observe(mBaseServices.getRecommendNewsList(body.topInt(), body.getLastScore(), lang, type, includestockmkt, excludeNotShsc));
    }

    public Observable<BaseResponse<DailyShowResponse>> getDailyShow() {
        return observe(mBaseServices.getDailyShow());
    }

    /**
     * offset and pagesize keep the service's order here, unlike getStarNewsList, which takes the
     * page size first.
     */
    public Observable<BaseResponse<DailyListResponse>> getDailyList(int offset, int pagesize) {
        return observe(mBaseServices.getDailyList(offset, pagesize));
    }

    public Observable<BaseResponse<HotVideoResponse>> getHotVideo(int size) {
        // Only the first page can be requested, because offset is fixed at 0 and size becomes
        // limit. For example, getHotVideo(10) sends offset=0&limit=10.
        return observe(mBaseServices.getHotVideo(0, size));
    }

    /**
     * type is sent as show_type to the v1 user-right path.
     */
    public Observable<BaseResponse<LiveShowRightResponse>> getLiveShowUserRight(String id, int type) {
        return observe(mBaseServices.getLiveShowUserRight(id, type));
    }

    /**
     * Takes the same arguments as getLiveShowUserRight but is routed to the v2 path.
     */
    public Observable<BaseResponse<LiveShowRightResponse>> getLiveShowUserRightNew(String id, int type) {
        return observe(mBaseServices.getLiveShowUserRightNew(id, type));
    }

    public Observable<BaseResponse<LiveShowHotResponse>> liveShowHotList(int limit) {
        return observe(mBaseServices.getLiveShowHotList(limit));
    }

    /**
     * demandId is a long sent as the id query value of the v2 detail route.
     */
    public Observable<BaseResponse<DemandShowResponse>> demandShowDetail(long demandId) {
        return observe(mBaseServices.getDemandShowDetail(demandId));
    }

    /**
     * offset, limit and showLimit map positionally to offset, limit and show_limit.
     */
    public Observable<BaseResponse<CategoryList>> getLiveShowCategoryList(int offset, int limit, int showLimit) {
        return observe(mBaseServices.getLiveShowCategoryList(offset, limit, showLimit));
    }

    public Observable<BaseResponse<LiveShowBriefResponse>> getLiveShowBrief(String id) {
        return observe(mBaseServices.getLiveShowBrief(id));
    }

    /**
     * The wrapper is named roundSowingCheck while the service method is checkRoundSowing.
     * timestamp is a long passed through unchanged.
     */
    public Observable<BaseResponse<RoundSowingCheckResponse>> roundSowingCheck(long timestamp) {
        return observe(mBaseServices.checkRoundSowing(timestamp));
    }

    /**
     * showPage is sent as the show_page query value without change.
     */
    public Observable<BaseResponse<BannerAdsenseResponse>> getAdSenseBanner(int showPage) {
        return observe(mBaseServices.getAdSenseBanner(showPage));
    }

    public Observable<BaseResponse<AppPushList>> appPushList() {
        return observe(mBaseServices.getAppPushList());
    }

    /**
     * Sends the PushSettingsStyle as the JSON body of the update POST. The reply is typed Object,
     * so callers only inspect the BaseResponse envelope.
     */
    public Observable<BaseResponse<Object>> appPushSettings(PushSettingsStyle style) {
        return observe(mBaseServices.updateAppPushSettings(style));
    }

    /**
     * newsId is sent under the lowercase key newsid. A null value drops the parameter from the
     * URL.
     */
    public Observable<BaseResponse<StarStatusResponse>> queryStarStatus(String newsId) {
        return observe(mBaseServices.queryStarStatus(newsId));
    }

    /**
     * tabId, newsId and releaseTime go out unchanged as tab_id, news_id and release_time,
     * alongside exclude_not_shsc.
     */
    public Observable<BaseResponse<RecommendNewsFlashResponse>> getRecommendFlashNews(int tabId, String newsId, long releaseTime, int excludeNotShsc) {
        return observe(mBaseServices.getRecommendFlashNews(tabId, newsId, releaseTime, excludeNotShsc));
    }

    public Observable<BaseResponse<QuerySplashAdResponse>> querySplashAd() {
        return observe(mBaseServices.querySplashAd());
    }

    /**
     * Takes no arguments and always builds a fresh InformationUserPermissionReq with its default
     * contents, so nothing about the request varies per call from this method.
     */
    public Observable<BaseResponse<InformationUserPermissionResp>> queryInformationUserPermission() {
        return observe(mBaseServices.queryUserPermission(new InformationUserPermissionReq()));
    }

    /**
     * enlangType is sent under the query key of the same name, unchanged.
     */
    public Observable<BaseResponse<FeatureListResponse>> getFeatureList(int enlangType) {
        return observe(mBaseServices.getFeatureList(enlangType));
    }

    /**
     * This state change is sent as a GET with query values. newsId fills newsids, and Retrofit
     * renders the boolean as true or false in collectflag.
     */
    public Observable<BaseResponse<Object>> starInformation(String newsId, boolean starCollectFlag) {
        return observe(mBaseServices.starNews(newsId, starCollectFlag));
    }

    /**
     * Reports a share as a GET carrying only newsid. The reply is typed Object, so only the
     * envelope is meaningful.
     */
    public Observable<BaseResponse<Object>> shareInformation(String newsId) {
        return observe(mBaseServices.shareNews(newsId));
    }

    /**
     * Builds a FeedBackRequestBody from the news id and the reason list and POSTs it as JSON. The
     * list is handed to the body constructor as given.
     */
    public Observable<BaseResponse<Object>> newsFeedback(String newsId, List<String> feedbackReason) {
        return observe(mBaseServices.submitNewsFeedback(new FeedBackRequestBody(newsId, feedbackReason)));
    }

    /**
     * Parameters keep the service order of pageSize then offset, matching the collectlist endpoint
     * declaration.
     */
    public Observable<BaseResponse<StarListResponse>> getStarNewsList(int pageSize, int offset) {
        return observe(mBaseServices.getStarNewsList(pageSize, offset));
    }

    public Observable<BaseResponse<NewsCategoryResp>> getNewsTab() {
        return observe(mBaseServices.getNewsTab());
    }

    /**
     * pageNo is sent as the offset query value and pageSize as limit, without conversion. For
     * example, demandShowList(1, 20, 10) sends status=1&offset=20&limit=10.
     */
    public Observable<BaseResponse<DemandShowHotResponse>> demandShowList(int status, int pageNo, int pageSize) {
        return observe(mBaseServices.getDemandShowList(status, pageNo, pageSize));
    }

    /**
     * The mapping is positional: anchorId goes to anchor_id, pageNo to offset, pageSize to limit
     * and type to status, which the service method declares last.
     */
    public Observable<BaseResponse<AnchorShowListResponse>> getAnchorShowList(String anchorId, int pageNo, int pageSize, int type) {
        return observe(mBaseServices.getAnchorShowList(anchorId, pageNo, pageSize, type));
    }
}
