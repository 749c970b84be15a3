/*
 * Bundles a performance logger, the tree file factory and a tree serializer, each looked up once
 * by id in the constructor; the class holds no logic beyond those lookups.
 */
package app.selfupdate;

import com.facebook.graphservice.interfaces.TreeSerializer;
import com.facebook.quicklog.QuickPerformanceLogger;

/**
 * Writes a feed unit's tree to its own file (service 33907): the file factory, the serializer and
 * the performance logger the write is measured with.
 */
public final class TreeUnitSerializer {
    public final QuickPerformanceLogger perfLogger;
    public final TreeFileFactory fileFactory;
    public final TreeSerializer treeSerializer;

    /**
     * Each result is cast, so a service of another type fails here with a ClassCastException.
     */
    public TreeUnitSerializer(Injector injector) {
        this.perfLogger = (QuickPerformanceLogger) ServiceLocator.lookup(-1, 41705, injector);
        this.fileFactory = (TreeFileFactory) ServiceLocator.lookup(-1, 33785, injector);
        this.treeSerializer = (TreeSerializer) ServiceLocator.lookup(-1, 9792, injector);
    }
}
