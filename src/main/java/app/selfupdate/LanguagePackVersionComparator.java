/*
 * Sorting with this comparator puts the best candidate at index 0; each tie-breaker applies only
 * when all the earlier keys are equal.
 */
package app.selfupdate;

import java.util.Comparator;

/**
 * Orders language file candidates best first: the newer release, then the preferred type, then
 * the newer file.
 */
public final class LanguagePackVersionComparator implements Comparator<LanguagePackCandidate> {
    private final Integer preferredType;

    public LanguagePackVersionComparator(Integer preferredType) {
        this.preferredType = preferredType;
    }

    @Override
    public int compare(LanguagePackCandidate a, LanguagePackCandidate b) {
        if (a.pack.getRelease() != b.pack.getRelease()) {
            // The arguments are swapped to sort in descending order: with releases 5 for a and 3
            // for b the result is negative, so 5 sorts first.
            return Integer.compare(b.pack.getRelease(), a.pack.getRelease());
        }
        boolean aPreferred = a.pack.getType() == preferredType;
        boolean bPreferred = b.pack.getType() == preferredType;
        if (aPreferred != bPreferred) {
            return aPreferred ? -1 : 1;
        }
        // With equal releases and equal preference, the later lastModified comes first.
        return Long.compare(b.lastModified, a.lastModified);
    }
}
