/*
 * Holds the process-wide parts that tree parceling needs and the shared codec that writes and
 * reads single trees. init must run before the logger, the gate and the stash are set; until then
 * the fields are null and the metrics methods do nothing. write and read both go through the one
 * shared codec instance.
 */
package app.selfupdate;

import android.content.Context;
import android.os.Parcel;

import com.facebook.graphservice.interfaces.Tree;
import com.facebook.quicklog.QuickPerformanceLogger;
import com.facebook.stash.core.Stash;

import java.io.File;

/**
 * What parceling GraphQL trees uses in this process: the performance logger its markers go to,
 * the stash that large trees are moved to ("file" format) and the gate that sets the size above
 * which "dynamic" moves them. {@link #init} sets them at start.
 */
public final class ParcelRuntime {
    /**
     * Volatile, so values that init sets on one thread are visible to the parcel threads that read
     * them.
     */
    public static volatile QuickPerformanceLogger logger;
    public static volatile Stash stash;
    public static volatile ExperimentGate experimentGate;

    private static final ParcelTreeCodec TREE_CODEC = new ParcelTreeCodec();

    private ParcelRuntime() {
    }

    /**
     * The stash lives in a "parcel_stash" directory under the app's cache directory.
     */
    public static void init(Injector injector) {
        logger = (QuickPerformanceLogger) ServiceLocator.getService(41705, injector);
        experimentGate = (ExperimentGate) ServiceLocator.getService(9875, injector);
        Context context = ContextProvider.get(injector);
        stash = new Stash(new File(context.getCacheDir(), "parcel_stash"));
    }

    /** Writes the tree into the parcel, inline when small and in the stash when large. */
    public static void write(Parcel parcel, Tree tree) {
        // The identity hash of the tree serves as the marker instance id for this write.
        TREE_CODEC.writeValue(parcel, tree, "dynamic", System.identityHashCode(tree));
    }

    /** Reads a tree written by {@link #write}, or null. */
    public static Tree read(Parcel parcel) {
        // The identity hash of the parcel serves as the read's marker instance id.
        return (Tree) TREE_CODEC.readValue(parcel, System.identityHashCode(parcel));
    }
}
