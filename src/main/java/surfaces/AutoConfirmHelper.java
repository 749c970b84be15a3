/*
 * Reads everything from one AccountConfirmationData obtained at construction. isEligible and
 * formatWithContactpoint read its contactpoint field on each call, so they follow later changes to
 * that object. The user provider does a fresh lookup every time it is asked and caches nothing.
 */
package surfaces;

import android.content.Intent;
import android.content.res.Resources;
import android.text.SpannableString;

import app.selfupdate.Injector;
import app.selfupdate.InjectProvider;
import app.selfupdate.ScopeState;

import com.facebook.confirmation.model.AccountConfirmationData;
import com.facebook.growth.model.Contactpoint;

/**
 * Helps the confirmation screens: the logged-in user (service 8789), whether automatic
 * confirmation may run, the confirmation mode an intent asks for, and texts that name the contact
 * point.
 */
public class AutoConfirmHelper {
    /** The intent extra of the confirmation mode. */
    public static final String EXTRA_CONFIRMATION_MODE = "extra_confirmation_mode";

    public final ScopeState mScopeState;
    public final InjectProvider mUserProvider;
    private final AccountConfirmationData data;

    public AutoConfirmHelper(Injector injector) {
        this.mScopeState = new ScopeState(3, injector);
        // The lambda captures the injector and calls the locator on every get. Its arguments -1
        // and 8789 are passed through unchanged.
        this.mUserProvider = () -> app.selfupdate.ServiceLocator.lookup(-1, 8789, injector);
        this.data = AccountConfirmationData.getInstance(injector);
    }

    /** Automatic confirmation may run for phone numbers, with a contact point known. */
    public static boolean isEligible(AutoConfirmHelper helper) {
        Contactpoint contactpoint = helper.data.contactpoint;
        // A null contact point gives false before isPhoneNumber is reached, so callers need no
        // null check.
        return contactpoint != null && contactpoint.isPhoneNumber();
    }

    /** The confirmation mode the intent asks for; 0 when it names none. */
    public int getConfirmationMode(Intent intent) {
        // An intent without this extra, or with it stored as a non-int, returns 0.
        return intent.getIntExtra(EXTRA_CONFIRMATION_MODE, 0);
    }

    /** The text of the resource, with the contact point for its argument. */
    public SpannableString formatWithContactpoint(Resources resources, int textRes) {
        Contactpoint contactpoint = data.contactpoint;
        // A missing contact point fills the format argument with an empty string. The result
        // carries the formatted text but no spans.
        return new SpannableString(resources.getString(textRes, contactpoint == null ? "" : contactpoint.normalized));
    }
}
