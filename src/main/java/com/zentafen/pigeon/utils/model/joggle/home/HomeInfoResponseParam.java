/*
 * Read-only home payload: two image strings, proImg and zhiBoImg, and a list of RotationChartBean
 * entries.
 */
package com.zentafen.pigeon.utils.model.joggle.home;

import java.util.List;

public class HomeInfoResponseParam {
    private String proImg;
    private String zhiBoImg;
    /**
     * May be null rather than empty when no entries were filled in.
     */
    private List<RotationChartBean> rotationChart;

    public String getProImg() {
        return proImg;
    }

    public String getZhiBoImg() {
        return zhiBoImg;
    }

    public List<RotationChartBean> getRotationChart() {
        return rotationChart;
    }

    /**
     * Each entry's five fields are plain strings. Nothing here ties type to whether productId or
     * url applies, so callers decide which one to use.
     */
    public static class RotationChartBean {
        private String image;
        private String type;
        private String productId;
        private String url;
        private String text;

        public String getImage() {
            return image;
        }

        public String getType() {
            return type;
        }

        public String getProductId() {
            return productId;
        }

        public String getUrl() {
            return url;
        }

        public String getText() {
            return text;
        }
    }
}
