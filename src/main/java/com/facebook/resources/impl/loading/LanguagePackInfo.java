/*
 * Immutable value holder: the constructor stores all six fields without checking any, so null
 * checksums or URLs pass through as given. The nested Delta carries only its own download URL.
 */
package com.facebook.resources.impl.loading;

/**
 * What the server says of the language pack for a locale and release: where to download it, the
 * checksum of its content and of the download, and a delta from the pack on the device when it
 * offers one.
 */
public final class LanguagePackInfo {
    public final String locale;
    public final int releaseNumber;
    public final String contentChecksum;
    public final String downloadChecksum;
    public final String downloadUrl;
    /**
     * Null when no delta is offered, so readers must check it before reading delta.downloadUrl.
     */
    public final Delta delta;

    public LanguagePackInfo(String locale, int releaseNumber, String contentChecksum, String downloadChecksum,
            String downloadUrl, Delta delta) {
        this.locale = locale;
        this.releaseNumber = releaseNumber;
        this.contentChecksum = contentChecksum;
        this.downloadChecksum = downloadChecksum;
        this.downloadUrl = downloadUrl;
        this.delta = delta;
    }

    /** A patch from the pack on the device to this one. */
    public static final class Delta {
        /**
         * Separate from the outer downloadUrl, which points at the full pack rather than at the
         * patch.
         */
        public final String downloadUrl;

        public Delta(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }
    }
}
