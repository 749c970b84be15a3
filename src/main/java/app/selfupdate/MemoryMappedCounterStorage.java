/*
 * Keeps integer counts keyed by pairs of ints in a memory-mapped file, so the counts live in that
 * file rather than on the heap. init must run first: it finds the blob directory for the current
 * process name, sizes and maps the file, then checks the old contents and keeps, extends or
 * reformats them. increment then scans the fixed-size record table for the key pair, or the first
 * empty slot, and adds to its count in place. Failures, checked or not, leave through rethrow
 * unchanged.
 */
package app.selfupdate;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public final class MemoryMappedCounterStorage {
    private final StorageContext context;
    /**
     * Number of 12-byte records (first key, second key, count) the file holds.
     */
    public final int recordCount;
    /**
     * Null until init maps the file; increment throws IllegalStateException while it is null.
     */
    public ByteBuffer buffer;

    public MemoryMappedCounterStorage(StorageContext context, int recordCount) {
        this.context = context;
        this.recordCount = recordCount;
    }

    public final void init() {
        try {
            // Once the buffer is set, a later call does nothing.
            if (buffer == null) {
                // 4-byte version header followed by 12-byte records
                final int size = 4 + (this.recordCount * 12);
                // Scopes the store by process name, falling back to "default" when none is known.
                String processName = ProcessInfo.current().name;
                if (processName == null) {
                    processName = "default";
                }
                BlobStore blobStore = this.context.store;

                final StoreConfig storeConfig = new StoreConfig("funnel_reliability_counters");
                storeConfig.setScope(processName);
                storeConfig.version = 4;
                storeConfig.addPolicy(ScopePolicy.STANDARD);

                // The store gets a 5 MiB cap with 2 MiB trimming plus an age policy of 28; the
                // counter file itself needs only 4 + 12 × recordCount bytes.
                final SizePolicyBuilder builder = SizePolicy.builder();
                builder.maxBytes = 5 * 1024 * 1024;
                builder.trimBytes = 2 * 1024 * 1024;
                builder.enabled = true;
                storeConfig.addPolicy(builder.build());
                AgePolicy agePolicy = AgePolicy.of(28);
                storeConfig.addPolicy(agePolicy);
                final File blobFile = blobStore.getDirectory(storeConfig);
                File storageFile = new File(blobFile, "counter_storage");

                final MappedFile mappedFile;
                RandomAccessFile file = new RandomAccessFile(storageFile, "rw");
                try {
                    // The old length is kept before setLength so the checks below judge what was
                    // on disk; e.g. with recordCount 100 the size is 1204, and an old file of 604
                    // bytes gets extended.
                    int fileSize = (int) file.length();
                    if (size != fileSize) {
                        file.setLength(size);
                    }
                    // The mapping covers the full new size, so the buffer's limit equals size, and
                    // increment treats that limit as the end of the table.
                    MappedByteBuffer map = file.getChannel().map(FileChannel.MapMode.READ_WRITE, 0L, size);
                    map.load();
                    mappedFile = new MappedFile(fileSize, map);
                } finally {
                    // Closing the file does not invalidate an established mapping, so the buffer
                    // stays usable afterwards.
                    file.close();
                }

                int length = mappedFile.length;
                ByteBuffer byteBuffer = mappedFile.buffer;
                buffer = byteBuffer;
                if (byteBuffer == null) {
                    throw new IllegalStateException("ByteBuffer not properly created");
                }
                Integer status;
                // Order matters: an empty file counts as new before any header read, then the
                // header must hold version 1, then the record area must be whole, e.g. old length
                // 100 passes ((100 - 4) % 12 == 0) while 101 fails, and only then is the length
                // compared with size.
                if (length == 0) {
                    status = AbrState.NEW_FILE;
                } else if (byteBuffer.getInt(0) != 1) {
                    status = AbrState.INVALID_VERSION;
                } else if ((length - 4) % 12 != 0) {
                    status = AbrState.INVALID_FILE_FORMAT;
                } else if (length < size) {
                    status = AbrState.FILE_EXTENSION;
                } else if (length > size) {
                    status = AbrState.FILE_SHRUNK;
                } else {
                    status = AbrState.VALID;
                }

                int statusCode = status;
                // Codes 0, 1, 2 and 4 reformat the whole file, 3 zero-fills the added tail, and 5
                // keeps the contents as they are.
                switch (statusCode) {
                    case 0:
                        reset(this);
                        this.buffer.getInt(0);
                        return;
                    case 1:
                        reset(this);
                        Logger3.warn("MemoryMappedCounterStorage", "File with invalid length %d loaded. Re-formatted the storage. ", new Object[] { Integer.valueOf(length) });
                        return;
                    case 2:
                    case 4:
                        reset(this);
                        return;
                    case 3:
                        // zero the bytes added by the extension
                        for (; length < size; length++) {
                            // Continuing the 604-to-1204 example, bytes 604 to 1203 become 0, so
                            // the new slots read as empty to increment.
                            this.buffer.put(length, (byte) 0);
                        }
                        break;
                    case 5:
                        break;
                    default: {
                        String statusName;
                        if (status != null) {
                            switch (statusCode) {
                                case 1:
                                    statusName = "INVALID_FILE_FORMAT";
                                    break;
                                case 2:
                                    statusName = "NEW_FILE";
                                    break;
                                case 3:
                                    statusName = "FILE_EXTENSION";
                                    break;
                                case 4:
                                    statusName = "FILE_SHRUNK";
                                    break;
                                case 5:
                                    statusName = "VALID";
                                    break;
                                default:
                                    statusName = ConstStrings.get(413);
                                    break;
                            }
                        } else {
                            statusName = "null";
                        }
                        // Any other status code ends init with IllegalStateException.
                        throw new IllegalStateException("Cannot recognize status - " + statusName);
                    }
                }
            }
        } catch (Throwable throwable) {
            // Checked exceptions such as IOException from the file calls pass through as they are,
            // without wrapping.
            throw rethrow(throwable);
        }
    }

    /**
     * Writes version 1 into the header and zeros each record, so the next init finds a valid
     * header. clear() first resets the position and sets the limit back to the capacity.
     */
    public static void reset(MemoryMappedCounterStorage memoryMappedCounterStorage) {
        ((Buffer) memoryMappedCounterStorage.buffer).clear();
        memoryMappedCounterStorage.buffer.putInt(0, 1);
        int offset = 4;
        int record = 0;
        while (record < memoryMappedCounterStorage.recordCount) {
            memoryMappedCounterStorage.buffer.putInt(offset, 0);
            memoryMappedCounterStorage.buffer.putInt(offset + 4, 0);
            memoryMappedCounterStorage.buffer.putInt(offset + 8, 0);
            record++;
            offset += 12;
        }
    }

    /**
     * Adds delta to the count stored under the key (firstKey, secondKey). A record whose first int
     * is 0 marks the end of the used slots, so a free slot is claimed there.
     */
    public final void increment(int firstKey, int secondKey, int delta) {
        int recordOffset;
        try {
            if (this.buffer == null) {
                throw new IllegalStateException("ByteBuffer not properly created");
            }
            // Records start after the 4-byte header, and the scan is linear, so a key pair lands
            // in its first matching slot or in the first empty one.
            int offset = 4;
            while (true) {
                recordOffset = offset;
                // A full table leaves recordOffset at the limit, and the check below rejects it.
                if (offset >= this.buffer.limit()) {
                    break;
                }
                int storedFirstKey = this.buffer.getInt(offset);
                if (storedFirstKey == 0) {
                    break;
                }
                if (storedFirstKey == firstKey) {
                    if (this.buffer.getInt(offset + 4) == secondKey) {
                        break;
                    }
                }
                offset += 12;
            }
            // E.g. recordCount 2 gives limit 28 and slots at 4 and 16; if both hold other keys,
            // the scan stops at 28, and 28 > 16 throws StorageFullException.
            if (recordOffset > this.buffer.limit() - 12) {
                int limit = this.buffer.limit();
                StringBuilder sb = new StringBuilder(53);
                sb.append("File size is ");
                sb.append(limit);
                sb.append(". Trying to write to pos ");
                sb.append(recordOffset);
                throw new StorageFullException(sb.toString());
            }
            // A newly claimed slot still holds count 0, so its count becomes delta; the sum wraps
            // around on int overflow.
            int newCount = this.buffer.getInt(recordOffset + 8) + delta;
            // On a match this rewrites the same keys; on a free slot it claims the slot, and the
            // write goes straight into the mapped file.
            this.buffer.putInt(recordOffset, firstKey);
            this.buffer.putInt(recordOffset + 4, secondKey);
            this.buffer.putInt(recordOffset + 8, newCount);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast checks nothing and the original throwable is thrown; the
        // RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
