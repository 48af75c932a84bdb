/*
 * Declares the app's Retrofit endpoints on one server root, using three call styles. In the JSON
 * calls, mostly GETs, the body decodes into a CommonResponse wrapper around a bean, a list or a
 * fastjson object. In the SOAP-style POSTs, the caller builds the XML RequestBody, the static
 * Content-Type and Action headers pick the operation, and the raw ResponseBody comes back for the
 * caller to parse. Two POSTs instead take their full address per call through @Url. Several
 * operations share one path and are told apart only by query values or the Action header.
 */
package com.mobile.oa.network;

import com.alibaba.fastjson.JSONObject;
import com.mobile.oa.base.Constants;
import com.mobile.oa.bean.BannerBean;
import com.mobile.oa.bean.ContactBean;
import com.mobile.oa.bean.ContactDetailBean;
import com.mobile.oa.bean.FAQBean;
import com.mobile.oa.bean.FlexBoxRecyclerBean;
import com.mobile.oa.bean.InitJpushBean;
import com.mobile.oa.bean.LawItemBean;
import com.mobile.oa.bean.NotificationItemBean;
import com.mobile.oa.bean.OrderDetailBean;
import com.mobile.oa.bean.OrderItemBean;
import com.mobile.oa.bean.PhoneItemBean;
import com.mobile.oa.bean.ServiceItemBean;
import com.mobile.oa.bean.UnreadBean;
import com.mobile.oa.bean.VersionBean;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit generates the implementation; each method returns a Call that does nothing until
 * execute or enqueue, and relative paths resolve against the base URL the Retrofit instance is
 * built with. baseUrl and soapBaseUrl hold the same server root, so JSON and SOAP calls reach one
 * host.
 */
public interface Api {

    /**
     * 基本URL
     */
    String baseUrl =
            Constants.serverRoot;


    /**
     * 基本URL
     */
    String soapBaseUrl =
            Constants.serverRoot;

    /**
     * Interface fields are implicitly public static final and are computed once when Api is
     * initialized, so a later change to Constants.serverRoot is not reflected; the value is the
     * root followed by a fixed segment that ends in a slash.
     */
    String xxgkDomain =
            Constants.serverRoot + "JGGK/";
    /**
     * Built the same way as xxgkDomain; the trailing slash lets a path segment be appended without
     * adding one.
     */
    String jdpjDomain = Constants.serverRoot + "TSJB/";

    /**
     * 得到banner数据
     */
    @GET("api/content/list")
    Call<CommonResponse<List<BannerBean>>> getBanner(@Query("siteId") String siteId, @Query("categoryId") String categoryId);

    /**
     * 得到电话数据
     */
    @GET("api/content/list")
    Call<CommonResponse<List<PhoneItemBean>>> getPhones(@Query("siteId") String siteId, @Query("categoryId") String categoryId);

    /**
     * 得到法律列表
     */
    @GET("api/content/list")
    Call<CommonResponse<List<LawItemBean>>> getLawList(@Query("siteId") String siteId, @Query("categoryId") String categoryId, @Query("key") String key,
                                                       @Query("pageNumber") int pageNumber, @Query("pageSize") int pageSize);

    /**
     * 得到通知列表
     */
    @GET("api/content/list")
    Call<CommonResponse<List<NotificationItemBean>>> getNotificationList(@Query("siteId") String siteId, @Query("categoryId") String categoryId, @Query("key") String key,
                                                                         @Query("pageNumber") int pageNumber, @Query("pageSize") int pageSize);

    /**
     * 得到最新的版本信息
     */

    @GET("api/content/list")
    Call<CommonResponse<VersionBean>> getNewVersion(@Query("siteId") String siteId, @Query("categoryId") String categoryId);

    /**
     * 用户登陆
     */
    @Headers({"Content-Type:text/xml; charset=utf-8", "Action:http://impl.service.app/HomeService/doLogin"})
    @POST("esb/webservice/Basics")
    Call<ResponseBody> login(@Body RequestBody route);

    /**
     * Posts to the same Basics endpoint as login; the server tells the two apart only by the
     * Action header, so a copied method with the wrong Action calls a different operation at the
     * same URL.
     */
    @Headers({"Content-Type:text/xml; charset=utf-8", "Action:http://impl.service.app/HomeService/queryAreaDatas"})
    @POST("esb/webservice/Basics")
    Call<ResponseBody> getProvince(@Body RequestBody route);

    /**
     * 预约相关业务
     */
    @GET("api/appoint/window/list")
    Call<CommonResponse<List<OrderItemBean>>> getOrderList();

    @GET("api/appoint/window/{id}")
    Call<CommonResponse<List<OrderDetailBean>>> getOrderDetail(@Path("id") String id);


    /**
     * 服务指南
     */
    @GET("api/content/list_fwzn")
    Call<CommonResponse<List<ServiceItemBean>>> getServiceCBDWList(@Query("siteId") String siteId, @Query("cbdw") String cbdw);

    @GET("api/content/list_fwzn")
    Call<CommonResponse<List<ServiceItemBean>>> getServiceXKLBList(@Query("siteId") String siteId, @Query("xklb") String xklb);

    /**
     * Generic content detail, kept as an untyped fastjson JSONObject inside the wrapper, so
     * callers read fields by key.
     */
    @GET("api/content/{id}")
    Call<CommonResponse<JSONObject>> getServiceDetail(@Path("id") String id);

    /**
     * 联系通讯
     */
    @GET("api/address/list")
    Call<CommonResponse<List<ContactBean>>> getContact(@Query("key") String key);

    @GET("api/address/addressinfo/{id}")
    Call<CommonResponse<List<ContactDetailBean>>> getContactDetail(@Path("id") String id);

    /**
     * 业务专区
     */
    @GET("api/tree")
    Call<CommonResponse<List<FlexBoxRecyclerBean>>> getServiceTabList(@Query("tab") String tab);

    /**
     * Unlike the api/content/list calls, this decodes one FAQBean rather than a list; type is
     * passed as a query filter next to siteId.
     */
    @GET("api/content/list_ywzx")
    Call<CommonResponse<FAQBean>> getServiceFAQ(@Query("siteId") String siteId, @Query("type") String type);


    /**
     * 个人账户
     */
    @Headers({"Content-Type:text/xml; charset=utf-8", "Action:http://impl.service.app/HomeService/updatePassword"})
    @POST("esb/webservice/Basics")
    Call<ResponseBody> updatePassword(@Body RequestBody route);

    /**
     * As with every SOAP method here, route must carry the complete XML envelope; this interface
     * adds only the headers and the endpoint path.
     */
    @Headers({"Content-Type:text/xml; charset=utf-8", "Action:http://impl.service.app/HomeService/updateUserInfo"})
    @POST("esb/webservice/Basics")
    Call<ResponseBody> updateUserInfo(@Body RequestBody route);

    /**
     * Read counterpart of updateUserInfo on the same Basics endpoint, distinguished by its Action
     * value.
     */
    @Headers({"Content-Type:text/xml; charset=utf-8", "Action:http://impl.service.app/HomeService/queryUserInfo"})
    @POST("esb/webservice/Basics")
    Call<ResponseBody> getUserInfo(@Body RequestBody route);


    /**
     * 事项指南
     */

    @Headers({"Content-Type:text/xml; charset=utf-8", "Action:http://impl.service.app/CompanyBusinessService/queryChaxunlieb"})
    @POST("esb/webservice/Company")
    Call<ResponseBody> getChaXunLeiBList(@Body RequestBody route);


    /**
     * 资质审批公司端  新增提交事项，草稿箱、已提交、处理中、已办结
     */

    @Headers({"Content-Type:text/xml; charset=utf-8", "Action:http://impl.service.app/GovernmentBusinessService/querycaogao"})
    @POST("esb/webservice/Government")
    Call<ResponseBody> queryCaoGao(@Body RequestBody route);

    /**
     * Sent to the Government endpoint with a GovernmentBusinessService action, like queryCaoGao,
     * while the neighbouring company-side calls use the Company path.
     */
    @Headers({"Content-Type:text/xml; charset=utf-8", "Action:http://impl.service.app/GovernmentBusinessService/querycaogaoche"})
    @POST("esb/webservice/Government")
    Call<ResponseBody> removeCaoGao(@Body RequestBody route);

    /**
     * The service name in the Action (CompanyBusinessService) matches the Company path, the same
     * pairing the other fixed-path POSTs here keep between action and endpoint.
     */
    @Headers({"Content-Type:text/xml; charset=utf-8", "Action:http://impl.service.app/CompanyBusinessService/queryGetshixiang"})
    @POST("esb/webservice/Company")
    Call<ResponseBody> getShiXiang(@Body RequestBody route);

    //已提交列表
    @Headers({"Content-Type:text/xml; charset=utf-8", "Action:http://impl.service.app/CompanyBusinessService/querySubmitData"})
    @POST("esb/webservice/Company")
    Call<ResponseBody> getCommittedList(@Body RequestBody route);

    //处理中列表
    @Headers({"Content-Type:text/xml; charset=utf-8", "Action:http://impl.service.app/CompanyBusinessService/queryHandleData"})
    @POST("esb/webservice/Company")
    Call<ResponseBody> getDoingList(@Body RequestBody route);

    //已办结列表
    @Headers({"Content-Type:text/xml; charset=utf-8", "Action:http://impl.service.app/CompanyBusinessService/queryFinishedData"})
    @POST("esb/webservice/Company")
    Call<ResponseBody> getEndList(@Body RequestBody route);

    //撤回已提交列表
    @Headers({"Content-Type:text/xml; charset=utf-8", "Action:http://impl.service.app/CompanyBusinessService/revokeSubmitData"})
    @POST("esb/webservice/Company")
    Call<ResponseBody> revokeSubmitData(@Body RequestBody route);

    /**
     * 资质审批  政务端
     */

    //待预审列表
    @Headers({"Content-Type:text/xml; charset=utf-8", "Action:http://impl.service.app/GovernmentBusinessService/queryDataByState"})
    @POST("esb/webservice/Government")
    Call<ResponseBody> getApproveDating(@Body RequestBody route);

    //省厅待领取列表
    @Headers({"Content-Type:text/xml; charset=utf-8", "Action:http://impl.service.app/GovernmentBusinessService/querydaijieshouCha"})
    @POST("esb/webservice/Government")
    Call<ResponseBody> getApproveSheng(@Body RequestBody route);

    //预审单个或者批量通过
    @Headers({"Content-Type:text/xml; charset=utf-8", "Action:http://impl.service.app/GovernmentBusinessService/checkAccount"})
    @POST("esb/webservice/Government")
    Call<ResponseBody> passAccount(@Body RequestBody route);

    //预审单个或者批量不通过
    @Headers({"Content-Type:text/xml; charset=utf-8", "Action:http://impl.service.app/GovernmentBusinessService/untreadAccount"})
    @POST("esb/webservice/Government")
    Call<ResponseBody> refuseAccount(@Body RequestBody route);

    //待取件列表
    @Headers({"Content-Type:text/xml; charset=utf-8", "Action:http://impl.service.app/GovernmentBusinessService/receiveMaterialtoHandleOfHall"})
    @POST("esb/webservice/Government")
    Call<ResponseBody> approveReceive(@Body RequestBody route);

    //批准列表
    @Headers({"Content-Type:text/xml; charset=utf-8", "Action:http://impl.service.app/GovernmentBusinessService/queryshenpi"})
    @POST("esb/webservice/Government")
    Call<ResponseBody> approvePizhun(@Body RequestBody route);

    //接收列表
    @Headers({"Content-Type:text/xml; charset=utf-8", "Action:http://impl.service.app/GovernmentBusinessService/hallHandle"})
    @POST("esb/webservice/Government")
    Call<ResponseBody> approveAccept(@Body RequestBody route);

    //办理中列表
    @Headers({"Content-Type:text/xml; charset=utf-8", "Action:http://impl.service.app/GovernmentBusinessService/queryzhengzaibanli"})
    @POST("esb/webservice/Government")
    Call<ResponseBody> approveDoing(@Body RequestBody route);

    //办结
    @Headers({"Content-Type:text/xml; charset=utf-8", "Action:http://impl.service.app/GovernmentBusinessService/finish"})
    @POST("esb/webservice/Government")
    Call<ResponseBody> approveEnd(@Body RequestBody route);

    //审核通过账号
    @Headers({"Content-Type:text/xml; charset=utf-8", "Action:http://impl.service.app/GovernmentBusinessService/queryshenhetongguozhanghao"})
    @POST("esb/webservice/Government")
    Call<ResponseBody> getPassedData(@Body RequestBody route);

    //司局待办事项
    @Headers({"Content-Type:text/xml; charset=utf-8", "Action:http://impl.service.app/GovernmentBusinessService/querysijudaibanshixiang"})
    @POST("esb/webservice/Government")
    Call<ResponseBody> getApproveSijv(@Body RequestBody route);

    //政务点击项目管理
    @Headers({"Content-Type:text/xml; charset=utf-8", "Action:http://impl.service.app/GovernmentBusinessService/queryProject"})
    @POST("esb/webservice/Government")
    Call<ResponseBody> getApproveSwitch(@Body RequestBody route);

    //售后评价
    @Headers({"Content-Type:text/xml; charset=utf-8", "Action:http://impl.service.app/GovernmentBusinessService/querypingjia22"})
    @POST("esb/webservice/Government")
    Call<ResponseBody> postEvaluate(@Body RequestBody route);

    //政务端审批事项
    @Headers({"Content-Type:text/xml; charset=utf-8", "Action:http://impl.service.app/GovernmentBusinessService/querychakanxiangqing"})
    @POST("esb/webservice/Government")
    Call<ResponseBody> approveDetail(@Body RequestBody route);

    //得到进度查询信息
    @Headers({"Content-Type:text/xml; charset=utf-8", "Action:http://impl.service.app/GovernmentBusinessService/queryjinduchaxun"})
    @POST("esb/webservice/Government")
    Call<ResponseBody> getApproveProgress(@Body RequestBody route);

    /**
     * 首页各个模块未读消息数量
     */
    @Headers({"Content-Type:text/xml; charset=utf-8", "Action:http://impl.service.app/HomeService/queryweiduxiaoxishuliang"})
    @POST("esb/webservice/Basics")
    Call<ResponseBody> queryEndUnread(@Body RequestBody route);

    //点击各个模块将未读消息状态改为已读状态
    @Headers({"Content-Type:text/xml; charset=utf-8", "Action:http://impl.service.app/HomeService/queryduxiaobianzhuangtai"})
    @POST("esb/webservice/Basics")
    Call<ResponseBody> clearEndUnread(@Body RequestBody route);

    //首页审批更新消息数量
    @Headers({"Content-Type:text/xml; charset=utf-8", "Action:http://impl.service.app/HomeService/queryshenpigengxin"})
    @POST("esb/webservice/Basics")
    Call<ResponseBody> queryshenpigengxin(@Body RequestBody route);

    /**
     * 推送初始化和应用的badge
     */
    @GET("api/push/init")
    Call<CommonResponse<InitJpushBean>> initJpush(@Query("account") String account, @Query("type") String type);

    /**
     * Paging values pass straight through; the account argument goes out under the query name
     * userid, and the payload is a plain String inside the wrapper for the caller to parse.
     */
    @GET("api/push/pushhytz")
    Call<CommonResponse<String>> getMeetingNoti(@Query("userid") String account, @Query("pageNumber") int pageNumber, @Query("pageSize") int pageSize);

    /**
     * Same paging and userid parameter as getMeetingNoti, against the push record path.
     */
    @GET("api/push/pushrecord")
    Call<CommonResponse<String>> getMessageNoti(@Query("userid") String account, @Query("pageNumber") int pageNumber, @Query("pageSize") int pageSize);

    /**
     * Returns the raw body as a String with no CommonResponse wrapper, so the Retrofit instance
     * needs a converter that can produce a String.
     */
    @GET("api/push/updateUnread")
    Call<String> clearBadge(@Query("id") String id, @Query("status") String status);

    /**
     * Same shape as clearBadge: id and status go as query values, and the String body is not
     * wrapped.
     */
    @GET("api/push/updateService")
    Call<String> updatePushStatus(@Query("id") String id, @Query("status") String status);

    /**
     * The message travels as a GET query value, so Retrofit URL-encodes content into the URL;
     * longer text makes a longer URL, since there is no body.
     */
    @GET("api/push/tochat")
    Call<CommonResponse<JSONObject>> sendMessage(@Query("fromer") String from, @Query("toer") String to, @Query("content") String content);

    /**
     * Paged history for the from/to pair, returned as an untyped JSONObject.
     */
    @GET("api/push/chatrecord")
    Call<CommonResponse<JSONObject>> getChatRecord(@Query("fromer") String from, @Query("toer") String to, @Query("pageNumber") int pageNumber, @Query("pageSize") int pageSize);

    /**
     * The query name is userId here, while the push list calls above use userid.
     */
    @GET("api/push/UnreadChatNumAndHystatus")
    Call<CommonResponse<UnreadBean>> getBadge(@Query("userId") String account);


    /**
     * 投诉评价接口
     */
    @Headers({"Content-Type:text/xml; charset=utf-8", "Action:http://impl.service.app/ReceiveTSJBContent/addTSJBContent"})
    @POST
    Call<ResponseBody> postAppraise(@Url String url, @Body RequestBody route);

    /**
     * 政务监测接口
     */
    //预警总数
    @Headers({"Content-Type:text/xml; charset=utf-8", "Action:http://impl.service.app/GovernmentBusinessService/queryDataOnHandle"})
    @POST("esb/webservice/Government")
    Call<ResponseBody> getWarningOnHandleData(@Body RequestBody route);

    //预警未处理
    @Headers({"Content-Type:text/xml; charset=utf-8", "Action:http://impl.service.app/GovernmentBusinessService/queryDataToHandle"})
    @POST("esb/webservice/Government")
    Call<ResponseBody> getWarningToHandleData(@Body RequestBody route);

    //预警不同种类阶段的总数
    @Headers({"Content-Type:text/xml; charset=utf-8", "Action:http://impl.service.app/GovernmentBusinessService/queryWarningData"})
    @POST("esb/webservice/Government")
    Call<ResponseBody> queryWarningData(@Body RequestBody route);

    //获取政务检测列表
    @Headers({"Content-Type:text/xml; charset=utf-8", "Action:http://impl.service.app/GovernmentBusinessService/monitoringViewShow"})
    @POST("esb/webservice/Government")
    Call<ResponseBody> getMonitor(@Body RequestBody route);

    //获取政务检测项目详情列表
    @Headers({"Content-Type:text/xml; charset=utf-8", "Action:http://impl.service.app/GovernmentBusinessService/monitoringViewShow2"})
    @POST("esb/webservice/Government")
    Call<ResponseBody> getMonitorDetail(@Body RequestBody route);


    /**
     * 信息公布平台接口
     */
    @Headers({"Content-Type:text/xml; charset=utf-8", "Action:http://impl.webService.taiji.com/ContextCommonService/projectResultSearch"})
    @POST
    Call<ResponseBody> getInformation(@Url String url, @Body RequestBody route);

    /**
     * 添加政务评价/取消的接口
     */
    @POST("api/appoint/info/grade")
    Call<CommonResponse<String>> commitAppraise(@Query("id") String serviceId, @Query("grade") int grade);

    /**反馈建议**/
    @FormUrlEncoded
    @POST("api/opinion/put")
    Call<CommonResponse<String>> postFeedback(@Field("userId") String userId, @Field("username") String userName, @Field("content") String content,
                                              @Field("type") int type, @Field("contactName") String contactName, @Field("contactNumber") String contactNumber);

    /**政务端反馈建议**/
    @FormUrlEncoded
    @POST("api/opinion/put")
    Call<CommonResponse<String>> postGovFeedback(@Field("userId") String userId, @Field("username") String userName,@Field("type")int type, @Field("content") String content);

    /**政务端反馈列表**/
    @FormUrlEncoded
    @POST("api/opinion/list")
    Call<CommonResponse<JSONObject>> getFeedbackGovList(@Field("user_id") String userId, @Field("pageNumber") int pageNumber, @Field("pageSize") int pageSize);

    /**
     * The path fixes the last two segments to 1 and 1000; only user varies, so callers cannot page
     * this list.
     */
    @GET("api/appoint/gradeInfo/{user}/1/1000")
    Call<CommonResponse<JSONObject>> getAppraiseList(@Path("user") String user);

    /**
     * 预约服务的接口
     */
    @GET("api/appoint/info/{account}/1/1000")
    Call<CommonResponse<JSONObject>> getMyOrderList(@Path("account") String account);

    @POST("api/appoint/info/put")
    Call<CommonResponse<String>> orderToBook(@Query("planid") String serviceId, @Query("account") String account);
    /**
     * GET with an int id, so the id can be neither null nor omitted; the reply decodes straight
     * into a JSONObject without the CommonResponse wrapper.
     */
    @GET("api/appoint/info/cancle")
    Call<JSONObject> cancelOrder(@Query("id") int id);

    /**
     * 人员核验的接口
     */
    @Headers({"Content-Type:text/xml; charset=utf-8", "Action:http://impl.service.app/GovernmentBusinessService/queryVerifyAccount"})
    @POST("esb/webservice/Government")
    Call<ResponseBody> verifyAccount(@Body RequestBody route);

    /**
     * Same Government endpoint as verifyAccount; only the Action header separates restoring an
     * account from pausing one.
     */
    @Headers({"Content-Type:text/xml; charset=utf-8", "Action:http://impl.service.app/GovernmentBusinessService/queryzhanghaohuifu"})
    @POST("esb/webservice/Government")
    Call<ResponseBody> recoverAccount(@Body RequestBody route);

    /**
     * Paired with recoverAccount; both take a caller-built XML body on the same path.
     */
    @Headers({"Content-Type:text/xml; charset=utf-8", "Action:http://impl.service.app/GovernmentBusinessService/queryzhanghaozanting"})
    @POST("esb/webservice/Government")
    Call<ResponseBody> pauseAccount(@Body RequestBody route);

    /**
     * Statistics operation on the Government endpoint; as with the other SOAP calls, the caller
     * must read and close the returned ResponseBody.
     */
    @Headers({"Content-Type:text/xml; charset=utf-8", "Action:http://impl.service.app/GovernmentBusinessService/querytongji"})
    @POST("esb/webservice/Government")
    Call<ResponseBody> querytongji(@Body RequestBody route);

    /**
     * Project query for the company side, still sent to the Government path with a
     * GovernmentBusinessService action.
     */
    @Headers({"Content-Type:text/xml; charset=utf-8", "Action:http://impl.service.app/GovernmentBusinessService/queryProjectForCompany"})
    @POST("esb/webservice/Government")
    Call<ResponseBody> queryProjectForCompany(@Body RequestBody route);

    /**
     * Project list; all request filters live in the XML body built by the caller.
     */
    @Headers({"Content-Type:text/xml; charset=utf-8", "Action:http://impl.service.app/GovernmentBusinessService/queryProjectList"})
    @POST("esb/webservice/Government")
    Call<ResponseBody> queryProjectList(@Body RequestBody route);

    /**
     * Another statistics operation on the same endpoint, distinguished only by its Action value.
     */
    @Headers({"Content-Type:text/xml; charset=utf-8", "Action:http://impl.service.app/GovernmentBusinessService/querybanjietongji"})
    @POST("esb/webservice/Government")
    Call<ResponseBody> querybanjietongji(@Body RequestBody route);

    /**
     * A Retrofit Call runs only once, so repeating a query needs a fresh call from this method or
     * clone().
     */
    @Headers({"Content-Type:text/xml; charset=utf-8", "Action:http://impl.service.app/GovernmentBusinessService/querytongjishu"})
    @POST("esb/webservice/Government")
    Call<ResponseBody> querytongjishu(@Body RequestBody route);
}
