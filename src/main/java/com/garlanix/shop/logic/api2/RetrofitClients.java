/*
 * Declares the user-facing HTTP endpoints (keys, registration, SMS codes, login, passwords, phone
 * changes, app version, accounts and shop member data) as one Retrofit interface, plus two
 * factories that bind it to different Retrofit instances from RetrofitManager. Each method only
 * builds a Call; nothing is sent until the caller executes or enqueues it. @Path values are
 * URL-encoded into the route, @Query values are appended to the query string, and @Body objects
 * are serialized by the owning Retrofit's converter.
 */
package com.garlanix.shop.logic.api2;

import com.garlanix.shop.config.RetrofitManager;
import com.garlanix.shop.logic.model.bean.AppInfo;
import com.garlanix.shop.logic.model.bean.BossMenmberManageItem;
import com.garlanix.shop.logic.model.bean.ManagerClerkMenmberManageItem;
import com.garlanix.shop.logic.model.bean.RasKey;
import com.garlanix.shop.logic.model.bean.ReqModifyPhoneParam;
import com.garlanix.shop.logic.model.bean.RespTInfo;
import com.garlanix.shop.logic.model.bean.ResultInfo;
import com.garlanix.shop.logic.model.bean.SmsCodePrefix;
import com.garlanix.shop.logic.model.bean.UserAccount;
import com.garlanix.shop.logic.model.bean.bean.RegisterReqEntity;
import com.garlanix.shop.logic.model.bean.bean.UserInfo;
import com.garlanix.shop.logic.model.bean.bean.VerifyCode;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class RetrofitClients {

    /**
     * Paths here are relative, so the host they reach depends on which Retrofit instance created
     * the proxy.
     */
    public interface UserApi{

        @GET("appKey")
        Call<RasKey> getAppKey();

        @POST("appRegister/1")
        Call<ResultInfo> registerApp(@Body RegisterReqEntity request);

        /**
         * All four values become URL path segments in this order, with time written as a decimal
         * number; a null segment makes Retrofit throw while building the request.
         */
        @GET("sms/{mobile}/{content}/{md5}/{time}")
        Call<VerifyCode> sendSms(@Path("mobile") String phoneNum, @Path("content")String content
            ,@Path("md5") String md5, @Path("time") long time);

        @GET("sms/register")
        Call<SmsCodePrefix> getRegisterSmsCode();

        /**
         * The server reads the parameters mobile and codes by these exact names; a null argument
         * is left out of the query string rather than sent empty.
         */
        @GET("isRight")
        Call<ResultInfo> verifyCodeValid(@Query("mobile")String mobile, @Query("codes")String codes);

        @POST("appPassWord")
        Call<RespTInfo<Integer>> setPassword(@Body RegisterReqEntity request);

        @GET("userName/{name}")
        Call<RespTInfo<Integer>> checkUserName(@Path("name")String name);

        @POST("userInfo/phone")
        Call<RespTInfo<Integer>> updatePhone(@Body ReqModifyPhoneParam request);

        @GET("rasKey")
        Call<RasKey> getRasKey();

        @POST("appLogin")
        Call<RespTInfo<UserInfo>> login(@Body RegisterReqEntity request);

        @GET("utilsCon/appVersion/apk")
        Call<RespTInfo<AppInfo>> getAppVersion();

        @GET("priceSystem/{phone}")
        Call<RespTInfo<String>> getPriceSystem(@Path("phone")String phone);

        /**
         * This is a GET even though it changes data, so both values travel in the query string.
         */
        @GET("userInfo/nickName")
        Call<RespTInfo<Integer>> updateNickName(@Query("userId") String userId, @Query("name")String username);

        @POST("user/singleAccount")
        Call<RespTInfo<Integer>> addSingleAccount(@Body UserInfo addInfo);

        /**
         * The key sent is userID with a capital ID, not the Java parameter name.
         */
        @GET("account")
        Call<RespTInfo<List<UserAccount>>> getUserAccounts(@Query("userID")String userId);

        @GET("shopMember/business/{businessId}/{type}")
        Call<RespTInfo<BossMenmberManageItem>> getBossMemberItem(@Path("businessId") String businessId, @Path("type") String type);

        @GET("shopMember/shop/{shopId}/{type}")
        Call<RespTInfo<ManagerClerkMenmberManageItem>> getShopMemberItem(@Path("shopId") String shopId, @Path("type") String type);

        @POST("userInfo")
        Call<RespTInfo<Integer>> updateUserInfo(@Body UserInfo userInfo);

        @GET("checkPhone/{phone}")
        Call<RespTInfo<String>> checkPhone(@Path("phone") String phone);

    }

    /**
     * Binds UserApi to the default Retrofit instance, so its relative paths resolve against that
     * instance's base URL.
     */
    public static UserApi createUserApi(){
        return RetrofitManager.getDefaultRetrofit().create(UserApi.class);
    }

    /**
     * Same interface bound to the SMS Retrofit instance, so the same relative paths go to that
     * instance's base URL instead.
     */
    public static UserApi createUserApiAlt(){
        return RetrofitManager.getSmsRetrofit().create(UserApi.class);
    }
}
