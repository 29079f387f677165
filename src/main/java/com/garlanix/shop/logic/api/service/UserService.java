package com.garlanix.shop.logic.api.service;

import android.content.Context;

import com.garlanix.shop.logic.callback.ResultCallback;
import com.garlanix.shop.logic.model.bean.AppInfo;
import com.garlanix.shop.logic.model.bean.BossMenmberManageItem;
import com.garlanix.shop.logic.model.bean.ManagerClerkMenmberManageItem;
import com.garlanix.shop.logic.model.bean.ReqModifyPhoneParam;
import com.garlanix.shop.logic.model.bean.SmsCodePrefix;
import com.garlanix.shop.logic.model.bean.UserAccount;
import com.garlanix.shop.logic.model.bean.bean.UserInfo;

import java.util.List;

/**
 * Every operation reports its result through ResultCallback instead of a return value;
 * UserServiceProvider supplies UserRepository as the implementation.
 */
public interface UserService {

    /**
     * 查询用户账户信息
     * @param userId 用户id
     * @param callback 回调接口
     */
    public void queryUserAccounts(String userId, ResultCallback<List<UserAccount>> callback);
    /**
     * 用户登录
     * @param phoneNum  手机
     * @param pwd  密码
     * @param callback 回调接口
     */
    public void login(String phoneNum, String pwd, ResultCallback callback);

    /**
     * 获取验证码
     * @param phoneNum  手机号
     * @param content   内容
     * @param time      时间戳
     * @param md5       MD5的摘要签名
     * @param callback 回调接口
     */
    public void sendSmsCode(String phoneNum, String content, String md5, long time, ResultCallback callback);

    /**
     * 注册用户信息
     * @param phoneNum 电话
     * @param code 验证码
     * @param pwd 密码
     * @param callback 回调接口
     */
    public void registerUser(String phoneNum, String code,String pwd, ResultCallback callback);


    /**
     * Takes a mobile number and reports an Integer flag through the callback.
     */
    public void checkPhoneRegistered(String mobile, ResultCallback<Integer> callback);
    /**
     * 验证码验证
     * @param phone 电话号
     * @param code 验证码
     * @param callback 回调接口
     */
    public void verifySmsCode(Context context, String phone, String code, ResultCallback callback);

    /**
     * 重置密码
     * @param password 密码
     * @param code 验证码
     * @param callback 回调接口
     * @param context
     * @param phone 电话号
     */
    public void resetPassword(Context context, String phone, String password, String code, ResultCallback callback);

    /**
     * 注册账号
     * @param context
     * @param phone 电话号
     * @param name 真实姓名
     * @param password 密码
     * @param businessName 店名场名
     * @param callback 回调接口
     */
    void registerAccount(Context context, String phone, String password, String name, String businessName, ResultCallback callback);

    /**
     * 检查电话号
     * @param context
     * @param phone 电话号
     * @param callback 回调接口
     */
    void checkPhone(Context context, String phone, ResultCallback<String> callback);

    /**
     * 获取 版本更新信息
     * @param callback 回调接口
     */
    void getAppInfo(ResultCallback<AppInfo> callback);

    /**
     * Account status and exit date are passed as strings; the result arrives as an Integer.
     */
    public void updateAccountState(Context context, String accountStatus, String exitDate, ResultCallback<Integer> callback);


    /**
     * Takes no input; the SmsCodePrefix comes back only through the callback.
     */
    public void getSmsCodePrefix(ResultCallback<SmsCodePrefix> callback);

    /**
     * 请求修改手机号
     * @param context
     * @param param 修改手机号参数 {@link ReqModifyPhoneParam}
     * @param callback 回调接口
     */
    void changePhone(Context context, ReqModifyPhoneParam param, ResultCallback<Integer> callback);
    /**
     * Sends a whole UserInfo object; the outcome is reported as an Integer.
     */
    void updateUserInfo(Context context, UserInfo userInfo, ResultCallback<Integer> callback);

    /**
     * 获取老板端会员管理的数据
     * @param context
     */
    void getBossMemberItem(Context context, String type, String user, ResultCallback<BossMenmberManageItem> callback);

    /**
     * Takes the same type and user arguments as getBossMemberItem but yields a
     * ManagerClerkMenmberManageItem.
     */
    void getManagerClerkItem(Context context, String type, String user, ResultCallback<ManagerClerkMenmberManageItem> callback);
}
