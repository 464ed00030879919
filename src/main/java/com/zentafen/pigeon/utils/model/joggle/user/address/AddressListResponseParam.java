/*
 * Serializable, read-only address entry with eight string fields, so a whole entry can be passed
 * in an Intent or Bundle.
 */
package com.zentafen.pigeon.utils.model.joggle.user.address;

import java.io.Serializable;

public class AddressListResponseParam implements Serializable {
    private String id;
    private String consignee;
    private String telephone;
    private String address;
    /**
     * Province, city and county are kept separate from address; no getter joins them.
     */
    private String addressProvince;
    private String addressCity;
    private String addressCounty;
    /**
     * isdefault is a String, not a boolean, so checking it means comparing text.
     */
    private String isdefault;

    public String getId() {
        return id;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getAddress() {
        return address;
    }

    public String getAddressProvince() {
        return addressProvince;
    }

    public String getAddressCity() {
        return addressCity;
    }

    public String getAddressCounty() {
        return addressCounty;
    }

    public String getIsdefault() {
        return isdefault;
    }
}
