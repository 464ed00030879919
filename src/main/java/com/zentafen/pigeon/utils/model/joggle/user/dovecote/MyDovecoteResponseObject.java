/*
 * Response whose nested DataBean exposes a single loftAddrss string; since neither level has a
 * setter, both stay null until reflection fills them.
 */
package com.zentafen.pigeon.utils.model.joggle.user.dovecote;

import com.user.model.utils.model.base.BaseResponseObject;

public class MyDovecoteResponseObject extends BaseResponseObject {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String loftAddrss;

        public String getLoftAddrss() {
            return loftAddrss;
        }
    }
}
