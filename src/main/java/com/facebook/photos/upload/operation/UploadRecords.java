package com.facebook.photos.upload.operation;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.collect.ImmutableMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The records of an upload's finished work, by key (a media path or the upload's id); A00 names the
 * same records.
 */
public class UploadRecords implements Parcelable {
    public final Map<String, UploadRecord> records;
    public final Map<String, UploadRecord> A00;

    public UploadRecords(Map<String, UploadRecord> records) {
        this.records = records;
        this.A00 = records;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes each key with everything its record holds: ids, times, bytes sent, transcode state,
     * the partitions of a chunked upload and a multi-video post's waterfall ids.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(records.size());
        for (Map.Entry<String, UploadRecord> entry : records.entrySet()) {
            UploadRecord record = entry.getValue();
            parcel.writeString(entry.getKey());
            parcel.writeLong(record.fbid);
            parcel.writeLong(record.uploadTime);
            parcel.writeInt(record.isRawUpload ? 1 : 0);
            parcel.writeString(record.videoId);
            parcel.writeLong(record.bytesSent);
            parcel.writeInt(record.sameHashExists ? 1 : 0);
            parcel.writeInt(record.isVideoUploadDone ? 1 : 0);
            parcel.writeInt(record.isPartial ? 1 : 0);
            TranscodeInfo transcode = record.transcodeInfo;
            parcel.writeInt(transcode == null ? 0 : 1);
            if (transcode != null) {
                parcel.writeLong(transcode.transcodeStartCount);
                parcel.writeLong(transcode.transcodeSuccessCount);
                parcel.writeLong(transcode.transcodeFailCount);
                parcel.writeInt(transcode.videoCodecResizeInitException ? 1 : 0);
                parcel.writeString(transcode.codecProfile);
                parcel.writeInt(transcode.segmentCount);
                parcel.writeInt(transcode.isParallelTranscode ? 1 : 0);
            }
            parcel.writeInt(record.partitionInfo == null ? -1 : record.partitionInfo.size());
            if (record.partitionInfo != null) {
                for (Object item : record.partitionInfo) {
                    UploadPartitionInfo partition = (UploadPartitionInfo) item;
                    parcel.writeLong(partition.partitionStartOffset);
                    parcel.writeLong(partition.partitionEndOffset);
                    parcel.writeLong(partition.chunkedUploadOffset);
                    parcel.writeLong(partition.chunkedUploadChunkLength);
                }
            }
            MultimediaInfo multimedia = record.multimediaInfo;
            parcel.writeInt(multimedia == null ? -1 : multimedia.videoPathToWaterfallId.size());
            if (multimedia != null) {
                for (Map.Entry<String, String> video : multimedia.videoPathToWaterfallId.entrySet()) {
                    parcel.writeString(video.getKey());
                    parcel.writeString(video.getValue());
                }
            }
        }
    }

    public static final Parcelable.Creator<UploadRecords> CREATOR = new Parcelable.Creator<UploadRecords>() {
        @Override
        public UploadRecords createFromParcel(Parcel parcel) {
            Map<String, UploadRecord> records = new HashMap<>();
            for (int i = parcel.readInt(); i > 0; i--) {
                String key = parcel.readString();
                long fbid = parcel.readLong();
                long uploadTime = parcel.readLong();
                boolean raw = parcel.readInt() == 1;
                String videoId = parcel.readString();
                long bytesSent = parcel.readLong();
                boolean sameHash = parcel.readInt() == 1;
                boolean done = parcel.readInt() == 1;
                boolean partial = parcel.readInt() == 1;
                TranscodeInfo transcode = null;
                if (parcel.readInt() == 1) {
                    transcode = new TranscodeInfo();
                    transcode.transcodeStartCount = parcel.readLong();
                    transcode.transcodeSuccessCount = parcel.readLong();
                    transcode.transcodeFailCount = parcel.readLong();
                    transcode.videoCodecResizeInitException = parcel.readInt() == 1;
                    transcode.codecProfile = parcel.readString();
                    transcode.segmentCount = parcel.readInt();
                    transcode.isParallelTranscode = parcel.readInt() == 1;
                }
                int partitionCount = parcel.readInt();
                List<UploadPartitionInfo> partitions = partitionCount < 0 ? null : new ArrayList<>();
                for (int j = 0; j < partitionCount; j++) {
                    partitions.add(new UploadPartitionInfo(parcel.readLong(), parcel.readLong(), parcel.readLong(),
                            parcel.readLong()));
                }
                int videoCount = parcel.readInt();
                ImmutableMap.Builder<String, String> videos = ImmutableMap.builder();
                for (int j = 0; j < videoCount; j++) {
                    videos.put(parcel.readString(), parcel.readString());
                }
                records.put(key, videoCount >= 0 ? new UploadRecord(new MultimediaInfo(videos.build()))
                        : new UploadRecord(fbid, uploadTime, raw, videoId, bytesSent, transcode, sameHash, done,
                                partitions, partial));
            }
            return new UploadRecords(records);
        }

        @Override
        public UploadRecords[] newArray(int size) {
            return new UploadRecords[size];
        }
    };
}
