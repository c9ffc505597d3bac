package com.pridatec.cloudbrickcity.bean;

import java.util.List;

/**
 * The pictures of a banner (sowing_map, by type: 1 home, 2 forum).
 */
public class BannerBean {
    private List<CarouselDataBean> carousel_data;

    public List<CarouselDataBean> getCarousel_data() {
        return carousel_data;
    }

    /** One banner picture: a file name under the uploads. */
    public static class CarouselDataBean {
        /**
         * id has no getter, so img is the only field read from a banner picture.
         */
        private int id;
        private String img;

        public String getImg() {
            return img;
        }
    }
}
