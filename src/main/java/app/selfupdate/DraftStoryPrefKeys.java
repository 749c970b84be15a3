/*
 * Defines the two saved-draft flag keys under the compost branch of the preference root.
 */
package app.selfupdate;

/**
 * The preferences of saved drafts: whether there are drafts, and whether one was ever saved.
 */
public final class DraftStoryPrefKeys {
    public static final PrefKey2 HAS_DRAFTS = PrefsHolder.ROOT.child("compost/has_drafts");
    public static final PrefKey2 DRAFT_SAVED = PrefsHolder.ROOT.child("compost/draft_saved");

    private DraftStoryPrefKeys() {
    }
}
