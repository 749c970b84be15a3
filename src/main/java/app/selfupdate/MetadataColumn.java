package app.selfupdate;

/**
 * The columns of the table of prefetched resource metadata ("prefetched_metadata"). A column's text is its name.
 */
public enum MetadataColumn {
    CURRENT_VERSION("current_version"),
    NAME("name"),
    FLAVOR("flavor"),
    RESOURCE_VERSION("resource_version"),
    RESOURCE_ID("resource_id"),
    DOWNLOAD_URL("download_url"),
    ALTERNATE_DOWNLOAD_URL("alternate_download_url"),
    COMPRESSION_FORMAT("compression_format"),
    CHECKSUM("checksum"),
    COMPRESSED_CHECKSUM("compressed_checksum"),
    SHA256_CHECKSUM("sha256_checksum"),
    COMPRESSED_SHA256_CHECKSUM("compressed_sha256_checksum"),
    FILE_SIZE("file_size"),
    COMPRESSED_FILE_SIZE("compressed_file_size"),
    TIMESTAMP("timestamp"),
    FLAGS("flags"),
    STATUS("status");

    public final String columnName;

    MetadataColumn(String columnName) {
        this.columnName = columnName;
    }

    @Override
    public String toString() {
        return columnName;
    }
}
