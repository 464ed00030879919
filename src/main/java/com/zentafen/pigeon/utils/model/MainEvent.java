package com.zentafen.pigeon.utils.model;

// EventBus event; type says what to refresh.
public class MainEvent {
    private int type;

    public MainEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
