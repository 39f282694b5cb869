// Stand-in for the com.ypy.eventbus EventBus library (not served by any registry): every call is
// handed on to greenrobot's EventBus 2.4 (de.greenrobot.event), which has the same onEvent /
// onEventMainThread subscriber conventions.
package com.ypy.eventbus;

public class EventBus {
    private static final EventBus defaultInstance = new EventBus(de.greenrobot.event.EventBus.getDefault());

    private final de.greenrobot.event.EventBus bus;

    private EventBus(de.greenrobot.event.EventBus bus) {
        this.bus = bus;
    }

    public static EventBus getDefault() {
        return defaultInstance;
    }

    public void register(Object subscriber) {
        bus.register(subscriber);
    }

    public void unregister(Object subscriber) {
        bus.unregister(subscriber);
    }

    public void post(Object event) {
        bus.post(event);
    }
}
