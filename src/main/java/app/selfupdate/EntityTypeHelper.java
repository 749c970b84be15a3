/*
 * Decides whether a search result counts as a match for a query. The entity's type must be one of
 * five supported types whose experiment gates pass, the entity must be enabled, and its name must
 * match the query text under a mode string. Matching first applies NFD decomposition and strips
 * combining marks, then compares ignoring case. entityTypeToTag separately maps the same type
 * names, plus Application, to tag strings.
 */
package app.selfupdate;

import com.facebook.inject.ContextScoped;
import com.facebook.search.model.GraphSearchQuerySpec;

import java.text.Normalizer;
import java.util.regex.Pattern;

@ContextScoped
public final class EntityTypeHelper {
    public static InjectionState instanceCache;
    /**
     * Matches runs of combining marks left after NFD decomposition, e.g. "é" splits into "e" plus
     * an accent that this pattern removes.
     */
    public static final Pattern combiningMarksPattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
    private ScopeState injector;

    public EntityTypeHelper(Injector injector) {
        this.injector = new ScopeState(1, injector);
    }

    /**
     * A null or unlisted type yields null; some tags are literals and others are read from
     * ConstantsHolder.
     */
    public static String entityTypeToTag(String entityType) {
        if (entityType == null) {
            return null;
        }
        switch (entityType) {
            case "User":
                return "ENTITY_USER";
            case "Page":
                return ConstantsHolder.getString(291);
            case "Group":
                return ConstantsHolder.getString(290);
            case "Event":
                return ConstantsHolder.getString(289);
            case "Place":
                return ConstantsHolder.getString(292);
            case "Application":
                return "ENTITY_APPS";
            default:
                return null;
        }
    }

    // When the second gate passes, the first is checked with the key; otherwise without it.
    private boolean checkIdPair(long typeFlag, long idFlag) {
        GateChecker gate = (ExperimentGate) ServiceLocator.getService(0, 9875, this.injector);
        ConfigKey gateKey = ConfigKey.ENTITY_TYPE_GATE;
        if (gate.isGatedIn(idFlag, gateKey)) {
            return ((ExperimentGate) ServiceLocator.getService(0, 9875, this.injector)).isGatedIn(typeFlag, gateKey);
        }
        return ((ExperimentGate) ServiceLocator.getService(0, 9875, this.injector)).isGatedIn(typeFlag);
    }

    /**
     * Returns false when any argument is null or the mode is unknown. text is the query side and
     * name the candidate, e.g. under "prefix" the text "resume" matches the name "Résumé tips"
     * once accents and case are ignored.
     */
    public static boolean matchesWithMode(String mode, String text, String name) {
        boolean exactMatch = false;
        if (mode != null && text != null && name != null) {
            String normalizedName = combiningMarksPattern.matcher(Normalizer.normalize(text, Normalizer.Form.NFD)).replaceAll("");
            String normalizedTerm = combiningMarksPattern.matcher(Normalizer.normalize(name, Normalizer.Form.NFD)).replaceAll("");
            switch (mode) {
                case "exact":
                    return normalizedName.equalsIgnoreCase(normalizedTerm);
                case "prefix":
                    int prefLen = normalizedName.length();
                    // A text longer than the name can never be its prefix, so that case returns
                    // false without comparing.
                    if (prefLen <= normalizedTerm.length()) {
                        exactMatch = normalizedTerm.regionMatches(true, 0, normalizedName, 0, prefLen);
                    }
                    return exactMatch;
                case "substring":
                    int subLen = normalizedName.length();
                    // An empty query text matches any name in substring mode.
                    if (subLen == 0) {
                        return true;
                    }
                    // When the text is longer than the name, maxStart is negative and the loop
                    // never runs, giving false.
                    int maxStart = normalizedTerm.length() - subLen;
                    for (int start = 0; start <= maxStart; start++) {
                        if (normalizedTerm.regionMatches(true, start, normalizedName, 0, subLen)) {
                            return true;
                        }
                    }
                    return false;
                case "none":
                    return true;
                case "trimmed":
                    // Each comparison trims only one side, e.g. text " abc " matches name "ABC",
                    // but text " abc " against name " abc" fails both checks.
                    if (normalizedName.trim().equalsIgnoreCase(normalizedTerm) || normalizedTerm.trim().equalsIgnoreCase(normalizedName)) {
                        exactMatch = true;
                    }
                    return exactMatch;
            }
        }
        return false;
    }

    /**
     * Only mode 1 can match. entity must be a NamedEntity, since the cast runs before any type
     * check, and it must also be an enabled SelectableItem. Its display text is what selects the
     * match mode.
     */
    public final boolean isMatchingEntity(int mode, Object entity, GraphSearchQuerySpec querySpec) {
        if (mode == 1) {
            NamedEntity graphEntity = (NamedEntity) entity;
            if (isSupportedType(graphEntity.getDescription()) && (entity instanceof SelectableItem)) {
                SelectableItem selectable = (SelectableItem) entity;
                if (selectable.isEnabled()) {
                    boolean modeCheck = matchesWithMode(selectable.getDisplayText(), querySpec.getQueryText(), graphEntity.getName());
                    return modeCheck;
                }
            }
        }
        return false;
    }

    /**
     * Types not listed, and a null typeName, are unsupported.
     */
    public final boolean isSupportedType(String typeName) {
        // A null type is switched as the empty string so the switch does not throw; each supported
        // type checks its own pair of gate ids through checkIdPair.
        switch (typeName != null ? typeName : "") {
            case "Event":
                return checkIdPair(289948947195906L, 289948947261443L);
            case "Group":
                return checkIdPair(289953242228741L, 289953242425352L);
            case "Page":
                return checkIdPair(289957537196042L, 289957537392653L);
            case "Place":
                return checkIdPair(289961832228880L, 289961832294417L);
            case "User":
                return checkIdPair(289966127065106L, 289966127458327L);
            default:
                return false;
        }
    }
}
