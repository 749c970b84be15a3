/*
 * Describes one upload and carries its changing progress, retry and interruption state. The
 * builder constructor copies the builder's fields, fills the aliases A0Z, A0o and A0a from
 * mediaItems, waterfallId and extraBundles, and derives hasVideo from the media. Retry decisions
 * chain from isRetryable through canRetry to shouldRetry, and setInterruptionCause keeps
 * retryState's status code in step with the cause. The two persistence paths keep different
 * subsets: writeToFile and readFromFile keep only the id, type and optimistic flag, while the
 * Parcel form also keeps the publish method, target, viewer and each item's path and mime type.
 */
package com.facebook.photos.upload.operation;

import X.UploadOperationType;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.selfupdate.MediaItemBuilder;
import app.selfupdate.PublishMethod;
import app.selfupdate.ThreeDParams;
import app.selfupdate.UploadCounts;
import app.selfupdate.UploadOperationBuilder;
import app.selfupdate.UploadRetryState;

import com.facebook.auth.viewercontext.ViewerContext;
import com.facebook.composer.publish.api.model.EditPostParams;
import com.facebook.composer.publish.api.model.PublishPostParams;
import com.facebook.ipc.media.MediaItem;
import com.facebook.ipc.media.data.MimeType;
import com.facebook.pages.app.composer.publish.model.BizPublishPostParams;
import com.google.common.collect.ImmutableList;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.List;
import java.util.Properties;

/**
 * One media upload: its waterfall id (the key it is logged and kept under; uploadId names the same
 * id), what kind of upload it is, whether it is posted optimistically, the media it sends, the post
 * it publishes (or edits) and where, its retry state and the progress shown for it. It can be
 * written to a file and read back, and passed in a bundle.
 */
public class UploadOperation implements Parcelable {

    public final String waterfallId;
    public final String uploadId;
    public final UploadOperationType uploadType;
    public final boolean isOptimistic;
    public final ImmutableList<MediaItem> mediaItems;
    public final PublishPostParams publishPostParams;
    public final EditPostParams editPostParams;
    public final PublishMethod publishMethod;
    public final long targetId;
    public final String targetType;
    public final String entryPoint;
    public final ViewerContext viewerContext;
    public final boolean waitForWifi;
    public final boolean hasVideo;
    public final ThreeDParams threeDParams;
    public final ImmutableList<Bundle> extraBundles;
    public final UploadOperationType operationType;
    public final String mediaIdString;
    public final String logId;
    public final Object mediaHandle;
    public final String caption;
    public final boolean suppressNotification;
    public final List<MediaItem> batchItems;
    public final int totalItems;
    public final UploadCounts counts;
    /**
     * retryState is created with the operation and never replaced; only its contents change.
     */
    public final UploadRetryState retryState = new UploadRetryState();
    /** The business post it publishes, if any. */
    public final BizPublishPostParams A0S;
    /** The media (mediaItems), waterfall id (waterfallId) and extra bundles (extraBundles) as the business uploader reads them. */
    public final ImmutableList<MediaItem> A0Z;
    public final String A0o;
    public final ImmutableList<Bundle> A0a;

    /**
     * These fields change after construction and are not guarded by any lock.
     */
    public UploadRecords uploadRecords;
    public UploadInterruptionCause interruptionCause;
    public boolean stopRequested;
    /** Items of a batch already sent, and the share of the whole reached before the current one. */
    public int completedItems;
    public float progress;
    /** Percent of the item being sent. */
    public float currentProgress;

    public UploadOperation(String waterfallId, UploadOperationType uploadType, boolean isOptimistic) {
        // Builds through a fresh builder holding only the id, type and optimistic flag, so every
        // other field takes the builder's defaults.
        this(new UploadOperationBuilder(waterfallId, uploadType, isOptimistic));
    }

    public UploadOperation(UploadOperationBuilder builder) {
        this.waterfallId = builder.waterfallId;
        // uploadId is always the waterfall id, whatever else the builder holds.
        this.uploadId = builder.waterfallId;
        this.uploadType = builder.uploadType;
        this.isOptimistic = builder.isOptimistic;
        // A null media list becomes empty and any other is copied into an ImmutableList, so the
        // hasVideo loop below never sees null.
        this.mediaItems = builder.mediaItems == null ? ImmutableList.of() : ImmutableList.copyOf(builder.mediaItems);
        this.publishPostParams = builder.publishPostParams;
        this.editPostParams = builder.editPostParams;
        this.publishMethod = builder.publishMethod;
        this.targetId = builder.targetId;
        this.targetType = builder.targetType;
        this.entryPoint = builder.entryPoint;
        this.viewerContext = builder.viewerContext;
        this.waitForWifi = builder.waitForWifi;
        this.threeDParams = builder.threeDParams;
        this.extraBundles = builder.extraBundles;
        this.operationType = builder.operationType;
        this.mediaIdString = builder.mediaIdString;
        this.logId = builder.logId;
        this.mediaHandle = builder.mediaHandle;
        this.caption = builder.caption;
        this.suppressNotification = builder.suppressNotification;
        this.batchItems = builder.batchItems;
        // At least 1: an item count of 0 or below becomes 1.
        this.totalItems = Math.max(builder.itemCount, 1);
        // completedItems starts from the builder's file count.
        this.completedItems = builder.fileCount;
        this.counts = builder.counts;
        this.uploadRecords = builder.uploadRecords;
        this.A0S = builder.bizPublishPostParams;
        // The aliases take the values already normalized above, so A0Z is never null even when the
        // builder's media list was.
        this.A0Z = this.mediaItems;
        this.A0o = this.waterfallId;
        this.A0a = this.extraBundles;
        boolean video = false;
        // hasVideo is true if any item has media data and a video media type; an item without data
        // never counts, and an empty list gives false.
        for (MediaItem item : this.mediaItems) {
            video |= item.getMediaData() != null && item.getMediaType() == app.selfupdate.AbrState.VIDEO;
        }
        this.hasVideo = video;
    }

    /** The composer session the upload belongs to: the post's, else its waterfall id. */
    public String getComposerSessionId() {
        // Priority: the publish post's session id, then the edit post's, then the waterfall id, so
        // the result is non-null whenever waterfallId is.
        if (publishPostParams != null && publishPostParams.composerSessionId != null) {
            return publishPostParams.composerSessionId;
        }
        if (editPostParams != null && editPostParams.composerSessionId != null) {
            return editPostParams.composerSessionId;
        }
        return waterfallId;
    }

    /**
     * getSessionId and A03 both return getComposerSessionId unchanged.
     */
    public String getSessionId() {
        return getComposerSessionId();
    }

    public String A03() {
        return getComposerSessionId();
    }

    /** 1 for a video upload, 0 for any other. */
    public int getSourceType() {
        return hasVideo ? 1 : 0;
    }

    /** Percent shown for the upload. */
    public int getUploadProgress() {
        // Blends the finished share with the current item's percent of what remains: progress 40
        // and currentProgress 50 give 40 + 60 × 50 / 100 = 70; the cast truncates, so 69.9 shows
        // as 69.
        return (int) (progress + (100.0f - progress) * currentProgress / 100.0f);
    }

    public boolean isVideoUpload() {
        // True for either field: a VIDEO_UPLOAD uploadType or a VIDEO operationType.
        return uploadType == UploadOperationType.VIDEO_UPLOAD || operationType == UploadOperationType.VIDEO;
    }

    public boolean isEditUpload() {
        return publishMethod == PublishMethod.EDIT;
    }

    public boolean isBatch() {
        return batchItems != null && !batchItems.isEmpty();
    }

    /** A hidden upload posts nothing the user sees: it publishes no post (nor a page's) and edits none. */
    public boolean isHidden() {
        return publishPostParams == null && editPostParams == null && A0S == null;
    }

    /** False once the user stopped the upload. */
    public boolean isRetryable() {
        return !stopRequested;
    }

    /** Whether a failure may be retried: it may while the user has not stopped it. */
    public boolean canRetry() {
        // Also false for an optimistic upload, whatever stopRequested holds.
        return isRetryable() && !isOptimistic;
    }

    public boolean shouldRetry() {
        // Auto retry further needs retryState to allow it; A07 forwards here unchanged.
        return canRetry() && retryState.mayAutoRetry;
    }

    public boolean A07() {
        return shouldRetry();
    }

    /** The last failure was a network failure. */
    public boolean isNetworkError() {
        // False when no cause has been set.
        return interruptionCause != null && interruptionCause.networkError;
    }

    public void setInterruptionCause(UploadInterruptionCause cause) {
        this.interruptionCause = cause;
        // A null cause resets retryState's status code to 0.
        this.retryState.statusCode = cause == null ? 0 : cause.statusCode;
    }

    /** Writes the operation to the file, in place of what it held. */
    public void writeToFile(File file) {
        // Only the id, upload type and optimistic flag are stored as properties; media, post
        // params and progress are not written.
        Properties values = new Properties();
        // waterfallId must be non-null, since Properties rejects null values; a null uploadType
        // just leaves its key out.
        values.setProperty("waterfall_id", waterfallId);
        if (uploadType != null) {
            values.setProperty("upload_type", uploadType.name());
        }
        values.setProperty("is_optimistic", Boolean.toString(isOptimistic));
        // An IOException is rethrown as an UncheckedIOException naming the waterfall id.
        try (OutputStream out = new FileOutputStream(file)) {
            values.store(out, null);
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot write upload operation " + waterfallId, e);
        }
    }

    /** The operation written to the file, or null when there is none. */
    public static UploadOperation readFromFile(File file) {
        // An I/O error while loading also gives null, as a missing file does.
        if (!file.exists()) {
            return null;
        }
        Properties values = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            values.load(in);
        } catch (IOException e) {
            return null;
        }
        String type = values.getProperty("upload_type");
        // A stored upload_type that no longer names a constant makes valueOf throw; the rebuilt
        // operation has default values for everything not stored.
        return new UploadOperation(values.getProperty("waterfall_id"),
                type == null ? null : UploadOperationType.valueOf(type),
                Boolean.parseBoolean(values.getProperty("is_optimistic")));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the ids, kind, target, viewer and the media files with their mime types. */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(waterfallId);
        // Write order is the contract with createFromParcel below: id, type, optimistic flag,
        // publish method, target id, viewer, item count, then the path and mime type of each item.
        parcel.writeString(uploadType == null ? null : uploadType.name());
        parcel.writeInt(isOptimistic ? 1 : 0);
        parcel.writeString(publishMethod == null ? null : publishMethod.name());
        parcel.writeLong(targetId);
        parcel.writeParcelable(viewerContext, flags);
        // The count comes first so the reader knows how many path and mime pairs follow; an empty
        // list writes 0.
        parcel.writeInt(mediaItems.size());
        for (MediaItem item : mediaItems) {
            parcel.writeString(item.getPath());
            parcel.writeString(String.valueOf(item.getMediaData() == null ? null : item.getMediaData().mimeType));
        }
    }

    public static final Parcelable.Creator<UploadOperation> CREATOR = new Parcelable.Creator<UploadOperation>() {
        @Override
        public UploadOperation createFromParcel(Parcel parcel) {
            // The builder starts with the id read first; the type and flag given here are replaced
            // by the next two reads.
            UploadOperationBuilder builder = new UploadOperationBuilder(parcel.readString(), null, false);
            String type = parcel.readString();
            builder.uploadType = type == null ? null : UploadOperationType.valueOf(type);
            builder.isOptimistic = parcel.readInt() == 1;
            String method = parcel.readString();
            builder.publishMethod = method == null ? null : PublishMethod.valueOf(method);
            builder.targetId = parcel.readLong();
            builder.viewerContext = parcel.readParcelable(ViewerContext.class.getClassLoader());
            ImmutableList.Builder<MediaItem> items = ImmutableList.builder();
            // Reads the count once and loops that many times; a count of 0 leaves the media list
            // empty.
            for (int i = parcel.readInt(); i > 0; i--) {
                MediaItemBuilder item = new MediaItemBuilder().setFilePath(parcel.readString());
                item.dataBuilder.setMimeType(MimeType.fromString(parcel.readString()));
                items.add(item.build());
            }
            builder.mediaItems = items.build();
            // Rebuilding through the builder constructor recomputes the aliases and hasVideo from
            // the restored items.
            return new UploadOperation(builder);
        }

        @Override
        public UploadOperation[] newArray(int size) {
            return new UploadOperation[size];
        }
    };
}
