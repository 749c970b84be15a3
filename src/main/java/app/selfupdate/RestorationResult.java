package app.selfupdate;

import com.facebook.common.util.TriState;
import com.google.common.base.ExtraObjectsMethodsForWeb;

/**
 * String-only view of a RestorationResultBuilder for logging. Every field is non-null, and an
 * unset input becomes "".
 */
public final class RestorationResult {
    public String restorationSource;
    public String bgOn;
    public String key;
    public String resultMessage;

    public RestorationResult(RestorationResultBuilder restorationResultBuilder) {
        String str;
        Integer num = restorationResultBuilder.source;
        if (num != null) {
            // Only codes 1 and 2 have their own names. Any other non-null code, including 0 or a
            // negative, falls to the broadcast receiver name.
            switch (num.intValue()) {
                case 1:
                    str = ExtraObjectsMethodsForWeb.$const$string(451);
                    break;
                case 2:
                    str = "LOGIN_NEWSFEED";
                    break;
                default:
                    str = "BACKGROUND_LOCATION_BROADCAST_RECEIVER";
                    break;
            }
        } else {
            str = "";
        }
        this.restorationSource = str;
        TriState triState = restorationResultBuilder.bgState;
        // Stores the TriState's database value as decimal text, or "" when no state is set. The
        // logger compares it against String.valueOf(TriState.YES.getDbValue()).
        this.bgOn = String.valueOf(triState != null ? Integer.valueOf(triState.getDbValue()) : "");
        String str2 = restorationResultBuilder.key;
        if (str2 == null) {
            str2 = "";
        }
        this.key = str2;
        Integer num2 = restorationResultBuilder.resultCode;
        if (num2 != null) {
            // Codes 1 through 17 each map to a name. Any other non-null code reports
            // ACCOUNT_NOT_FOUND_IN_AM, so a new code needs a case here before use.
            switch (num2.intValue()) {
                case 1:
                    str = "AM_NOT_FOUND";
                    break;
                case 2:
                    str = "AUTHENTICATE_ACCOUNTS_PERMISSION_FAILED";
                    break;
                case 3:
                    str = "BG_CHECKED";
                    break;
                case 4:
                    str = "BG_ENABLE_FAILED";
                    break;
                case 5:
                    str = "BG_ENABLE_SUCCEED";
                    break;
                case 6:
                    str = "BG_NOT_FOUND_IN_AM";
                    break;
                case 7:
                    str = "BG_OFF_IN_AM";
                    break;
                case 8:
                    str = "BG_ON_IN_AM";
                    break;
                case 9:
                    str = "DATA_NOT_FOUND_IN_AM";
                    break;
                case 10:
                    str = "KEY_USER_ID_BG_NOT_FOUND_IN_AM";
                    break;
                case 11:
                    str = "KEY_USER_ID_BG_FOUND_IN_AM";
                    break;
                case 12:
                    str = "GK_CHECK_FAILED";
                    break;
                case 13:
                    str = "KEY_INVALID";
                    break;
                case 14:
                    str = "USER_SESSION_NOT_FOUND";
                    break;
                case 15:
                    str = "SET_BG_IN_AM";
                    break;
                case 16:
                    str = "SET_BG_IN_AM_FAILED";
                    break;
                case 17:
                    str = "SET_USER_ID_BG_IN_AM";
                    break;
                default:
                    str = "ACCOUNT_NOT_FOUND_IN_AM";
                    break;
            }
        } else {
            // A null result code gives "" rather than the default name.
            str = "";
        }
        this.resultMessage = str;
    }
}
