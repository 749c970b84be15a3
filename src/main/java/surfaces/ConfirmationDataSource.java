/*
 * Two inner views share the outer instance's state. valueSource reads the confirmation data on
 * every call, and codeSource returns whatever setCode stored last.
 */
package surfaces;

import app.selfupdate.Injector;

import com.facebook.confirmation.model.AccountConfirmationData;

/**
 * Where the bulk confirmation gets the contact point being confirmed ({@link #valueSource}) and
 * the code typed for it ({@link #codeSource}).
 */
public final class ConfirmationDataSource {
    /** Gives the contact point being confirmed. */
    public final class ValueSource {
        public ContactpointValue getValue() {
            // Builds a new ContactpointValue around the normalized form on every call, and gives
            // null when there is no contact point.
            return data.contactpoint == null ? null : new ContactpointValue(data.contactpoint.normalized);
        }
    }

    /** Gives the code typed last, or null. */
    public final class CodeSource {
        public String getCode() {
            return code;
        }
    }

    private final AccountConfirmationData data;
    /**
     * volatile, so a code set on one thread is seen by getCode on another. It is null until
     * setCode is first called.
     */
    private volatile String code;
    public final ValueSource valueSource = new ValueSource();
    public final CodeSource codeSource = new CodeSource();

    public ConfirmationDataSource(Injector injector) {
        this.data = AccountConfirmationData.getInstance(injector);
    }

    public void setCode(String code) {
        this.code = code;
    }
}
