/*
 * Maps one group purchase from the server's answer, with a nested merchant block. It exposes
 * getters only, so a purchase is read, not edited, through this class. A key the answer lacks
 * leaves its list, string or object null and its number 0, whichever screen the answer was meant
 * for.
 */
package com.pridatec.cloudbrickcity.bean;

import java.util.List;

/**
 * A group purchase (拼单): a row of the lists (photo, nums) or the details page (images, num,
 * joins, merchant). Times are Unix seconds: newtime is the server's now, etimes the end.
 */
public class CollageDetailsBean {
    private int id;
    private int sta;
    private int symbol;
    /**
     * Measuring the end against this instead of the phone's clock makes the time left independent
     * of how the phone is set: etimes 1,000,600 minus newtime 1,000,000 leaves 600 seconds, ten
     * minutes.
     */
    private long newtime;
    private long etimes;
    private String title;
    private String description;
    private String content;
    private String photo;
    private List<String> images;
    private List<String> goods_images;
    private int signle_num;
    private int num;
    private int nums;
    private String unit;
    private String discounts;
    private List<SinglePlayerBean> single_list;
    /**
     * Stays null when the answer carries no merchant object, so check it before reading its
     * fields.
     */
    private MerchantBean merchant;

    public int getId() {
        return id;
    }

    public int getSta() {
        return sta;
    }

    public int getSymbol() {
        return symbol;
    }

    public long getNewtime() {
        return newtime;
    }

    public long getEtimes() {
        return etimes;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getContent() {
        return content;
    }

    public String getPhoto() {
        return photo;
    }

    public List<String> getImages() {
        return images;
    }

    public List<String> getGoods_images() {
        return goods_images;
    }

    public int getSignle_num() {
        return signle_num;
    }

    public int getNum() {
        return num;
    }

    public int getNums() {
        return nums;
    }

    public String getUnit() {
        return unit;
    }

    public String getDiscounts() {
        return discounts;
    }

    public List<SinglePlayerBean> getSingle_list() {
        return single_list;
    }

    public MerchantBean getMerchant() {
        return merchant;
    }

    /** The merchant behind the purchase; security 1 = has paid the guarantee deposit. */
    public static class MerchantBean {
        private String name;
        private String img;
        /**
         * A missing security key reads as 0, which is not the deposit value 1.
         */
        private int security;
        private String memo;

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public int getSecurity() {
            return security;
        }

        public String getMemo() {
            return memo;
        }
    }
}
