package com.zentafen.pigeon.utils.model;

// EventBus event; type says what to refresh.
public class UserEvent {
    private int type;

    public UserEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
