/*
 * Declares the agent endpoints as Retrofit methods. ApiFactory builds an implementation through
 * Retrofit.create. Each call returns an RxJava Observable: once it is subscribed, the request is
 * sent relative to the base URL set in ApiFactory, and Gson turns the JSON reply into the named
 * bean. The GET methods pass their arguments as query parameters. The POST methods are
 * form-encoded, so each @Field becomes a name=value pair in the request body.
 */
package com.evterix.longding.api;

import com.evterix.longding.bean.ActiveListBean;
import com.evterix.longding.bean.DailyCommonsBean;
import com.evterix.longding.bean.LiveNoticeListBean;
import com.evterix.longding.bean.NewUserInfoBean;
import com.evterix.longding.bean.RegisterLoginMessageBean;
import com.evterix.longding.bean.ServiceListBean;
import com.evterix.longding.bean.SmsResponBean;
import com.evterix.longding.bean.StatusAndMsg;
import com.evterix.longding.bean.VersionBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * 代理商相关接口：版本、活动、客服、日评、公告、账户
 */
public interface AgentApi {

    /**
     * Both arguments go into the query string, as in api/agent/version?platform=...&agentId=...,
     * and the reply is parsed into a VersionBean.
     */
    @GET("api/agent/version")
    Observable<VersionBean> getVersion(@Query("platform") String platform, @Query("agentId") String agentId);

    /**
     * Fetches the activities of one agent; the reply is parsed into an ActiveListBean.
     */
    @GET("api/agent/active")
    Observable<ActiveListBean> getActive(@Query("agentId") String agentId);

    /**
     * Takes no arguments; the request is the bare path, and the reply is parsed into
     * DailyCommonsBean.
     */
    @GET("api/agent/dailycommon")
    Observable<DailyCommonsBean> getDailyCommonList();

    /**
     * Takes no arguments; the reply is parsed into LiveNoticeListBean.
     */
    @GET("api/agent/livenotice")
    Observable<LiveNoticeListBean> getLiveNoticeList();

    /**
     * Fetches the service entries of one agent; the reply is parsed into ServiceListBean.
     */
    @GET("api/agent/service")
    Observable<ServiceListBean> getServiceList(@Query("agentId") String agentId);

    @FormUrlEncoded
    @POST("api/agent/openaccount")
    Observable<StatusAndMsg> openAccount(@Field("phone") String phone, @Field("agentId") String agentId);

    /**
     * Sends userId as a query parameter; the reply is parsed into NewUserInfoBean.
     */
    @GET("api/agent/userinfo")
    Observable<NewUserInfoBean> getUserInfo(@Query("userId") String userId);

    /**
     * Sends all fourteen profile fields in one form body, so a caller that changes only one field
     * must still pass the current values of the others. The int userType and the boolean gender
     * are sent as their text forms.
     */
    @FormUrlEncoded
    @POST("api/agent/userinfo/update")
    Observable<StatusAndMsg> updateUserInfo(@Field("userId") String userId, @Field("account") String account,
                                            @Field("phoneNum") String phoneNum, @Field("password") String password,
                                            @Field("nickName") String nickName, @Field("userType") int userType,
                                            @Field("userIcon") String userIcon, @Field("birthday") String birthday,
                                            @Field("gender") boolean gender, @Field("qq") String qq,
                                            @Field("address") String address, @Field("realName") String realName,
                                            @Field("email") String email, @Field("weixin") String weixin);

    /**
     * Sends the old and the new password together with userId as form fields; the reply is parsed
     * into StatusAndMsg.
     */
    @FormUrlEncoded
    @POST("api/agent/modifypwd")
    Observable<StatusAndMsg> modifyPwd(@Field("userId") String userId, @Field("oldPwd") String oldPwd,
                                       @Field("newPwd") String newPwd);

    /** 参数顺序即 RegisterPresenterImp 经 RegisterModelImp 实际传入的顺序 */
    @FormUrlEncoded
    @POST("api/agent/register")
    Observable<RegisterLoginMessageBean> registerNew(@Field("phone") String phone, @Field("account") String account,
                                                     @Field("password") String password, @Field("password2") String password2,
                                                     @Field("agentId") String agentId, @Field("recommend") String recommend,
                                                     @Field("smsGuid") String smsGuid, @Field("smsCode") String smsCode);

    /** type: "app_reg" 注册, "android_forgetPwd" 找回密码 */
    @FormUrlEncoded
    @POST("api/agent/smscode")
    Observable<SmsResponBean> getSmsCode(@Field("phone") String phone, @Field("imgCode") String imgCode,
                                         @Field("agentId") String agentId, @Field("type") String type);

    /**
     * Sends the same smsGuid and smsCode pair that registerNew uses, together with the new
     * password.
     */
    @FormUrlEncoded
    @POST("api/agent/forgetpwd")
    Observable<StatusAndMsg> forgetPwd(@Field("phone") String phone, @Field("smsCode") String smsCode,
                                       @Field("smsGuid") String smsGuid, @Field("agentId") String agentId,
                                       @Field("newPwd") String newPwd);

    /**
     * isPhone is sent as the text true or false, next to phone and password; the reply is parsed
     * into the same bean that registerNew returns.
     */
    @FormUrlEncoded
    @POST("api/agent/login")
    Observable<RegisterLoginMessageBean> loginNew(@Field("phone") String phone, @Field("password") String password,
                                                  @Field("isPhone") boolean isPhone, @Field("agentId") String agentId);
}
