/*
 * Names the dictionary types to fetch; Gson writes them as a JSON string array.
 */
package com.user.model.utils.model.index;

import java.util.List;

public class DataIndexRequestParam {
    private List<String> requestType;

    public void setRequestType(List<String> requestType) {
        this.requestType = requestType;
    }
}
