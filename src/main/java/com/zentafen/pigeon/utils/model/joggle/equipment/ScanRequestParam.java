/*
 * Write-only payload of one id, null until setId runs.
 */
package com.zentafen.pigeon.utils.model.joggle.equipment;

public class ScanRequestParam {
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
