/*
 * Maps integer codes 1 to 11 to MIME type strings and returns VP8 for every other code.
 */
package app.selfupdate;

public final class LegacyMimeMapper {
    /**
     * For example, 2 gives "video/avc", while 0 or 12 fall to the default "video/x-vnd.on2.vp8"; a
     * null code throws NullPointerException when it is unboxed.
     */
    public static String toMimeType(Integer codec) {
        switch (codec) {
            case 1:
                return "video/x-vnd.on2.vp9";
            case 2:
                return "video/avc";
            case 3:
                return "video/hevc";
            case 4:
                return "video/mp4v-es";
            case 5:
                return "video/3gpp";
            case 6:
                return "audio/3gpp";
            case 7:
                return "audio/amr-wb";
            case 8:
                return "audio/mpeg";
            case 9:
                return "audio/mp4a";
            case 10:
                return "audio/vorbis";
            case 11:
                return "video/mp4";
            default:
                return "video/x-vnd.on2.vp8";
        }
    }
}
