/*
 * Read-only marketing tool entry holding a name, description, image, share link, and start and end
 * times, with getters only.
 */
package com.garlanix.shop.logic.model.bean.bean;

import java.io.Serializable;

/**
 * 营销工具 (刮刮乐, 砸金蛋, 大转盘)
 * img : 图片地址
 * url : 分享链接
 * */
public class MarketingToolItem implements Serializable {
    private String name;
    private String des;
    private String img;
    private String url;
    /**
     * Start and end times are plain strings; this class enforces no format.
     */
    private String starttime;
    private String endtime;

    public String getName() {
        return name;
    }

    public String getDes() {
        return des;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getEndtime() {
        return endtime;
    }
}
