/*
 * Fixed-size stack of released objects: release pushes onto the array until it is full, and
 * acquire pops the most recently released one. When the constructor's flag is true, both calls
 * lock on the pool; otherwise there is no locking.
 */
package app.selfupdate;

/** Keeps up to a number of released objects for reuse; its calls are synchronized when asked. */
public final class ObjectPool {
    /**
     * Slots 0 to count-1 hold kept objects and every slot at or above count is null.
     */
    private final Object[] items;
    private final boolean synchronize;
    private int count;

    public ObjectPool(int maxSize, boolean synchronize) {
        // A maxSize of 0 gives a pool that never keeps anything, so acquire always returns null.
        this.items = new Object[maxSize];
        this.synchronize = synchronize;
    }

    /** A released object, or null when none is kept. */
    public Object acquire() {
        if (this.synchronize) {
            synchronized (this) {
                return take();
            }
        }
        // Without the flag there is no lock, so the pool must be used from one thread.
        return take();
    }

    /** Keeps the object for reuse unless the pool is full; true when kept. */
    public boolean release(Object item) {
        if (this.synchronize) {
            synchronized (this) {
                return keep(item);
            }
        }
        return keep(item);
    }

    private Object take() {
        if (this.count == 0) {
            return null;
        }
        Object item = this.items[--this.count];
        // The slot is cleared so the pool holds no reference to an object it has handed out; a
        // kept null comes back as null, the same as an empty pool.
        this.items[this.count] = null;
        return item;
    }

    private boolean keep(Object item) {
        // When the pool is full the object is not kept, and the caller gets false.
        if (this.count == this.items.length) {
            return false;
        }
        this.items[this.count++] = item;
        return true;
    }
}
