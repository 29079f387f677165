/*
 * Holds a goods search request: an optional query word, a sort field and direction, paging, and
 * the shop ids to search in. Three constructors accept the same values in different orders, and
 * the first leaves query null for a listing without a search word. Every field is private with a
 * plain getter and setter.
 */
package com.garlanix.shop.logic.model.bean;

import java.io.Serializable;

/**
 * 搜索	请求参数InforeqInfo
 */
public class ReqSearchItem implements Serializable {
//        query -- 查询词
//        sort -- 排序
//        pageNum -- 分页查询开始页码
//        pageSize -- 分页查询的最大记录数
//        sortOrder -- descend 降序，ascend 升序
//        shopIdList -- 查询的店铺Id
    private   String  query;
    private   String  sort;
    private   int     pageNum;
    private   int     pageSize;
    private   String  sortOrder;
    /**
     * Stores the caller's array reference, so later changes to that array show through this object
     * and getShopIdList.
     */
    private   String[]  shopIdList;

    public ReqSearchItem( String sort, String sortOrder, int pageNum, int pageSize, String[] shopIdList) {
        this.sort = sort;
        this.sortOrder = sortOrder;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.shopIdList = shopIdList;
    }

    /**
     * sort and sortOrder are adjacent Strings, so swapping them compiles and sends the direction
     * as the sort field.
     */
    public ReqSearchItem(String query, String sort, String sortOrder, int pageNum, int pageSize, String[] shopIdList) {
        this.query = query;
        this.sort = sort;
        this.sortOrder = sortOrder;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.shopIdList = shopIdList;
    }

    /**
     * Putting paging and the shop list first is what lets this signature exist alongside the other
     * six-argument constructor.
     */
    public ReqSearchItem(int pageNum, int pageSize, String[] shopIdList, String query, String sort, String sortOrder) {
        this.sort = sort;
        this.query = query;
        this.sortOrder = sortOrder;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.shopIdList = shopIdList;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getQuery() {
        return query;
    }

    public String[] getShopIdList() {
        return shopIdList;
    }

    public String getSort() {
        return sort;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setShopIdList(String[] shopIdList) {
        this.shopIdList = shopIdList;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }
}
