package com.user.model.utils.model;

// EventBus event; type says what to refresh.
public class HomeEvent {
    private int type;

    public HomeEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
