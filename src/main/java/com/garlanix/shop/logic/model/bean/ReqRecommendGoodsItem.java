/*
 * Holds the filter and paging parameters of a recommended-goods query: shop, brand, a four-level
 * category path, a wholesale price range, goods name, style and a recommend flag. Two constructors
 * set only the paging, name and flag, and the second adds brand and first-level category. Every
 * other filter stays null until filled through its setter or field. Prices and paging are strings,
 * so numeric formatting is left to the caller.
 */
package com.garlanix.shop.logic.model.bean;

import java.io.Serializable;

public class ReqRecommendGoodsItem implements Serializable {
    /**
     *
     *  name -- 名称
     *  bizID -- 经营网点ID
     *  brandID -- 品牌ID
     *  secondClazz -- 二级分类
     *  threeClazz -- 三级分类
     *  fourClazz -- 四级分类
     *  minWholePrice -- 最小价格
     *  maxWholePrice -- 最大价格
     *  goodsName -- 商品名称
     *  styleID -- 型号
     *  ifRecommend -- not null flag 是否推荐
     *  pageNum -- page number
     *  pageSize -- page size
     * */
    public   String      bizID;
    public   String      brandID;
    /**
     * First-level category, the top of the chain that continues with secondClazz through
     * fourClazz. Only the second constructor or setFirstClazz sets it.
     */
    public   String      firstClazz;
    public   String      secondClazz;
    public   String      threeClazz;
    public   String      fourClazz;
    /**
     * Both bounds are kept as text, and nothing here checks that minWholePrice does not exceed
     * maxWholePrice.
     */
    public   String      minWholePrice;
    public   String      maxWholePrice;
    public   String      goodsName;
    public   String      styleID;

    /**
     * A primitive, so it defaults to false and always holds a value; both constructors set it
     * explicitly.
     */
    public   boolean      ifRecommend;
    /**
     * Paging values are strings, for example "1" and "20", and are passed on as given.
     */
    public   String      pageNum;
    public   String      pageSize;
    public   String      name;



    /**
     * Takes pageSize before pageNum, the reverse of the field order: new
     * ReqRecommendGoodsItem("20", "1", name, true) asks for page 1 with 20 items.
     */
    public  ReqRecommendGoodsItem(String pageSize, String pageNum, String name,boolean ifRecommend){
        this.pageSize = pageSize;
        this.pageNum = pageNum;
        this.ifRecommend = ifRecommend;
        this.name = name;
    }
    /**
     * Same leading order as the four-argument constructor, then brandID and firstClazz. The other
     * category levels, the price bounds and bizID stay null.
     */
    public  ReqRecommendGoodsItem(String pageSize, String pageNum, String name,boolean ifRecommend,String brandID,String firstClazz){
        this.pageSize = pageSize;
        this.pageNum = pageNum;
        this.name = name;
        this.ifRecommend = ifRecommend;
        this.brandID = brandID;
        this.firstClazz = firstClazz;

    }

    public String getBizID() {
        return bizID;
    }

    public String getBrandID() {
        return brandID;
    }

    public String getFirstClazz() {
        return firstClazz;
    }

    public String getFourClazz() {
        return fourClazz;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getMaxWholePrice() {
        return maxWholePrice;
    }

    public String getMinWholePrice() {
        return minWholePrice;
    }

    public String getPageNum() {
        return pageNum;
    }

    public String getPageSize() {
        return pageSize;
    }

    public String getSecondClazz() {
        return secondClazz;
    }

    public String getStyleID() {
        return styleID;
    }

    public String getThreeClazz() {
        return threeClazz;
    }

    public boolean isIfRecommend() {
        return ifRecommend;
    }

    public void setBizID(String bizID) {
        this.bizID = bizID;
    }

    public void setBrandID(String brandID) {
        this.brandID = brandID;
    }

    public void setFirstClazz(String firstClazz) {
        this.firstClazz = firstClazz;
    }

    public void setFourClazz(String fourClazz) {
        this.fourClazz = fourClazz;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setIfRecommend(boolean ifRecommend) {
        this.ifRecommend = ifRecommend;
    }

    public void setMaxWholePrice(String maxWholePrice) {
        this.maxWholePrice = maxWholePrice;
    }

    public void setMinWholePrice(String minWholePrice) {
        this.minWholePrice = minWholePrice;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setSecondClazz(String secondClazz) {
        this.secondClazz = secondClazz;
    }

    public void setStyleID(String styleID) {
        this.styleID = styleID;
    }

    public void setThreeClazz(String threeClazz) {
        this.threeClazz = threeClazz;
    }
}
