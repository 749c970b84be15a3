/*
 * Mutable bag of public fields describing one downloadable resource. Strings stay null and numbers
 * 0 until set, and ResourceRecord.fromJson fills only some of them.
 */
package app.selfupdate;

import java.util.Date;

/**
 * What the server says of one on-demand resource file: its name and flavor (for example the
 * locale) in a resources version, where to download it (and an alternate), its compression, its
 * checksums and sizes, when it was described and its flags.
 */
public final class ResourceMetadata {
    public String name;
    public String flavor;
    public int version;
    public String resourceId;
    public String downloadUrl;
    public String alternateDownloadUrl;
    public String compressionFormat;
    public String checksum;
    public String compressedChecksum;
    public String sha256Checksum;
    public String compressedSha256Checksum;
    public int fileSize;
    public int compressedFileSize;
    /**
     * Defaults to the moment the object is made, so a freshly built record carries its creation
     * time.
     */
    public Date timestamp = new Date();
    public int flags;
}
