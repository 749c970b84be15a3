/*
 * Steps that turn a list of inputs into one stitched video file. sortSamples measures each input
 * and places the inputs one after another within a length limit. writeFile copies the placed
 * spans, sample by sample, through one MediaMuxer, and createFile does the same into a new
 * intermediate file. result reads back the written file's video size and rotation and sums the
 * plan's length. openDemuxer and findFormat reopen a written file through the FFmpeg demuxer and
 * pick a track by type.
 */
package app.selfupdate;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import com.facebook.ffmpeg.FFMpegMediaDemuxer;
import com.facebook.ffmpeg.FFMpegMediaFormat;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The steps of a stitch: place the inputs one after another on a timeline, write them into one
 * intermediate file, and open a written file again for the muxer.
 */
public final class StitchFiles {
    /** Makes intermediate files in the system's temp directory. */
    public static final FileFactory DEFAULT = new FileFactory() {
        @Override
        public File createFile(String prefix, String suffix) {
            try {
                return File.createTempFile(prefix, suffix);
            } catch (IOException e) {
                // The override declares no checked exceptions, so a failure to create the temp
                // file is rethrown as UncheckedIOException.
                throw new UncheckedIOException(e);
            }
        }
    };

    private StitchFiles() {
    }

    /**
     * Places each input after the one before, from its start to its end, cut so the whole runs no
     * longer than maxDurationUs (negative for no limit); adds each placed input to timings and
     * returns those placed by this call.
     */
    public static List<SampleTiming> sortSamples(List<InputSpec> inputs, List<SampleTiming> timings, long maxDurationUs) throws IOException {
        // Only the inputs placed by this call go in here; timings may already hold entries from
        // earlier calls, and the new ones are appended to it as well.
        List<SampleTiming> placed = new ArrayList<>();
        long totalUs = 0;
        for (InputSpec input : inputs) {
            // An input's length runs from its startUs to the end of its longest track. A startUs
            // past that end gives a negative length, which ends the loop below.
            long lengthUs = durationUs(input.file) - input.startUs;
            if (maxDurationUs >= 0) {
                // Clips to the budget that is left. With a limit of 5,000,000 and inputs of
                // 4,000,000 and 3,000,000 us, each starting at 1,000,000: the first gets
                // 3,000,000; the second gets min(2,000,000, 2,000,000); a third would get 0.
                lengthUs = Math.min(lengthUs, maxDurationUs - totalUs);
            }
            // This is a break, not a continue: once the budget is spent, or one input has nothing
            // after its start, no later input is placed.
            if (lengthUs <= 0) {
                break;
            }
            totalUs += lengthUs;
            // The third argument is the running total minus one, and the rate is the input's
            // speed. The lengths are measured on the source timeline, so the limit above ignores
            // speed.
            SampleTiming timing = new SampleTiming(input, lengthUs, totalUs - 1, input.speed);
            placed.add(timing);
            timings.add(timing);
        }
        return placed;
    }

    /**
     * Returns the longest KEY_DURATION over all tracks, or 0 when no track has one. A 0 makes
     * sortSamples stop at that input.
     */
    private static long durationUs(File file) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(file.getPath());
            long durationUs = 0;
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                if (format.containsKey(MediaFormat.KEY_DURATION)) {
                    durationUs = Math.max(durationUs, format.getLong(MediaFormat.KEY_DURATION));
                }
            }
            return durationUs;
        } finally {
            // The extractor is released on every path, including when setDataSource throws.
            extractor.release();
        }
    }

    /** Writes the placed inputs, one after another, into a new file from the factory. */
    public static File createFile(List<SampleTiming> placed, FileFactory fileFactory) throws IOException {
        File file = fileFactory.createFile("stitch", MediaDefaults.OUTPUT_FORMAT.suffix);
        writeFile(placed, file, false);
        return file;
    }

    /**
     * Writes the placed inputs, one after another, into the file: on the inputs' own timeline, or,
     * with applyRates, each played at its rate (a rate of 2 halves its length).
     */
    public static void writeFile(List<SampleTiming> placed, File file, boolean applyRates) throws IOException {
        // The muxer's container comes from MediaDefaults.OUTPUT_FORMAT, the same format whose
        // suffix createFile gives the file.
        MediaMuxer muxer = new MediaMuxer(file.getPath(), MediaDefaults.OUTPUT_FORMAT.muxerFormat);
        try {
            // One output track per kind ("video/", "audio/"), added from the first input that has it.
            Map<String, Integer> tracks = new HashMap<>();
            boolean started = false;
            // One 1 MiB direct buffer is reused for every sample of every input. The muxer copies
            // each sample out before the next read overwrites it.
            ByteBuffer buffer = ByteBuffer.allocateDirect(1048576);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            long offsetUs = 0;
            for (SampleTiming timing : placed) {
                // Without applyRates every input keeps rate 1.0, so timestamps and offsets stay on
                // the source timeline.
                double rate = applyRates ? timing.rate : 1.0d;
                MediaExtractor extractor = new MediaExtractor();
                try {
                    extractor.setDataSource(timing.input.file.getPath());
                    int[] outputTracks = new int[extractor.getTrackCount()];
                    for (int i = 0; i < outputTracks.length; i++) {
                        MediaFormat format = extractor.getTrackFormat(i);
                        String mime = format.getString(MediaFormat.KEY_MIME);
                        // Any track that is neither video nor audio is mapped to -1 and never
                        // selected, so the extractor does not return its samples.
                        String kind = mime.startsWith("video/") ? "video/" : mime.startsWith("audio/") ? "audio/" : null;
                        if (kind == null) {
                            outputTracks[i] = -1;
                            continue;
                        }
                        Integer track = tracks.get(kind);
                        if (track == null && !started) {
                            track = muxer.addTrack(format);
                            tracks.put(kind, track);
                        }
                        // A kind the first inputs lacked can't be added once writing began.
                        outputTracks[i] = track == null ? -1 : track;
                        // A track left without an output (-1) is still selected. Its samples are
                        // read and then dropped at the track check below.
                        extractor.selectTrack(i);
                    }
                    // MediaMuxer takes tracks only before start(). Starting after the first
                    // input's tracks are added fixes the output's tracks to the kinds that input
                    // has.
                    if (!started) {
                        muxer.start();
                        started = true;
                    }
                    // Playback begins at the first sync sample at or after startUs, so the first
                    // sample's time relative to startUs can be above zero.
                    extractor.seekTo(timing.input.startUs, MediaExtractor.SEEK_TO_NEXT_SYNC);
                    int size;
                    while ((size = extractor.readSampleData(buffer, 0)) >= 0) {
                        // Sample times are made relative to the input's start. The loop ends at
                        // the end of the data (a negative size) or at the first sample at or
                        // beyond lengthUs.
                        long timeUs = extractor.getSampleTime() - timing.input.startUs;
                        if (timeUs >= timing.lengthUs) {
                            break;
                        }
                        int track = outputTracks[extractor.getSampleTrackIndex()];
                        if (track >= 0) {
                            // The timestamp is scaled by the rate and shifted to where this input
                            // begins. At rate 2, with offsetUs 3,000,000, a sample 1,000,000 us
                            // into the input is written at 3,500,000.
                            info.set(0, size, offsetUs + (long) (timeUs / rate), extractor.getSampleFlags());
                            muxer.writeSampleData(track, buffer, info);
                        }
                        extractor.advance();
                    }
                    // The offset grows by the input's scaled planned length, not by its last
                    // sample time. The next input therefore begins exactly where this span ends,
                    // even when the file ends early.
                    offsetUs += (long) (timing.lengthUs / rate);
                } finally {
                    extractor.release();
                }
            }
            // Reached only when placed is empty. stop() runs only after start(), and release()
            // runs in every case.
            if (!started) {
                throw new IOException("Nothing to stitch");
            }
            muxer.stop();
        } finally {
            muxer.release();
        }
    }

    /**
     * What writing the plan into the output gave: the sizes of input and output, the output
     * video's size and rotation, and the plan's length with each input at its rate.
     */
    public static StitchResult result(File input, File output, List<SampleTiming> placed) throws IOException {
        // Only the output file is opened. The input is used just for its byte size.
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(output.getPath());
            int width = 0;
            int height = 0;
            int rotation = 0;
            // When there are several video tracks, the last one's size and rotation are kept. With
            // no video track, all three stay 0.
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                if (format.getString(MediaFormat.KEY_MIME).startsWith("video/")) {
                    width = format.getInteger(MediaFormat.KEY_WIDTH);
                    height = format.getInteger(MediaFormat.KEY_HEIGHT);
                    rotation = format.containsKey(MediaFormat.KEY_ROTATION) ? format.getInteger(MediaFormat.KEY_ROTATION) : 0;
                }
            }
            MediaStats stats = new MediaStats();
            for (SampleTiming timing : placed) {
                // This sums each span's length divided by its rate, whether or not the file was
                // written with rates. For 3,000,000 us at rate 1 plus 2,000,000 at rate 2 the
                // total is 4,000,000 us, so durationMs is 4000.
                stats.durationUs += (long) (timing.lengthUs / timing.rate);
            }
            stats.hasOutput = output.exists();
            // Bit rate is -1, the quality score is 0.0, and the reference frame and both codecs
            // are null, because a stitch measures none of them.
            return new StitchResult(output, input.length(), output.length(), width, height, rotation, -1,
                    stats.durationUs / 1000, 0.0d, null, null, null, stats);
        } finally {
            extractor.release();
        }
    }

    /** Opens a file written in the given format for reading its samples. */
    public static FFMpegMediaDemuxer openDemuxer(OutputFormat format, File file) throws IOException {
        // The format is used only in the error message. A file with no tracks is released before
        // the throw, so the caller gets no demuxer to release.
        FFMpegMediaDemuxer demuxer = new FFMpegMediaDemuxer(file.getPath());
        if (demuxer.getTrackCount() == 0) {
            demuxer.release();
            throw new IOException("No tracks in " + format.suffix + " file " + file.getPath());
        }
        return demuxer;
    }

    /** The first track whose type starts with the prefix ("video/", "audio/"), or null. */
    public static FFMpegMediaFormat findFormat(FFMpegMediaDemuxer demuxer, String mimePrefix) {
        for (int i = 0; i < demuxer.getTrackCount(); i++) {
            FFMpegMediaFormat format = demuxer.getTrackFormat(i);
            String mime = format.getString(MediaFormat.KEY_MIME);
            // Tracks with no MIME type are skipped rather than failing the search.
            if (mime != null && mime.startsWith(mimePrefix)) {
                return format;
            }
        }
        return null;
    }
}
