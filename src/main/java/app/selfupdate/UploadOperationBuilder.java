/*
 * Holds every value of an upload operation in public fields that callers set directly; build then
 * passes the builder itself to the UploadOperation constructor. The three-argument constructor
 * starts fresh and uses the waterfall id also as the log id and the media id string. The other
 * constructor copies each value of an existing operation by plain assignment. Those copied
 * references are shared, not duplicated, so the media lists, extra bundles, counts and records in
 * the builder are the same objects the source operation holds.
 */
package app.selfupdate;

import X.UploadOperationType;

import android.os.Bundle;

import com.facebook.auth.viewercontext.ViewerContext;
import com.facebook.composer.publish.api.model.EditPostParams;
import com.facebook.composer.publish.api.model.PublishPostParams;
import com.facebook.ipc.media.MediaItem;
import com.facebook.pages.app.composer.publish.model.BizPublishPostParams;
import com.facebook.photos.upload.operation.UploadOperation;
import com.facebook.photos.upload.operation.UploadRecords;
import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * Collects the values of an upload operation, fresh or copied from another one (for example to
 * send one of its videos as an upload of its own), before {@link #build} makes it.
 */
public final class UploadOperationBuilder {
    public String waterfallId;
    public UploadOperationType uploadType;
    public boolean isOptimistic;
    public List<MediaItem> mediaItems;
    public PublishPostParams publishPostParams;
    public EditPostParams editPostParams;
    public BizPublishPostParams bizPublishPostParams;
    /**
     * Fresh builders publish with POST, enter as "unknown" and use operation type DEFAULT; the
     * copy constructor overwrites these defaults with the operation's own values.
     */
    public PublishMethod publishMethod = PublishMethod.POST;
    public long targetId;
    public String targetType;
    public String entryPoint = "unknown";
    public ViewerContext viewerContext;
    public boolean waitForWifi;
    public ThreeDParams threeDParams;
    public ImmutableList<Bundle> extraBundles;
    public UploadOperationType operationType = UploadOperationType.DEFAULT;
    public String mediaIdString;
    public String logId;
    public Object mediaHandle;
    public String caption;
    public boolean suppressNotification;
    public List<MediaItem> batchItems;
    /** Media already uploaded of the whole post, and the number of its media. */
    public int fileCount;
    /**
     * A fresh builder counts one item, no finished file and a new UploadCounts; a copied operation
     * with 2 of 5 media done gives fileCount 2 and itemCount 5.
     */
    public int itemCount = 1;
    public UploadCounts counts = new UploadCounts();
    public UploadRecords uploadRecords;

    public UploadOperationBuilder(String waterfallId, UploadOperationType uploadType, boolean isOptimistic) {
        this.waterfallId = waterfallId;
        // The log id and media id string start equal to the waterfall id; set them afterwards to
        // make them differ.
        this.logId = waterfallId;
        this.mediaIdString = waterfallId;
        this.uploadType = uploadType;
        this.isOptimistic = isOptimistic;
    }

    /** Starts from all the values of the operation. */
    public UploadOperationBuilder(UploadOperation operation) {
        this.waterfallId = operation.waterfallId;
        this.uploadType = operation.uploadType;
        this.isOptimistic = operation.isOptimistic;
        this.mediaItems = operation.mediaItems;
        this.publishPostParams = operation.publishPostParams;
        this.editPostParams = operation.editPostParams;
        this.bizPublishPostParams = operation.A0S;
        this.publishMethod = operation.publishMethod;
        this.targetId = operation.targetId;
        this.targetType = operation.targetType;
        this.entryPoint = operation.entryPoint;
        this.viewerContext = operation.viewerContext;
        this.waitForWifi = operation.waitForWifi;
        this.threeDParams = operation.threeDParams;
        this.extraBundles = operation.extraBundles;
        this.operationType = operation.operationType;
        this.mediaIdString = operation.mediaIdString;
        this.logId = operation.logId;
        this.mediaHandle = operation.mediaHandle;
        this.caption = operation.caption;
        this.suppressNotification = operation.suppressNotification;
        this.batchItems = operation.batchItems;
        this.fileCount = operation.completedItems;
        this.itemCount = operation.totalItems;
        this.counts = operation.counts;
        this.uploadRecords = operation.uploadRecords;
    }

    /**
     * Each call makes a new operation from the builder's fields as they are at that moment, so one
     * builder can make several.
     */
    public UploadOperation build() {
        return new UploadOperation(this);
    }
}
