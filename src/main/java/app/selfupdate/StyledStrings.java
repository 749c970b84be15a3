/*
 * Builds styled text from a string resource. Each numbered placeholder is swapped for its
 * argument's text, the argument's span is laid over the inserted text, and the result is returned
 * as an immutable SpannableString.
 */
package app.selfupdate;

import android.content.res.Resources;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;

/**
 * Formats a string resource whose placeholders are %1$s, %2$s, ..., putting each argument's span
 * over the argument's text.
 */
public final class StyledStrings {
    public static SpannableString format(Resources resources, int resId, StyledArgument[] arguments) {
        SpannableStringBuilder builder = new SpannableStringBuilder(resources.getString(resId));
        for (int i = 0; i < arguments.length; i++) {
            // Argument i fills placeholder i+1, so arguments[0] replaces "%1$s". A placeholder
            // missing from the resource just skips its argument.
            String placeholder = "%" + (i + 1) + "$s";
            // Only the first occurrence is replaced. The search runs on the builder as it stands,
            // so positions already account for earlier replacements.
            int index = builder.toString().indexOf(placeholder);
            if (index < 0) {
                continue;
            }
            StyledArgument argument = arguments[i];
            builder.replace(index, index + placeholder.length(), argument.text);
            if (argument.span != null) {
                // The span runs from argument.start characters into the inserted text to its end.
                // For example, text "Alice" inserted at index 10 with start 0 is covered from 10
                // to 15.
                int start = index + argument.start;
                builder.setSpan(argument.span, start, index + argument.text.length(), argument.flags);
            }
        }
        return new SpannableString(builder);
    }
}
