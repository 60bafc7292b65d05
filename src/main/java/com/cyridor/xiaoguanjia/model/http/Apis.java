/*
 * Declares the app's HTTP endpoints for Retrofit, which builds the implementation from the
 * annotations. Every method returns an rx Observable. All but the one taking a full @Url wrap the
 * reply in HttpBean, with info typed as an entity, a List of entities, or NoResponse when no
 * payload is read. Every POST is form-encoded, and its @Field names are the keys sent. The GETs,
 * which include most lists and detail lookups, turn their @Query names into the query string.
 * Paths are Constant.HOST joined to an endpoint constant, except one merchant lookup that uses a
 * literal address.
 */
package com.cyridor.xiaoguanjia.model.http;

import com.cyridor.xiaoguanjia.application.Constant;
import com.cyridor.xiaoguanjia.model.entity.Discount;
import com.cyridor.xiaoguanjia.model.entity.DiscountDetail;
import com.cyridor.xiaoguanjia.model.entity.HttpBean;
import com.cyridor.xiaoguanjia.model.entity.Info;
import com.cyridor.xiaoguanjia.model.entity.Merchant;
import com.cyridor.xiaoguanjia.model.entity.NoResponse;
import com.cyridor.xiaoguanjia.model.entity.Notice;
import com.cyridor.xiaoguanjia.model.entity.NoticeDetail;
import com.cyridor.xiaoguanjia.model.entity.ProcessDetail;
import com.cyridor.xiaoguanjia.model.entity.Repair;
import com.cyridor.xiaoguanjia.model.entity.RepairDetail;
import com.cyridor.xiaoguanjia.model.entity.Suggest;
import com.cyridor.xiaoguanjia.model.entity.SuggestDetail;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

public interface Apis {
    /**
     * 请求任意地址，返回原始字符串
     * @param url
     * @return
     */
    @GET
    Observable<String> getBaidu(@Url String url);


    //验证码请求
    @POST(Constant.HOST + Constant.SERVER_VERIFY_CODE)
    @FormUrlEncoded
    Observable<HttpBean<NoResponse>> postVerifyCode(@Field("phone") String phone,@Field("code") String code);

    /**
     *注册
     * @param name
     * @param nickname
     * @param phone
     * @param password
     * @param company
     * @param floor
     * @param room
     * @param company_phone
     * @param id_card
     * @param gender
     * @return
     */
    @POST(Constant.HOST + Constant.SERVER_REGISTER)
    @FormUrlEncoded
    Observable<HttpBean<NoResponse>> postRegister(@Field("name") String name, //真实姓名
                                                   @Field("nickname") String nickname,//昵称
                                                   @Field("phone") String phone, //手机号码
                                                   @Field("password") String password,//密码
                                                   @Field("company") String company, //公司名称
                                                   @Field("floor") String floor,//楼层
                                                   @Field("room") String room,//房间号
                                                   @Field("company_phone") String company_phone,//公司电话
                                                   @Field("id_card") String id_card, //身份证号码
                                                   @Field("gender") String gender);

    /**验证手机号*/
    @POST(Constant.HOST + Constant.SERVER_VERIFY_PHONE)
    @FormUrlEncoded
    Observable<HttpBean<NoResponse>> postVerifyPhone(@Field("phone") String phone);

    /**登录*/
    @POST(Constant.HOST + Constant.SERVER_LOGIN)
    @FormUrlEncoded
    Observable<HttpBean<Info>> postLogin(@Field("phone") String phone, @Field("password")
            String password);

    /**得到商户的信息
     * @param nCompany
     * @param amount
     * @param build_name
     * @param floor
     * @return
     */
    @POST(Constant.HOST + Constant.SERVER_MERCHANT_LIST)
    @FormUrlEncoded
    Observable<HttpBean<List<Merchant>>> postMerchantList(@Field("nCompany") int nCompany, @Field("amount")
            int amount, @Field("build_name") String build_name, @Field("floor") String floor);

    /**根据ID查询具体的商户信息
     * @param company_id
     * @return
     */
    @POST("http://203.0.113.10:5000/SelectCompany")
    @FormUrlEncoded
    Observable<HttpBean<List<Merchant>>> postMerchantInfo(@Field("company_id")
                                                        int company_id);

    /** 根据商户名模糊搜索
     * @param company_name
     * @return
     */
    @POST(Constant.HOST + Constant.SERVER_FUZZY_SEARCH_MERCHANT)
    @FormUrlEncoded
    Observable<HttpBean<List<Merchant>>> postFuzzySearchMerchant(@Field("company_name") String company_name);

    /**发布报修信息：repairs*/
    @POST(Constant.HOST + Constant.SERVER_SEND_REPAIR)
    @FormUrlEncoded
    Observable<HttpBean<NoResponse>> postSendRepairInfo(@Field("title") String title, //标题
                                                        @Field("details") String details,//详细描述
                                                        @Field("phone") String phone,//手机号码
                                                        @Field("name") String name,//姓名
                                                        @Field("address") String address,//地址
                                                        @Field("build_name") String build_name,//大楼名称
                                                        @Field("picAddr1") String picAddr1,//图片
                                                        @Field("picAddr2") String picAddr2,
                                                        @Field("picAddr3") String picAddr3);
    /**发布投诉信息：complaint*/
    @POST(Constant.HOST + Constant.SERVER_SEND_SUGGEST)
    @FormUrlEncoded
    Observable<HttpBean<NoResponse>> postSendSuggestInfo(@Field("title") String title, //标题
                                                  @Field("details") String details,//详细描述
                                                  @Field("phone") String phone,//手机号码
                                                  @Field("name") String name,//投诉人姓名
                                                  @Field("address") String address,//投诉地址
                                                  @Field("build_name") String build_name,//大楼名称
                                                  @Field("picAddr1") String picAddr1,//图片
                                                  @Field("picAddr2") String picAddr2,
                                                  @Field("picAddr3") String picAddr3);

    /**我的投诉列表，按页号和每页记录条数加载
     * @param nRepair
     * @param amount
     * @return
     */
    @GET(Constant.HOST + Constant.SERVER_MY_SUGGEST_LIST)
    Observable<HttpBean<List<Suggest>>> getMySuggestList(@Query("nRepair") int nRepair, @Query("amount")
            int amount);
    /**投诉列表，按页号、每页记录条数和大楼名称加载
     * @param nComplaint
     * @param amount
     * @param build_name
     * @return
     */
    @GET(Constant.HOST + Constant.SERVER_HANDLE_SUGGEST_LIST)
    Observable<HttpBean<List<Suggest>>> getHandleSuggestList(@Query("nComplaint") int nComplaint, @Query("amount")
            int amount, @Query("build_name") String build_name);
    /**处理好发布的投诉请求：FinishComplaint
     * @param complaint_id
     * @return
     */
    @GET(Constant.HOST + Constant.SERVER_HANDLE_SUGGEST_SUCCESS)
    Observable<HttpBean<NoResponse>> getHandleSuggestSuccess(@Query("complaint_id") String complaint_id);
    /**查看投诉详情：这个只传 id 就可以；
     * @param complaint_id
     * @return
     */
    @GET(Constant.HOST + Constant.SERVER_HANDLE_SUGGEST_DETAIL)
    Observable<HttpBean<SuggestDetail>> getHandleSuggestDetail(@Query("complaint_id") String complaint_id);

    /**我的报修列表，按页号和每页记录条数加载
     * @param nComplaint
     * @param amount
     * @return
     */
    @GET(Constant.HOST + Constant.SERVER_MY_REPAIR_LIST)
    Observable<HttpBean<List<Repair>>> getMyRepairList(@Query("nComplaint") int nComplaint, @Query("amount")
            int amount);
    /**报修列表，按页号、每页记录条数和大楼名称加载
     * @param nRepair
     * @param amount
     * @param build_name
     * @return
     */
    @GET(Constant.HOST + Constant.SERVER_HANDLE_REPAIR_LIST)
    Observable<HttpBean<List<Repair>>> getHandleRepairList(@Query("nRepair") int nRepair, @Query("amount")
            int amount, @Query("build_name") String build_name);
    /**处理好发布的报修请求
     * @param repair_id
     * @return
     */
    @GET(Constant.HOST + Constant.SERVER_HANDLE_REPAIR_SUCCESS)
    Observable<HttpBean<NoResponse>> getHandleRepairSuccess(@Query("repair_id") String repair_id);
    /**查看报修详情：这个只传 id 就可以；
     * @param repair_id
     * @return
     */
    @GET(Constant.HOST + Constant.SERVER_HANDLE_REPAIR_DETAIL)
    Observable<HttpBean<RepairDetail>> getHandleRepairDetail(@Query("repair_id") String repair_id);

    /**发布公告
     * @param title
     * @param details
     * @param authority
     * @param options
     * @param assign
     * @return
     */
    @POST(Constant.HOST + Constant.SERVER_SEND_NOTICE)
    @FormUrlEncoded
    Observable<HttpBean<NoResponse>> postSendNotice(@Field("title") String title,
                                                 @Field("details") String details,
                                                 @Field("authority") String authority,
                                                 @Field("options") int options,  //选项
                                                 @Field("assign") String assign,  //分配
                                                 @Field("picAddr") String picAddr,
                                                 @Field("picAddr2") String picAddr2,
                                                 @Field("picAddr3") String picAddr3
    );

    /**首页轮播图*/
    @GET(Constant.HOST + Constant.SERVER_HOME_BANNER)
    Observable<HttpBean<List<DiscountDetail>>> getHomeBanner(@Query("authority") String authority);

    /**首页优惠信息*/
    @GET(Constant.HOST + Constant.SERVER_HOME_DISCOUNT)
    Observable<HttpBean<List<DiscountDetail>>> getHomeDiscount(@Query("authority") String authority);
    /**首页公告*/
    @GET(Constant.HOST + Constant.SERVER_HOME_NOTICE)
    Observable<HttpBean<List<Notice>>> getHomeNotice(@Query("authority") String authority);

    /**公告信息列表：
     * @param authority
     * @param nNotice
     * @param amount
     * @return
     */
    @GET(Constant.HOST + Constant.SERVER_NOTICE_LIST)
    Observable<HttpBean<List<Notice>>> getNoticeList(@Query("authority") String authority, @Query("nNotice") int nNotice,
                                                  @Query("amount") int amount);
    /**查看公告详情
     * @param notice_id
     * @return
     */
    @GET(Constant.HOST + Constant.SERVER_NOTICE_DETAIL)
    Observable<HttpBean<NoticeDetail>> getNoticeDetail(@Query("authority") String authority,@Query("notice_id") String  notice_id);

    /**确认收阅公告
     * @param notice_id
     * @return
     */
    @GET(Constant.HOST + Constant.SERVER_CONFIRM_READ_STATUS)
    Observable<HttpBean<NoResponse>> getConfirmReadingStatus(@Query("notice_id")String notice_id);

    /**优惠信息列表
     * @param authority
     * @param nOnsale
     * @param amount
     * @return
     */
    @GET(Constant.HOST + Constant.SERVER_DISCOUNT_LIST)
    Observable<HttpBean<List<Discount>>> getDiscountList(@Query("authority") String authority,
                                                                @Query("nOnsale") int nOnsale,
                                                                @Query("amount")int amount);

    /** 优惠信息详情
     * @param authority
     * @param onsale_id
     * @return
     */
    @GET(Constant.HOST + Constant.SERVER_DISCOUNT_DETAIL)
    Observable<HttpBean<DiscountDetail>> getDiscountDetail(@Query("authority") String authority,@Query("onsale_id")String onsale_id);


    /**一站式办理信息列表
     * @param nProcess
     * @param amount
     * @return
     */
    @GET(Constant.HOST + Constant.SERVER_PROCESS_LIST)
    Observable<HttpBean<List<com.cyridor.xiaoguanjia.model.entity.Process>>> getProcessList(@Query("nProcess") int nProcess,
                                                                @Query("amount")int amount);

    /** 一站式办理信息详情
     * @param authority
     * @param process_id
     * @return
     */
    @GET(Constant.HOST + Constant.SERVER_PROCESS_DETAIL)
    Observable<HttpBean<ProcessDetail>> getProcessDetail(@Query("authority") String authority, @Query("process_id")String process_id);


    //修改、编辑
    @POST(Constant.HOST + Constant.SERVER_PERSONAL_INFO_EDIT)
    @FormUrlEncoded
    Observable<HttpBean<Info>> postEditInfo(@Field("phone") String phone, //必填，手机号码
                                            @Field("nickname") String nickname,//昵称
                                            @Field("floor") String floor, //楼层
                                            @Field("room") String room,//房间号
                                            @Field("company") String company, //公司名称
                                            @Field("company_phone") String company_phone);
}
