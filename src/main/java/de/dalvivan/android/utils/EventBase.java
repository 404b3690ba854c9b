package de.dalvivan.android.utils;

/**
 * Base of the events posted through EventBusImpl.
 */
public abstract class EventBase {

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}
