/*
 * Converts a RestorationResultBuilder into the four strings the location-settings logger writes.
 * Numeric source and result codes become fixed labels, and any code outside the listed cases takes
 * the default label. A null code, key or state becomes an empty string, so no field is ever null.
 */
package app.selfupdate;

import com.facebook.common.util.TriState;
import com.google.common.base.ExtraObjectsMethodsForWeb;

public final class RestorationResult {
    public String restorationSource;
    public String bgOn;
    public String key;
    public String resultMessage;

    public RestorationResult(RestorationResultBuilder restorationResultBuilder) {
        String label;
        Integer sourceCode = restorationResultBuilder.source;
        // Source 1 takes its label from ExtraObjectsMethodsForWeb, 2 is LOGIN_NEWSFEED, and every
        // other value, including 0 and negatives, gets the broadcast receiver label.
        if (sourceCode != null) {
            switch (sourceCode.intValue()) {
                case 1:
                    label = ExtraObjectsMethodsForWeb.$const$string(451);
                    break;
                case 2:
                    label = "LOGIN_NEWSFEED";
                    break;
                default:
                    label = "BACKGROUND_LOCATION_BROADCAST_RECEIVER";
                    break;
            }
        } else {
            label = "";
        }
        this.restorationSource = label;
        TriState triState = restorationResultBuilder.bgState;
        // The ternary mixes Integer and String, so String.valueOf yields either the db value's
        // digits or an empty string, never the text null.
        this.bgOn = String.valueOf(triState != null ? Integer.valueOf(triState.getDbValue()) : "");
        String key = restorationResultBuilder.key;
        if (key == null) {
            key = "";
        }
        this.key = key;
        Integer resultCode = restorationResultBuilder.resultCode;
        // Result codes 1 through 17 each map to one label, and anything else becomes
        // ACCOUNT_NOT_FOUND_IN_AM. Example: 5 gives BG_ENABLE_SUCCEED, while 0 or 18 gives the
        // default label.
        if (resultCode != null) {
            switch (resultCode.intValue()) {
                case 1:
                    label = "AM_NOT_FOUND";
                    break;
                case 2:
                    label = "AUTHENTICATE_ACCOUNTS_PERMISSION_FAILED";
                    break;
                case 3:
                    label = "BG_CHECKED";
                    break;
                case 4:
                    label = "BG_ENABLE_FAILED";
                    break;
                case 5:
                    label = "BG_ENABLE_SUCCEED";
                    break;
                case 6:
                    label = "BG_NOT_FOUND_IN_AM";
                    break;
                case 7:
                    label = "BG_OFF_IN_AM";
                    break;
                case 8:
                    label = "BG_ON_IN_AM";
                    break;
                case 9:
                    label = "DATA_NOT_FOUND_IN_AM";
                    break;
                case 10:
                    label = "KEY_USER_ID_BG_NOT_FOUND_IN_AM";
                    break;
                case 11:
                    label = "KEY_USER_ID_BG_FOUND_IN_AM";
                    break;
                case 12:
                    label = "GK_CHECK_FAILED";
                    break;
                case 13:
                    label = "KEY_INVALID";
                    break;
                case 14:
                    label = "USER_SESSION_NOT_FOUND";
                    break;
                case 15:
                    label = "SET_BG_IN_AM";
                    break;
                case 16:
                    label = "SET_BG_IN_AM_FAILED";
                    break;
                case 17:
                    label = "SET_USER_ID_BG_IN_AM";
                    break;
                default:
                    label = "ACCOUNT_NOT_FOUND_IN_AM";
                    break;
            }
        } else {
            label = "";
        }
        this.resultMessage = label;
    }
}
