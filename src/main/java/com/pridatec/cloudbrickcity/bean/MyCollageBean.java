package com.pridatec.cloudbrickcity.bean;

import java.util.List;

/**
 * The group purchases the user joined, with the server's time now (newtime, Unix seconds) to count
 * down against.
 */
public class MyCollageBean {
    private List<DataBean> data;
    /**
     * An int, while etimes is a long; Java widens it for etimes - newtime, so 3600 there leaves
     * one hour.
     */
    private int newtime;

    public List<DataBean> getData() {
        return data;
    }

    public int getNewtime() {
        return newtime;
    }

    /** One join: when (ctime), its outcome (status 5 succeeded, 10 failed) and the purchase. */
    public static class DataBean {
        /**
         * Text, unlike the numeric etimes and newtime, so it cannot be subtracted from them
         * without parsing.
         */
        private String ctime;
        private int status;
        private GoodsinfoBean goodsinfo;

        public String getCtime() {
            return ctime;
        }

        public int getStatus() {
            return status;
        }

        public GoodsinfoBean getGoodsinfo() {
            return goodsinfo;
        }
    }

    /** The purchase: sta 1 while it runs, until etimes (Unix seconds). */
    public static class GoodsinfoBean {
        private int id;
        private String title;
        private String description;
        private String discounts;
        private int symbol;
        private String nums;
        private String unit;
        private String photo;
        /**
         * Seconds, like newtime; a countdown of etimes - newtime at or below 0 means the time is
         * up.
         */
        private long etimes;
        private int sta;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getDiscounts() {
            return discounts;
        }

        public int getSymbol() {
            return symbol;
        }

        public String getNums() {
            return nums;
        }

        public String getUnit() {
            return unit;
        }

        public String getPhoto() {
            return photo;
        }

        public long getEtimes() {
            return etimes;
        }

        public int getSta() {
            return sta;
        }
    }
}
