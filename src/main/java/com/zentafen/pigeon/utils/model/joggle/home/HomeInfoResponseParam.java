package com.zentafen.pigeon.utils.model.joggle.home;

import java.util.List;

public class HomeInfoResponseParam {
    private String proImg;
    private String zhiBoImg;
    private List<RotationChartBean> rotationChart;

    public String getProImg() {
        return proImg;
    }

    public void setProImg(String proImg) {
        this.proImg = proImg;
    }

    public String getZhiBoImg() {
        return zhiBoImg;
    }

    public void setZhiBoImg(String zhiBoImg) {
        this.zhiBoImg = zhiBoImg;
    }

    public List<RotationChartBean> getRotationChart() {
        return rotationChart;
    }

    public void setRotationChart(List<RotationChartBean> rotationChart) {
        this.rotationChart = rotationChart;
    }

    public static class RotationChartBean {
        private String image;
        private String type;
        private String productId;
        private String url;
        private String text;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
