/*
 * Wraps each user-account request in an asynchronous Retrofit call and turns the server's reply
 * into a ResultCallback success or failure. Most methods call one endpoint directly.
 * resetPassword, registerAccount, login and registerUser first fetch a key through Util.getAppKey,
 * encrypt the password inside that callback and only then enqueue their request, so the network
 * call always waits for the key. Those four share the rasKey and encryptedPassword fields,
 * registerUser also uses encryptedSecondary, and login fills the global GCNShopApp.mUserInfo and
 * the ACache store. Success mostly hinges on an isSuccess flag of 1, and some endpoints also
 * require data of 1.
 */
package com.garlanix.shop.logic.user;

import android.content.Context;

import com.garlanix.shop.app.GCNShopApp;
import com.garlanix.shop.logic.callback.ResultCallback;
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
import com.garlanix.shop.logic.api2.RetrofitClients;
import com.garlanix.shop.logic.api.service.UserService;
import com.garlanix.shop.util.ACache;
import com.garlanix.shop.util.AppRSAUtils;
import com.garlanix.shop.util.Base64Utils;
import com.garlanix.shop.util.GCNCallback;
import com.garlanix.shop.util.MD5;
import com.garlanix.shop.util.Util;
import com.garlanix.shop.util.zLog;
import com.garlanix.shop.util.zToast;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements UserService over Retrofit; every method enqueues its call, so results arrive later
 * through resultCallback and never as a return value. Handlers report nothing when the response or
 * its body is null; checkPhoneRegistered shows a toast instead.
 */
public class UserRepository implements UserService {
    /**
     * Tag passed to zLog in resetPassword and registerUser.
     */
    private String logTag = "UserManager";
    /**
     * Holds the key from the latest Util.getAppKey success. Each key-based method overwrites it
     * and then reads its exponent and rasId in the same callback, so its value between calls
     * carries no meaning.
     */
    private RasKey rasKey = null;
    /**
     * Base64 text of the last encrypted password digest, starting empty. resetPassword,
     * registerAccount, login and registerUser each write it and read it back within one getAppKey
     * callback.
     */
    private String encryptedPassword = "";

    /**
     * Base64 text of the encrypted second password, set only by registerUser next to
     * encryptedPassword.
     */
    private String encryptedSecondary = "";
    /**
     * Assigned only inside login's key callback, before the login request is enqueued, so the
     * response handler that stores userName, shopId and the other values finds it set.
     */
    private ACache cache;

    /**
     * Sends the phone-change request, and success needs both isSuccess 1 and data 1. For example,
     * isSuccess 1 with data 0 goes to onFailure with the server's errorCode and errorDesc. A
     * transport failure reports code 0 with the exception message.
     */
    @Override
    public void changePhone(Context context, ReqModifyPhoneParam reqModifyPhoneParam, final ResultCallback<Integer> resultCallback) {
        RetrofitClients.createUserApi().updatePhone(reqModifyPhoneParam).enqueue(new GCNCallback<RespTInfo<Integer>>() {
            @Override
            public void onFailure(Call<RespTInfo<Integer>> call, Throwable t) {
                super.onFailure(call, t);
                resultCallback.onFailure(0, t.getMessage());

            }

            @Override
            public void onResponse(Call<RespTInfo<Integer>> call, Response<RespTInfo<Integer>> response) {

                if (response != null && response.body() != null) {
                    int isSuccess = response.body().getIsSuccess();
                    Integer data = response.body().getData();
                    // The data != null test must come first, because data == 1 unboxes the Integer
                    // and would throw on null.
                    if (isSuccess == 1 && data != null && data == 1) {
                        resultCallback.onSuccess(1);
                    } else {
                        resultCallback.onFailure(Integer.valueOf(response.body().getErrorCode()), response.body().getErrorDesc());
                    }

                }
            }
        });
    }

    /**
     * Sends the edited UserInfo and, when isSuccess is 1, passes the server's data straight to
     * onSuccess even if that data is null.
     */
    @Override
    public void updateUserInfo(Context context, UserInfo userInfo, final ResultCallback<Integer> resultCallback) {
        RetrofitClients.createUserApi().updateUserInfo(userInfo).enqueue(new GCNCallback<RespTInfo<Integer>>() {
            @Override
            public void onFailure(Call<RespTInfo<Integer>> call, Throwable t) {
                super.onFailure(call, t);
                resultCallback.onFailure(0, t.getMessage());
            }

            @Override
            public void onResponse(Call<RespTInfo<Integer>> call, Response<RespTInfo<Integer>> response) {
                if (response != null && response.body() != null) {
                    if (response.body().isSuccess == 1) {
                        Integer data = response.body().data;
                        resultCallback.onSuccess(data);
                    } else {
                        // The failure code is fixed at 0 here, not taken from the server, so a
                        // caller cannot tell this case from a transport failure by its code alone.
                        resultCallback.onFailure(0, response.body().errorDesc);
                    }
                }
            }
        });
    }

    /**
     * Reports the check only through onSuccess: "1" when isSuccess is 1 and "0" for any other
     * flag. Callers must read the string rather than wait for onFailure, which is reached only on
     * a transport failure.
     */
    @Override
    public void checkPhone(Context context, final String body, final ResultCallback resultCallback) {
        RetrofitClients.createUserApi().checkPhone(body).enqueue(new GCNCallback<RespTInfo<String>>() {
            @Override
            public void onFailure(Call<RespTInfo<String>> call, Throwable t) {
                super.onFailure(call, t);
                resultCallback.onFailure(0, t.getMessage());
            }

            @Override
            public void onResponse(Call<RespTInfo<String>> call, Response<RespTInfo<String>> response) {
                if (response != null && response.body() != null) {
                    if (response.body().getIsSuccess() == 1) {
                        resultCallback.onSuccess("1");
                    } else {
                        resultCallback.onSuccess("0");
                    }
                }
            }
        });

    }

    /**
     * Verifies key and value with the server. ResultInfo holds isSuccess as a string, hence the
     * Integer.valueOf parse. onSuccess(1) follows only when the flag is 1 and data is "1"; other
     * outcomes show a toast on the given context instead of calling resultCallback.
     */
    @Override
    public void verifySmsCode(final Context context, final String key, String value, final ResultCallback resultCallback) {
        RetrofitClients.createUserApi().verifyCodeValid(key,value).enqueue(new GCNCallback<ResultInfo>() {
            @Override
            public void onFailure(Call<ResultInfo> call, Throwable t) {
                super.onFailure(call, t);
                resultCallback.onFailure(0, t.getMessage());
            }

            @Override
            public void onResponse(Call<ResultInfo> call, Response<ResultInfo> response) {
                if (response != null && response.body() != null) {
                    int issuccess = Integer.valueOf(response.body().getIsSuccess());
                    if (issuccess == 1) {
                        String data = response.body().getData();

                        if (data.equals("1")) {
                            resultCallback.onSuccess(1);                      //验证码正确,下一步操作
                        } else {
                            zToast.showShort(context, "手机号码与验证码不匹配");
                        }
                    } else {
                        zToast.showShort(context, "手机号码与验证码不匹配");                         //验证校验失败
                    }
                }

            }
        });
    }

    /**
     * Fetches a key, encrypts the new password and posts it with the phone through setPassword.
     * mPhone and newPwd are final because they are read later, inside the key callback.
     */
    @Override
    public void resetPassword(final Context context, final String mPhone, final String newPwd, String code, final ResultCallback resultCallback) {
        Util.getAppKey(new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                rasKey = (RasKey) data;

                try {
                    // The password is hashed with MD5, lowercased, turned into bytes with the
                    // platform default charset, encrypted with the key's exponent value and
                    // Base64-encoded, so only the encrypted digest is sent.
                    byte[] encryptedByte = AppRSAUtils.encryptByPublicKey(MD5.md5(newPwd).toLowerCase().getBytes(), rasKey.getData().getExponent());
                    encryptedPassword = Base64Utils.encode(encryptedByte);
                    zLog.e(logTag, encryptedPassword);

                } catch (Exception e) {
                    zLog.e(logTag, "加密异常加密异常");
                    e.printStackTrace();
                }

                // The entity pairs the ciphertext with the rasId of the same key it was made with.
                RegisterReqEntity entity = new RegisterReqEntity(mPhone, encryptedPassword, rasKey.getData().getRasId(), 2);
                RetrofitClients.createUserApi().setPassword(entity).enqueue(new GCNCallback<RespTInfo<Integer>>() {
                    @Override
                    public void onFailure(Call<RespTInfo<Integer>> call, Throwable t) {
                        super.onFailure(call, t);
                        resultCallback.onFailure(0, t.getMessage());
                    }

                    @Override
                    public void onResponse(Call<RespTInfo<Integer>> call, Response<RespTInfo<Integer>> response) {
                        if (response != null && response.body() != null) {
                            int isSuccess = response.body().getIsSuccess();
                            Integer data = response.body().getData();
                            // Same success rule as changePhone, but any other reply shows a toast
                            // instead of calling onFailure.
                            if (isSuccess == 1 && data != null && data == 1) {
                                resultCallback.onSuccess(1);
                            } else {
                                zToast.showShort(context, "修改失败");
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                // A failure to get the key is forwarded with its errCode and errMsg unchanged, and
                // no request is sent.
                resultCallback.onFailure(errCode, errMsg);
            }
        });
    }

    /**
     * Follows the same key-then-encrypt sequence as resetPassword, then calls registerApp with
     * phone, account and the encrypted digest.
     */
    @Override
    public void registerAccount(Context context, final String mPhone,final String account, final String mPwd, String code, final ResultCallback resultCallback) {
        Util.getAppKey(new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                rasKey = (RasKey) data;

                try {
                    byte[] encryptedByte = AppRSAUtils.encryptByPublicKey(MD5.md5(mPwd).toLowerCase().getBytes(), rasKey.getData().getExponent());
                    encryptedPassword = Base64Utils.encode(encryptedByte);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                    RegisterReqEntity entity = new RegisterReqEntity(mPhone,account, encryptedPassword, rasKey.getData().getRasId(), 2);
                    RetrofitClients.createUserApi().registerApp(entity).enqueue(new GCNCallback<ResultInfo>() {
                        @Override
                        public void onFailure(Call<ResultInfo> call, Throwable t) {
                            super.onFailure(call, t);
                            resultCallback.onFailure(0, t.getMessage());

                        }

                        @Override
                        public void onResponse(Call<ResultInfo> call, Response<ResultInfo> response) {
                        // isSuccess is compared as a string because ResultInfo stores it as one.
                        // The null checks on response and body run first, so equals always has a
                        // body to read.
                        if (response != null && response.body() != null && response.body().getIsSuccess().equals("1")) {
                            resultCallback.onSuccess(1);
                        }
                        }
                    });
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                resultCallback.onFailure(errCode, errMsg);
            }
        });
    }

    /**
     * Asks for the app version info. Unlike the other handlers, this one calls super.onResponse
     * before its own check. Its failure message comes from t.toString(), which includes the
     * exception class name and not only getMessage.
     */
    @Override
    public void getAppInfo(final ResultCallback<AppInfo> resultCallback) {
        Call<RespTInfo<AppInfo>> appInfoRespTInfoCall = RetrofitClients.createUserApi().getAppVersion();
        appInfoRespTInfoCall.enqueue(new GCNCallback<RespTInfo<AppInfo>>() {
            @Override
            public void onFailure(Call<RespTInfo<AppInfo>> call, Throwable t) {
                super.onFailure(call, t);
                resultCallback.onFailure(0, t.toString());
            }

            @Override
            public void onResponse(Call<RespTInfo<AppInfo>> call, Response<RespTInfo<AppInfo>> response) {
                super.onResponse(call, response);
                if (response != null && response.body() != null) {
                    AppInfo data = response.body().data;
                    // data is forwarded as it is, so onSuccess may receive null when the server
                    // omits it.
                    resultCallback.onSuccess(data);
                }
            }
        });

    }

    /**
     * Searches accounts by keyWord. On isSuccess 1 the list from data goes to onSuccess and may be
     * null; otherwise onFailure receives code 0 and errorDesc.
     */
    @Override
    public void queryUserAccounts(String keyWord, final ResultCallback<List<UserAccount>> resultCallback) {
        Call<RespTInfo<List<UserAccount>>> accountsCall = RetrofitClients.createUserApi().getUserAccounts(keyWord);
        accountsCall.enqueue(new GCNCallback<RespTInfo<List<UserAccount>>>() {
            @Override
            public void onFailure(Call<RespTInfo<List<UserAccount>>> call, Throwable t) {
                super.onFailure(call, t);
                resultCallback.onFailure(0, t.getMessage());
            }

            @Override
            public void onResponse(Call<RespTInfo<List<UserAccount>>> call, Response<RespTInfo<List<UserAccount>>> response) {
                if (response != null && response.body() != null) {
                    if (response.body().isSuccess == 1) {
                        List<UserAccount> userAccounts = response.body().getData();
                        resultCallback.onSuccess(userAccounts);
                    } else {
                        resultCallback.onFailure(0, response.body().errorDesc);
                    }

                }

            }
        });
    }

    /**
     * Fetches a key, encrypts the password like the other key-based methods, logs in and, on
     * success, rebuilds the global user profile. ACache is taken from the application context
     * because no Context is passed in.
     */
    @Override
    public void login(final String account,final String mPwd,final ResultCallback resultCallback) {

        Util.getAppKey(new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                cache = ACache.get(GCNShopApp.getInstance().getApplicationContext());
                rasKey = (RasKey) data;

                try {
                    byte[] encryptedByte = AppRSAUtils.encryptByPublicKey(MD5.md5(mPwd).toLowerCase().getBytes(), rasKey.getData().getExponent());
                    encryptedPassword = Base64Utils.encode(encryptedByte);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The encryption above runs inside a try that catches any exception, so a null key
                // can reach this point; the check keeps getRasId from being called on it.
                if (rasKey != null) {

                    RegisterReqEntity entity = new RegisterReqEntity(account, encryptedPassword, rasKey.getData().getRasId(), 2);
                    RetrofitClients.createUserApi().login(entity).enqueue(new GCNCallback<RespTInfo<UserInfo>>() {
                        @Override
                        public void onFailure(Call<RespTInfo<UserInfo>> call, Throwable t) {
                            super.onFailure(call, t);
                            resultCallback.onFailure(0, t.getMessage());
                        }

                        @Override
                        public void onResponse(Call<RespTInfo<UserInfo>> call, Response<RespTInfo<UserInfo>> response) {
                            if (response != null && response.body() != null) {
                                if (response.body().getIsSuccess() == 1) {
                                    // A fresh UserInfo replaces the global one before it is
                                    // filled, so fields the server leaves null end up empty
                                    // instead of carrying over from an earlier login.
                                    GCNShopApp.setmUserInfo(new UserInfo());
                                    UserInfo data = response.body().getData();
                                    String userId = data.getUserId();
                                    int userType = data.getUserType();
                                    // Each optional field is copied only when it is non-null.
                                    // userName, shopId, shopName, shopLogo and the photo (under
                                    // key loginPhoto) also go into ACache, while businessId,
                                    // nickName and phone live only in memory.
                                    if (data.getUserName() != null) {
                                        String userName = data.getUserName();
                                        GCNShopApp.mUserInfo.setUserName(userName);
                                        cache.put("userName", userName);              //登录时保存用户名
                                    }


                                    if (data.getBusinessId()!=null){
                                        String mBusinessId = data.getBusinessId();
                                        GCNShopApp.mUserInfo.setBusinessId(mBusinessId);
                                    }

                                    if (data.getShopId() != null) {
                                        String shopId = data.getShopId();
                                        cache.put("shopId", shopId);                                     //登录时保存shopId
                                        GCNShopApp.mUserInfo.setShopId(shopId);
                                    }
                                    if (data.getShopName() != null) {
                                        cache.put("shopName", data.getShopName());              //登录时保存店铺名称
                                        GCNShopApp.mUserInfo.setShopName(data.getShopName());
                                    }
                                    if (data.getShopLogo() != null) {
                                        cache.put("shopLogo", data.getShopLogo());           //登录时保存商铺logo
                                        GCNShopApp.mUserInfo.setShopLogo(data.getShopLogo());
                                    }
                                    if (data.getNickName() != null) {
                                        String nickName = data.getNickName();
                                        GCNShopApp.mUserInfo.setNickName(nickName);
                                    }
                                    if (data.getImg() != null) {
                                        GCNShopApp.mUserInfo.setImg(data.getImg());
                                        cache.put("loginPhoto", data.getImg());
                                    }
                                    if (data.getPhone() != null) {
                                        String phone = data.getPhone();
                                        GCNShopApp.mUserInfo.setPhone(phone);
                                    }
                                    // userId and userType are set whether or not the optional
                                    // fields were present.
                                    GCNShopApp.mUserInfo.setUserId(userId);
                                    GCNShopApp.mUserInfo.setUserType(userType);
                                    GCNShopApp.mUserInfo.setPwd(mPwd);



                                    // This runs after businessId was copied from the server, so it
                                    // overrides it. For userType 2, userId "u7" and a server
                                    // businessId "b3", the final businessId is "u7".
                                    if (GCNShopApp.mUserInfo.getUserType() == 0||GCNShopApp.mUserInfo.getUserType() == 2) {
                                        GCNShopApp.mUserInfo.setBusinessId(userId);                 //类型 0 和 2 的用户以自身 userId 作为 businessId
                                    }

                                    // onSuccess fires only after every global field is set, so a
                                    // listener can read GCNShopApp.mUserInfo at once.
                                    resultCallback.onSuccess(1);                               //登录验证完成
                                }else {
                                    // When the flag is not 1, the server's errorCode and errorDesc
                                    // are passed on and the global user info is not replaced.
                                    resultCallback.onFailure(Integer.valueOf(response.body().getErrorCode()),response.body().getErrorDesc());
                                }
                            }
                        }
                    });                                                                             //登录接口
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                resultCallback.onFailure(errCode, errMsg);
            }
        });                                                              //获取公钥


    }

    /**
     * Uses the alternate API client. A string isSuccess of "1" gives onSuccess(1) and anything
     * else gives onSuccess(0), so a refused send still arrives as a success call carrying 0.
     */
    @Override
    public void sendSmsCode(String phoneNumber, String smsCodePrefix, String smsToken, long resendLeftTimeMillis, final ResultCallback resultCallback) {
        RetrofitClients.createUserApiAlt().sendSms(phoneNumber, smsCodePrefix, smsToken, resendLeftTimeMillis).enqueue(new GCNCallback<VerifyCode>() {
            @Override
            public void onFailure(Call<VerifyCode> call, Throwable t) {
                super.onFailure(call, t);
                resultCallback.onFailure(0, t.getMessage());
            }

            @Override
            public void onResponse(Call<VerifyCode> call, Response<VerifyCode> response) {
                if (response != null && response.body() != null) {
                    String isSuccess = response.body().getIsSuccess();

                    if (isSuccess.equals("1")) {
                        resultCallback.onSuccess(1);
                    } else {
                        resultCallback.onSuccess(0);
                    }
                }

            }
        });
    }

    /**
     * Encrypts two passwords with one key, mPwd into encryptedPassword and mOperPwd into
     * encryptedSecondary, then posts both with the rasId through the setPassword endpoint. Success
     * needs isSuccess 1 and data 1; any other reply returns the server's errorCode and errorDesc.
     */
    @Override
    public void registerUser(final String mPhone, final String mPwd, final String mOperPwd, final ResultCallback resultCallback) {
        Util.getAppKey(new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                rasKey = (RasKey) data;

                try {
                    byte[] encryptedByte = AppRSAUtils.encryptByPublicKey(MD5.md5(mPwd).toLowerCase().getBytes(), rasKey.getData().getExponent());
                    encryptedPassword = Base64Utils.encode(encryptedByte);
                     // Reuses encryptedByte for the second result, which goes through the same
                     // MD5, lowercase and Base64 steps as the first.
                     encryptedByte = AppRSAUtils.encryptByPublicKey(MD5.md5(mOperPwd).toLowerCase().getBytes(), rasKey.getData().getExponent());
                    encryptedSecondary = Base64Utils.encode(encryptedByte);
                    zLog.e(logTag, encryptedPassword);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // This four-argument constructor takes the second ciphertext where the other
                // key-based calls pass the number 2.
                RegisterReqEntity entity = new RegisterReqEntity(mPhone, encryptedPassword, rasKey.getData().getRasId(),encryptedSecondary);
                RetrofitClients.createUserApi().setPassword(entity).enqueue(new GCNCallback<RespTInfo<Integer>>() {
                    @Override
                    public void onFailure(Call<RespTInfo<Integer>> call, Throwable t) {
                        super.onFailure(call, t);
                        resultCallback.onFailure(0, t.getMessage());
                    }

                    @Override
                    public void onResponse(Call<RespTInfo<Integer>> call, Response<RespTInfo<Integer>> response) {
                        if (response != null && response.body() != null) {
                            int isSuccess = response.body().getIsSuccess();
                            Integer data = response.body().getData();
                            if (isSuccess == 1 && data != null && data == 1) {
                                resultCallback.onSuccess(1);
                            } else {
                                resultCallback.onFailure(Integer.valueOf(response.body().getErrorCode()), response.body().getErrorDesc());
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                resultCallback.onFailure(errCode, errMsg);
            }
        });

    }

    /**
     * Loads the member summary for shopId with parttyState. On isSuccess 1 the data object goes to
     * onSuccess; otherwise onFailure receives code 0 and errorDesc.
     */
    @Override
    public void getBossMemberItem(Context context, final String shopId,String parttyState, final ResultCallback<BossMenmberManageItem> resultCallback) {
        RetrofitClients.createUserApi().getBossMemberItem(shopId,parttyState).enqueue(new GCNCallback<RespTInfo<BossMenmberManageItem>>() {
            @Override
            public void onFailure(Call<RespTInfo<BossMenmberManageItem>> call, Throwable t) {
                super.onFailure(call, t);
                resultCallback.onFailure(0, t.getMessage());
            }

            @Override
            public void onResponse(Call<RespTInfo<BossMenmberManageItem>> call, Response<RespTInfo<BossMenmberManageItem>> response) {

                if (response != null && response.body() != null) {
                    if (response.body().getIsSuccess() == 1) {
                        BossMenmberManageItem data = response.body().data;
                        resultCallback.onSuccess(data);
                    } else {
                        resultCallback.onFailure(0, response.body().errorDesc);
                    }
                }

            }
        });

    }


    /**
     * Uses the alternate API client and treats a body with a non-null token as success, passing on
     * the whole SmsCodePrefix object. A null token gives onFailure with code 0 and an empty
     * message.
     */
    @Override
    public void getSmsCodePrefix(final ResultCallback resultCallback) {
        RetrofitClients.createUserApiAlt().getRegisterSmsCode().enqueue(new GCNCallback<SmsCodePrefix>() {
            @Override
            public void onFailure(Call<SmsCodePrefix> call, Throwable t) {
                super.onFailure(call, t);
                resultCallback.onFailure(0, t.getMessage());
            }

            @Override
            public void onResponse(Call<SmsCodePrefix> call, Response<SmsCodePrefix> response) {
                if (response != null && response.body() != null) {
                    if (response.body().getToken() != null) {
                        resultCallback.onSuccess(response.body());
                    } else {
                        resultCallback.onFailure(0, "");
                    }
                }
            }
        });
    }

    /**
     * Checks the account through checkUserName. On isSuccess 1 the raw data Integer is passed on,
     * so the caller decides what each value means. The missing-body toast uses the application
     * context because no Context is passed in.
     */
    @Override
    public void checkPhoneRegistered(String account, final ResultCallback<Integer> resultCallback) {
        RetrofitClients.createUserApi().checkUserName(account).enqueue(new GCNCallback<RespTInfo<Integer>>() {
            @Override
            public void onFailure(Call<RespTInfo<Integer>> call, Throwable t) {
                super.onFailure(call, t);
                resultCallback.onFailure(0, t.getMessage());
            }

            @Override
            public void onResponse(Call<RespTInfo<Integer>> call, Response<RespTInfo<Integer>> response) {
                if (response != null && response.body() != null) {
                    if (response.body().getIsSuccess() == 1) {
                        Integer data = response.body().getData();
                        resultCallback.onSuccess(data);
                    } else {
                        resultCallback.onFailure(Integer.valueOf(response.body().getErrorCode()), response.body().getErrorDesc());
                    }
                }else{
                    zToast.showLong(GCNShopApp.getInstance().getApplicationContext(),"服务器异常");
                }
            }
        });

    }

    /**
     * Loads one member's item for userId within shopId and reports the same way as
     * getBossMemberItem: data on isSuccess 1, otherwise code 0 with errorDesc.
     */
    @Override
    public void getManagerClerkItem(Context context, final String userId,String shopId, final ResultCallback<ManagerClerkMenmberManageItem> resultCallback) {

                RetrofitClients.createUserApi().getShopMemberItem(userId,shopId).enqueue(new GCNCallback<RespTInfo<ManagerClerkMenmberManageItem>>() {
                    @Override
                    public void onFailure(Call<RespTInfo<ManagerClerkMenmberManageItem>> call, Throwable t) {
                        super.onFailure(call, t);
                        resultCallback.onFailure(0, t.getMessage());
                    }

                    @Override
                    public void onResponse(Call<RespTInfo<ManagerClerkMenmberManageItem>> call, Response<RespTInfo<ManagerClerkMenmberManageItem>> response) {
                        if (response != null && response.body() != null) {
                            if (response.body().getIsSuccess() == 1) {
                                ManagerClerkMenmberManageItem data = response.body().data;
                                resultCallback.onSuccess(data);
                            } else {
                                resultCallback.onFailure(0, response.body().errorDesc);
                            }
                        }
                    }
                });


    }

    /**
     * Sends userId and toStatus through the updateNickName endpoint. Success needs isSuccess 1 and
     * data 1, as in changePhone; any other reply returns the server's errorCode and errorDesc.
     */
    @Override
    public void updateAccountState(final Context context, String userId, String toStatus, final ResultCallback<Integer> resultCallback) {
        RetrofitClients.createUserApi().updateNickName(userId,toStatus).enqueue(new GCNCallback<RespTInfo<Integer>>() {
            @Override
            public void onFailure(Call<RespTInfo<Integer>> call, Throwable t) {
                super.onFailure(call, t);
                resultCallback.onFailure(0, t.getMessage());
            }

            @Override
            public void onResponse(Call<RespTInfo<Integer>> call, Response<RespTInfo<Integer>> response) {
                if (response != null && response.body() != null) {
                    int isSuccess = response.body().getIsSuccess();
                    Integer data = response.body().getData();
                    if (isSuccess == 1 && data != null && data == 1) {
                        resultCallback.onSuccess(1);
                    } else {
                        resultCallback.onFailure(Integer.valueOf(response.body().getErrorCode()), response.body().getErrorDesc());
                    }
                }
            }
        });


    }
}
