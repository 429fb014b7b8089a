/*
 * Declares the app's remote calls as a Retrofit service interface: a Retrofit instance builds a
 * proxy for it, and each method call becomes an HTTP request to the path in its annotation. Every
 * method except getWXToken is a form-encoded POST. The caller supplies a String-to-String map,
 * Retrofit writes each entry as a URL-encoded form field, and the reply body is converted into a
 * GsonModel by the converter registered on that instance. Calling a method sends nothing by
 * itself: it returns a Call that must be executed or enqueued. Each Call runs once; clone() gives
 * a fresh copy for a retry.
 */
package com.garrofen.mocha.web;

import com.garrofen.mocha.model.GsonModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Retrofit resolves each path against the base URL of the instance that builds this proxy. A path
 * that starts with "/" replaces the base URL's whole path. With a base whose path is /api/,
 * "/v6/share" is requested at the host's /v6/share, while "v6/freetry/apply" keeps the prefix and
 * becomes /api/v6/freetry/apply. Both forms appear below, so a change to the base path moves the
 * two kinds differently.
 */
public interface ApiService {
    /**
     * Retrofit writes each map entry out as a form field, URL-encoding keys and values. It throws
     * IllegalArgumentException if the map, any key or any value is null. The interface fixes no
     * key names, so the caller must know which fields each path expects.
     */
    @FormUrlEncoded @POST("/v6/source/reply/report")
    Call<GsonModel> reportFloor(@FieldMap Map<String, String> args);

    /**
     * Differs from reportFloor only by the second "reply" segment in the path. blockSourceFloor
     * and blockSourceFloorReply below make the same split, so passing identifiers to the wrong one
     * of a pair reaches the other handler.
     */
    @FormUrlEncoded @POST("/v6/source/reply/reply/report")
    Call<GsonModel> reportSubFloor(@FieldMap Map<String, String> args);

    @FormUrlEncoded @POST("/v6/source/reply/block")
    Call<GsonModel> blockSourceFloor(@FieldMap Map<String, String> args);

    @FormUrlEncoded @POST("/v6/source/reply/reply/block")
    Call<GsonModel> blockSourceFloorReply(@FieldMap Map<String, String> args);

    /**
     * Even this read goes out as a POST with a form body, like every list and info call here.
     * Paging and filter values therefore travel in the request body, not in the URL's query
     * string.
     */
    @FormUrlEncoded @POST("/v6/source/reply/home")
    Call<GsonModel> getReplyHomeData(@FieldMap Map<String, String> args);

    /**
     * Replying, liking and replying to a reply use three sibling paths under /v6/source/reply.
     * Each reply body is parsed into the same GsonModel type, so the method invoked is the only
     * thing that tells the results apart.
     */
    @FormUrlEncoded @POST("/v6/source/reply")
    Call<GsonModel> sourceReply(@FieldMap Map<String, String> args);

    @FormUrlEncoded @POST("/v6/source/reply/like")
    Call<GsonModel> sourceFloorLike(@FieldMap Map<String, String> args);

    @FormUrlEncoded @POST("/v6/source/reply/reply")
    Call<GsonModel> sourceFloorReplyReply(@FieldMap Map<String, String> args);

    /**
     * This path has no leading slash, so it is resolved under the base URL's own path.
     * getFreeTryList just below has one, so it goes to the host root; the two can reach different
     * servers paths if the base URL has a path.
     */
    @FormUrlEncoded @POST("v6/freetry/apply")
    Call<GsonModel> applyFreeTry(@FieldMap Map<String, String> args);

    @FormUrlEncoded @POST("/v6/freetry/wx")
    Call<GsonModel> getFreeTryList(@FieldMap Map<String, String> args);

    /**
     * The three /v6/baidashang calls below are list, detail and per-tab detail requests.
     * getBaidashang posts under /front instead, so it is a separate endpoint despite the shared
     * name.
     */
    @FormUrlEncoded @POST("/v6/baidashang/list")
    Call<GsonModel> getAwards(@FieldMap Map<String, String> args);

    @FormUrlEncoded @POST("/v6/baidashang/app/detail")
    Call<GsonModel> getAwardsDetailData(@FieldMap Map<String, String> args);

    @FormUrlEncoded @POST("/v6/baidashang/app/itemdata")
    Call<GsonModel> getAwardsDetailTabData(@FieldMap Map<String, String> args);

    @FormUrlEncoded @POST("/front/baidashang")
    Call<GsonModel> getBaidashang(@FieldMap Map<String, String> args);

    @FormUrlEncoded @POST("/youpin/video/album")
    Call<GsonModel> getVideoAlbumData(@FieldMap Map<String, String> args);

    /**
     * The searchtab calls split one search area into independent requests: tutorial, product and
     * general home data, then picture-text and selected-result searches. Nothing in this interface
     * ties one call to another.
     */
    @FormUrlEncoded @POST("/v5/searchtab/tutorial/home")
    Call<GsonModel> getFindCourseData(@FieldMap Map<String, String> args);

    @FormUrlEncoded @POST("/v5/searchtab/product/home")
    Call<GsonModel> getFindProductData(@FieldMap Map<String, String> args);

    @FormUrlEncoded @POST("/v5/searchtab/home")
    Call<GsonModel> getFindHomeData(@FieldMap Map<String, String> args);

    @FormUrlEncoded @POST("/v5/searchtab/search/pictext")
    Call<GsonModel> searchImageText(@FieldMap Map<String, String> args);

    @FormUrlEncoded @POST("/v5/searchtab/search/careselect")
    Call<GsonModel> searchSelected(@FieldMap Map<String, String> args);

    /**
     * getFoundInfo posts to /front/explore. getSearchRecommendInfo uses /front/explorev6 and
     * getFindTagGroup uses /front/explorev6/taggroup. Retrofit sends each string exactly as
     * written, so these are three distinct endpoints.
     */
    @FormUrlEncoded @POST("/v5/forum/interactive")
    Call<GsonModel> getInteractions(@FieldMap Map<String, String> args);

    @FormUrlEncoded @POST("/front/explore")
    Call<GsonModel> getFoundInfo(@FieldMap Map<String, String> args);

    @FormUrlEncoded @POST("/v5/forum/show")
    Call<GsonModel> getShowThing(@FieldMap Map<String, String> args);

    /**
     * A Call returned here can be executed or enqueued only once. A second attempt on the same
     * object throws, so retry logic must call clone() and run the copy.
     */
    @FormUrlEncoded @POST("/v6/share")
    Call<GsonModel> share(@FieldMap Map<String, String> args);

    /**
     * sourceReplyChangeMochaBill and changeMochaBill post to different paths,
     * /v6/source/reply/mochavalue and /mochabill/encourage. Their names are alike, but one cannot
     * stand in for the other.
     */
    @FormUrlEncoded @POST("/v6/source/reply/mochavalue")
    Call<GsonModel> sourceReplyChangeMochaBill(@FieldMap Map<String, String> args);

    @FormUrlEncoded @POST("/v6/source/reply/like/manage")
    Call<GsonModel> sourceReplyLikeAdd(@FieldMap Map<String, String> args);

    @FormUrlEncoded @POST("/mochabill/encourage")
    Call<GsonModel> changeMochaBill(@FieldMap Map<String,String> args);

    @FormUrlEncoded @POST("/v6/yimoxinqing/today")
    Call<GsonModel> getMood(@FieldMap Map<String, String> args);

    /**
     * getShoppingMessageData reads the package delivery path. confirmReceiving further down posts
     * to the package receipt path, and both sit under /v5/market/order/package.
     */
    @FormUrlEncoded @POST("/v5/market/order/package/delivery")
    Call<GsonModel> getShoppingMessageData(@FieldMap Map<String, String> args);

    @FormUrlEncoded @POST("/youpin/video/buyguide")
    Call<GsonModel> getProductShopList(@FieldMap Map<String, String> args);

    @FormUrlEncoded @POST("/v5/market/home/tag")
    Call<GsonModel> getShoppingTag(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/mochabill/duiba")
    Call<GsonModel> getDuibaMallUrl(@FieldMap Map<String, String> params);

    /**
     * getSplashData, getNavigationList, sendMochaEvent and the two home-tab calls sit under /front
     * with no version segment, unlike the /v6 and /v7 groups around them.
     */
    @FormUrlEncoded @POST("/front/welcome")
    Call<GsonModel> getSplashData(@FieldMap Map<String, String> args);

    @FormUrlEncoded @POST("/front/sidebar")
    Call<GsonModel> getNavigationList(@FieldMap Map<String, String> args);

    @FormUrlEncoded @POST("/front/event")
    Call<GsonModel> sendMochaEvent(@FieldMap Map<String, String> args);

    /**
     * getHomeTabs and getHomeTabInfo are separate requests. If the info call needs a value from
     * the list reply, the caller must wait for that reply first, because this interface does not
     * chain them.
     */
    @FormUrlEncoded @POST("/front/hometab/list")
    Call<GsonModel> getHomeTabs(@FieldMap Map<String, String> args);

    @FormUrlEncoded @POST("/front/hometab/info")
    Call<GsonModel> getHomeTabInfo(@FieldMap Map<String, String> args);

    /**
     * The recommend list and getHomeFollowData use unrelated /v6 paths, /v6/home/recommend and
     * /v6/active/list. getFollowContent at /v7/active/home/list is a third, separate follow feed.
     */
    @FormUrlEncoded @POST("/v6/home/recommend")
    Call<GsonModel> getHomeRecommendList(@FieldMap Map<String, String> args);

    @FormUrlEncoded @POST("/v6/active/list")
    Call<GsonModel> getHomeFollowData(@FieldMap Map<String, String> args);

    /**
     * The three invite calls differ only in the last segment under /v6/comeon: info, welcome and
     * success.
     */
    @FormUrlEncoded @POST("/v6/comeon/info")
    Call<GsonModel> getInviteInfo(@FieldMap Map<String, String> args);

    @FormUrlEncoded @POST("/v6/comeon/welcome")
    Call<GsonModel> getInviteWelcomeInfo(@FieldMap Map<String, String> args);

    @FormUrlEncoded @POST("/v6/comeon/success")
    Call<GsonModel> getInviteSuccessInfo(@FieldMap Map<String, String> args);

    /**
     * publishPost and operateGroup change server state. With enqueue, Retrofit delivers the result
     * on the instance's callback executor, which is the main thread on Android by default.
     * execute() instead blocks the thread that calls it.
     */
    @FormUrlEncoded @POST("/v7/community/forum/post/add")
    Call<GsonModel> publishPost(@FieldMap Map<String, String> args);

    @FormUrlEncoded @POST("/v7/community/group/join")
    Call<GsonModel> operateGroup(@FieldMap Map<String,String> args);

    /**
     * The community home feeds split into new, recommended, recommended themes, group list and
     * question data. Each one is fetched by its own request with its own paging fields in the map.
     */
    @FormUrlEncoded @POST("/v7/community/home/newlist")
    Call<GsonModel> getCommunityNewData(@FieldMap Map<String, String> args);

    @FormUrlEncoded @POST("/v7/community/home/rec")
    Call<GsonModel> getCommunityRecommends(@FieldMap Map<String, String> args);

    @FormUrlEncoded @POST("/v7/community/home/rec/themes")
    Call<GsonModel> getFeedTopicData(@FieldMap Map<String, String> args);

    @FormUrlEncoded @POST("/v7/community/group/list")
    Call<GsonModel> getCommunityGroupInfo(@FieldMap Map<String, String> args);

    @FormUrlEncoded @POST("/v7/community/home/qa")
    Call<GsonModel> getCommunityQuesData(@FieldMap Map<String, String> args);

    @FormUrlEncoded @POST("/v7/theme/detail")
    Call<GsonModel> getCommunityTopicDetail(@FieldMap Map<String, String> args);

    /**
     * The next three paths lack a leading slash, so they keep the base URL's path prefix. The
     * neighbouring /v7/community paths start with a slash and drop that prefix.
     */
    @FormUrlEncoded @POST("v7/community/question/invite/users")
    Call<GsonModel> getInviteUserList(@FieldMap Map<String, String> args);

    @FormUrlEncoded @POST("v7/community/forum/post/activity")
    Call<GsonModel> getActivitySet(@FieldMap Map<String, String> args);

    @FormUrlEncoded @POST("v7/community/answer/page")
    Call<GsonModel> getAnswerListData(@FieldMap Map<String, String> args);

    /**
     * loadGroupInfoPage and getGroupInfo differ only by the trailing /page segment, so they reach
     * two separate handlers.
     */
    @FormUrlEncoded @POST("/v7/community/group/info/page")
    Call<GsonModel> loadGroupInfoPage(@FieldMap Map<String, String> args);

    @FormUrlEncoded @POST("/v7/community/group/info")
    Call<GsonModel> getGroupInfo(@FieldMap Map<String, String> args);

    @FormUrlEncoded @POST("/front/explorev6")
    Call<GsonModel> getSearchRecommendInfo(@FieldMap Map<String,String> params);

    /**
     * Uses the /v5/postphoto reply-to-reply path. The /v6/source reply paths above follow the same
     * reply/reply nesting for a different kind of content.
     */
    @FormUrlEncoded @POST("/v5/postphoto/reply/reply")
    Call<GsonModel> postPhotoFloorReplyReply(@FieldMap Map<String,String> params);

    /**
     * The /v7/search paths each return one result type: user, question, group or content. The
     * caller picks the path and the map carries the query.
     */
    @FormUrlEncoded @POST("/v7/user/question/myfollow")
    Call<GsonModel> getFollowQuestionData(@FieldMap Map<String,String> params);

    @FormUrlEncoded @POST("/v7/search/user")
    Call<GsonModel> searchUser(@FieldMap Map<String,String> params);

    @FormUrlEncoded @POST("/v7/search/question")
    Call<GsonModel> searchQuestion(@FieldMap Map<String,String> params);

    @FormUrlEncoded @POST("/v7/search/group")
    Call<GsonModel> searchGroup(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/v7/search/content")
    Call<GsonModel> searchContent(@FieldMap Map<String,String> params);

    /**
     * postSearchGroup's path extends searchGroup's with /post. Retrofit does no prefix matching,
     * so the two are independent endpoints.
     */
    @FormUrlEncoded @POST("/v7/search/group/post")
    Call<GsonModel> postSearchGroup(@FieldMap Map<String, String> params);

    /**
     * The skintest calls split into home, info, submit and submit/result. submitSkinTestResult and
     * submitSkinTest differ only by the final /result segment.
     */
    @FormUrlEncoded @POST("/v7/beautyletter/skintest/home")
    Call<GsonModel> getSkinTestHomeData(@FieldMap Map<String,String> params);

    @FormUrlEncoded @POST("/v7/beautyletter/skintest/info")
    Call<GsonModel> getSkinTestInfo(@FieldMap Map<String,String> params);

    @FormUrlEncoded @POST("/v7/beautyletter/skintest/submit/result")
    Call<GsonModel> submitSkinTestResult(@FieldMap Map<String,String> params);

    @FormUrlEncoded @POST("/v7/beautyletter/skintest/submit")
    Call<GsonModel> submitSkinTest(@FieldMap Map<String,String> params);

    /**
     * The evaluation calls cover info, entrance and submit under /v7/beautyletter/evaluation. Each
     * one carries its own form fields.
     */
    @FormUrlEncoded @POST("/v7/beautyletter/evaluation/info")
    Call<GsonModel> evaluationInfo(@FieldMap Map<String,String> params);

    @FormUrlEncoded @POST("/v7/beautyletter/evaluation/entrance")
    Call<GsonModel> letterCommentEntrance(@FieldMap Map<String,String> params);

    @FormUrlEncoded @POST("/v7/beautyletter/evaluation/submit")
    Call<GsonModel> letterCommitEvaluation(@FieldMap Map<String,String> params);

    /**
     * letterConfirmAddress posts to /boxcard/upgrade/address and letterUpdate further down posts
     * to /boxcard/upgrade. Despite the shared prefix, they are two separate endpoints.
     */
    @FormUrlEncoded @POST("/v7/beautyletter/invite/discount")
    Call<GsonModel> letterAuthRecommendCode(@FieldMap Map<String,String> params);

    @FormUrlEncoded @POST("/v7/beautyletter/boxcard/upgrade/address")
    Call<GsonModel> letterConfirmAddress(@FieldMap Map<String,String> params);

    /**
     * letterOrderReady and letterPay are two requests under /v7/beautyletter/order. Any order the
     * server needs between them has to be kept by the caller.
     */
    @FormUrlEncoded @POST("/v7/beautyletter/order/ready")
    Call<GsonModel> letterOrderReady(@FieldMap Map<String,String> params);

    @FormUrlEncoded @POST("/v7/beautyletter/order/createpay")
    Call<GsonModel> letterPay(@FieldMap Map<String,String> params);

    @FormUrlEncoded @POST("/v7/beautyletter/boxcard/upgrade")
    Call<GsonModel> letterUpdate(@FieldMap Map<String,String> params);

    /**
     * Updates a reply under /v6/source/reply. postPhotoFloorReplyUpdate further down does the same
     * under /v5/postphoto.
     */
    @FormUrlEncoded @POST("/v6/source/reply/update")
    Call<GsonModel> sourceFloorReplyUpdate(@FieldMap Map<String,String> params);

    /**
     * publishQuestion and publishQuestionUpdate share the /v7/community/question prefix but end in
     * pub and update. The answer calls below mirror this with reply and update.
     */
    @FormUrlEncoded @POST("/v7/community/question/pub")
    Call<GsonModel> publishQuestion(@FieldMap Map<String,String> params);

    @FormUrlEncoded @POST("/v7/community/question/update")
    Call<GsonModel> publishQuestionUpdate(@FieldMap Map<String,String> params);

    @FormUrlEncoded @POST("/v7/community/answer/info")
    Call<GsonModel> getAnswerInfo(@FieldMap Map<String,String> params);

    @FormUrlEncoded @POST("/v7/community/question/info")
    Call<GsonModel> getQuestionInfo(@FieldMap Map<String,String> params);

    /**
     * getReportInfo has a leading slash and resolves at the host root. getFreeTryDetailData just
     * below has none and is resolved under the base URL's path.
     */
    @FormUrlEncoded @POST("/v6/freetry/report/info")
    Call<GsonModel> getReportInfo(@FieldMap Map<String,String> params);

    @FormUrlEncoded @POST("v6/freetry/info")
    Call<GsonModel> getFreeTryDetailData(@FieldMap Map<String,String> params);

    /**
     * followTopic and getFollowTopicList live under /v7/theme. The unread-count and list calls
     * between them live under /v7/active/home.
     */
    @FormUrlEncoded @POST("/v7/theme/follow")
    Call<GsonModel> followTopic(@FieldMap Map<String,String> params);

    @FormUrlEncoded @POST("/v7/active/home/count")
    Call<GsonModel> getFollowUnreadNumber(@FieldMap Map<String,String> params);

    @FormUrlEncoded @POST("/v7/active/home/list")
    Call<GsonModel> getFollowContent(@FieldMap Map<String,String> params);

    @FormUrlEncoded @POST("/v7/theme/myfollows")
    Call<GsonModel> getFollowTopicList(@FieldMap Map<String,String> params);

    /**
     * Group sorting, answer id lists, achievement info and group contribution ranks are separate
     * /v7 paths with no client-side link between them.
     */
    @FormUrlEncoded @POST("/v7/community/group/list/sort")
    Call<GsonModel> groupListSort(@FieldMap Map<String,String> params);

    @FormUrlEncoded @POST("/v7/community/answer/idlist")
    Call<GsonModel> getAnswerIDList(@FieldMap Map<String,String> params);

    @FormUrlEncoded @POST("/v7/achieve/info")
    Call<GsonModel> getAchieveInfo(@FieldMap Map<String,String> params);

    @FormUrlEncoded @POST("/v7/community/group/contribute")
    Call<GsonModel> getRankList(@FieldMap Map<String,String> params);

    /**
     * getActiveUnRead and getCommunityActives pair a count with a list under /v7/community/active.
     */
    @FormUrlEncoded @POST("/v7/community/active/count")
    Call<GsonModel> getActiveUnRead(@FieldMap Map<String,String> params);

    @FormUrlEncoded @POST("/v7/community/active/list")
    Call<GsonModel> getCommunityActives(@FieldMap Map<String,String> params);

    /**
     * manageOperation posts admin actions. getOperationHistory reads back under the same path with
     * an added /history segment.
     */
    @FormUrlEncoded @POST("/v7/community/admin/operation")
    Call<GsonModel> manageOperation(@FieldMap Map<String,String> params);

    @FormUrlEncoded @POST("/v7/community/admin/operation/history")
    Call<GsonModel> getOperationHistory(@FieldMap Map<String,String> params);

    /**
     * The three live-advance calls publish, list and invalidate advance entries under
     * /v6/live/advance.
     */
    @FormUrlEncoded @POST("/v6/live/advance/publish")
    Call<GsonModel> publishLiveAdvance(@FieldMap Map<String,String> params);

    @FormUrlEncoded @POST("/v6/live/advance/list")
    Call<GsonModel> getLiveAdvance(@FieldMap Map<String,String> params);

    @FormUrlEncoded @POST("/v6/live/advance/setinvalid")
    Call<GsonModel> deleteLiveAdvanceItem(@FieldMap Map<String,String> params);

    /**
     * inviteUserAnswer has no leading slash, so it is appended to the base URL's path.
     * getInviteUserList above is built the same way.
     */
    @FormUrlEncoded @POST("v7/community/question/invite")
    Call<GsonModel> inviteUserAnswer(@FieldMap Map<String,String> params);

    /**
     * readAnswerCallback posts under /v7/community/answer/viewed/callback, with a leading slash.
     */
    @FormUrlEncoded @POST("/v7/community/answer/viewed/callback")
    Call<GsonModel> readAnswerCallback(@FieldMap Map<String,String> params);

    /**
     * doAnswerLikeOrCollect sends one request to a single action path. Which action is meant must
     * travel in the map, because the path does not change.
     */
    @FormUrlEncoded @POST("v7/community/answer/action")
    Call<GsonModel> doAnswerLikeOrCollect(@FieldMap Map<String,String> params);

    @FormUrlEncoded @POST("/v7/community/question/reply")
    Call<GsonModel> publishQuestionReply(@FieldMap Map<String,String> params);

    @FormUrlEncoded @POST("/v7/community/answer/update")
    Call<GsonModel> publishQuestionReplyUpdate(@FieldMap Map<String,String> params);

    /**
     * deleteAnswer and deleteQuestion use relative paths, so they carry the base URL's path
     * prefix.
     */
    @FormUrlEncoded @POST("v7/community/answer/del")
    Call<GsonModel> deleteAnswer(@FieldMap Map<String,String> params);

    @FormUrlEncoded @POST("v7/community/question/del")
    Call<GsonModel> deleteQuestion(@FieldMap Map<String,String> params);

    /**
     * getConfirmList, getConfirmNumber and clearConfirmList cover list, number list and removal
     * under /v7/community/admin/confirm. getManagerBubble reads the total.
     */
    @FormUrlEncoded @POST("/v7/community/admin/confirm/list")
    Call<GsonModel> getConfirmList(@FieldMap Map<String,String> params);

    @FormUrlEncoded @POST("/v7/community/admin/confirm/num/list")
    Call<GsonModel> getConfirmNumber(@FieldMap Map<String,String> params);

    @FormUrlEncoded @POST("/v7/community/admin/confirm/list/rmv")
    Call<GsonModel> clearConfirmList(@FieldMap Map<String,String> params);

    /**
     * doQuestionFollow has no leading slash, like the other relative community question paths.
     */
    @FormUrlEncoded @POST("v7/community/question/follow")
    Call<GsonModel> doQuestionFollow(@FieldMap Map<String,String> params);

    @FormUrlEncoded @POST("/v7/community/admin/confirm/num/total")
    Call<GsonModel> getManagerBubble(@FieldMap Map<String,String> params);

    /**
     * getPostDetail posts to /v7/community/forum/post/info. getPostDetailsData further down posts
     * to /forum/post/info, so the two detail calls reach different endpoints.
     */
    @FormUrlEncoded @POST("/v7/community/forum/post/info")
    Call<GsonModel> getPostDetail(@FieldMap Map<String,String> params);

    @FormUrlEncoded @POST("/v7/community/forum/post/update")
    Call<GsonModel> updatePost(@FieldMap Map<String,String> params);

    @FormUrlEncoded @POST("/v7/community/forum/post/delete")
    Call<GsonModel> deletePost(@FieldMap Map<String,String> params);

    /**
     * The three baidashang entity calls read info, submit a score and check the user's score under
     * /v6/baidashang/entity.
     */
    @FormUrlEncoded @POST("/v6/baidashang/entity/info")
    Call<GsonModel> getBaidashangEvaluation(@FieldMap Map<String, String> args);

    @FormUrlEncoded @POST("/v6/baidashang/entity/score")
    Call<GsonModel> baidashangGradeScore(@FieldMap Map<String,String> params);

    /**
     * Retrofit ignores the method's name, including its capital first letter. Only the annotation
     * and parameter shape shape the request.
     */
    @FormUrlEncoded @POST("/v6/baidashang/entity/user/score")
    Call<GsonModel> BaidashangIsScore(@FieldMap Map<String,String> params);

    @FormUrlEncoded @POST("/front/sync")
    Call<GsonModel> getFrontSyncData(@FieldMap Map<String,String> params);

    /**
     * postVote and getPostDetailsData use /forum/post paths with no version segment. The
     * /forum/post floor and reply calls further down use the same prefix.
     */
    @FormUrlEncoded @POST("/forum/post/vote")
    Call<GsonModel> postVote(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/forum/post/info")
    Call<GsonModel> getPostDetailsData(@FieldMap Map<String, String> params);

    /**
     * getVerifyCode and bindPhone are two separate posts under /user/phone. Any order between them
     * has to be kept by the caller.
     */
    @FormUrlEncoded @POST("/user/phone/code")
    Call<GsonModel> getVerifyCode(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/user/phone/bind")
    Call<GsonModel> bindPhone(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/front/explorev6/taggroup")
    Call<GsonModel> getFindTagGroup(@FieldMap Map<String, String> params);

    /**
     * Posts to /message/comment/replyed. Retrofit sends the path exactly as spelled, so the server
     * route must match that spelling.
     */
    @FormUrlEncoded @POST("/message/comment/replyed")
    Call<GsonModel> messageReplyed(@FieldMap Map<String, String> params);

    /**
     * The postphoto reply calls update, create and block replies at two depths, reply and
     * reply/reply. This mirrors the /v6/source reply paths.
     */
    @FormUrlEncoded @POST("/v5/postphoto/reply/update")
    Call<GsonModel> postPhotoFloorReplyUpdate(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/v5/postphoto/reply")
    Call<GsonModel> postPhotoFloorReply(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/v5/postphoto/reply/block")
    Call<GsonModel> blockPostPhotoFloor(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/v5/postphoto/reply/reply/block")
    Call<GsonModel> blockPostPhotoFloorReply(@FieldMap Map<String, String> params);

    /**
     * updatePostPhoto uses an absolute path. deletePostPhoto just below is relative and is
     * resolved under the base URL's path.
     */
    @FormUrlEncoded @POST("/v5/postphoto/update")
    Call<GsonModel> updatePostPhoto(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("v5/postphoto/delete")
    Call<GsonModel> deletePostPhoto(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/v5/postphoto/paster/list")
    Call<GsonModel> getStickers(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/v5/user/postphoto")
    Call<GsonModel> userPostPhoto(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/v5/postphoto/write")
    Call<GsonModel> publishPostPhoto(@FieldMap Map<String, String> params);

    /**
     * postPhotoLike and postPhotoCollect cover the post itself. postPhotoFloorLike further down
     * targets /v5/postphoto/reply/like instead.
     */
    @FormUrlEncoded @POST("/v5/postphoto/like")
    Call<GsonModel> postPhotoLike(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/v5/postphoto/collect")
    Call<GsonModel> postPhotoCollect(@FieldMap Map<String, String> params);

    /**
     * collectPostPhoto posts to the same path as postPhotoCollect with the same parameter shape,
     * so both build identical requests for the same map.
     */
    @FormUrlEncoded @POST("/v5/postphoto/collect")
    Call<GsonModel> collectPostPhoto(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/v5/postphoto/reply/like")
    Call<GsonModel> postPhotoFloorLike(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/v5/user/subject")
    Call<GsonModel> userPostSubject(@FieldMap Map<String, String> params);

    /**
     * getYouPinList reads /v5/topnews/list, not a /youpin path like the subject calls that follow.
     */
    @FormUrlEncoded @POST("/v5/topnews/list")
    Call<GsonModel> getYouPinList(@FieldMap Map<String, String> params);

    /**
     * The youpin subject calls cover list, info, floor ordering, voting, liking and replies under
     * /youpin/subject.
     */
    @FormUrlEncoded @POST("/youpin/subject/list")
    Call<GsonModel> getSubjectList(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/youpin/subject/info")
    Call<GsonModel> getSubjectDetailsData(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/youpin/subject/floor/order")
    Call<GsonModel> getSubjectMoreData(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/youpin/subject/vote")
    Call<GsonModel> voteSubject(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/youpin/subject/like")
    Call<GsonModel> likeSubject(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/youpin/subject/floor/like")
    Call<GsonModel> likeSubjectFloor(@FieldMap Map<String, String> params);

    /**
     * addSubjectFloorLikeNum posts to /floor/like/addnum and likeSubjectFloor to /floor/like. They
     * are separate endpoints.
     */
    @FormUrlEncoded @POST("/youpin/subject/floor/like/addnum")
    Call<GsonModel> addSubjectFloorLikeNum(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/youpin/subject/reply")
    Call<GsonModel> replySubject(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/youpin/subject/floor/reply")
    Call<GsonModel> replySubjectFloor(@FieldMap Map<String, String> params);

    /**
     * The two block calls split floor and floor-reply, in the same pattern as the other reply and
     * reply/reply pairs.
     */
    @FormUrlEncoded @POST("/youpin/subject/floor/block")
    Call<GsonModel> blockSubjectFloor(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/youpin/subject/floor/reply/block")
    Call<GsonModel> blockSubjectFloorReply(@FieldMap Map<String, String> params);

    /**
     * The activity calls come in start and end pairs: plain, jiaren, and their /product pages. The
     * caller picks a pair by which phase it is showing.
     */
    @FormUrlEncoded @POST("/activity/start")
    Call<GsonModel> getVoteInfoStartInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/activity/end")
    Call<GsonModel> getVoteInfoEndInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/activity/jiaren/end")
    Call<GsonModel> getJiarenInfoEndInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/activity/jiaren/start")
    Call<GsonModel> getJiarenInfoStartInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/activity/start/product")
    Call<GsonModel> getVoteMoreInfoStart(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/activity/end/product")
    Call<GsonModel> getVoteMoreInfoEnd(@FieldMap Map<String, String> params);

    /**
     * voteJiaRenProduct posts to /activity/jiaren/vote. voteActivity further down posts to
     * /activity/vote.
     */
    @FormUrlEncoded @POST("/activity/jiaren/vote")
    Call<GsonModel> voteJiaRenProduct(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/activity/jiaren/start/product")
    Call<GsonModel> getJiarenMoreInfoStart(@FieldMap Map<String,String> params);

    @FormUrlEncoded @POST("/activity/jiaren/end/product")
    Call<GsonModel> getJiarenMoreInfoEnd(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/activity/vote")
    Call<GsonModel> voteActivity(@FieldMap Map<String, String> params);

    /**
     * getMakeupData reads categories and getMakeupDetailsData reads one item, both under
     * /front/makeup.
     */
    @FormUrlEncoded @POST("/front/makeup/category")
    Call<GsonModel> getMakeupData(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/front/makeup/info")
    Call<GsonModel> getMakeupDetailsData(@FieldMap Map<String, String> params);

    /**
     * The /v5/market/order calls cover receipt, unread count, coupons, detail, list, price sync,
     * create, delete, payment, address update, notify and cancel. Each one is a separate request.
     */
    @FormUrlEncoded @POST("/v5/market/order/package/receipt")
    Call<GsonModel> confirmReceiving(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/v5/market/order/notcomment/count")
    Call<GsonModel> getOrderUnread(@FieldMap Map<String, String> params);

    /**
     * Valid and invalid coupons come from two paths rather than one filtered list, so showing both
     * takes two calls.
     */
    @FormUrlEncoded @POST("/v5/market/order/coupon/valid")
    Call<GsonModel> getOrderValidCoupons(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/v5/market/order/coupon/invalid")
    Call<GsonModel> getOrderInvalidCoupons(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/v5/market/order/info")
    Call<GsonModel> loadOrderDetailData(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/v5/market/order/list")
    Call<GsonModel> getMyOrderList(@FieldMap Map<String, String> params);

    /**
     * syncOrderPrice and createOrder are separate requests. Nothing here makes creation wait for a
     * price sync.
     */
    @FormUrlEncoded @POST("/v5/market/order/price")
    Call<GsonModel> syncOrderPrice(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/v5/market/cart/info")
    Call<GsonModel> loadShoppingCartData(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/v5/market/order/create")
    Call<GsonModel> createOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/v5/market/order/delete")
    Call<GsonModel> deleteOrder(@FieldMap Map<String, String> params);

    /**
     * pay posts to /v5/market/order/payment and payNotify to /v5/market/order/paynotify. recharge
     * further down uses a different payment path under /v6/live.
     */
    @FormUrlEncoded @POST("/v5/market/order/payment")
    Call<GsonModel> pay(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/v5/market/order/address/update")
    Call<GsonModel> updateOrderAddress(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/v5/market/dailyupdate")
    Call<GsonModel> getShopDailyUpdate(@FieldMap Map<String, String> params);

    /**
     * The cart calls add, count, update, delete and read info under /v5/market/cart.
     */
    @FormUrlEncoded @POST("/v5/market/cart/add")
    Call<GsonModel> shoppingCartAdd(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/v5/market/commodity/info")
    Call<GsonModel> loadShoppingDetailData(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/v5/market/order/paynotify")
    Call<GsonModel> payNotify(@FieldMap Map<String, String> params);

    /**
     * loadShoppingDetailSeckillData reads /v5/market/seckill/info, apart from the commodity info
     * path that loadShoppingDetailData uses.
     */
    @FormUrlEncoded @POST("/v5/market/seckill/info")
    Call<GsonModel> loadShoppingDetailSeckillData(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/v5/market/cart/count")
    Call<GsonModel> loadCartCount(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/v5/market/cart/update")
    Call<GsonModel> updateCart(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/v5/market/cart/delete")
    Call<GsonModel> deleteCart(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/v5/market/commodity/like")
    Call<GsonModel> shoppingDetailLike(@FieldMap Map<String, String> params);

    /**
     * getShoppingKeywords and searchShoppingProduct search the market under /v5/market/search.
     * searchProduct further down uses /product/search instead.
     */
    @FormUrlEncoded @POST("/v5/market/search/recommend")
    Call<GsonModel> getShoppingKeywords(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/v5/market/search/commodity")
    Call<GsonModel> searchShoppingProduct(@FieldMap Map<String, String> params);

    /**
     * loadShoppingData uses the /v6/market home path while the other market calls are /v5.
     */
    @FormUrlEncoded @POST("/v6/market/home")
    Call<GsonModel> loadShoppingData(@FieldMap Map<String, String> params);

    /**
     * signIn, getSignInfo and signNotify share the /user/level/sign prefix.
     */
    @FormUrlEncoded @POST("/user/level/sign")
    Call<GsonModel> signIn(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/user/level/sign/info")
    Call<GsonModel> getSignInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/user/level/sign/notify")
    Call<GsonModel> signNotify(@FieldMap Map<String, String> params);

    /**
     * The /user/link calls add, get, list, delete and set a default entry. Each one carries its
     * own identifiers in the map.
     */
    @FormUrlEncoded @POST("/user/link/add")
    Call<GsonModel> addUserAddress(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/user/link/get")
    Call<GsonModel> loadUserLink(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/user/link/list")
    Call<GsonModel> getUserAddress(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/user/link/delete")
    Call<GsonModel> deleteUserAddress(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/user/link/default")
    Call<GsonModel> setDefaultAddress(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/v5/tag/data")
    Call<GsonModel> getTagDetailsData(@FieldMap Map<String, String> params);

    /**
     * dailyLogin posts to /user/login. addUser posts to /user/add, and loginByPhone further down
     * posts to /user/add/phone.
     */
    @FormUrlEncoded @POST("/user/login")
    Call<GsonModel> dailyLogin(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/v5/forum/follow/publisher/homepage")
    Call<GsonModel> getPersonalContent(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/user/add")
    Call<GsonModel> addUser(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/user/block")
    Call<GsonModel> blockUser(@FieldMap Map<String, String> params);

    /**
     * reportUser and userReport post to the same /user/report path with the same parameter shape,
     * so either produces the same request.
     */
    @FormUrlEncoded @POST("/user/report")
    Call<GsonModel> reportUser(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/user/report")
    Call<GsonModel> userReport(@FieldMap Map<String, String> params);

    /**
     * The path is sent exactly as spelled in the annotation, so the server route must use that
     * spelling.
     */
    @FormUrlEncoded @POST("/user/status/forbbiden")
    Call<GsonModel> getForbidenStatus(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/front/appversion")
    Call<GsonModel> syncAppVersion(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/device/info/sync")
    Call<GsonModel> uploadDeviceInfo(@FieldMap Map<String, String> params);

    /**
     * Names and paths cross here: uploadLogs posts to /mochalog/write, while uploadEvent posts to
     * /mochalog/uploadLogs. Choose by path, not by name.
     */
    @FormUrlEncoded @POST("/mochalog/write")
    Call<GsonModel> uploadLogs(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/mochalog/uploadLogs")
    Call<GsonModel> uploadEvent(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/user/logout")
    Call<GsonModel> logout(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/forum/post/owner")
    Call<GsonModel> viewAuthorOnly(@FieldMap Map<String, String> params);

    /**
     * getHotWord, getHotTag and suggestKey read under /v5/tag.
     */
    @FormUrlEncoded @POST("/v5/tag/hot/word")
    Call<GsonModel> getHotWord(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/v5/tag/hot/tag")
    Call<GsonModel> getHotTag(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/v5/tag/suggest")
    Call<GsonModel> suggestKey(@FieldMap Map<String, String> params);

    /**
     * getFollowUserList and getUserFollowList both post to /follow/list with the same parameter
     * shape. The map alone decides what comes back.
     */
    @FormUrlEncoded @POST("/follow/list")
    Call<GsonModel> getFollowUserList(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/follow/list")
    Call<GsonModel> getUserFollowList(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/follow/list/recommend")
    Call<GsonModel> getRecommendUserList(@FieldMap Map<String, String> params);

    /**
     * followTag and followUser differ only in the last segment under /follow.
     */
    @FormUrlEncoded @POST("/follow/tag")
    Call<GsonModel> followTag(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/follow/user")
    Call<GsonModel> followUser(@FieldMap Map<String, String> params);

    /**
     * replyPostFloor and the two block calls act on floors under /forum/post/floor, in the same
     * floor and floor-reply split used elsewhere.
     */
    @FormUrlEncoded @POST("/forum/post/floor/reply")
    Call<GsonModel> replyPostFloor(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/forum/post/floor/block")
    Call<GsonModel> blockPostFloor(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/forum/post/floor/reply/block")
    Call<GsonModel> blockPostFloorReply(@FieldMap Map<String, String> params);

    /**
     * getUnReadMessage reads /message/unread/count. getMessageUnreadData further down reads
     * /message/home, a separate endpoint.
     */
    @FormUrlEncoded @POST("/message/unread/count")
    Call<GsonModel> getUnReadMessage(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/message/contact/list")
    Call<GsonModel> getMessageContactData(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/v5/forum/manage")
    Call<GsonModel> managePost(@FieldMap Map<String, String> params);

    /**
     * replyPost, likePost and collectPost act on a whole post under /forum/post, not on one of its
     * floors.
     */
    @FormUrlEncoded @POST("/forum/post/reply")
    Call<GsonModel> replyPost(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/forum/post/like")
    Call<GsonModel> likePost(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/forum/post/collect")
    Call<GsonModel> collectPost(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/forum/post/floor/order")
    Call<GsonModel> getPostDetailsFloorData(@FieldMap Map<String, String> params);

    /**
     * addPostFloorZan posts to /forum/post/floor/like/addnum. The video and subject groups have
     * matching addnum paths.
     */
    @FormUrlEncoded @POST("/forum/post/floor/like/addnum")
    Call<GsonModel> addPostFloorZan(@FieldMap Map<String, String> params);

    /**
     * removeProductLink, searchProduct and addPostPhotoTag use /youpin/danpin and /product paths.
     */
    @FormUrlEncoded @POST("/youpin/danpin/divorce")
    Call<GsonModel> removeProductLink(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/product/search")
    Call<GsonModel> searchProduct(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/product/contribute")
    Call<GsonModel> addPostPhotoTag(@FieldMap Map<String, String> params);

    /**
     * getQiNiuUploadToken and getUploadVideoToken differ only in the image or video segment under
     * /open/qiniu.
     */
    @FormUrlEncoded @POST("/open/qiniu/image/token")
    Call<GsonModel> getQiNiuUploadToken(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/open/qiniu/video/token")
    Call<GsonModel> getUploadVideoToken(@FieldMap Map<String, String> params);

    /**
     * conversationSave and createConversationVerify post under /open/openim/conv. Any order
     * between them is up to the caller.
     */
    @FormUrlEncoded @POST("/open/openim/conv/save")
    Call<GsonModel> conversationSave(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/open/openim/conv/new/before")
    Call<GsonModel> createConversationVerify(@FieldMap Map<String, String> params);

    /**
     * upLoadUserProduct posts to /product/v6/contribute, which has its version segment after
     * /product. addPostPhotoTag above uses /product/contribute.
     */
    @FormUrlEncoded @POST("/product/v6/contribute")
    Call<GsonModel> upLoadUserProduct(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/v6/market/topic/info")
    Call<GsonModel> getTopicDetail(@FieldMap Map<String, String> params);

    /**
     * The message receive-status and push settings each come as a get and set pair of paths, so
     * reading and writing are separate calls.
     */
    @FormUrlEncoded @POST("/message/receivestatus/get")
    Call<GsonModel> getMessageReceiveStatus(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/message/receivestatus/set")
    Call<GsonModel> setMessageReceiveStatus(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/message/getpush")
    Call<GsonModel> getPushSettings(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/message/setpush")
    Call<GsonModel> setPushSettings(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/message/code")
    Call<GsonModel> profileInviteCode(@FieldMap Map<String, String> params);

    /**
     * getPostPhotoDetail reads one post and getPostPhotoMoreFloors reads further reply pages under
     * /v5/postphoto/reply/page.
     */
    @FormUrlEncoded @POST("/v5/postphoto/info")
    Call<GsonModel> getPostPhotoDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/v5/postphoto/reply/page")
    Call<GsonModel> getPostPhotoMoreFloors(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/user/update")
    Call<GsonModel> updateUserProfile(@FieldMap Map<String, String> params);

    /**
     * The /comment calls block, update, page through and write product comments. commentProduct
     * further down is the write.
     */
    @FormUrlEncoded @POST("/comment/block")
    Call<GsonModel> blockProductComment(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/comment/update")
    Call<GsonModel> updateProductComment(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/comment/page")
    Call<GsonModel> getProductCommentMoreData(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/product/used")
    Call<GsonModel> getProductUsedData(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/v6/home/wearlist")
    Call<GsonModel> getWearList(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/product/info")
    Call<GsonModel> getProductDetailsData(@FieldMap Map<String, String> params);

    /**
     * getSourceMoreFloors pages through /v6/source/reply/page, matching the paging calls for
     * postphoto and video replies.
     */
    @FormUrlEncoded @POST("/v6/source/reply/page")
    Call<GsonModel> getSourceMoreFloors(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/v5/market/order/cancel")
    Call<GsonModel> cancelOrder(@FieldMap Map<String, String> params);

    /**
     * The freetry lottery calls draw, list winners and read lottery info, then update the address
     * and submit a report.
     */
    @FormUrlEncoded @POST("/v6/freetry/lottery")
    Call<GsonModel> luckyDraw(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/v6/freetry/users")
    Call<GsonModel> userWonPrize(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/v6/freetry/lottery/info")
    Call<GsonModel> lotteryInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/v6/freetry/update/address")
    Call<GsonModel> updateAddress(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/v6/freetry/submit/report")
    Call<GsonModel> submitReport(@FieldMap Map<String, String> params);

    /**
     * Both freetry paths here are relative, so they keep the base URL's path prefix.
     */
    @FormUrlEncoded @POST("v6/freetry/report/classics")
    Call<GsonModel> getFreeTryReportListData(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("v6/freetry/reasons")
    Call<GsonModel> getFreeTryDetailFloorData(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/message/messageView")
    Call<GsonModel> messageView(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/comment/write")
    Call<GsonModel> commentProduct(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/user/add/phone")
    Call<GsonModel> loginByPhone(@FieldMap Map<String, String> params);

    /**
     * getWantOptionList and plantGrass post under /product/option and /product/want. getWantedList
     * further down lists under /product/want/list.
     */
    @FormUrlEncoded @POST("/product/option")
    Call<GsonModel> getWantOptionList(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/product/want")
    Call<GsonModel> plantGrass(@FieldMap Map<String, String> params);

    /**
     * checkMyBarrage and checkPublishLive are checks under /v6/live, separate from the live
     * lifecycle calls further down.
     */
    @FormUrlEncoded @POST("/v6/live/mybarrage")
    Call<GsonModel> checkMyBarrage(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/v6/live/want")
    Call<GsonModel> checkPublishLive(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/product/want/list")
    Call<GsonModel> getWantedList(@FieldMap Map<String, String> params);

    /**
     * blockVideo, sendViewAction and blockProduct post under /youpin paths. blockProduct uses the
     * danpin segment.
     */
    @FormUrlEncoded @POST("/youpin/video/block")
    Call<GsonModel> blockVideo(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/youpin/video/view/action")
    Call<GsonModel> sendViewAction(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/youpin/danpin/block")
    Call<GsonModel> blockProduct(@FieldMap Map<String, String> params);

    /**
     * The message lists for comments, likes, new fans and the xiaocha list each have their own
     * path under /message.
     */
    @FormUrlEncoded @POST("/message/comment")
    Call<GsonModel> getMessageCommentData(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/message/like")
    Call<GsonModel> getMessageLikeData(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/message/newfans")
    Call<GsonModel> getMessageNewFansData(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/message/list/xiaocha")
    Call<GsonModel> getMessageXiaochaListData(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/message/home")
    Call<GsonModel> getMessageUnreadData(@FieldMap Map<String, String> params);

    /**
     * writeVideo creates a video post, and the reply calls add top-level and nested replies under
     * /youpin/video/reply.
     */
    @FormUrlEncoded @POST("/youpin/video/write")
    Call<GsonModel> writeVideo(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/youpin/video/reply")
    Call<GsonModel> replyVideoPost(@FieldMap Map<String, String> params);

    /**
     * replyReplyVideoPost and replyVideoFloorOrUser further down post to the same path with the
     * same parameter shape.
     */
    @FormUrlEncoded @POST("/youpin/video/reply/reply")
    Call<GsonModel> replyReplyVideoPost(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/youpin/video/info")
    Call<GsonModel> getDanPingVideoInfo(@FieldMap Map<String, String> params);

    /**
     * likeVideo and videoLike post to the same /youpin/video/like path, so either builds the same
     * request for the same map.
     */
    @FormUrlEncoded @POST("/youpin/video/like")
    Call<GsonModel> likeVideo(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/youpin/video/like")
    Call<GsonModel> videoLike(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/youpin/video/reply/reply")
    Call<GsonModel> replyVideoFloorOrUser(@FieldMap Map<String, String> params);

    /**
     * addVideoFloorZan posts to the addnum path for reply likes. The block calls for a reply and a
     * nested reply follow it.
     */
    @FormUrlEncoded @POST("/youpin/video/reply/like/addnum")
    Call<GsonModel> addVideoFloorZan(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/youpin/video/reply/block")
    Call<GsonModel> blockVideoFloor(@FieldMap Map<String, String> params);

    /**
     * addVideoViewCount posts to /youpin/video/viewcount/add, separate from sendViewAction's
     * view/action path.
     */
    @FormUrlEncoded @POST("/youpin/video/viewcount/add")
    Call<GsonModel> addVideoViewCount(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/youpin/video/reply/reply/block")
    Call<GsonModel> blockVideoFloorReply(@FieldMap Map<String, String> params);

    /**
     * collectVideo and loadVideoFloor finish the video group. loadVideoFloor pages through
     * /youpin/video/reply/page.
     */
    @FormUrlEncoded @POST("/youpin/video/collect")
    Call<GsonModel> collectVideo(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/youpin/video/reply/page")
    Call<GsonModel> loadVideoFloor(@FieldMap Map<String, String> params);

    /**
     * getNewProfile reads /user/profile and getOtherProfileData reads /v6/active/user. These are
     * two different endpoints for profile data.
     */
    @FormUrlEncoded @POST("/user/profile")
    Call<GsonModel> getNewProfile(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/v6/active/user")
    Call<GsonModel> getOtherProfileData(@FieldMap Map<String, String> params);

    /**
     * The /v7/user list calls return comments, questions and answers, videos and posts, each
     * through a separate path.
     */
    @FormUrlEncoded @POST("/v7/user/comment/list")
    Call<GsonModel> getProfileCommentList(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/v7/user/qa/list")
    Call<GsonModel> getProfileQuesList(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/v7/user/video/list")
    Call<GsonModel> getUserVideoList(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/v7/user/post/list")
    Call<GsonModel> getUserPostList(@FieldMap Map<String, String> params);

    /**
     * getProfileLiveList and liveGag use /v6/live paths.
     */
    @FormUrlEncoded @POST("/v6/live/user/video")
    Call<GsonModel> getProfileLiveList(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/v6/live/msg/forbid")
    Call<GsonModel> liveGag(@FieldMap Map<String, String> params);

    /**
     * getPrizeList and exchangePrize are under /mochabill/prize. authIDCard between them posts to
     * /user/idcard/valid.
     */
    @FormUrlEncoded @POST("/mochabill/prize/list")
    Call<GsonModel> getPrizeList(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/user/idcard/valid")
    Call<GsonModel> authIDCard(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/mochabill/prize/exchange")
    Call<GsonModel> exchangePrize(@FieldMap Map<String, String> params);

    @GET("/sns/oauth2/access_token")
    Call<Object> getWXToken(@QueryMap Map<String, String> params);

    /**
     * The order of the annotations does not matter to Retrofit. The path has no leading slash, so
     * it is resolved under the base URL's path.
     */
    @POST("friendships/create.json")
    @FormUrlEncoded
    Call<GsonModel> followUsWhenLogin(@FieldMap Map<String, String> params);

    /**
     * beforeStartLive, afterStartLive and endLive are three independent requests. Any before,
     * after and end order must be kept by the caller.
     */
    @FormUrlEncoded @POST("/v6/live/start/before")
    Call<GsonModel> beforeStartLive(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/v6/live/start/after")
    Call<GsonModel> afterStartLive(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/v6/live/end")
    Call<GsonModel> endLive(@FieldMap Map<String, String> params);

    /**
     * syncLivingInfo posts to /v6/live/sync and sendBarrage to /v6/live/barrage/send. Each one
     * carries its room data in the map.
     */
    @FormUrlEncoded @POST("/v6/live/sync")
    Call<GsonModel> syncLivingInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/v6/live/barrage/send")
    Call<GsonModel> sendBarrage(@FieldMap Map<String, String> params);

    /**
     * getLiveList reads /v6/live/list/home and getLiveInfo reads one live entry from
     * /v6/live/info.
     */
    @FormUrlEncoded @POST("/v6/live/list/home")
    Call<GsonModel> getLiveList(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/v6/live/info")
    Call<GsonModel> getLiveInfo(@FieldMap Map<String, String> params);

    /**
     * recharge posts to /v6/live/order/payment, apart from the market's /v5/market/order/payment
     * that pay uses.
     */
    @FormUrlEncoded @POST("/v6/live/order/payment")
    Call<GsonModel> recharge(@FieldMap Map<String, String> params);

    /**
     * sendPacket posts to /v6/live/redpacket/send. loadChoosingPacket reads /v6/live/redpackets.
     */
    @FormUrlEncoded @POST("/v6/live/redpacket/send")
    Call<GsonModel> sendPacket(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/v6/live/redpackets")
    Call<GsonModel> loadChoosingPacket(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/v6/live/msg/list")
    Call<GsonModel> getPlayBackMsg(@FieldMap Map<String, String> params);

    /**
     * doSubscribe and subscribe post to the same /subscription/subscribe path with the same
     * parameter shape.
     */
    @FormUrlEncoded @POST("/subscription/subscribe")
    Call<GsonModel> doSubscribe(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/subscription/subscribe")
    Call<GsonModel> subscribe(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/v6/live/tls/sign")
    Call<GsonModel> liveTlsSign(@FieldMap Map<String, String> params);

    /**
     * The four intimacy lists differ only in their last segment under /v6/live/intimacy: liveroom,
     * contribution, liveuser and week.
     */
    @FormUrlEncoded @POST("/v6/live/intimacy/liveroom")
    Call<GsonModel> getCurIntimacyList(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/v6/live/intimacy/contribution")
    Call<GsonModel> getFansIntimacyList(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/v6/live/intimacy/liveuser")
    Call<GsonModel> getTotalIntimacyList(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/v6/live/intimacy/week")
    Call<GsonModel> getHostIntimacyList(@FieldMap Map<String, String> params);

    /**
     * This path has no leading slash and no version segment, so it is resolved under the base
     * URL's path.
     */
    @FormUrlEncoded @POST("user/info/card")
    Call<GsonModel> getLiveUserInfo(@FieldMap Map<String, String> params);

    /**
     * getContributionList and checkLiveConnect post under /v6/live/fans. getContributionList is
     * separate from the /v6/live/intimacy/contribution path above.
     */
    @FormUrlEncoded @POST("/v6/live/fans/contribution")
    Call<GsonModel> getContributionList(@FieldMap Map<String, String> params);

    @FormUrlEncoded @POST("/v6/live/fans/connect")
    Call<GsonModel> checkLiveConnect(@FieldMap Map<String, String> params);
}
