/*
 * Builds a locally made search-results tree from a list of page results and returns it wrapped in
 * an envelope named "bootstrap_entities". call() rejects empty input, loads server config, then
 * groups every result into one module: a blended module when more than one entity type is present,
 * otherwise one keyed by the single type. The first result's type picks the module role, display
 * style and title, and each distinct result id becomes one edge with fields chosen by that
 * result's type and an optional badge snippet. The edges are nested as connection, module, block,
 * results, session and root nodes, all made with the GraphQL service factory looked up in the
 * query's scope. Under an experiment gate, bindable views and data are also cached for the built
 * block.
 */
package app.selfupdate;

import android.location.Location;
import android.util.Pair;

import com.facebook.debug.tracer.Tracer;
import com.facebook.graphql.enums.GraphQLEventGuestStatus;
import com.facebook.graphql.enums.GraphQLEventWatchStatus;
import com.facebook.graphql.enums.GraphQLGraphSearchResultRole;
import com.facebook.graphql.enums.GraphQLGraphSearchResultsDisplayStyle;
import com.facebook.graphservice.factory.GraphQLServiceFactory;
import com.facebook.graphservice.modelutil.GSMBuilderShape0S0000000;
import com.facebook.graphservice.modelutil.GSTModelShape1S0000000;
import com.facebook.graphservice.tree.TreeBuilderJNI;
import com.google.common.base.Objects;
import com.google.common.base.Platform;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Callable whose call() builds the envelope from the three final fields alone, so each call
 * repeats the whole build and its service lookups.
 */
public final class SearchBootstrapCallable implements Callable {
    /**
     * Only its scope is used, and only for the server config load and the error report when that
     * load fails.
     */
    public final SearchSession environment;
    /**
     * Supplies the scope for every other service lookup, plus the query whose string, session
     * token and ranking hint go into the tree.
     */
    public final SearchQuery request;
    /**
     * Read in call() as a List of PageResult through an unchecked raw-type assignment, so any
     * element that is not a PageResult fails there with a ClassCastException.
     */
    public final ImmutableList results;

    /**
     * Stores the references without copying or checking them; a null or empty list is accepted
     * here and only rejected when call() runs.
     */
    public SearchBootstrapCallable(SearchSession searchSession, SearchQuery searchQuery, ImmutableList immutableList) {
        this.environment = searchSession;
        this.request = searchQuery;
        this.results = immutableList;
    }

    /**
     * Returns whatever ResultEnvelope.build() produces; NoBootstrapException for a null or empty
     * list and any runtime failure from lookups, builders or number parsing leave through this
     * method.
     */
    @Override
    public final Object call() throws Exception {
        SearchSession searchSession = this.environment;
        SearchQuery searchQuery = this.request;
        List<PageResult> pageResults = this.results;
        // A null or empty result list is rejected up front, so everything below may read
        // pageResults.get(0) without a further check.
        if (pageResults == null || pageResults.isEmpty()) {
            throw new NoBootstrapException();
        }
        // An IOException from the config load is reported under "BAD_SERVER_CONFIG" and the build
        // carries on; any other exception from the load propagates out of call().
        try {
            ((ServerConfigStore) ServiceLocator.get(4, 34244, searchSession.scope)).load();
        } catch (IOException e) {
            ((ErrorReporter) ServiceLocator.get(1, 17985, searchSession.scope)).reportError("BAD_SERVER_CONFIG", e);
        }
        // The session key comes from the query alone, before any result is read, and is later set
        // as the key of the session node that wraps the results.
        String sessionKey = ((ResultStringBuilder) ServiceLocator.get(1, 17945, searchQuery.scope)).buildSessionKey(searchQuery.query);
        // Stays empty only if the branch below is skipped, in which case the results node receives
        // an empty block list.
        ImmutableList bootstrapEdges = ImmutableList.of();
        if (!pageResults.isEmpty()) {
            ImmutableList.Builder builder = new ImmutableList.Builder();
            // Collects distinct entity types, with a null type counting as one distinct value; for
            // example [User, User] gives one type while [User, Page] gives two and so counts as
            // mixed.
            HashSet entityTypes = new HashSet();
            for (PageResult pageResult : pageResults) {
                entityTypes.add(pageResult.getDescription());
            }
            // Results of more than one entity type go into a single blended module.
            boolean isMixed = entityTypes.size() > 1;
            // The first result alone decides the role, the display style, the module title and the
            // input to the entity-matching check, even in a mixed list.
            PageResult firstResult = pageResults.get(0);
            // moduleName is the module type name: the blended-module name for mixed results,
            // otherwise the first result's entity type. It also drives the id filter below and the
            // module type switch further down.
            String moduleName = isMixed ? ResultTypeNames.nameFor(AbrState.BLENDED_MODULE) : firstResult.getDescription();
            // Receives each kept result's id in input order; the same builder is handed to
            // BootstrapConfig and later stored under "bootstrap_item_ids".
            FlatBufferBuilder flatBufferBuilder = new FlatBufferBuilder(BuilderSpec.INSTANCE);
            // A LinkedHashMap keeps ids in first-seen order; a later result with a repeated id
            // replaces the stored value but keeps its position, so each id yields one edge built
            // from its last result.
            LinkedHashMap resultsById = new LinkedHashMap();
            for (PageResult result : pageResults) {
                // For a single-type list every result already has moduleName as its type, so the
                // filter only matters if moduleName and the entity types disagree. The id is still
                // written to flatBufferBuilder once per result, so duplicate ids appear there more
                // than once.
                if (isMixed || Objects.equal(moduleName, result.getDescription())) {
                    flatBufferBuilder.putInt(result.getId());
                    resultsById.put(result.getId(), result);
                }
            }
            // A mixed list always gets the fixed blended role; a single-type list gets its role
            // from the first result's type below, and a null or unlisted type leaves the role
            // null.
            GraphQLGraphSearchResultRole graphQLGraphSearchResultRole = isMixed ? GraphQLGraphSearchResultRole.A0Y : null;
            if (graphQLGraphSearchResultRole == null) {
                String entityType = firstResult.getDescription();
                if (entityType != null) {
                    // The hashCode switch followed by equals() is how a switch on strings is
                    // written out; typeIndex stays -1 for a null-safe miss such as "Video" or a
                    // hash collision with a different string.
                    int typeIndex = -1;
                    switch (entityType.hashCode()) {
                        case -1072845520:
                            if (entityType.equals("Application")) {
                                typeIndex = 5;
                                break;
                            }
                            break;
                        case 2479791:
                            if (entityType.equals("Page")) {
                                typeIndex = 1;
                                break;
                            }
                            break;
                        case 2645995:
                            if (entityType.equals("User")) {
                                typeIndex = 0;
                                break;
                            }
                            break;
                        case 67338874:
                            if (entityType.equals("Event")) {
                                typeIndex = 3;
                                break;
                            }
                            break;
                        case 69076575:
                            if (entityType.equals("Group")) {
                                typeIndex = 2;
                                break;
                            }
                            break;
                        case 77195495:
                            if (entityType.equals("Place")) {
                                typeIndex = 4;
                                break;
                            }
                            break;
                    }
                    // Maps index to role: 0 User gives A0d, 1 Page A0b, 2 Group A0a, 3 Event A0Z,
                    // 4 Place A0c, 5 Application A0X, and -1 gives null; for example "Event" sets
                    // index 3 and so role A0Z.
                    graphQLGraphSearchResultRole = typeIndex != 0 ? typeIndex != 1 ? typeIndex != 2 ? typeIndex != 3 ? typeIndex != 4 ? typeIndex != 5 ? null : GraphQLGraphSearchResultRole.A0X : GraphQLGraphSearchResultRole.A0c : GraphQLGraphSearchResultRole.A0Z : GraphQLGraphSearchResultRole.A0a : GraphQLGraphSearchResultRole.A0b : GraphQLGraphSearchResultRole.A0d;
                }
            }
            // Same pattern as the role: mixed lists get A0B, single-type lists map the first type,
            // and an unlisted or null type leaves the style null.
            GraphQLGraphSearchResultsDisplayStyle graphQLGraphSearchResultsDisplayStyle = isMixed ? GraphQLGraphSearchResultsDisplayStyle.A0B : null;
            if (graphQLGraphSearchResultsDisplayStyle == null) {
                String firstEntityType = firstResult.getDescription();
                if (firstEntityType != null) {
                    // Uses the same index numbering for the six types as the role switch above, so
                    // the two switches must stay aligned if a type is added.
                    int styleIndex = -1;
                    switch (firstEntityType.hashCode()) {
                        case -1072845520:
                            if (firstEntityType.equals("Application")) {
                                styleIndex = 5;
                                break;
                            }
                            break;
                        case 2479791:
                            if (firstEntityType.equals("Page")) {
                                styleIndex = 1;
                                break;
                            }
                            break;
                        case 2645995:
                            if (firstEntityType.equals("User")) {
                                styleIndex = 0;
                                break;
                            }
                            break;
                        case 67338874:
                            if (firstEntityType.equals("Event")) {
                                styleIndex = 3;
                                break;
                            }
                            break;
                        case 69076575:
                            if (firstEntityType.equals("Group")) {
                                styleIndex = 2;
                                break;
                            }
                            break;
                        case 77195495:
                            if (firstEntityType.equals("Place")) {
                                styleIndex = 4;
                                break;
                            }
                            break;
                    }
                    // Maps index to style: User A0t, Page A0b, Group A0J, Event A0C, Place A0i,
                    // Application A01, and an unmatched type null; for example "Place" gives index
                    // 4 and style A0i.
                    graphQLGraphSearchResultsDisplayStyle = styleIndex != 0 ? styleIndex != 1 ? styleIndex != 2 ? styleIndex != 3 ? styleIndex != 4 ? styleIndex != 5 ? null : GraphQLGraphSearchResultsDisplayStyle.A01 : GraphQLGraphSearchResultsDisplayStyle.A0i : GraphQLGraphSearchResultsDisplayStyle.A0C : GraphQLGraphSearchResultsDisplayStyle.A0J : GraphQLGraphSearchResultsDisplayStyle.A0b : GraphQLGraphSearchResultsDisplayStyle.A0t;
                }
            }
            // May receive a null style when the first type is unmatched; the resolved string goes
            // only into BootstrapConfig.
            String resolvedStyle = DisplayStyleMapper.resolve(graphQLGraphSearchResultsDisplayStyle, searchQuery.query.getQueryString());
            // Starts with the main style, possibly null, and gains A0O when the entity-matching
            // check passes; the same list is copied into both the module and its header.
            ArrayList displayStyles = new ArrayList();
            displayStyles.add(graphQLGraphSearchResultsDisplayStyle);
            if (((EntityTypeHelper) ServiceLocator.get(3, 41778, searchQuery.scope)).isMatchingEntity(pageResults.size(), firstResult, searchQuery.query)) {
                displayStyles.add(GraphQLGraphSearchResultsDisplayStyle.A0O);
            }
            // The count passed in is the number of distinct ids, not of results: ids a, b, a give
            // 2. moduleName is lowercased with Locale.US so the result does not depend on the
            // device locale, and "Page" becomes "page".
            BootstrapConfig bootstrapConfig = new BootstrapConfig(graphQLGraphSearchResultRole, resultsById.keySet().size(), StyleMapper.toFlags(graphQLGraphSearchResultsDisplayStyle), ((EntityTypeHelper) ServiceLocator.get(3, 41778, searchQuery.scope)).isMatchingEntity(pageResults.size(), firstResult, searchQuery.query), new ViewerContext2(searchQuery.query), moduleName != null ? moduleName.toLowerCase(Locale.US) : null, resolvedStyle, flatBufferBuilder, "bootstrap", null, null, null);
            // Walks ids in first-seen order, so the edge order follows the input order of each
            // id's first appearance.
            for (String resultId : (Set<String>) resultsById.keySet()) {
                PageResult entityResult = (PageResult) resultsById.get(resultId);
                if (entityResult != null) {
                    // Each edge key combines the result id with the shared config and the query,
                    // and is set on the edge node further down.
                    String entityKey = ((ResultStringBuilder) ServiceLocator.get(1, 17945, searchQuery.scope)).buildEntityKey(new EntityKey(resultId, bootstrapConfig), searchQuery.query);
                    String resultEntityType = entityResult.getDescription();
                    String text = null;
                    // A result with a badge always gets the badge string, ahead of any type label;
                    // otherwise only results in a mixed list get a type label, and in a
                    // single-type list unbadged results get no text.
                    if (entityResult.hasBadge()) {
                        text = ((StringResolver) ServiceLocator.get(2, 17553, searchQuery.scope)).getText(2131898206);
                    } else if (isMixed) {
                        String badgeEntityType = entityResult.getDescription();
                        if (badgeEntityType != null) {
                            // The char 65535 is the no-match value, since a char cannot be -1;
                            // unlike the switches above, this one has no case for User or
                            // Application.
                            char badgeType = 65535;
                            switch (badgeEntityType.hashCode()) {
                                case 2479791:
                                    if (badgeEntityType.equals("Page")) {
                                        badgeType = 0;
                                        break;
                                    }
                                    break;
                                case 67338874:
                                    if (badgeEntityType.equals("Event")) {
                                        badgeType = 3;
                                        break;
                                    }
                                    break;
                                case 69076575:
                                    if (badgeEntityType.equals("Group")) {
                                        badgeType = 2;
                                        break;
                                    }
                                    break;
                                case 77195495:
                                    if (badgeEntityType.equals("Place")) {
                                        badgeType = 1;
                                        break;
                                    }
                                    break;
                            }
                            // Page, Place, Group and Event each map to their own string resource;
                            // User, Application, other types and the no-match value leave text
                            // null, so no badge node is built for them.
                            text = badgeType != 0 ? badgeType != 1 ? badgeType != 2 ? badgeType != 3 ? null : ((StringResolver) ServiceLocator.get(2, 17553, searchQuery.scope)).getText(2131896208) : ((StringResolver) ServiceLocator.get(2, 17553, searchQuery.scope)).getText(2131896210) : ((StringResolver) ServiceLocator.get(2, 17553, searchQuery.scope)).getText(2131896213) : ((StringResolver) ServiceLocator.get(2, 17553, searchQuery.scope)).getText(2131896212);
                        }
                    }
                    // The entity node is created with the result's own type name, then filled with
                    // id, name, a nested cover image node and popularity before the type-specific
                    // fields below.
                    GSMBuilderShape0S0000000 entityBuilder = GSTModelShape1S0000000.A1M(resultEntityType, (GraphQLServiceFactory) ServiceLocator.get(4, 9797, searchQuery.scope), 6);
                    String id = entityResult.getId();
                    entityBuilder.A0G(id, 18);
                    entityBuilder.A0G(entityResult.getName(), 28);
                    GSMBuilderShape0S0000000 coverBuilder = GSTModelShape1S0000000.A1J((GraphQLServiceFactory) ServiceLocator.get(4, 9797, searchQuery.scope), 14);
                    coverBuilder.A0G(entityResult.getCoverUrl(), 43);
                    entityBuilder.A0E(coverBuilder.A07(22), 46);
                    entityBuilder.A0H(entityResult.getPopularity(), 23);
                    // The snippet list always holds exactly one snippet, which carries the
                    // secondary cover image and the badge node when there is one.
                    GSMBuilderShape0S0000000 snippetListBuilder = GSTModelShape1S0000000.A1J((GraphQLServiceFactory) ServiceLocator.get(4, 9797, searchQuery.scope), 60);
                    GSMBuilderShape0S0000000 snippetBuilder = GSTModelShape1S0000000.A1J((GraphQLServiceFactory) ServiceLocator.get(4, 9797, searchQuery.scope), 61);
                    GSMBuilderShape0S0000000 secondaryCoverBuilder = GSTModelShape1S0000000.A1J((GraphQLServiceFactory) ServiceLocator.get(4, 9797, searchQuery.scope), 62);
                    secondaryCoverBuilder.A0G(entityResult.getSecondaryCoverUrl(), 39);
                    snippetBuilder.A0E(secondaryCoverBuilder.A07(96), 54);
                    GSTModelShape1S0000000 badgeModel = null;
                    // The badge node is built only when a text was chosen above; it carries the
                    // text plus three fixed hex colour strings.
                    if (text != null) {
                        GSMBuilderShape0S0000000 badgeBuilder = GSTModelShape1S0000000.A1M("SearchSnippetBadgeAttribute", (GraphQLServiceFactory) ServiceLocator.get(4, 9797, searchQuery.scope), 7);
                        badgeBuilder.A0G(text, 39);
                        badgeBuilder.A0G("FF4B4F56", 40);
                        badgeBuilder.A0G("FFF6F7F9", 3);
                        badgeBuilder.A0G("FFCED0D4", 4);
                        badgeModel = badgeBuilder.A07(94);
                    }
                    // Sets null for the badge field when no text was chosen, so the snippet is
                    // still added but without a badge.
                    snippetBuilder.A0E(badgeModel, 2);
                    snippetListBuilder.A0F(ImmutableList.of(snippetBuilder.A07(95)), 11);
                    GSTModelShape1S0000000 snippets = snippetListBuilder.A07(93);
                    // This numbering differs from the role switch: Place is 2, Group 3 and Event
                    // 4, and Application has no case, so Application and unknown types keep -1 and
                    // receive only the common fields.
                    int entityKind = -1;
                    if (resultEntityType != null) {
                        switch (resultEntityType.hashCode()) {
                            case 2479791:
                                if (resultEntityType.equals("Page")) {
                                    entityKind = 1;
                                    break;
                                }
                                break;
                            case 2645995:
                                if (resultEntityType.equals("User")) {
                                    entityKind = 0;
                                    break;
                                }
                                break;
                            case 67338874:
                                if (resultEntityType.equals("Event")) {
                                    entityKind = 4;
                                    break;
                                }
                                break;
                            case 69076575:
                                if (resultEntityType.equals("Group")) {
                                    entityKind = 3;
                                    break;
                                }
                                break;
                            case 77195495:
                                if (resultEntityType.equals("Place")) {
                                    entityKind = 2;
                                    break;
                                }
                                break;
                        }
                    }
                    // Dispatches on entityKind: 0 User sets friendship status and handle, 1 Page
                    // sets verified, badge, subscribe and open-now flags, 2 Place builds subtitle
                    // lines, 3 Group sets member count and join state, and 4 Event sets fixed
                    // viewer statuses.
                    if (entityKind != 0) {
                        if (entityKind != 1) {
                            if (entityKind != 2) {
                                if (entityKind != 3) {
                                    // Event results get the same constant guest and watch statuses
                                    // whatever the result holds.
                                    if (entityKind == 4) {
                                        ((TreeFieldSetter) entityBuilder).setField("viewer_guest_status", GraphQLEventGuestStatus.A06);
                                        ((TreeFieldSetter) entityBuilder).setField("viewer_watch_status", GraphQLEventWatchStatus.A03);
                                    }
                                } else {
                                    // Group results take their member count and join state from
                                    // the result, and field 71 is cleared explicitly.
                                    entityBuilder.A0H(entityResult.getMemberCount(), 18);
                                    entityBuilder.A0E(null, 71);
                                    ((TreeFieldSetter) entityBuilder).setField("viewer_join_state", entityResult.getJoinState());
                                }
                            } else {
                                // Place branch: builds one or two subtitle lines, optionally
                                // prefixing the distance from the viewer's last known location.
                                String secondaryText = entityResult.getSecondaryText();
                                String tertiaryText = entityResult.getTertiaryText();
                                ImmutableList.Builder subtitleLines = new ImmutableList.Builder();
                                // The first line is the entity type, joined to the secondary text
                                // when that is not null or empty: secondary "Cafe" gives "Place ·
                                // Cafe", and an empty secondary gives just "Place".
                                if (!Platform.stringIsNullOrEmpty(secondaryText)) {
                                    secondaryText = StringUtils2.concat(entityResult.getDescription(), " · ", secondaryText);
                                } else {
                                    secondaryText = entityResult.getDescription();
                                }
                                subtitleLines.add(secondaryText);
                                // Coordinates must use the exact ", " separator: "37.48, -122.15"
                                // splits into two parts, while "37.48,-122.15" gives one part and
                                // the distance step is skipped; a null string gives an empty
                                // array.
                                String[] coordinates = entityResult.getCoordinatesString() != null ? entityResult.getCoordinatesString().split(", ") : new String[0];
                                if (coordinates.length > 1) {
                                    String latitudeText = coordinates[0];
                                    String longitudeText = coordinates[1];
                                    // The distance is attempted only when the location source
                                    // reports LOCATION_ON and a last location exists; otherwise
                                    // distanceText stays null.
                                    boolean locationEnabled = ((LocationSource) ServiceLocator.get(5, 41528, searchQuery.scope)).getCurrentLocation() == AbrState.LOCATION_ON;
                                    String distanceText = null;
                                    if (locationEnabled) {
                                        GeoPoint lastLocation = ((LocationProvider) ServiceLocator.get(6, 41532, searchQuery.scope)).getLastLocation();
                                        // Parsing happens only when location is on, and a
                                        // non-numeric part throws NumberFormatException out of
                                        // call().
                                        double latitude = Double.valueOf(latitudeText);
                                        double longitude = Double.valueOf(longitudeText);
                                        Location location = new Location((String) null);
                                        location.setLatitude(latitude);
                                        location.setLongitude(longitude);
                                        GeoPoint placeLocation = new GeoPoint(location, null);
                                        if (lastLocation != null) {
                                            // Passes a fixed numeric bound and an empty string to
                                            // the formatter; a null or empty formatted string
                                            // leaves distanceText null.
                                            String formatDistance = ((GeoDistanceFormatter) ServiceLocator.get(7, 17567, searchQuery.scope)).formatDistance(lastLocation, placeLocation, 160934.0d, "");
                                            if (formatDistance != null && !formatDistance.isEmpty()) {
                                                distanceText = formatDistance;
                                            }
                                        }
                                    }
                                    // The distance is used only when a tertiary text also exists:
                                    // "2 km" and "Open" give "2 km · Open", and with no tertiary
                                    // text the distance is dropped.
                                    if (!(distanceText == null || tertiaryText == null)) {
                                        tertiaryText = StringUtils2.concat(distanceText, " · ", tertiaryText);
                                    }
                                }
                                // With no tertiary text the subtitle has only the type line;
                                // otherwise it has two lines.
                                if (tertiaryText != null) {
                                    subtitleLines.add(tertiaryText);
                                }
                                // Sets the type, subtitle lines, a fixed true flag, verified and
                                // open-now flags, and a nested location-summary node.
                                entityBuilder.A0G(entityResult.getDescription(), 42);
                                entityBuilder.A0F(subtitleLines.build(), 14);
                                entityBuilder.A0H(true, 4);
                                entityBuilder.A0H(entityResult.isVerified(), 9);
                                entityBuilder.A0H(entityResult.isOpenNow(), 5);
                                GSMBuilderShape0S0000000 placeSummaryBuilder = GSTModelShape1S0000000.A1J((GraphQLServiceFactory) ServiceLocator.get(4, 9797, searchQuery.scope), 68);
                                placeSummaryBuilder.A0H(entityResult.getLocationSummary(), 20);
                                entityBuilder.A0E(placeSummaryBuilder.A07(102), 48);
                            }
                        } else {
                            // Page results copy verified, badge, subscribe status and open-now
                            // from the result and attach the same kind of location-summary node as
                            // places.
                            entityBuilder.A0H(entityResult.isVerified(), 9);
                            entityBuilder.A0H(entityResult.hasBadge(), 22);
                            ((TreeFieldSetter) entityBuilder).setField("subscribe_status", entityResult.getSubscribeStatus());
                            entityBuilder.A0H(entityResult.isOpenNow(), 5);
                            GSMBuilderShape0S0000000 pageSummaryBuilder = GSTModelShape1S0000000.A1J((GraphQLServiceFactory) ServiceLocator.get(4, 9797, searchQuery.scope), 68);
                            pageSummaryBuilder.A0H(entityResult.getLocationSummary(), 20);
                            entityBuilder.A0E(pageSummaryBuilder.A07(102), 48);
                        }
                    } else {
                        ((TreeFieldSetter) entityBuilder).setField("friendship_status", entityResult.getFriendshipStatus());
                        // User results set the handle and explicitly clear fields 71 and 72.
                        String handle = entityResult.getHandle();
                        entityBuilder.A0G(handle, 1);
                        entityBuilder.A0E(null, 71);
                        entityBuilder.A0E(null, 72);
                    }
                    // The pair only groups the finished entity model with the snippet list so that
                    // both go onto the edge node below.
                    Pair edgeParts = Pair.create(entityBuilder.A07(91), snippets);
                    GSMBuilderShape0S0000000 edgeBuilder = GSTModelShape1S0000000.A1J((GraphQLServiceFactory) ServiceLocator.get(4, 9797, searchQuery.scope), 58);
                    edgeBuilder.A0G(entityKey, 26);
                    edgeBuilder.A0E((GSTModelShape1S0000000) edgeParts.first, 30);
                    edgeBuilder.A0E((GSTModelShape1S0000000) edgeParts.second, 49);
                    // Edges are added only for ids whose stored result is non-null, in first-seen
                    // id order.
                    builder.add(edgeBuilder.A07(90));
                }
            }
            ImmutableList edges = builder.build();
            // The item count is the number of edges, one per distinct id, while the stored id
            // builder has one entry per kept result, so ids a, b, a give a count of 2 and three
            // stored ids.
            ItemIdsBuilder itemIdsBuilder = new ItemIdsBuilder(BuilderSpec.INSTANCE);
            itemIdsBuilder.putInt("bootstrap_item_count", edges.size());
            itemIdsBuilder.putObject("bootstrap_item_ids", flatBufferBuilder);
            // The block key is derived from the same config used for the edge keys, plus the
            // query.
            String blockKey = ((ResultStringBuilder) ServiceLocator.get(1, 17945, searchQuery.scope)).buildBlockKey(bootstrapConfig, searchQuery.query);
            GSMBuilderShape0S0000000 blockBuilder = GSTModelShape1S0000000.A1J((GraphQLServiceFactory) ServiceLocator.get(4, 9797, searchQuery.scope), 56);
            blockBuilder.A0G(blockKey, 26);
            // Maps moduleName to a module type through the same hashCode and equals pattern, with
            // one extra case for the blended module name.
            char moduleKind = 65535;
            // A null moduleName, from a first result with a null entity type in a single-type list,
            // matches no case and falls back to the default module type.
            switch (moduleName != null ? moduleName.hashCode() : 0) {
                case -1072845520:
                    if (moduleName.equals("Application")) {
                        moduleKind = 5;
                        break;
                    }
                    break;
                case 2479791:
                    if (moduleName.equals("Page")) {
                        moduleKind = 1;
                        break;
                    }
                    break;
                case 2645995:
                    if (moduleName.equals("User")) {
                        moduleKind = 0;
                        break;
                    }
                    break;
                case 67338874:
                    if (moduleName.equals("Event")) {
                        moduleKind = 3;
                        break;
                    }
                    break;
                case 69076575:
                    if (moduleName.equals("Group")) {
                        moduleKind = 2;
                        break;
                    }
                    break;
                case 77195495:
                    if (moduleName.equals("Place")) {
                        moduleKind = 4;
                        break;
                    }
                    break;
                case 1122070833:
                    if (moduleName.equals("SearchEntityBlendedModule")) {
                        moduleKind = 6;
                        break;
                    }
                    break;
            }
            // Index to type: 0 USER, 1 PAGE, 2 GROUP, 3 EVENT, 4 PLACE, 5 APPLICATION, 6
            // BLENDED_MODULE, and anything unmatched gives DEFAULT_MODULE; for example "Group"
            // gives 2 and so GROUP.
            Integer moduleType = moduleKind != 0 ? moduleKind != 1 ? moduleKind != 2 ? moduleKind != 3 ? moduleKind != 4 ? moduleKind != 5 ? moduleKind != 6 ? AbrState.DEFAULT_MODULE : AbrState.BLENDED_MODULE : AbrState.APPLICATION : AbrState.PLACE : AbrState.EVENT : AbrState.GROUP : AbrState.PAGE : AbrState.USER;
            String moduleTypeName = ResultTypeNames.nameFor(moduleType);
            // The module tree is created under the type name and a numeric tag; the same tag is
            // passed again when the finished module is read back for the block node.
            GSMBuilderShape0S0000000 moduleBuilder = (GSMBuilderShape0S0000000) ((GraphQLServiceFactory) ServiceLocator.get(4, 9797, searchQuery.scope)).newTreeBuilder(moduleTypeName, GSMBuilderShape0S0000000.class, 769081880);
            // Stores the display styles and the role chosen earlier, which may be null for an
            // unmatched first type.
            moduleBuilder.A0F(ImmutableList.copyOf(displayStyles), 5);
            ((TreeFieldSetter) moduleBuilder).setField("module_role", graphQLGraphSearchResultRole);
            // The edges go into a connection node, which becomes the module's edges field.
            GSMBuilderShape0S0000000 edgesBuilder = GSTModelShape1S0000000.A1J((GraphQLServiceFactory) ServiceLocator.get(4, 9797, searchQuery.scope), 57);
            edgesBuilder.A0F(edges, 6);
            moduleBuilder.A0E(edgesBuilder.A07(89), 29);
            // The title always follows the first result's type, even in a mixed list, using the
            // same index numbering as the role switch.
            String titleEntityType = firstResult.getDescription();
            String moduleTitle = null;
            if (titleEntityType != null) {
                char titleKind = 65535;
                switch (titleEntityType.hashCode()) {
                    case -1072845520:
                        if (titleEntityType.equals("Application")) {
                            titleKind = 5;
                            break;
                        }
                        break;
                    case 2479791:
                        if (titleEntityType.equals("Page")) {
                            titleKind = 1;
                            break;
                        }
                        break;
                    case 2645995:
                        if (titleEntityType.equals("User")) {
                            titleKind = 0;
                            break;
                        }
                        break;
                    case 67338874:
                        if (titleEntityType.equals("Event")) {
                            titleKind = 3;
                            break;
                        }
                        break;
                    case 69076575:
                        if (titleEntityType.equals("Group")) {
                            titleKind = 2;
                            break;
                        }
                        break;
                    case 77195495:
                        if (titleEntityType.equals("Place")) {
                            titleKind = 4;
                            break;
                        }
                        break;
                }
                // Each of the six types maps to its own string resource; an unmatched or null type
                // leaves the title null, and null is still set on the module.
                moduleTitle = titleKind != 0 ? titleKind != 1 ? titleKind != 2 ? titleKind != 3 ? titleKind != 4 ? titleKind != 5 ? null : ((StringResolver) ServiceLocator.get(2, 17553, searchQuery.scope)).getText(2131896215) : ((StringResolver) ServiceLocator.get(2, 17553, searchQuery.scope)).getText(2131896220) : ((StringResolver) ServiceLocator.get(2, 17553, searchQuery.scope)).getText(2131896216) : ((StringResolver) ServiceLocator.get(2, 17553, searchQuery.scope)).getText(2131896217) : ((StringResolver) ServiceLocator.get(2, 17553, searchQuery.scope)).getText(2131896218) : ((StringResolver) ServiceLocator.get(2, 17553, searchQuery.scope)).getText(2131896219);
            }
            moduleBuilder.A0G(moduleTitle, 27);
            // The item count and ids are stored as the builder's toString() text rather than as a
            // nested node.
            moduleBuilder.A0G(itemIdsBuilder.toString(), 14);
            // The header holds a null field, a query node carrying the raw query string, and the
            // same display styles as the module.
            GSMBuilderShape0S0000000 headerBuilder = GSTModelShape1S0000000.A1J((GraphQLServiceFactory) ServiceLocator.get(4, 9797, searchQuery.scope), 63);
            headerBuilder.A0G(null, 33);
            GSMBuilderShape0S0000000 queryBuilder = GSTModelShape1S0000000.A1J((GraphQLServiceFactory) ServiceLocator.get(4, 9797, searchQuery.scope), 64);
            String queryString = searchQuery.query.getQueryString();
            queryBuilder.A0G(queryString, 39);
            headerBuilder.A0E(queryBuilder.A07(98), 47);
            headerBuilder.A0F(ImmutableList.copyOf(displayStyles), 13);
            // Once the header is attached the module is complete, and it is then read back as the
            // block's "node" tree.
            moduleBuilder.A0E(headerBuilder.A07(97), 53);
            ((TreeBuilderJNI) blockBuilder).setTree("node", (TreeNode) ((TreeBuilderJNI) moduleBuilder).getResult(TreeNode.class, 769081880));
            // The block is the only entry in the block list, so the results node holds exactly one
            // block whenever the input is non-empty.
            GSTModelShape1S0000000 blockModel = blockBuilder.A07(88);
            bootstrapEdges = ImmutableList.of(blockModel);
            // Runs only when the gate is enabled: collects bindable views, caches them, then binds
            // data for the result ids and loads it under the block id. Each phase is bracketed by
            // a Tracer start and end call.
            if (((ExperimentGate) ServiceLocator.get(0, 9875, searchQuery.scope)).isExperimentEnabled(288488658641526L)) {
                String blockId = blockModel.AA9(292);
                Tracer.A03("getNTBindableViews");
                ImmutableMap bindableViews = ((ViewBinder) ServiceLocator.get(8, 41697, searchQuery.scope)).collectViews();
                Tracer.A02();
                Tracer.A03("cacheNTBindableViews");
                ((BindableDataCache) ServiceLocator.get(9, 24806, searchQuery.scope)).cacheViews(bindableViews);
                Tracer.A02();
                Tracer.A03("loadNTBindableData");
                // Unlike the edges, this list holds every result's id in input order, duplicates
                // included.
                ImmutableList.Builder resultIds = new ImmutableList.Builder();
                for (PageResult resultItem : pageResults) {
                    resultIds.add(resultItem.getId());
                }
                ScopeState scopeState = searchQuery.scope;
                ((BindableDataCache) ServiceLocator.get(9, 24806, scopeState)).loadData(((ViewBinder) ServiceLocator.get(8, 41697, scopeState)).bindData(resultIds.build()), blockId);
                Tracer.A02();
            }
        }
        // The results node holds the block list, empty or one block, plus the query's session
        // token and ranking hint.
        GSMBuilderShape0S0000000 resultsBuilder = GSTModelShape1S0000000.A1J((GraphQLServiceFactory) ServiceLocator.get(4, 9797, searchQuery.scope), 67);
        resultsBuilder.A0F(bootstrapEdges, 6);
        resultsBuilder.A0G(searchQuery.query.sessionToken, 46);
        resultsBuilder.A0G(searchQuery.query.rankingHint, 37);
        GSTModelShape1S0000000 resultsModel = resultsBuilder.A07(101);
        // The envelope nests the results under a session node keyed by the session key, under a
        // root node, and carries the fixed name "bootstrap_entities".
        ResultEnvelope resultEnvelope = new ResultEnvelope();
        GSMBuilderShape0S0000000 rootBuilder = GSTModelShape1S0000000.A1J((GraphQLServiceFactory) ServiceLocator.get(4, 9797, searchQuery.scope), 65);
        GSMBuilderShape0S0000000 sessionBuilder = GSTModelShape1S0000000.A1J((GraphQLServiceFactory) ServiceLocator.get(4, 9797, searchQuery.scope), 66);
        sessionBuilder.A0G(sessionKey, 26);
        sessionBuilder.A0E(resultsModel, 4);
        rootBuilder.A0E(sessionBuilder.A07(100), 52);
        resultEnvelope.payload = rootBuilder.A07(99);
        resultEnvelope.name = "bootstrap_entities";
        return resultEnvelope.build();
    }
}
