/*
 * Response whose data is a nested DataBean with a single state string.
 */
package com.zentafen.pigeon.utils.model.joggle.user.device;

import com.user.model.utils.model.base.BaseResponseObject;

public class ScanDeviceResponseObject extends BaseResponseObject {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * state is returned raw; no allowed values are defined here.
         */
        private String state;

        public String getState() {
            return state;
        }
    }
}
