/*
 * Several BitmapRef objects share one Shared record that holds the image and a count of live
 * handles, while each handle keeps its own closed flag. get and getImageValue fail on a closed
 * handle. getImageValue raises the shared count and returns a new handle, and close lowers it once
 * per handle. A handle's flag is guarded by the handle's own lock and the count by the Shared
 * record's lock, and the code never holds both at once.
 */
package app.selfupdate;

import android.graphics.Bitmap;
import java.io.Closeable;

/**
 * Reference-counted handle on a decoded image (usually a {@link Bitmap}). Each handle is closed
 * once; {@link #getImageValue()} hands out another handle on the same image. When the last handle
 * closes, a bitmap is recycled.
 */
public final class BitmapRef implements Closeable, ImageReference, BitmapHolder {

    private static final class Shared {
        final Object value;
        /**
         * Starts at 1 for the handle the public constructor makes; each getImageValue adds one and
         * each first close of a handle removes one. Example: two handles give 2, the first close
         * leaves 1, and the second close reaches 0 and recycles.
         */
        int count = 1;

        Shared(Object value) {
            this.value = value;
        }
    }

    private final Shared shared;
    private boolean closed;

    public BitmapRef(Object value) {
        this(new Shared(value));
    }

    private BitmapRef(Shared shared) {
        this.shared = shared;
    }

    /** The image; throws once this handle is closed. */
    @Override
    public synchronized Object get() {
        if (closed) {
            throw new IllegalStateException("BitmapRef is closed");
        }
        return shared.value;
    }

    public Object getValue() {
        return get();
    }

    /** Another handle on the same image, to be closed on its own. */
    public BitmapRef getImageValue() {
        synchronized (this) {
            if (closed) {
                throw new IllegalStateException("BitmapRef is closed");
            }
        }
        synchronized (shared) {
            shared.count++;
        }
        return new BitmapRef(shared);
    }

    @Override
    public BitmapRef retain() {
        return getImageValue();
    }

    @Override
    public void close() {
        synchronized (this) {
            // A repeated close of the same handle returns here, so the shared count drops only
            // once per handle.
            if (closed) {
                return;
            }
            closed = true;
        }
        boolean last;
        synchronized (shared) {
            last = --shared.count == 0;
        }
        // A value that is not a Bitmap is left untouched when the count reaches zero.
        if (last && shared.value instanceof Bitmap) {
            ((Bitmap) shared.value).recycle();
        }
    }

    /** Closes the handle; null is ignored. */
    public static void close(BitmapRef ref) {
        if (ref != null) {
            ref.close();
        }
    }

    public static void release(BitmapRef ref) {
        close(ref);
    }
}
