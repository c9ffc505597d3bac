package com.pridatec.cloudbrickcity.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A brick product. In lists: id, name, picture; on its details page also the pictures
 * (api_images: name, s_img, b_img), the atlas (api_photos), the attributes and the brand with its dealers.
 * Serializable because the atlas goes to LookPictureActivity in an Intent.
 */
public class TileDetails implements Serializable {
    private int id;
    private String name;
    private String img;
    private String description;
    private String s_img;
    private String b_img;
    /**
     * Entries reuse this class but carry only name, s_img and b_img; their other fields stay null
     * or 0.
     */
    private List<TileDetails> api_images;
    private List<TileDetails> api_photos;
    /**
     * A list reply sends only id, name and img, so categories, brand and both lists are null
     * there; check them before use.
     */
    private List<CategoriesBean> categories;
    private Brand brand;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getDescription() {
        return description;
    }

    public String getS_img() {
        return s_img;
    }

    public String getB_img() {
        return b_img;
    }

    public List<TileDetails> getApi_images() {
        return api_images;
    }

    public List<TileDetails> getApi_photos() {
        return api_photos;
    }

    public List<CategoriesBean> getCategories() {
        return categories;
    }

    public Brand getBrand() {
        return brand;
    }

    /** The product's brand with its dealers. */
    public static class Brand implements Serializable {
        private String name;
        private String trade_mark;
        private String service_tel;
        /**
         * Java serialization throws NotSerializableException for any non-serializable object
         * reached through a field, so DealersBean and CategoriesBean must be Serializable for the
         * Intent to carry a product.
         */
        private List<DealersBean> dealers;

        public String getName() {
            return name;
        }

        public String getTrade_mark() {
            return trade_mark;
        }

        public String getService_tel() {
            return service_tel;
        }

        public List<DealersBean> getDealers() {
            return dealers;
        }
    }
}
