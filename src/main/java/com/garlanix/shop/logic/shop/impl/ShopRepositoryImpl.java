/*
 * Implements ShopRepository by queuing ShopClient calls and translating each reply into the
 * caller's ResultCallback or DataCallback. Each network-failure handler first lets GCNCallback run
 * its own onFailure, then reports code 0 with the throwable's message. On a reply, the handlers
 * check that isSuccess equals 1, and applyJoin, updateShopBackground, stopShop and deleteClerk
 * also demand data equal to 1. Adding a clerk is a chain: addClerkVerified fetches an RSA key
 * through Util.getAppKey, encrypts a hashed default password and verifies the phone, then addClerk
 * creates the clerk with the returned userId. encryptedPassword is instance state written by that
 * chain, and ShopFactory obtains the instance from SingletonFactory.
 */
package com.garlanix.shop.logic.shop.impl;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.garlanix.shop.app.GCNShopApp;
import com.garlanix.shop.logic.callback.DataCallback;
import com.garlanix.shop.logic.callback.ResultCallback;
import com.garlanix.shop.logic.model.bean.ApplyJoinItem;
import com.garlanix.shop.logic.model.bean.Clerk;
import com.garlanix.shop.logic.model.bean.RasKey;
import com.garlanix.shop.logic.model.bean.RepListInfo;
import com.garlanix.shop.logic.model.bean.RepResultListShopInfo;
import com.garlanix.shop.logic.model.bean.RepResultListShopInfoNoPage;
import com.garlanix.shop.logic.model.bean.ReqAddClerk;
import com.garlanix.shop.logic.model.bean.ReqAddShop;
import com.garlanix.shop.logic.model.bean.ReqBeforeAddShopManager;
import com.garlanix.shop.logic.model.bean.ReqNoGoodsAddShop;
import com.garlanix.shop.logic.model.bean.ReqShopParam;
import com.garlanix.shop.logic.model.bean.ReqUpdateShopBackground;
import com.garlanix.shop.logic.model.bean.RespApplyJoin;
import com.garlanix.shop.logic.model.bean.RespBeforeAddClerk;
import com.garlanix.shop.logic.model.bean.RespTInfo;
import com.garlanix.shop.logic.model.bean.ShopSalesInfo;
import com.garlanix.shop.logic.shop.api.ShopClient;
import com.garlanix.shop.logic.shop.repository.ShopRepository;
import com.garlanix.shop.util.AppRSAUtils;
import com.garlanix.shop.util.Base64Utils;
import com.garlanix.shop.util.GCNCallback;
import com.garlanix.shop.util.MD5;
import com.garlanix.shop.util.Util;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class ShopRepositoryImpl implements ShopRepository {
    public String tag = "ShopManager";
    /**
     * Holds the Base64 text of the RSA-encrypted password hash produced in addClerkVerified. It
     * starts empty and keeps its last value between calls, because the field is reassigned rather
     * than reset.
     */
    private String encryptedPassword = "";
    /**
     * The plain password for new clerks, which addClerkVerified hashes with MD5, lowercases and
     * encrypts before sending.
     */
    private String defaultPassword = "<default-password>";

    /**
     * Success needs isSuccess 1 and data exactly 1. The data is then converted to text, so callers
     * receive "1". Any other combination, for example isSuccess 1 with data 0, reports errorDesc.
     */
    @Override
    public void applyJoin(final Context context, ApplyJoinItem item, final ResultCallback<String> result) {
        ShopClient.getApi().applyJoin(item).enqueue(new GCNCallback<RespTInfo<Integer>>() {
            @Override
            public void onFailure(Call<RespTInfo<Integer>> call, Throwable t) {
                super.onFailure(call, t);
                result.onFailure(0, t.getMessage());
            }

            @Override
            public void onResponse(Call<RespTInfo<Integer>> call, Response<RespTInfo<Integer>> response) {
                if (response != null && response.body() != null) {
                    if (response.body().getIsSuccess() == 1 && response.body().getData() == 1 ) {
                        result.onSuccess(response.body().getData() + "");
                    } else {
                        result.onFailure(0, response.body().errorDesc);
                    }
                }
            }
        });

    }

    /**
     * The callback is a raw ResultCallback. On isSuccess 1 the Integer data is passed through
     * whatever its value, unlike applyJoin, which requires 1.
     */
    @Override
    public void addShop(Context context, ReqAddShop item, final ResultCallback result) {
        ShopClient.getApi().addShop(item).enqueue(new GCNCallback<RespTInfo<Integer>>() {
            @Override
            public void onFailure(Call<RespTInfo<Integer>> call, Throwable t) {
                super.onFailure(call, t);
                result.onFailure(0, t.getMessage());
            }

            @Override
            public void onResponse(Call<RespTInfo<Integer>> call, Response<RespTInfo<Integer>> response) {
                if (response != null && response.body() != null) {
                    if (response.body().getIsSuccess() == 1) {
                        result.onSuccess(response.body().getData());
                    } else {
                        result.onFailure(0, response.body().errorDesc);
                    }
                }
            }
        });
    }

    /**
     * Sends a ReqNoGoodsAddShop body to the same template/copy path as addShop, and handles the
     * reply exactly as addShop does.
     */
    @Override
    public void addShopWithoutGoods(Context context, ReqNoGoodsAddShop item, final ResultCallback result) {
        ShopClient.getApi().addShopWithoutGoods(item).enqueue(new GCNCallback<RespTInfo<Integer>>() {
            @Override
            public void onFailure(Call<RespTInfo<Integer>> call, Throwable t) {
                super.onFailure(call, t);
                result.onFailure(0, t.getMessage());
            }

            @Override
            public void onResponse(Call<RespTInfo<Integer>> call, Response<RespTInfo<Integer>> response) {
                if (response != null && response.body() != null) {
                    if (response.body().getIsSuccess() == 1) {
                        result.onSuccess(response.body().getData());
                    } else {
                        result.onFailure(0, response.body().errorDesc);
                    }
                }
            }
        });
    }

    /**
     * Only isSuccess 1 with data 1 counts as success, and the callback then gets the constant 1.
     * Any other reply fails with an empty message instead of errorDesc.
     */
    @Override
    public void updateShopBackground(Context context, ReqUpdateShopBackground item, final ResultCallback result) {
        ShopClient.getApi().updateShopBackground(item).enqueue(new GCNCallback<RespTInfo<Integer>>() {
            @Override
            public void onFailure(Call<RespTInfo<Integer>> call, Throwable t) {
                super.onFailure(call, t);
                result.onFailure(0, t.getMessage());
            }

            @Override
            public void onResponse(Call<RespTInfo<Integer>> call, Response<RespTInfo<Integer>> response) {
                if (response != null && response.body() != null) {
                    if (response.body().getIsSuccess() == 1 && response.body().getData() == 1) {
                        result.onSuccess(1);
                    } else {
                        result.onFailure(0, "");
                    }
                }
            }
        });
    }

    /**
     * This follows the same rule as updateShopBackground: isSuccess 1 with data 1 is reported as
     * 1, and anything else gives code 0 with an empty message.
     */
    @Override
    public void stopShop(Context context, String shopId, int isStop, final ResultCallback<Integer> result) {
        ShopClient.getApi().stopShop(shopId, isStop).enqueue(new GCNCallback<RespTInfo<Integer>>() {
            @Override
            public void onFailure(Call<RespTInfo<Integer>> call, Throwable t) {
                super.onFailure(call, t);
                result.onFailure(0, t.getMessage());
            }

            @Override
            public void onResponse(Call<RespTInfo<Integer>> call, Response<RespTInfo<Integer>> response) {
                if (response != null && response.body() != null) {
                    if (response.body().getIsSuccess() == 1 && response.body().getData() == 1) {
                        result.onSuccess(1);
                    } else {
                        result.onFailure(0, "");
                    }
                }
            }
        });
    }

    /**
     * Three asynchronous steps run in order: obtain the RSA key, verify phone and name with the
     * encrypted default password, then add the clerk through addClerk. Each step starts inside the
     * previous step's success callback, so within one call the steps never overlap.
     */
    @Override
    public void addClerkVerified(final Context context, final String shopId, final int shopType, final String phone, final String name, final DataCallback callback) {
        Util.getAppKey(new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                // The key callback is untyped, so the result is cast to RasKey. That key supplies
                // both the exponent used for encryption and the rasId sent with the verification
                // request.
                final RasKey rasKey = (RasKey) data;
                try {
                    // The default password is MD5-hashed and lowercased, encoded to bytes, and
                    // encrypted with the key's exponent. Base64 then turns the cipher bytes into
                    // text that fits in the request body.
                    byte[] en_result = AppRSAUtils.encryptByPublicKey(MD5.md5(defaultPassword).toLowerCase().getBytes(), rasKey.getData().getExponent());
                    encryptedPassword = Base64Utils.encode(en_result);     // 加密后的文本
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The request pairs the rasId with a ciphertext made from that same key, along
                // with the phone and name being checked.
                ShopClient.getApi().checkBeforeAddClerk(new ReqBeforeAddShopManager(phone, name, rasKey.getData().getRasId(), encryptedPassword)).enqueue(new GCNCallback<RespTInfo<RespBeforeAddClerk>>() {
                    @Override
                    public void onFailure(Call<RespTInfo<RespBeforeAddClerk>> call, Throwable t) {
                        super.onFailure(call, t);
                        callback.onFailure(0, t.getMessage());
                    }

                    @Override
                    public void onResponse(Call<RespTInfo<RespBeforeAddClerk>> call, Response<RespTInfo<RespBeforeAddClerk>> response) {
                        if (response != null && response.body() != null) {
                            if (response.body().getIsSuccess() == 1) {        // 验证
                                // A result of 2 stops the chain and shows an information dialog
                                // instead of adding a clerk. Any other value, for example 0 or 1,
                                // goes on to addClerk with the server's userId. Showing an
                                // AlertDialog requires a context that can host a window, such as
                                // an Activity.
                                if (response.body().data.result == 2) {
                                    new AlertDialog.Builder(context)
                                            .setTitle("注意")
                                            .setIcon(android.R.drawable.ic_dialog_info)
                                            .setMessage("此手机号码己使用，可能不是同一个人，请联系客服400-000-0000。")
                                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                // The button only dismisses the dialog; no further
                                                // action follows the click.
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                }
                                            })
                                            .show();
                                } else {
                                    String userId = response.body().getData().userId;
                                    addClerk(context, userId, shopId, shopType, callback);
                                }
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(int code, String message) {
            }
        });
    }

    /**
     * The name and phone filters are sent as empty strings, so the full clerk list for the shop is
     * requested. On a non-null response with no body, callers still get success with an empty
     * list.
     */
    @Override
    public void listClerks(Context context, String shopId, ResultCallback callback) {
        ShopClient.getApi().listClerks(shopId, "", "").enqueue(new GCNCallback<RepListInfo<Clerk>>() {
            @Override
            public void onFailure(Call<RepListInfo<Clerk>> call, Throwable t) {
                super.onFailure(call, t);
                callback.onFailure(0, t.getMessage());
            }

            @Override
            public void onResponse(Call<RepListInfo<Clerk>> call, Response<RepListInfo<Clerk>> response) {
                if (response != null) {
                    if (response.body() != null) {
                        callback.onSuccess(response.body().getData());
                    } else {
                        ArrayList<Clerk> tempAry = new ArrayList<>();
                        callback.onSuccess(tempAry);
                    }
                } else {
                    callback.onFailure(0, response.body().errorDesc);
                }
            }
        });
    }

    /**
     * This is the final step of addClerkVerified and is also public for direct use. utoId is the
     * userId from the verification reply. On isSuccess 1, the DataCallback receives the server's
     * data together with that id, so callers know which user was added.
     */
    public void addClerk(Context context, final String utoId, String shopId, int shopType, final DataCallback callback) {
        ShopClient.getApi().addClerk(new ReqAddClerk(utoId, shopId, shopType)).enqueue(new GCNCallback<RespTInfo<Integer>>() {
            @Override
            public void onFailure(Call<RespTInfo<Integer>> call, Throwable t) {
                super.onFailure(call, t);
                callback.onFailure(0, t.getMessage());
            }

            @Override
            public void onResponse(Call<RespTInfo<Integer>> call, Response<RespTInfo<Integer>> response) {
                if (response != null && response.body() != null) {
                    if (response.body().getIsSuccess() == 1) {
                        callback.onSuccess(response.body().getData(), utoId);
                    } else {
                        callback.onFailure(0, response.body().errorDesc);
                    }
                }
            }
        });
    }

    /**
     * userId, name and phone go as query parameters on a GET. On isSuccess 1 the data is passed on
     * without checking its value; otherwise errorDesc is reported.
     */
    @Override
    public void updateClerk(Context context, String userId, String name, String phone, ResultCallback callback) {
        ShopClient.getApi().updateClerk(userId, name, phone).enqueue(new GCNCallback<RespTInfo<Integer>>() {
            @Override
            public void onFailure(Call<RespTInfo<Integer>> call, Throwable t) {
                super.onFailure(call, t);
                callback.onFailure(0, t.getMessage());
            }

            @Override
            public void onResponse(Call<RespTInfo<Integer>> call, Response<RespTInfo<Integer>> response) {
                if (response != null && response.body() != null) {
                    if (response.body().getIsSuccess() == 1) {
                        callback.onSuccess(response.body().getData());
                    } else {
                        callback.onFailure(0, response.body().errorDesc);
                    }
                }
            }
        });
    }

    // 获取门店列表,不分页
    @Override
    public void listShopInfoNoPage(ReqShopParam req, final ResultCallback result) {
        // Unwraps two levels: the body's data holds a result list, and only that list reaches the
        // callback. A refusal reports an empty message rather than errorDesc.
        ShopClient.getApi().listShopInfoNoPage(req).enqueue(new GCNCallback<RepResultListShopInfoNoPage>() {
            @Override
            public void onFailure(Call<RepResultListShopInfoNoPage> call, Throwable t) {
                super.onFailure(call, t);
                result.onFailure(0, t.getMessage());
            }

            @Override
            public void onResponse(Call<RepResultListShopInfoNoPage> call, Response<RepResultListShopInfoNoPage> response) {
                if (response != null && response.body() != null) {
                    if (response.body().getIsSuccess() == 1) {
                        result.onSuccess(response.body().getData().getResult());
                    } else {
                        result.onFailure(0, "");
                    }
                }
            }
        });
    }

    // 获取门店列表
    @Override
    public void getShopList(ReqShopParam req, final DataCallback result) {
        // The DataCallback receives the result list and the page count, both read from the same
        // data object, so paging callers get everything in one call.
        ShopClient.getApi().listShopInfo(req).enqueue(new GCNCallback<RepResultListShopInfo>() {
            @Override
            public void onFailure(Call<RepResultListShopInfo> call, Throwable t) {
                super.onFailure(call, t);
                result.onFailure(0, t.getMessage());
            }

            @Override
            public void onResponse(Call<RepResultListShopInfo> call, Response<RepResultListShopInfo> response) {
                if (response != null && response.body() != null) {
                    if (response.body().getIsSuccess() == 1) {
                        result.onSuccess(response.body().getData().getResult(), response.body().getData().getPages());
                    } else {
                        result.onFailure(0, response.body().errorDesc);
                    }
                }
            }
        });
    }

    // 获取零售员销售数据
    @Override
    public void getShopSales(String userId, String userType, final ResultCallback callback) {
        // The callback is notified first, and only then is a non-null shop name copied into the
        // global GCNShopApp.mUserInfo. Code that reads mUserInfo inside onSuccess therefore still
        // sees the previous name.
        ShopClient.getApi().getShopSales(userId, userType).enqueue(new GCNCallback<RespTInfo<ShopSalesInfo>>() {
            @Override
            public void onFailure(Call<RespTInfo<ShopSalesInfo>> call, Throwable t) {
                super.onFailure(call, t);
                callback.onFailure(0, t.getMessage());
            }

            @Override
            public void onResponse(Call<RespTInfo<ShopSalesInfo>> call, Response<RespTInfo<ShopSalesInfo>> response) {
                if (response != null && response.body() != null) {
                    if (response.body().getIsSuccess() == 1) {
                        callback.onSuccess(response.body().getData());
                        // A null shop name leaves the stored name unchanged.
                        if (response.body().getData().getShopName() != null) {
                            GCNShopApp.mUserInfo.setShopName(response.body().getData().getShopName());
                        }
                    } else {
                        callback.onFailure(0, response.body().errorDesc);
                    }
                }
            }
        });
    }

    @Override
    public void deleteClerk(Context context, String userId, final ResultCallback result) {
        // userId fills the shopuserID path segment of the delete request. Success needs isSuccess
        // 1 and data 1; anything else reports errorDesc.
        ShopClient.getApi().deleteClerk(userId).enqueue(new GCNCallback<RespTInfo<Integer>>() {
            @Override
            public void onFailure(Call<RespTInfo<Integer>> call, Throwable t) {
                super.onFailure(call, t);
                result.onFailure(0, t.getMessage());
            }

            @Override
            public void onResponse(Call<RespTInfo<Integer>> call, Response<RespTInfo<Integer>> response) {
                if (response != null && response.body() != null) {
                    if (response.body().getIsSuccess() == 1 && response.body().getData() == 1) {
                        result.onSuccess(response.body().getData());
                    } else {
                        result.onFailure(0, response.body().errorDesc);
                    }
                }
            }
        });
    }

    @Override
    public void getApplyJoinInfo(Context context, String userId, final ResultCallback<RespApplyJoin> result) {
        // On isSuccess 1 the RespApplyJoin data is passed on as it is, so it may be null.
        // Otherwise errorDesc is reported.
        ShopClient.getApi().getApplyJoinInfo(userId).enqueue(new GCNCallback<RespTInfo<RespApplyJoin>>() {
            @Override
            public void onFailure(Call<RespTInfo<RespApplyJoin>> call, Throwable t) {
                super.onFailure(call, t);
                result.onFailure(0, t.getMessage());
            }

            @Override
            public void onResponse(Call<RespTInfo<RespApplyJoin>> call, Response<RespTInfo<RespApplyJoin>> response) {
                if (response != null && response.body() != null) {
                    if (response.body().getIsSuccess() == 1) {
                        result.onSuccess(response.body().getData());
                    } else {
                        result.onFailure(0, response.body().errorDesc);
                    }
                }
            }
        });
    }
}
