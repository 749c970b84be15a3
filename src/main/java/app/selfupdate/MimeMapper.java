/*
 * Maps integer codes to MIME type strings. Codes 1 to 8 and 10 give the same strings as
 * LegacyMimeMapper, code 9 gives "audio/mp4a-latm", and code 11 is read from ConstantsHolder
 * instead of being written inline.
 */
package app.selfupdate;

public final class MimeMapper {
    /**
     * Any code outside 1 to 11 yields VP8, so 0 or -1 give "video/x-vnd.on2.vp8"; a null code
     * throws NullPointerException on unboxing.
     */
    public static String toMimeType(Integer code) {
        String mimeType;
        switch (code) {
            case 1:
                mimeType = "video/x-vnd.on2.vp9";
                break;
            case 2:
                mimeType = "video/avc";
                break;
            case 3:
                mimeType = "video/hevc";
                break;
            case 4:
                mimeType = "video/mp4v-es";
                break;
            case 5:
                mimeType = "video/3gpp";
                break;
            case 6:
                mimeType = "audio/3gpp";
                break;
            case 7:
                mimeType = "audio/amr-wb";
                break;
            case 8:
                mimeType = "audio/mpeg";
                break;
            case 9:
                mimeType = "audio/mp4a-latm";
                break;
            case 10:
                mimeType = "audio/vorbis";
                break;
            case 11:
                // The string for this case is fetched from ConstantsHolder on each call, so it
                // follows whatever that table holds for entry 188.
                mimeType = ConstantsHolder.getString(188);
                break;
            default:
                mimeType = "video/x-vnd.on2.vp8";
                break;
        }
        return mimeType;
    }
}
