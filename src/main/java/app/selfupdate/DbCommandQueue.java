/*
 * Callers enqueue named commands. A daemon worker started by the constructor takes the smallest
 * entry from a priority queue and runs it inside a tracer section named after the command. Entries
 * compare by priority, then by the secondary value, then by a global sequence number, so equal
 * keys keep their arrival order. For example, priority 0 with secondary 5 runs before priority 1
 * with secondary 0.
 */
package app.selfupdate;

import android.util.Log;

import com.facebook.debug.tracer.Tracer;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Runs database commands one at a time on its own thread (service 33115). A command with a lower
 * priority value runs before one with a higher, ties by the second value, then in the order given.
 */
public final class DbCommandQueue {
    /**
     * Static, so sequence numbers rise across all queues; only their relative order within one
     * queue matters.
     */
    private static final AtomicLong SEQUENCE = new AtomicLong();

    private final PriorityBlockingQueue<Entry> queue = new PriorityBlockingQueue<>();

    private static final class Entry implements Comparable<Entry> {
        final String name;
        final Runnable command;
        final int priority;
        final int secondary;
        final long sequence = SEQUENCE.getAndIncrement();

        Entry(String name, Runnable command, int priority, int secondary) {
            this.name = name;
            this.command = command;
            this.priority = priority;
            this.secondary = secondary;
        }

        @Override
        public int compareTo(Entry other) {
            if (priority != other.priority) {
                return Integer.compare(priority, other.priority);
            }
            if (secondary != other.secondary) {
                return Integer.compare(secondary, other.secondary);
            }
            return Long.compare(sequence, other.sequence);
        }
    }

    public DbCommandQueue() {
        Thread worker = new Thread(this::drain, "db-command-queue");
        worker.setDaemon(true);
        worker.start();
    }

    public void enqueue(String name, Runnable command, Integer priority, Integer secondary) {
        // The Integer arguments are unboxed by the Entry constructor, so a null priority or
        // secondary throws NullPointerException here, on the caller's thread.
        queue.add(new Entry(name, command, priority, secondary));
    }

    private void drain() {
        while (true) {
            Entry entry;
            try {
                entry = queue.take();
            } catch (InterruptedException e) {
                // An interrupt ends the worker for good, and entries still in the queue are never
                // run.
                return;
            }
            Tracer.beginSection(entry.name);
            try {
                entry.command.run();
            } catch (RuntimeException e) {
                Log.e("DbCommandQueue", entry.name + " failed", e);
            } finally {
                // Ending the section in finally keeps tracer sections balanced even when a command
                // throws.
                Tracer.endSection();
            }
        }
    }
}
