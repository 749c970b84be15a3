/*
 * Wraps one ResourceMetadata; fromJson builds it from the server's description plus the name,
 * flavor and version the caller already knows.
 */
package app.selfupdate;

/**
 * A stored description of an on-demand resource file.
 */
public final class ResourceRecord {
    public final ResourceMetadata metadata;

    public ResourceRecord(ResourceMetadata metadata) {
        this.metadata = metadata;
    }

    /** The record for a resource from the server's JSON description of it. */
    public static ResourceRecord fromJson(String name, String flavor, int version, org.json.JSONObject json) {
        ResourceMetadata metadata = new ResourceMetadata();
        metadata.name = name;
        metadata.flavor = flavor;
        metadata.version = version;
        // A missing resource_id falls back to the flavor.
        metadata.resourceId = json.optString("resource_id", flavor);
        // Missing URL, checksum and format keys leave these fields null.
        metadata.downloadUrl = json.optString("download_url", null);
        metadata.checksum = json.optString("file_checksum", null);
        metadata.sha256Checksum = json.optString("file_sha256_checksum", null);
        // A missing or non-numeric file_size reads as 0.
        metadata.fileSize = json.optInt("file_size");
        metadata.compressionFormat = json.optString("compression_format", null);
        // Fields not read here, such as the alternate URL and the compressed checksums and sizes,
        // keep their defaults.
        return new ResourceRecord(metadata);
    }
}
