/*
 * Same id and footRing shape as BindRequestParam, but kept as a separate write-only type.
 */
package com.zentafen.pigeon.utils.model.joggle.equipment;

public class UpdateBindRequestParam {
    private String id;
    private String footRing;

    public void setId(String id) {
        this.id = id;
    }

    public void setFootRing(String footRing) {
        this.footRing = footRing;
    }
}
