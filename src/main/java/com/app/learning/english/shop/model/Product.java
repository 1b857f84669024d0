package com.app.learning.english.shop.model;

import android.support.annotation.Keep;

/**
 * One product of the shop list, read by Gson from the products raw file. count and coupon may be
 * absent.
 */
@Keep
public class Product {
    private String title;
    private String image;
    private String url;
    private double price;
    private Long count;
    private Coupon coupon;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public double getPrice() {
        return price;
    }

    public Long getCount() {
        return count;
    }

    public boolean hasCoupon() {
        return coupon != null;
    }

    public Coupon getCoupon() {
        return coupon;
    }

    @Keep
    public static class Coupon {
        private String url;
        private double amount;

        public String getUrl() {
            return url;
        }

        public double getAmount() {
            return amount;
        }
    }
}
