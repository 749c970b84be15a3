/*
 * Picks, from a set of contributed flags, those meant for one feed type (with the type prefix
 * stripped) plus those with no colon, which apply to every type.
 */
package app.selfupdate;

import com.facebook.api.feedtype.FeedType;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The query flags a feed type's fetch carries: of the flags the app's plugins contribute ("type:
 * flag" or "flag" for every type), those for the type.
 */
public final class QueryFlagResolver {
    private QueryFlagResolver() {
    }

    public static Set<String> resolve(Set contributed, FeedType feedType) {
        Set<String> flags = new LinkedHashSet<>();
        String prefix = feedType.getTypeKey() + ":";
        for (Object flag : contributed) {
            String value = String.valueOf(flag);
            // Example: type key news with flags news:a, video:b and c gives a and c. The
            // LinkedHashSet keeps first-seen order and drops duplicates such as a together with
            // news:a.
            if (value.startsWith(prefix)) {
                flags.add(value.substring(prefix.length()));
            } else if (value.indexOf(':') < 0) {
                flags.add(value);
            }
        }
        return flags;
    }
}
