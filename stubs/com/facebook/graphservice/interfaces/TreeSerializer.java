// Stands in for com.facebook.graphservice.interfaces.TreeSerializer (native GraphQL service): writes model trees to files and reads them back.
package com.facebook.graphservice.interfaces;

import com.facebook.graphservice.factory.GraphQLServiceFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;

/**
 * Writes a model tree to a file and reads it back, in the JSON form of the response wire format
 * (see GraphQLServiceFactory). serializeTree answers the format version written.
 */
public class TreeSerializer {
    /** The version of the file format this serializer writes. */
    public static final int FORMAT_VERSION = 1;

    private final GraphQLServiceFactory factory = new GraphQLServiceFactory();

    /** Writes the tree to the file at path (fsync'd when sync is true); returns the format version. */
    public int serializeTree(Tree tree, String path, boolean sync) throws IOException {
        ByteBuffer bytes = factory.serializeTreeToByteBuffer(tree);
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.getChannel().write(bytes);
            if (sync) {
                out.getFD().sync();
            }
        }
        return FORMAT_VERSION;
    }

    /** The tree written to the file at path, read as cls. */
    public <T extends Tree> T deserializeTree(String path, Class<T> cls, int typeTag) throws IOException {
        return factory.deserializeTreeFromByteBuffer(ByteBuffer.wrap(Files.readAllBytes(new File(path).toPath())), cls, typeTag);
    }
}
