package com.garlanix.shop.logic.model.bean.bean;

/**
 * Request body with the user entity under the key "params" beside deviceId, as in the sample
 * below.
 */
public class WxUserRequest {
    /*
    {
	"params": {
        "lastModified": "",
        "birthday": "",
        "currentPop": "",
        "level": "",
        "balance": "",
        "badLnTimes": "",
        "annualTotalAmount": "",
        "inviteCode": "",
        "succLnTimes": "",
        "annualExpense": "",
        "country": "",
        "score": "",
        "statisTime": "",
        "blackList": "",
        "openid": "",
        "id": "客户号码",
        "groupId": "",
        "userId": "客户的唯一标识",
        "state": "",
        "followKey": "",
        "followTime": "",
        "registTime": "",
        "integral": "",
        "lastLnTime": "",
        "headImg": "",
        "subscribe": "",
        "remarks": "备注",
        "expenseTotalAmount": "",
        "loginIp": "",
        "language": "",
        "nickName": "",
        "gender": "",
        "address": "",
        "unionId": "",
        "sysType": ""
    },
    "deviceId": ""
    }
*/
    private WxUserEntity params;
    /**
     * Sits at the top level, outside params.
     */
    private String deviceId;

    public WxUserRequest() {
    }

    public WxUserRequest(WxUserEntity wxUserEntity, String deviceId) {
        this.params = wxUserEntity;
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * The accessors are named WxUserEntity while the field is params. A mapper reading getters
     * sees a property wxUserEntity, and one reading fields sees params.
     */
    public WxUserEntity getWxUserEntity() {
        return params;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setWxUserEntity(WxUserEntity wxUserEntity ) {
        this.params = wxUserEntity ;
    }

    /**
     * Labels params as wxUserEntity and prints it through its own toString.
     */
    @Override
    public String toString() {
        return "WxUserRequest{" +
                "wxUserEntity=" + params +
                ", deviceId='" + deviceId + '\'' +
                '}';
    }
}
