/*
 * Collects eight strings for an address edit, each written by its own setter and none read back
 * here; any left unset stays null.
 */
package com.zentafen.pigeon.utils.model.joggle.user.address;

public class EditAddressRequestParam {
    private String id;
    private String addressProvince;
    private String addressCity;
    private String addressCounty;
    private String address;
    private String consignee;
    private String telephone;
    /**
     * isdefault is a String, not a boolean, so any text is accepted and nothing here checks it.
     */
    private String isdefault;

    public void setId(String id) {
        this.id = id;
    }

    public void setAddressProvince(String addressProvince) {
        this.addressProvince = addressProvince;
    }

    public void setAddressCity(String addressCity) {
        this.addressCity = addressCity;
    }

    public void setAddressCounty(String addressCounty) {
        this.addressCounty = addressCounty;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setIsdefault(String isdefault) {
        this.isdefault = isdefault;
    }
}
