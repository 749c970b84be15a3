package app.selfupdate;

import java.util.concurrent.atomic.AtomicReference;

/** Emits the value it is given, and again on a refresh (fetch type 1). */
public final class SimpleEmitter extends AbstractEmitter {
    public final AtomicReference<Object> value = new AtomicReference<>();
    public boolean attached;
}
