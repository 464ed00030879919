package com.zentafen.pigeon.utils.model;

// EventBus event; type says what to refresh.
public class BindEvent {
    private int type;

    public BindEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
