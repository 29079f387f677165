/*
 * Holds one result set of template goods: two int counters and a list of nested DataInfoBean
 * entries. Each entry carries a time, an audit state, several names, an id, an image, an untyped
 * value and a type number. Every accessor passes values through unchanged. The counters are not
 * computed from the list.
 */
package com.garlanix.shop.logic.model.bean;

import java.io.Serializable;
import java.util.List;

public class BrandTemplateGoodsItem implements Serializable {


    /**
     * pages and totals are stored as given and are not derived from dataInfo.size(). Both read 0
     * when never set.
     */
    private int pages;
    private int totals;

    /**
     * Null until setDataInfo is called. It is declared as List, so any implementation the setter
     * receives is kept, and the getter returns that same object.
     */
    private List<DataInfoBean> dataInfo;

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public int getTotals() {
        return totals;
    }

    public void setTotals(int totals) {
        this.totals = totals;
    }

    public List<DataInfoBean> getDataInfo() {
        return dataInfo;
    }

    public void setDataInfo(List<DataInfoBean> dataInfo) {
        this.dataInfo = dataInfo;
    }

    public static class DataInfoBean implements Serializable{

        private long addTime;
        /**
         * auditState and type are plain ints, so any number is stored and unset values read 0.
         */
        private int auditState;
        private String brandname;
        private String clazzname;
        private String id;
        private String img;
        private String name;
        /**
         * Typed as Object, so whatever is set is kept as is, including null. Check its runtime
         * type before casting, or a ClassCastException follows.
         */
        private Object selfclazzname;
        private int type;

        public long getAddTime() {
            return addTime;
        }

        public void setAddTime(long addTime) {
            this.addTime = addTime;
        }

        public int getAuditState() {
            return auditState;
        }

        public void setAuditState(int auditState) {
            this.auditState = auditState;
        }

        public String getBrandname() {
            return brandname;
        }

        public void setBrandname(String brandname) {
            this.brandname = brandname;
        }

        public String getClazzname() {
            return clazzname;
        }

        public void setClazzname(String clazzname) {
            this.clazzname = clazzname;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Object getSelfclazzname() {
            return selfclazzname;
        }

        public void setSelfclazzname(Object selfclazzname) {
            this.selfclazzname = selfclazzname;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

}
