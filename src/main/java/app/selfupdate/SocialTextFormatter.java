/*
 * Holds resources fetched once at construction and turns a contact into a bold name argument for
 * the styled line.
 */
package app.selfupdate;

import android.content.res.Resources;
import android.text.style.StyleSpan;

import com.facebook.appupdate.SocialContact;

/**
 * Builds the "friends already updated" line: names are shown in bold.
 */
public class SocialTextFormatter {
    public final Resources resources;

    public SocialTextFormatter(Injector injector) {
        this.resources = ContextHelper.getResources(injector);
    }

    /**
     * Only the contact's name is used, and each call builds a new span.
     */
    public static StyledArgument toStyledArgument(SocialContact contact) {
        // 1 is Typeface.BOLD, 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        return new StyledArgument(contact.name, 0, new StyleSpan(1), 33);
    }
}
