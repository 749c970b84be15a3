/*
 * Exercises a counter table kept in a memory-mapped file. Counts add up per key and survive a
 * second instance that maps the same file with more room. A key beyond capacity is refused with
 * StorageFullException, and a file whose header has been overwritten is reset to an empty table.
 * All instances in a test share the StorageContext from setUp, so a later instance opens the file
 * an earlier one wrote.
 */
package app.selfupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import java.io.File;
import java.io.RandomAccessFile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Counters kept in a memory-mapped file of the app's blob store.
 */
@RunWith(RobolectricTestRunner.class)
public class CounterStorageTest {
    /**
     * Built fresh before each test. Every counter instance in that test resolves its file through
     * this one context.
     */
    private StorageContext storage;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        storage = new StorageContext(new BlobStore(app));
    }

    /**
     * Reads a record's count straight from the mapped buffer. After a 4-byte header each record
     * takes 12 bytes, with its count at offset 8, so slot 2 is read at 4 + 24 + 8 = 36. A change
     * to the record layout has to be mirrored here.
     */
    private static int count(MemoryMappedCounterStorage counters, int slot) {
        return counters.buffer.getInt(4 + slot * 12 + 8);
    }

    @Test
    public void countersSurviveARestartAndAGrownTable() {
        MemoryMappedCounterStorage counters = new MemoryMappedCounterStorage(storage, 4);
        counters.init();
        // Keys 7 and 8 take slots 0 and 1 in the order they are first used. The repeat of key 7
        // adds 3 to its 5, so slot 0 holds 8.
        counters.increment(7, 1, 5);
        counters.increment(8, 1, 1);
        counters.increment(7, 1, 3);

        // A new process maps the same file with room for more records: the counts stay.
        MemoryMappedCounterStorage restarted = new MemoryMappedCounterStorage(storage, 6);
        // init maps the file the first instance wrote and keeps its records, even though the
        // capacity grew from 4 to 6.
        restarted.init();
        assertEquals(8, count(restarted, 0));
        assertEquals(1, count(restarted, 1));
        // A new key takes the next free slot, 2, which exists only because the table was reopened
        // with room for six records.
        restarted.increment(9, 2, 4);
        assertEquals(4, count(restarted, 2));
    }

    @Test
    public void fullTableIsRefusedAndABadHeaderReformatsTheFile() throws Exception {
        MemoryMappedCounterStorage counters = new MemoryMappedCounterStorage(storage, 1);
        counters.init();
        counters.increment(1, 1, 1);
        try {
            // The only record is held by key 1, so key 2 has no slot to take.
            counters.increment(2, 2, 1);
            fail("a second key does not fit in one record");
        } catch (Exception e) {
            assertTrue(e instanceof StorageFullException);
        }

        // Rebuilds the configuration the storage's file is expected to live under, so the test can
        // reach that same file. If the name, scope, version or policy differ, the write below
        // lands in another directory.
        StoreConfig config = new StoreConfig("funnel_reliability_counters");
        config.setScope(ProcessInfo.current().name == null ? "default" : ProcessInfo.current().name);
        config.version = 4;
        config.addPolicy(ScopePolicy.STANDARD);
        File file = new File(storage.store.getDirectory(config), "counter_storage");
        try (RandomAccessFile raw = new RandomAccessFile(file, "rw")) {
            // Overwrites the first four bytes, which are the header the next init reads.
            raw.writeInt(9);
        }
        MemoryMappedCounterStorage reopened = new MemoryMappedCounterStorage(storage, 1);
        reopened.init();
        // The next init found a header it rejects and formatted the file: the header now reads 1
        // and the first record's count is back to 0.
        assertEquals(1, reopened.buffer.getInt(0));
        assertEquals(0, count(reopened, 0));
    }
}
