package com.zentafen.pigeon.utils.model.joggle.equipment;

public class BindRequestParam {
    private String id;
    private String footRing;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFootRing() {
        return footRing;
    }

    public void setFootRing(String footRing) {
        this.footRing = footRing;
    }
}
