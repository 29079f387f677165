/*
 * Holds a store's image URL, name and integer count, with a toString that prints all three.
 */
package com.garlanix.shop.logic.model.bean.bean;

public class StoreEntity {
    /**
     * imageUrl : http://images.example/store.jpg
     * storeName : demo
     * count : 18
     */

    private String imageUrl;
    private String storeName;
    /**
     * count is an int, so an absent value reads as 0.
     */
    private int count;

    public StoreEntity() {
    }

    public StoreEntity(String imageUrl, String storeName, int count) {
        this.imageUrl = imageUrl;
        this.storeName = storeName;
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and count is not, for example
        // StoreEntity{imageUrl='a', storeName='demo', count=18}.
        return "StoreEntity{" +
                "imageUrl='" + imageUrl + '\'' +
                ", storeName='" + storeName + '\'' +
                ", count=" + count +
                '}';
    }
}
