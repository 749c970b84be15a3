/*
 * Each method works on its arguments alone. The injector is ignored, so instances hold no state.
 */
package surfaces;

import app.selfupdate.EventLogger;
import app.selfupdate.Injector;

import com.facebook.confirmation.protocol.SendConfirmationCodeMethod;

import java.util.Map;

/** Logs the steps of a confirmation and checks the codes typed or received. */
public class ConfirmationLogger {
    /** The length of a confirmation code. */
    public static final int CODE_LENGTH = 5;

    public ConfirmationLogger(Injector injector) {
    }

    public void logEvent(String name, Map params) {
        // For example, name code_sent gives the event confirmation_code_sent, with params added
        // when given.
        EventLogger event = new EventLogger("confirmation_" + name);
        if (params != null) {
            event.params.putAll(params);
        }
        event.log();
    }

    public void logSendCode(SendConfirmationCodeMethod.Params params) {
        // Only the contact point's type is logged, never its value; a null contact point throws.
        new EventLogger("confirmation_send_code").putString("contactpoint_type", params.contactpoint.type.name()).log();
    }

    /** Whether the code can be one: five digits. */
    public boolean isValidCode(String code) {
        // Character::isDigit accepts any Unicode digit, so 12345 and five Arabic-Indic digits both
        // pass, while 1234, 123456 and null fail.
        return code != null && code.length() == CODE_LENGTH && code.chars().allMatch(Character::isDigit);
    }
}
