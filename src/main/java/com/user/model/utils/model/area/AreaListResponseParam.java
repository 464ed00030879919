/*
 * District entry parsed by Gson, holding only its name.
 */
package com.user.model.utils.model.area;

public class AreaListResponseParam {
    private String name;

    public String getName() {
        return name;
    }
}
