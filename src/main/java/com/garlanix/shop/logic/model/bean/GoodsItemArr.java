/*
 * Carries one goods record as flat fields: text ids and names for a brand, four levels of classify
 * and a style, plus int counts and flags, long times, a long price and two lists of code, name and
 * value attribute entries. Every scalar field is public and also has a getter and setter that only
 * read or write it, so both routes see the same value. The two attribute lists are private and
 * reachable only through their accessors, which pass the caller's list reference rather than a
 * copy. The class and both nested entry types are Serializable, so the whole record, lists
 * included, can go through Java serialization.
 */
package com.garlanix.shop.logic.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and any change to its
 * members makes earlier serialized forms unreadable.
 */
public class GoodsItemArr implements Serializable {

    public String brandid;
    public String brandname;
    public String giid;
    /**
     * The time fields are primitive long, so an unset time reads as 0 and cannot be told apart
     * from a real 0.
     */
    public long goodsaddtime;
    public String goodsadduser;
    public String goodsclassifyid;
    public String goodsclassifyname;
    public String goodsdesc;
    public String goodsextraname;
    public String goodsfactoryno;
    public String goodsfourclassifyid;
    public String goodsfourclassifyname;
    public String goodsimg;
    /**
     * The int fields also default to 0, so a 0 reads the same whether it came from data or was
     * never written.
     */
    public int goodsinventory;
    public int goodsisonsale;
    public int goodsisstop;
    public int goodslabel;
    public String goodsname;
    public String goodsprdno;
    /**
     * As a long, goodsprice holds only whole numbers, and this class applies no scaling or
     * rounding on read or write.
     */
    public long goodsprice;
    public int goodspricetype;
    public int goodssales;
    public String goodssellerid;
    public String goodsstyleid;
    public String goodsstylename;
    public String goodssubclassifyid;
    public String goodssubclassifyname;
    public String goodsthreeclassifyid;
    public String goodsthreeclassifyname;
    public long goodsupdatetime;
    public String goodsupdateuser;
    public int isupdate;
    public int isvirtual;
    public String seriesid;
    public String supplierid;
    /**
     * Both lists start as null and stay null until their setter runs, so code that iterates them
     * must check for null first.
     */
    private List<GoodsattrEntity> goodsattr;
    private List<GoodsspecificattrEntity> goodsspecificattr;

    public String getBrandid() {
        return brandid;
    }

    public void setBrandid(String brandid) {
        this.brandid = brandid;
    }

    public String getBrandname() {
        return brandname;
    }

    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }

    public String getGiid() {
        return giid;
    }

    public void setGiid(String giid) {
        this.giid = giid;
    }

    public long getGoodsaddtime() {
        return goodsaddtime;
    }

    public void setGoodsaddtime(long goodsaddtime) {
        this.goodsaddtime = goodsaddtime;
    }

    public String getGoodsadduser() {
        return goodsadduser;
    }

    public void setGoodsadduser(String goodsadduser) {
        this.goodsadduser = goodsadduser;
    }

    public String getGoodsclassifyid() {
        return goodsclassifyid;
    }

    public void setGoodsclassifyid(String goodsclassifyid) {
        this.goodsclassifyid = goodsclassifyid;
    }

    public String getGoodsclassifyname() {
        return goodsclassifyname;
    }

    public void setGoodsclassifyname(String goodsclassifyname) {
        this.goodsclassifyname = goodsclassifyname;
    }

    /**
     * This getter returns the String field typed as Object, so callers need a cast to use it as a
     * String.
     */
    public Object getGoodsdesc() {
        return goodsdesc;
    }

    public void setGoodsdesc(String goodsdesc) {
        this.goodsdesc = goodsdesc;
    }

    public String getGoodsextraname() {
        return goodsextraname;
    }

    public void setGoodsextraname(String goodsextraname) {
        this.goodsextraname = goodsextraname;
    }

    public String getGoodsfactoryno() {
        return goodsfactoryno;
    }

    public void setGoodsfactoryno(String goodsfactoryno) {
        this.goodsfactoryno = goodsfactoryno;
    }

    public String getGoodsfourclassifyid() {
        return goodsfourclassifyid;
    }

    public void setGoodsfourclassifyid(String goodsfourclassifyid) {
        this.goodsfourclassifyid = goodsfourclassifyid;
    }

    public String getGoodsfourclassifyname() {
        return goodsfourclassifyname;
    }

    public void setGoodsfourclassifyname(String goodsfourclassifyname) {
        this.goodsfourclassifyname = goodsfourclassifyname;
    }

    public String getGoodsimg() {
        return goodsimg;
    }

    public void setGoodsimg(String goodsimg) {
        this.goodsimg = goodsimg;
    }

    public int getGoodsinventory() {
        return goodsinventory;
    }

    public void setGoodsinventory(int goodsinventory) {
        this.goodsinventory = goodsinventory;
    }

    public int getGoodsisonsale() {
        return goodsisonsale;
    }

    public void setGoodsisonsale(int goodsisonsale) {
        this.goodsisonsale = goodsisonsale;
    }

    public int getGoodsisstop() {
        return goodsisstop;
    }

    public void setGoodsisstop(int goodsisstop) {
        this.goodsisstop = goodsisstop;
    }

    public int getGoodslabel() {
        return goodslabel;
    }

    public void setGoodslabel(int goodslabel) {
        this.goodslabel = goodslabel;
    }

    public String getGoodsname() {
        return goodsname;
    }

    public void setGoodsname(String goodsname) {
        this.goodsname = goodsname;
    }

    public String getGoodsprdno() {
        return goodsprdno;
    }

    public void setGoodsprdno(String goodsprdno) {
        this.goodsprdno = goodsprdno;
    }

    public long getGoodsprice() {
        return goodsprice;
    }

    public void setGoodsprice(long goodsprice) {
        this.goodsprice = goodsprice;
    }

    public int getGoodspricetype() {
        return goodspricetype;
    }

    public void setGoodspricetype(int goodspricetype) {
        this.goodspricetype = goodspricetype;
    }

    public int getGoodssales() {
        return goodssales;
    }

    public void setGoodssales(int goodssales) {
        this.goodssales = goodssales;
    }

    public String getGoodssellerid() {
        return goodssellerid;
    }

    public void setGoodssellerid(String goodssellerid) {
        this.goodssellerid = goodssellerid;
    }

    public String getGoodsstyleid() {
        return goodsstyleid;
    }

    public void setGoodsstyleid(String goodsstyleid) {
        this.goodsstyleid = goodsstyleid;
    }

    public String getGoodsstylename() {
        return goodsstylename;
    }

    public void setGoodsstylename(String goodsstylename) {
        this.goodsstylename = goodsstylename;
    }

    public String getGoodssubclassifyid() {
        return goodssubclassifyid;
    }

    public void setGoodssubclassifyid(String goodssubclassifyid) {
        this.goodssubclassifyid = goodssubclassifyid;
    }

    public String getGoodssubclassifyname() {
        return goodssubclassifyname;
    }

    public void setGoodssubclassifyname(String goodssubclassifyname) {
        this.goodssubclassifyname = goodssubclassifyname;
    }

    public String getGoodsthreeclassifyid() {
        return goodsthreeclassifyid;
    }

    public void setGoodsthreeclassifyid(String goodsthreeclassifyid) {
        this.goodsthreeclassifyid = goodsthreeclassifyid;
    }

    public String getGoodsthreeclassifyname() {
        return goodsthreeclassifyname;
    }

    public void setGoodsthreeclassifyname(String goodsthreeclassifyname) {
        this.goodsthreeclassifyname = goodsthreeclassifyname;
    }

    public long getGoodsupdatetime() {
        return goodsupdatetime;
    }

    public void setGoodsupdatetime(long goodsupdatetime) {
        this.goodsupdatetime = goodsupdatetime;
    }

    public String getGoodsupdateuser() {
        return goodsupdateuser;
    }

    public void setGoodsupdateuser(String goodsupdateuser) {
        this.goodsupdateuser = goodsupdateuser;
    }

    public int getIsupdate() {
        return isupdate;
    }

    public void setIsupdate(int isupdate) {
        this.isupdate = isupdate;
    }

    public int getIsvirtual() {
        return isvirtual;
    }

    public void setIsvirtual(int isvirtual) {
        this.isvirtual = isvirtual;
    }

    public String getSeriesid() {
        return seriesid;
    }

    public void setSeriesid(String seriesid) {
        this.seriesid = seriesid;
    }

    public String getSupplierid() {
        return supplierid;
    }

    public void setSupplierid(String supplierid) {
        this.supplierid = supplierid;
    }


    /**
     * Returns the stored list itself, so changes a caller makes to it change this record too.
     */
    public List<GoodsspecificattrEntity> getGoodsspecificattr() {
        return goodsspecificattr;
    }

    /**
     * Keeps the given reference without copying it, so later edits to the caller's list show up
     * here, and serialization needs the list's runtime type to be Serializable.
     */
    public void setGoodsspecificattr(List<GoodsspecificattrEntity> goodsspecificattr) {
        this.goodsspecificattr = goodsspecificattr;
    }

    /**
     * Hands back the live list with the same sharing as the other attribute list.
     */
    public List<GoodsattrEntity> getGoodsattr() {
        return goodsattr;
    }

    /**
     * Stores the caller's list reference unchanged, which may be null.
     */
    public void setGoodsattr(List<GoodsattrEntity> goodsattr) {
        this.goodsattr = goodsattr;
    }


    /**
     * Static nested entry holding three strings in public fields with plain accessors, so it needs
     * no enclosing record to be created. It is Serializable because a list of these is written
     * along with the outer record, and a non-Serializable element would throw
     * NotSerializableException there.
     */
    public static class GoodsspecificattrEntity implements Serializable {
        public String gd_clazzAttrCode;
        public String gd_clazzAttrName;
        public String gd_clazzAttrVal;

        public String getGd_clazzAttrCode() {
            return gd_clazzAttrCode;
        }

        public void setGd_clazzAttrCode(String gd_clazzAttrCode) {
            this.gd_clazzAttrCode = gd_clazzAttrCode;
        }

        public String getGd_clazzAttrName() {
            return gd_clazzAttrName;
        }

        public void setGd_clazzAttrName(String gd_clazzAttrName) {
            this.gd_clazzAttrName = gd_clazzAttrName;
        }

        public String getGd_clazzAttrVal() {
            return gd_clazzAttrVal;
        }

        public void setGd_clazzAttrVal(String gd_clazzAttrVal) {
            this.gd_clazzAttrVal = gd_clazzAttrVal;
        }
    }

    /**
     * Has the same three string fields as the other nested entry but is a separate type, so a list
     * of one cannot be assigned to the other list field without copying each entry.
     */
    public static class GoodsattrEntity implements Serializable {

        public String gd_clazzAttrCode;
        public String gd_clazzAttrName;
        public String gd_clazzAttrVal;

        public String getGd_clazzAttrCode() {
            return gd_clazzAttrCode;
        }

        public void setGd_clazzAttrCode(String gd_clazzAttrCode) {
            this.gd_clazzAttrCode = gd_clazzAttrCode;
        }

        public String getGd_clazzAttrName() {
            return gd_clazzAttrName;
        }

        public void setGd_clazzAttrName(String gd_clazzAttrName) {
            this.gd_clazzAttrName = gd_clazzAttrName;
        }

        public String getGd_clazzAttrVal() {
            return gd_clazzAttrVal;
        }

        public void setGd_clazzAttrVal(String gd_clazzAttrVal) {
            this.gd_clazzAttrVal = gd_clazzAttrVal;
        }
    }
}
