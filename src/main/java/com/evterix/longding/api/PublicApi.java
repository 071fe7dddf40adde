/*
 * Declares the public-data endpoints under api/public/. feedBack and clickFavour post form-encoded
 * bodies, and the rest are GET requests with query parameters. Every method except getTimeTicker
 * returns an RxJava Observable of a bean parsed by Gson. getTimeTicker returns a plain Retrofit
 * Call<String>, whose body the scalars converter registered first in ApiFactory passes on as raw
 * text.
 */
package com.evterix.longding.api;

import com.evterix.longding.bean.AllCourseListBean;
import com.evterix.longding.bean.RoomListBean;
import com.evterix.longding.bean.StatusAndMsg;
import com.evterix.longding.bean.SuggestListBean;
import com.evterix.longding.bean.TacticListBean;
import com.evterix.longding.bean.TeacherInfoBean;
import com.evterix.longding.bean.TeacherListBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * 公共数据接口：直播室、课程、老师、战法、建议、反馈、时间戳
 */
public interface PublicApi {

    @GET("api/public/tactics")
    Observable<TacticListBean> loadTacticList();

    /**
     * roomId selects the room whose suggestions are returned, parsed into SuggestListBean.
     */
    @GET("api/public/suggest")
    Observable<SuggestListBean> getSuggestList(@Query("roomId") String roomId);

    @GET("api/public/rooms")
    Observable<RoomListBean> getRoomListNew();

    /**
     * All three values travel as form fields in the POST body rather than in the URL.
     */
    @FormUrlEncoded
    @POST("api/public/feedback")
    Observable<StatusAndMsg> feedBack(@Field("platform") String platform, @Field("suggest") String suggest,
                                      @Field("agentId") String agentId);

    /** 今日明星老师 */
    @GET("api/public/teachers/star")
    Observable<TeacherListBean> obtainTeacherList();

    /**
     * Returns the same bean type as obtainTeacherList but sends userId and calls a different path.
     */
    @GET("api/public/teachers")
    Observable<TeacherListBean> getTeacherList(@Query("userId") String userId);

    @FormUrlEncoded
    @POST("api/public/favour")
    Observable<StatusAndMsg> clickFavour(@Field("teacherId") String teacherId, @Field("userId") String userId);

    @GET("api/public/teacher")
    Observable<TeacherInfoBean> loadTeacherInfo(@Query("userId") String userId, @Query("teacherId") String teacherId);

    /**
     * The start date, the end date and the room go out as three query strings, passed exactly as
     * given by the caller.
     */
    @GET("api/public/courses")
    Observable<AllCourseListBean> getCourseListNew(@Query("dateStart") String dateStart, @Query("dateEnd") String dateEnd,
                                                   @Query("roomId") String roomId);

    /**
     * Nothing is sent until the caller executes or enqueues the returned Call; unlike the
     * Observable methods, it does not go through the RxJava adapter.
     */
    @GET("api/public/timeticker")
    Call<String> getTimeTicker();
}
