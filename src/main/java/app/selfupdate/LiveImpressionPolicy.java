/*
 * Decides for each feed unit whether its impressions are logged, looking only at whether it has an
 * id.
 */
package app.selfupdate;

import android.text.TextUtils;

/**
 * The live impression policy (service 41661): every feed unit with an id has its impressions
 * logged, with no sampling.
 */
public class LiveImpressionPolicy implements ImpressionPolicy {
    @Override
    public boolean isSampled(String uniqueId) {
        // Both null and "" give false; any other id gives true.
        return !TextUtils.isEmpty(uniqueId);
    }
}
