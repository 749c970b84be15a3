/*
 * Turns a list of entities into a single search-result envelope when run as a Callable. The
 * description string of each entity acts as its type. call() reads the dependency bundles and
 * viewer context from the shared BootstrapState. If the list is non-empty, it reloads module
 * config and builds one module from the entities: its role, display styles, header and tree type
 * depend on whether all entities share one description or several. It then makes one result edge
 * per kept PageResult or PlaceholderItem and nests module, node and query spec into an envelope
 * named "bootstrap_entities". An empty list still yields an envelope, with an empty node list.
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
 * Raw Callable, so call() returns Object: the value of ResultEnvelope.build() for the envelope
 * assembled here.
 */
public final class BootstrapEntitiesTask implements Callable {
    /**
     * Shared state holding the module-loader and search dependency bundles; call() reads both
     * bundles through it and never writes to it.
     */
    public final BootstrapState context;
    /**
     * Entities to turn into results. Every element is cast to NamedEntity in the loops below, so
     * another element type fails with a ClassCastException. Order matters: element 0 picks the
     * type name, role, style and header in the single-type case, and later entries with a
     * duplicate id replace earlier ones.
     */
    public final List items;

    /**
     * Stores both references as given; no copy of the list is made, so changes made to it before
     * call() runs are seen by call().
     */
    public BootstrapEntitiesTask(BootstrapState state, List list) {
        this.context = state;
        this.items = list;
    }

    /**
     * Runs the whole build on the calling thread. The work is wrapped in try/finally so that the
     * Tracer.A02 call at the end runs whether the body returns or throws; that call pairs with the
     * Tracer.A05 call at the top. Any service lookup or parse failure other than the IOException
     * from the config load propagates to the caller.
     */
    @Override
    public final Object call() {
        BootstrapState state = this.context;
        // The module-loader bundle is used only for the config load and its error reporting; every
        // later lookup goes through the search bundle's scope state.
        ModuleLoaderDeps moduleLoaderDeps = state.moduleLoaderDeps;
        SearchDeps searchDeps = state.searchDeps;
        List list = this.items;
        try {
            Tracer.A05("%s:process-bem-results", "BootstrapModuleLoader");
            // The config load and its error reporting only happen when there are entities to
            // process. An IOException is reported under the "BAD_SERVER_CONFIG" tag and swallowed,
            // so a bad config does not stop the results from being built.
            if (!list.isEmpty()) {
                try {
                    ModuleConfigLoader moduleConfigLoader = (ModuleConfigLoader) ServiceLocator.getService(0, 34244, moduleLoaderDeps.scopeState);
                    moduleConfigLoader.load();
                } catch (IOException e) {
                    ((ErrorReporter3) ServiceLocator.getService(1, 17985, moduleLoaderDeps.scopeState)).report("BAD_SERVER_CONFIG", e);
                }
            }
            // The store key is computed before the empty-list check because the final query spec
            // needs it even when no module is built.
            EntityStore entityStore = (EntityStore) ServiceLocator.getService(1, 17945, searchDeps.scopeState);
            String storeKey = entityStore.serializeItems(searchDeps.viewerContext);
            // Stays the empty list when there are no entities. In that case the envelope carries
            // only the store key, query id and query text.
            ImmutableList nodes = ImmutableList.of();
            if (!list.isEmpty()) {
                ImmutableList.Builder edges = new ImmutableList.Builder();
                // A set of descriptions, so duplicates count once. For example, descriptions
                // [User, User, Page] give a size of 2 and therefore a blended module, while [User,
                // User] give 1. A null description counts as one distinct value too.
                HashSet types = new HashSet<>();
                for (NamedEntity item : (List<NamedEntity>) list) {
                    String description = item.getDescription();
                    types.add(description);
                }
                int typeCount = types.size();
                // A blended module is built when the entities have more than one type
                int mixedTypes = 1;
                if (typeCount <= 1) {
                    mixedTypes = 0;
                }
                // Safe because the list was checked to be non-empty. This entity stands for the
                // whole list wherever a single type is needed: the role, style, header, matching
                // check and single-type name.
                NamedEntity first = (NamedEntity) list.get(0);
                String typeName;
                // In the blended case the name comes from the blended module type. Otherwise it is
                // the first entity's description, which may be null and then flows on into
                // entityType and moduleName.
                if (mixedTypes != 0) {
                    typeName = ResultTypeNames.getTypeName(AbrState.blendedModuleType);
                } else {
                    typeName = first.getDescription();
                }
                // idList records ids in list order, including repeats. entitiesById keeps one
                // entity per id in first-seen order; it drives the edge loop and the distinct
                // count.
                ListBuilder idList = new ListBuilder(BuilderSpec.DEFAULT);
                LinkedHashMap entitiesById = new LinkedHashMap<>();
                for (NamedEntity entry : (List<NamedEntity>) list) {
                    // Skips entries whose description differs from the module's type name in the
                    // single-type case; Objects.equal treats two nulls as equal. In the blended
                    // case every entry is kept.
                    if (mixedTypes == 0 && !Objects.equal(typeName, entry.getDescription())) {
                        continue;
                    }
                    String id = entry.getId();
                    // Duplicate ids stay in idList, but in the map the later entity replaces the
                    // earlier one while keeping the first position. For ids [a, b, a], idList is
                    // [a, b, a], the map keys are [a, b], and the entity used for a is the third
                    // element.
                    idList.add(id);
                    String idAgain = entry.getId();
                    entitiesById.put(idAgain, entry);
                }
                // Role selection: a blended module gets its own role. A single type maps each of
                // the six known descriptions to a distinct role, and a null or unrecognised
                // description falls back to the same role as null.
                GraphQLGraphSearchResultRole role;
                if (mixedTypes != 0) {
                    role = GraphQLGraphSearchResultRole.A0Y;
                } else {
                    String type = first.getDescription();
                    if (type == null) {
                        role = GraphQLGraphSearchResultRole.A4d;
                    } else {
                        int typeIndex = -1;
                        // The switch turns the description into an index from 0 to 5, or leaves -1
                        // for any other string. The nested ifs then map the index; -1 reaches the
                        // innermost fallback.
                        switch (type) {
                            case "User":
                                typeIndex = 0;
                                break;
                            case "Page":
                                typeIndex = 1;
                                break;
                            case "Group":
                                typeIndex = 2;
                                break;
                            case "Event":
                                typeIndex = 3;
                                break;
                            case "Place":
                                typeIndex = 4;
                                break;
                            case "Application":
                                typeIndex = 5;
                                break;
                            default:
                                break;
                        }
                        if (typeIndex != 0) {
                            if (typeIndex != 1) {
                                if (typeIndex != 2) {
                                    if (typeIndex != 3) {
                                        if (typeIndex != 4) {
                                            if (typeIndex != 5) {
                                                role = GraphQLGraphSearchResultRole.A4d;
                                            } else {
                                                role = GraphQLGraphSearchResultRole.A0X;
                                            }
                                        } else {
                                            role = GraphQLGraphSearchResultRole.A0c;
                                        }
                                    } else {
                                        role = GraphQLGraphSearchResultRole.A0Z;
                                    }
                                } else {
                                    role = GraphQLGraphSearchResultRole.A0a;
                                }
                            } else {
                                role = GraphQLGraphSearchResultRole.A0b;
                            }
                        } else {
                            role = GraphQLGraphSearchResultRole.A0d;
                        }
                    }
                }
                // Style selection follows the same shape and numbering as the role selection:
                // blended gets one style, the six known descriptions get their own, and null or
                // unknown gets the fallback.
                GraphQLGraphSearchResultsDisplayStyle style;
                if (mixedTypes != 0) {
                    style = GraphQLGraphSearchResultsDisplayStyle.A0B;
                } else {
                    String type = first.getDescription();
                    if (type == null) {
                        style = GraphQLGraphSearchResultsDisplayStyle.A0s;
                    } else {
                        int typeIndex = -1;
                        switch (type) {
                            case "User":
                                typeIndex = 0;
                                break;
                            case "Page":
                                typeIndex = 1;
                                break;
                            case "Group":
                                typeIndex = 2;
                                break;
                            case "Event":
                                typeIndex = 3;
                                break;
                            case "Place":
                                typeIndex = 4;
                                break;
                            case "Application":
                                typeIndex = 5;
                                break;
                            default:
                                break;
                        }
                        if (typeIndex != 0) {
                            if (typeIndex != 1) {
                                if (typeIndex != 2) {
                                    if (typeIndex != 3) {
                                        if (typeIndex != 4) {
                                            if (typeIndex != 5) {
                                                style = GraphQLGraphSearchResultsDisplayStyle.A0s;
                                            } else {
                                                style = GraphQLGraphSearchResultsDisplayStyle.A01;
                                            }
                                        } else {
                                            style = GraphQLGraphSearchResultsDisplayStyle.A0i;
                                        }
                                    } else {
                                        style = GraphQLGraphSearchResultsDisplayStyle.A0C;
                                    }
                                } else {
                                    style = GraphQLGraphSearchResultsDisplayStyle.A0J;
                                }
                            } else {
                                style = GraphQLGraphSearchResultsDisplayStyle.A0b;
                            }
                        } else {
                            style = GraphQLGraphSearchResultsDisplayStyle.A0t;
                        }
                    }
                }
                // A display name for the chosen style is derived with the viewer id and later goes
                // into the BootstrapConfig; the style itself is also kept in the list below.
                String displayStyleName = DisplayStyleMapper.toDisplayName(style, searchDeps.viewerContext.getViewerId());
                ArrayList displayStyles = new ArrayList<>();
                // The chosen style is always the first entry in the list; a second style is
                // appended only when the entity type helper reports a match for this list size and
                // first entity. Both the module and its metadata later receive separate immutable
                // copies of this list.
                displayStyles.add(style);
                EntityTypeHelper entityTypeHelper = (EntityTypeHelper) ServiceLocator.getService(3, 41778, searchDeps.scopeState);
                int listSize = list.size();
                boolean matchingEntity = entityTypeHelper.isMatchingEntity(listSize, first, searchDeps.viewerContext);
                if (matchingEntity) {
                    displayStyles.add(GraphQLGraphSearchResultsDisplayStyle.A0O);
                }
                Set<String> keySet = entitiesById.keySet();
                // The count of distinct ids after filtering, not the list size, so the [a, b, a]
                // example gives 2.
                int distinctIdCount = keySet.size();
                int flags = DisplayStyleFlags.toFlags(style);
                EntityTypeHelper entityTypeHelper1 = (EntityTypeHelper) ServiceLocator.getService(3, 41778, searchDeps.scopeState);
                int listSizeAgain = list.size();
                // A second lookup and check with the same arguments as above; this result, not the
                // earlier one, is what goes into the config.
                boolean matchingEntity1 = entityTypeHelper1.isMatchingEntity(listSizeAgain, first, searchDeps.viewerContext);
                ViewerContext2 viewerContext = searchDeps.viewerContext;
                String entityType;
                // Lowercasing uses Locale.US so the result does not change with the device's
                // default locale. For example "User" becomes "user". A null type name stays null
                // rather than throwing.
                if (typeName != null) {
                    Locale locale = Locale.US;
                    entityType = typeName.toLowerCase(locale);
                } else {
                    entityType = null;
                }
                // This config is shared by every edge key and the node key built below; it carries
                // the role, distinct count, style flags, match result, wrapped viewer context,
                // lowercase type, style name and the full id list, tagged "bootstrap".
                BootstrapConfig config = new BootstrapConfig(role, distinctIdCount, flags, matchingEntity1, new ViewerContextWrapper(viewerContext), entityType, displayStyleName, idList, "bootstrap", null, null, null);
                Set<String> keptIds = entitiesById.keySet();
                // Walks the kept ids in first-seen order, so edges come out in the order their ids
                // first appeared in the list. Entities that are neither PageResult nor
                // PlaceholderItem produce no edge, yet their ids remain in idList and the distinct
                // count.
                for (String entityId : keptIds) {
                    NamedEntity entity = (NamedEntity) entitiesById.get(entityId);
                    EntityStore entityStore1 = (EntityStore) ServiceLocator.getService(1, 17945, searchDeps.scopeState);
                    EntityKey key = new EntityKey(entityId, config);
                    ViewerContext2 viewerContext2 = searchDeps.viewerContext;
                    // Each edge gets its own key, derived from its id together with the shared
                    // config and viewer context.
                    String resultKey = entityStore1.keyFor(key, viewerContext2);
                    if (entity instanceof PageResult) {
                        PageResult page = (PageResult) entity;
                        String pageType = page.getDescription();
                        String subtitle;
                        // A restricted page always gets the restricted subtitle, regardless of
                        // type. Otherwise a subtitle is only chosen when the module is blended, so
                        // in a single-type module an unrestricted page has none.
                        if (page.isRestricted()) {
                            StringResolver stringResolver = (StringResolver) ServiceLocator.getService(2, 17553, searchDeps.scopeState);
                            subtitle = stringResolver.getString(2131898206);
                        } else {
                            subtitle = null;
                            if (mixedTypes != 0) {
                                String description = page.getDescription();
                                if (description != null) {
                                    int typeIndex = -1;
                                    // The indices here are local to this switch: Page is 0, Place
                                    // 1, Group 2 and Event 3, each picking its own string
                                    // resource. Any other or null description leaves the subtitle
                                    // null.
                                    switch (description) {
                                        case "Page":
                                            typeIndex = 0;
                                            break;
                                        case "Event":
                                            typeIndex = 3;
                                            break;
                                        case "Group":
                                            typeIndex = 2;
                                            break;
                                        case "Place":
                                            typeIndex = 1;
                                            break;
                                        default:
                                            break;
                                    }
                                    if (typeIndex != 0) {
                                        if (typeIndex != 1) {
                                            if (typeIndex != 2) {
                                                if (typeIndex == 3) {
                                                    StringResolver stringResolver = (StringResolver) ServiceLocator.getService(2, 17553, searchDeps.scopeState);
                                                    subtitle = stringResolver.getString(2131896208);
                                                }
                                            } else {
                                                StringResolver stringResolver = (StringResolver) ServiceLocator.getService(2, 17553, searchDeps.scopeState);
                                                subtitle = stringResolver.getString(2131896210);
                                            }
                                        } else {
                                            StringResolver stringResolver = (StringResolver) ServiceLocator.getService(2, 17553, searchDeps.scopeState);
                                            subtitle = stringResolver.getString(2131896213);
                                        }
                                    } else {
                                        StringResolver stringResolver = (StringResolver) ServiceLocator.getService(2, 17553, searchDeps.scopeState);
                                        subtitle = stringResolver.getString(2131896212);
                                    }
                                }
                            }
                        }
                        GraphQLServiceFactory factory = (GraphQLServiceFactory) ServiceLocator.getService(4, 9797, searchDeps.scopeState);
                        // The page's description is passed as the model type name here; the id,
                        // name, subtitle node and verified flag are set on every page before the
                        // type-specific fields.
                        GSMBuilderShape0S0000000 builder = GSTModelShape1S0000000.A1M(pageType, factory, 6);
                        builder.A0G(page.getId(), 18);
                        builder.A0G(page.getName(), 28);
                        GraphQLServiceFactory factory1 = (GraphQLServiceFactory) ServiceLocator.getService(4, 9797, searchDeps.scopeState);
                        GSMBuilderShape0S0000000 subtitleBuilder = GSTModelShape1S0000000.A1J(factory1, 14);
                        subtitleBuilder.A0G(page.getSubtitle(), 43);
                        GSTModelShape1S0000000 subtitleNode = subtitleBuilder.A07(22);
                        builder.A0E(subtitleNode, 46);
                        builder.A0H(page.isVerified(), 23);
                        GraphQLServiceFactory factory2 = (GraphQLServiceFactory) ServiceLocator.getService(4, 9797, searchDeps.scopeState);
                        // Three nested builders make one snippet list. The category node goes into
                        // the snippet, the optional badge goes next to it, and the single snippet
                        // is wrapped as a one-element list.
                        GSMBuilderShape0S0000000 snippetsBuilder = GSTModelShape1S0000000.A1J(factory2, 60);
                        GraphQLServiceFactory factory3 = (GraphQLServiceFactory) ServiceLocator.getService(4, 9797, searchDeps.scopeState);
                        GSMBuilderShape0S0000000 snippetBuilder = GSTModelShape1S0000000.A1J(factory3, 61);
                        GraphQLServiceFactory factory4 = (GraphQLServiceFactory) ServiceLocator.getService(4, 9797, searchDeps.scopeState);
                        GSMBuilderShape0S0000000 categoryBuilder = GSTModelShape1S0000000.A1J(factory4, 62);
                        categoryBuilder.A0G(page.getCategory(), 39);
                        GSTModelShape1S0000000 categoryNode = categoryBuilder.A07(96);
                        snippetBuilder.A0E(categoryNode, 54);
                        GSTModelShape1S0000000 badgeNode;
                        // The badge exists only when a subtitle was chosen above. Its text is that
                        // subtitle and the other three values are fixed strings; with no subtitle,
                        // null is passed into the badge slot instead.
                        if (subtitle != null) {
                            GraphQLServiceFactory factory5 = (GraphQLServiceFactory) ServiceLocator.getService(4, 9797, searchDeps.scopeState);
                            GSMBuilderShape0S0000000 badgeBuilder = GSTModelShape1S0000000.A1M("SearchSnippetBadgeAttribute", factory5, 7);
                            badgeBuilder.A0G(subtitle, 39);
                            badgeBuilder.A0G("FF4B4F56", 40);
                            badgeBuilder.A0G("FFF6F7F9", 3);
                            badgeBuilder.A0G("FFCED0D4", 4);
                            badgeNode = badgeBuilder.A07(94);
                        } else {
                            badgeNode = null;
                        }
                        snippetBuilder.A0E(badgeNode, 2);
                        GSTModelShape1S0000000 snippetNode = snippetBuilder.A07(95);
                        snippetsBuilder.A0F(ImmutableList.of(snippetNode), 11);
                        GSTModelShape1S0000000 snippetsNode = snippetsBuilder.A07(93);
                        // Type-specific fields depend on the page's own description. Event pages
                        // get fixed guest and watch enums. Group pages get a time value, a cleared
                        // slot and the join state. Place pages get subtitles, flags and an image.
                        // Page pages get follow, restriction, subscription and join values and an
                        // image. User pages get friendship and subscription enums, a friending
                        // flag, CTA text and two cleared slots. A null or other description adds
                        // nothing beyond the common fields.
                        if (pageType != null) {
                            int typeIndex = -1;
                            // This switch uses yet another numbering: User 0, Page 1, Place 2,
                            // Group 3, Event 4. The nested ifs below must be read against these
                            // values, not the ones in the earlier switches.
                            switch (pageType) {
                                case "Page":
                                    typeIndex = 1;
                                    break;
                                case "User":
                                    typeIndex = 0;
                                    break;
                                case "Event":
                                    typeIndex = 4;
                                    break;
                                case "Group":
                                    typeIndex = 3;
                                    break;
                                case "Place":
                                    typeIndex = 2;
                                    break;
                                default:
                                    break;
                            }
                            if (typeIndex != 0) {
                                if (typeIndex != 1) {
                                    if (typeIndex != 2) {
                                        if (typeIndex != 3) {
                                            if (typeIndex == 4) {
                                                ((ModelTreeBuilder) builder).setEnum("viewer_guest_status", GraphQLEventGuestStatus.A06);
                                                ((ModelTreeBuilder) builder).setEnum("viewer_watch_status", GraphQLEventWatchStatus.A03);
                                            }
                                        } else {
                                            builder.A0H(page.getStartTime(), 18);
                                            builder.A0E(null, 71);
                                            ((ModelTreeBuilder) builder).setEnum("viewer_join_state", page.getJoinState());
                                        }
                                    } else {
                                        // The Place branch builds a list of up to two subtitle
                                        // lines: the description joined with the detail, and then
                                        // the footer, which may carry a distance prefix.
                                        String detail = page.getDetail();
                                        String footer = page.getFooter();
                                        ImmutableList.Builder subtitles = new ImmutableList.Builder();
                                        String joinedValue;
                                        // When the detail is null or empty, the first line is the
                                        // description alone; otherwise the description and detail
                                        // are combined with the " · " separator.
                                        if (!Platform.stringIsNullOrEmpty(detail)) {
                                            String description2 = page.getDescription();
                                            joinedValue = StringUtils2.joinWithSeparator(description2, " · ", detail);
                                        } else {
                                            joinedValue = page.getDescription();
                                        }
                                        subtitles.add(joinedValue);
                                        String[] coordinates;
                                        // Coordinates are expected as "latitude, longitude" split
                                        // on a comma plus space. A missing value becomes an empty
                                        // array, and any text with fewer than two parts skips the
                                        // distance step.
                                        if (page.getCoordinates() != null) {
                                            String coordinatesText = page.getCoordinates();
                                            coordinates = coordinatesText.split(", ");
                                        } else {
                                            coordinates = new String[0];
                                        }
                                        if (coordinates.length > 1) {
                                            String latitude = coordinates[0];
                                            String longitude = coordinates[1];
                                            LocationSource locationSource = (LocationSource) ServiceLocator.getService(5, 41528, searchDeps.scopeState);
                                            Integer source = locationSource.getSource();
                                            // The distance is computed only when the location
                                            // source equals the nearby mode constant; any other
                                            // source leaves the distance null.
                                            boolean isNearbyMode = source == AbrState.nearbyLocationMode;
                                            // The distance to the place is only shown in nearby location mode
                                            String distance;
                                            if (isNearbyMode) {
                                                LocationProvider locationProvider = (LocationProvider) ServiceLocator.getService(6, 41532, searchDeps.scopeState);
                                                GeoPoint location = locationProvider.getLocation();
                                                // Double.valueOf throws NumberFormatException for
                                                // text that is not a number, and that exception
                                                // leaves call() through the finally block.
                                                double latitudeValue = Double.valueOf(latitude);
                                                double longitudeValue = Double.valueOf(longitude);
                                                Location placeLocation = new Location((String) null);
                                                placeLocation.setLatitude(latitudeValue);
                                                placeLocation.setLongitude(longitudeValue);
                                                GeoPoint geoPoint = new GeoPoint(placeLocation, null);
                                                // Without a current location there is nothing to
                                                // measure from, so the distance stays null.
                                                if (location != null) {
                                                    GeoDistanceFormatter geoDistanceFormatter = (GeoDistanceFormatter) ServiceLocator.getService(7, 17567, searchDeps.scopeState);
                                                    // The formatter receives the current location, the
                                                    // place point, a fixed numeric limit and an empty
                                                    // string. A null or empty result is turned into null
                                                    // so that it never reaches the footer.
                                                    distance = geoDistanceFormatter.format(location, geoPoint, 160934.0, "");
                                                    if (distance == null || distance.isEmpty()) {
                                                        distance = null;
                                                    }
                                                } else {
                                                    distance = null;
                                                }
                                            } else {
                                                distance = null;
                                            }
                                            // A distance is only shown as a prefix to an existing
                                            // footer; when the footer is null the distance is
                                            // dropped and no footer line is added.
                                            if (distance != null && footer != null) {
                                                footer = StringUtils2.joinWithSeparator(distance, " · ", footer);
                                            }
                                        }
                                        if (footer != null) {
                                            subtitles.add(footer);
                                        }
                                        // After the subtitles, the Place branch stores the
                                        // description, the subtitle list, a constant true flag,
                                        // the follow and join flags, and a profile image node
                                        // built from the image URI.
                                        builder.A0G(page.getDescription(), 42);
                                        builder.A0F(subtitles.build(), 14);
                                        builder.A0H(true, 4);
                                        builder.A0H(page.isViewerFollowing(), 9);
                                        builder.A0H(page.isViewerJoined(), 5);
                                        GraphQLServiceFactory factory7 = (GraphQLServiceFactory) ServiceLocator.getService(4, 9797, searchDeps.scopeState);
                                        GSMBuilderShape0S0000000 imageBuilder = GSTModelShape1S0000000.A1J(factory7, 68);
                                        imageBuilder.A0H(page.getProfileImageUri(), 20);
                                        GSTModelShape1S0000000 profileNode = imageBuilder.A07(102);
                                        builder.A0E(profileNode, 48);
                                    }
                                } else {
                                    // The Page branch stores the follow and restricted flags, the
                                    // subscription enum, the join flag, and a profile image node
                                    // built the same way as in the Place branch.
                                    builder.A0H(page.isViewerFollowing(), 9);
                                    builder.A0H(page.isRestricted(), 22);
                                    ((ModelTreeBuilder) builder).setEnum("subscribe_status", page.getSubscribeStatus());
                                    builder.A0H(page.isViewerJoined(), 5);
                                    GraphQLServiceFactory factory8 = (GraphQLServiceFactory) ServiceLocator.getService(4, 9797, searchDeps.scopeState);
                                    GSMBuilderShape0S0000000 imageBuilder = GSTModelShape1S0000000.A1J(factory8, 68);
                                    imageBuilder.A0H(page.getProfileImageUri(), 20);
                                    GSTModelShape1S0000000 profileNode = imageBuilder.A07(102);
                                    builder.A0E(profileNode, 48);
                                }
                            } else {
                                ((ModelTreeBuilder) builder).setEnum("friendship_status", page.getFriendshipStatus());
                                ((ModelTreeBuilder) builder).setEnum("subscribe_status", page.getSubscribeStatus());
                                ((TreeBuilderJNI) builder).setBoolean("allow_friending_cta_to_show_on_search", true);
                                builder.A0G(page.getCtaText(), 1);
                                builder.A0E(null, 71);
                                builder.A0E(null, 72);
                            }
                        }
                        // The page model is built only now, after the type-specific fields, and
                        // paired with the snippets so the edge code below matches the placeholder
                        // branch.
                        Pair entityPair = Pair.create(builder.A07(91), snippetsNode);
                        GraphQLServiceFactory factory9 = (GraphQLServiceFactory) ServiceLocator.getService(4, 9797, searchDeps.scopeState);
                        // An edge holds the per-entity result key, the entity model and the
                        // snippet list; it is appended to edges in loop order.
                        GSMBuilderShape0S0000000 edgeBuilder = GSTModelShape1S0000000.A1J(factory9, 58);
                        edgeBuilder.A0G(resultKey, 26);
                        GSTModelShape1S0000000 entityModel = (GSTModelShape1S0000000) entityPair.first;
                        edgeBuilder.A0E(entityModel, 30);
                        GSTModelShape1S0000000 snippetModel = (GSTModelShape1S0000000) entityPair.second;
                        edgeBuilder.A0E(snippetModel, 49);
                        GSTModelShape1S0000000 edgeNode = edgeBuilder.A07(90);
                        edges.add(edgeNode);
                    } else if ((Object) entity instanceof PlaceholderItem) {
                        // A placeholder produces an edge with no entity model: only a snippet
                        // whose category text is the placeholder's value, under the same per-id
                        // result key.
                        ModuleEntryData placeholder = (PlaceholderItem) (Object) entity;
                        GraphQLServiceFactory factory10 = (GraphQLServiceFactory) ServiceLocator.getService(4, 9797, searchDeps.scopeState);
                        GSMBuilderShape0S0000000 snippetsBuilder = GSTModelShape1S0000000.A1J(factory10, 60);
                        GraphQLServiceFactory factory11 = (GraphQLServiceFactory) ServiceLocator.getService(4, 9797, searchDeps.scopeState);
                        GSMBuilderShape0S0000000 snippetBuilder = GSTModelShape1S0000000.A1J(factory11, 61);
                        GraphQLServiceFactory factory12 = (GraphQLServiceFactory) ServiceLocator.getService(4, 9797, searchDeps.scopeState);
                        GSMBuilderShape0S0000000 categoryBuilder = GSTModelShape1S0000000.A1J(factory12, 62);
                        categoryBuilder.A0G(placeholder.value, 39);
                        GSTModelShape1S0000000 categoryNode = categoryBuilder.A07(96);
                        snippetBuilder.A0E(categoryNode, 54);
                        GSTModelShape1S0000000 snippetNode = snippetBuilder.A07(95);
                        snippetsBuilder.A0F(ImmutableList.of(snippetNode), 11);
                        GSTModelShape1S0000000 snippetsNode = snippetsBuilder.A07(93);
                        // Null in the first slot means the edge's entity slot is set to null.
                        Pair entityPair = Pair.create((Object) null, snippetsNode);
                        GraphQLServiceFactory factory13 = (GraphQLServiceFactory) ServiceLocator.getService(4, 9797, searchDeps.scopeState);
                        GSMBuilderShape0S0000000 edgeBuilder = GSTModelShape1S0000000.A1J(factory13, 58);
                        edgeBuilder.A0G(resultKey, 26);
                        GSTModelShape1S0000000 entityModel = (GSTModelShape1S0000000) entityPair.first;
                        edgeBuilder.A0E(entityModel, 30);
                        GSTModelShape1S0000000 snippetModel = (GSTModelShape1S0000000) entityPair.second;
                        edgeBuilder.A0E(snippetModel, 49);
                        GSTModelShape1S0000000 edgeNode = edgeBuilder.A07(90);
                        edges.add(edgeNode);
                    }
                }
                // edges now holds one entry per kept PageResult or PlaceholderItem, in first-seen
                // id order.
                ImmutableList edgeList = edges.build();
                ItemIdsBuilder payload = new ItemIdsBuilder(BuilderSpec.DEFAULT);
                int edgeCount = edgeList.size();
                // The count written here is the number of edges, while the id list is idList with
                // repeats. For example, ids [a, b, a] where b is another entity kind give a count
                // of 1 and ids [a, b, a].
                payload.putInt("bootstrap_item_count", edgeCount);
                payload.putList("bootstrap_item_ids", idList);
                EntityStore entityStore2 = (EntityStore) ServiceLocator.getService(1, 17945, searchDeps.scopeState);
                ViewerContext2 viewerContext3 = searchDeps.viewerContext;
                // The node key comes from the same config as the edge keys, so node and edges
                // share the role, count and style data.
                String configKey = entityStore2.configKeyFor(config, viewerContext3);
                GraphQLServiceFactory factory14 = (GraphQLServiceFactory) ServiceLocator.getService(4, 9797, searchDeps.scopeState);
                GSMBuilderShape0S0000000 nodeBuilder = GSTModelShape1S0000000.A1J(factory14, 56);
                nodeBuilder.A0G(configKey, 26);
                // A null type name is swapped for the empty string before the switch, because
                // switching on a null String throws NullPointerException.
                String moduleName = typeName != null ? typeName : "";
                int moduleIndex = -1;
                // A null typeName, which happens when there is a single type and the first
                // entity's description is null, matches no case and maps to unknownType.
                switch (moduleName) {
                    case "Application":
                        moduleIndex = 5;
                        break;
                    case "User":
                        moduleIndex = 0;
                        break;
                    case "Page":
                        moduleIndex = 1;
                        break;
                    case "Group":
                        moduleIndex = 2;
                        break;
                    case "Place":
                        moduleIndex = 4;
                        break;
                    case "Event":
                        moduleIndex = 3;
                        break;
                    case "SearchEntityBlendedModule":
                        moduleIndex = 6;
                        break;
                    default:
                        break;
                }
                Integer moduleType;
                // Maps the module index to a type constant, so each known description selects its
                // own module tree type, and "SearchEntityBlendedModule" maps back to the blended
                // type.
                switch (moduleIndex) {
                    case 0:
                        moduleType = AbrState.userType;
                        break;
                    case 1:
                        moduleType = AbrState.pageType;
                        break;
                    case 2:
                        moduleType = AbrState.groupType;
                        break;
                    case 3:
                        moduleType = AbrState.eventType;
                        break;
                    case 4:
                        moduleType = AbrState.placeType;
                        break;
                    case 5:
                        moduleType = AbrState.applicationType;
                        break;
                    case 6:
                        moduleType = AbrState.blendedModuleType;
                        break;
                    default:
                        moduleType = AbrState.unknownType;
                        break;
                }
                String moduleTypeName = ResultTypeNames.getTypeName(moduleType);
                GraphQLServiceFactory factory15 = (GraphQLServiceFactory) ServiceLocator.getService(4, 9797, searchDeps.scopeState);
                // The same number passed here is passed again to getResult below when this
                // builder's tree is read back.
                GSMBuilderShape0S0000000 moduleBuilder = factory15.newTreeBuilder(moduleTypeName, GSMBuilderShape0S0000000.class, 769081880);
                ImmutableList stylesCopy = ImmutableList.copyOf(displayStyles);
                // The module gets its own copy of the display styles, with the chosen style first
                // and the optional extra style second, plus the role chosen earlier.
                moduleBuilder.A0F(stylesCopy, 5);
                ((ModelTreeBuilder) moduleBuilder).setEnum("module_role", role);
                GraphQLServiceFactory factory16 = (GraphQLServiceFactory) ServiceLocator.getService(4, 9797, searchDeps.scopeState);
                // All edges are nested under one results node inside the module.
                GSMBuilderShape0S0000000 resultsBuilder = GSTModelShape1S0000000.A1J(factory16, 57);
                resultsBuilder.A0F(edgeList, 6);
                GSTModelShape1S0000000 resultsNode = resultsBuilder.A07(89);
                moduleBuilder.A0E(resultsNode, 29);
                // The header depends only on the first entity's description, even in a blended
                // module. A null or unrecognised description leaves it null.
                String firstType = first.getDescription();
                String header = null;
                if (firstType != null) {
                    int typeIndex = -1;
                    switch (firstType) {
                        case "Application":
                            typeIndex = 5;
                            break;
                        case "User":
                            typeIndex = 0;
                            break;
                        case "Page":
                            typeIndex = 1;
                            break;
                        case "Group":
                            typeIndex = 2;
                            break;
                        case "Place":
                            typeIndex = 4;
                            break;
                        case "Event":
                            typeIndex = 3;
                            break;
                        default:
                            break;
                    }
                    if (typeIndex != 0) {
                        if (typeIndex != 1) {
                            if (typeIndex != 2) {
                                if (typeIndex != 3) {
                                    if (typeIndex != 4) {
                                        if (typeIndex == 5) {
                                            StringResolver stringResolver = (StringResolver) ServiceLocator.getService(2, 17553, searchDeps.scopeState);
                                            header = stringResolver.getString(2131896215);
                                        }
                                    } else {
                                        StringResolver stringResolver = (StringResolver) ServiceLocator.getService(2, 17553, searchDeps.scopeState);
                                        header = stringResolver.getString(2131896220);
                                    }
                                } else {
                                    StringResolver stringResolver = (StringResolver) ServiceLocator.getService(2, 17553, searchDeps.scopeState);
                                    header = stringResolver.getString(2131896216);
                                }
                            } else {
                                StringResolver stringResolver = (StringResolver) ServiceLocator.getService(2, 17553, searchDeps.scopeState);
                                header = stringResolver.getString(2131896217);
                            }
                        } else {
                            StringResolver stringResolver = (StringResolver) ServiceLocator.getService(2, 17553, searchDeps.scopeState);
                            header = stringResolver.getString(2131896218);
                        }
                    } else {
                        StringResolver stringResolver = (StringResolver) ServiceLocator.getService(2, 17553, searchDeps.scopeState);
                        header = stringResolver.getString(2131896219);
                    }
                }
                moduleBuilder.A0G(header, 27);
                // The payload's string form, holding the edge count and id list, is stored on the
                // module.
                String payloadStr = payload.toString();
                moduleBuilder.A0G(payloadStr, 14);
                GraphQLServiceFactory factory17 = (GraphQLServiceFactory) ServiceLocator.getService(4, 9797, searchDeps.scopeState);
                // The metadata node repeats the viewer id and a second copy of the display styles,
                // with one slot explicitly set to null.
                GSMBuilderShape0S0000000 metadataBuilder = GSTModelShape1S0000000.A1J(factory17, 63);
                metadataBuilder.A0G(null, 33);
                GraphQLServiceFactory factory18 = (GraphQLServiceFactory) ServiceLocator.getService(4, 9797, searchDeps.scopeState);
                GSMBuilderShape0S0000000 viewerBuilder = GSTModelShape1S0000000.A1J(factory18, 64);
                ViewerContext2 viewerContext4 = searchDeps.viewerContext;
                String viewerId = viewerContext4.getViewerId();
                viewerBuilder.A0G(viewerId, 39);
                GSTModelShape1S0000000 viewerNode = viewerBuilder.A07(98);
                metadataBuilder.A0E(viewerNode, 47);
                ImmutableList metadataStyles = ImmutableList.copyOf(displayStyles);
                metadataBuilder.A0F(metadataStyles, 13);
                GSTModelShape1S0000000 metadataNode = metadataBuilder.A07(97);
                moduleBuilder.A0E(metadataNode, 53);
                // The finished module tree is read back as a ResultTree and attached under the key
                // "node"; the node built from it becomes the only element of nodes.
                ResultTree resultTree = (ResultTree) ((TreeBuilderJNI) moduleBuilder).getResult(ResultTree.class, 769081880);
                ((TreeBuilderJNI) nodeBuilder).setTree("node", resultTree);
                GSTModelShape1S0000000 entityNode = nodeBuilder.A07(88);
                nodes = ImmutableList.of(entityNode);
                // The extra view work runs only when the experiment gate for this constant is
                // enabled; it does not change the returned envelope.
                if (((ExperimentGate) ServiceLocator.getService(0, 9875, searchDeps.scopeState)).isEnabled(288488658641526L)) {
                    // The key passed to loadData is read from the node just built, so this block
                    // must run after that node exists.
                    String entityKey = entityNode.AA9(292);
                    Tracer.A03("getNTBindableViews");
                    ViewBinder viewBinder = (ViewBinder) ServiceLocator.getService(8, 41697, searchDeps.scopeState);
                    ImmutableMap views = viewBinder.getViews();
                    Tracer.A02();
                    Tracer.A03("cacheNTBindableViews");
                    BindableDataCache bindableDataCache = (BindableDataCache) ServiceLocator.getService(9, 24806, searchDeps.scopeState);
                    bindableDataCache.cacheViews(views);
                    Tracer.A02();
                    Tracer.A03("loadNTBindableData");
                    // Ids come from the full input list, not the filtered map, so repeats and
                    // entities without an edge are included.
                    ImmutableList.Builder entityIds = new ImmutableList.Builder();
                    for (NamedEntity entity : (List<NamedEntity>) list) {
                        String entityId = entity.getId();
                        entityIds.add(entityId);
                    }
                    ScopeState scope = searchDeps.scopeState;
                    BindableDataCache bindableDataCache1 = (BindableDataCache) ServiceLocator.getService(9, 24806, scope);
                    ViewBinder viewBinder1 = (ViewBinder) ServiceLocator.getService(8, 41697, scope);
                    ImmutableList entityIdList = entityIds.build();
                    // The views are looked up for these ids and handed to the cache together with
                    // the node's key, after the full view map was cached in the step above.
                    ImmutableMap viewsFor = viewBinder1.getViewsFor(entityIdList);
                    bindableDataCache1.loadData(viewsFor, entityKey);
                    Tracer.A02();
                }
            }
            // This part runs for every list, empty or not. The nodes (either empty or the single
            // node), the query id and the query text form the results list.
            ScopeState scope1 = searchDeps.scopeState;
            GraphQLServiceFactory factory19 = (GraphQLServiceFactory) ServiceLocator.getService(4, 9797, scope1);
            GSMBuilderShape0S0000000 resultsListBuilder = GSTModelShape1S0000000.A1J(factory19, 67);
            resultsListBuilder.A0F(nodes, 6);
            ViewerContext2 viewerContext5 = searchDeps.viewerContext;
            String queryId = viewerContext5.queryId;
            resultsListBuilder.A0G(queryId, 46);
            ViewerContext2 viewerContext6 = searchDeps.viewerContext;
            String queryText = viewerContext6.queryText;
            resultsListBuilder.A0G(queryText, 37);
            GSTModelShape1S0000000 immutableNode = resultsListBuilder.A07(101);
            ResultEnvelope envelope = new ResultEnvelope();
            GraphQLServiceFactory factory20 = (GraphQLServiceFactory) ServiceLocator.getService(4, 9797, scope1);
            GSMBuilderShape0S0000000 envelopeBuilder = GSTModelShape1S0000000.A1J(factory20, 65);
            GraphQLServiceFactory factory21 = (GraphQLServiceFactory) ServiceLocator.getService(4, 9797, scope1);
            GSMBuilderShape0S0000000 querySpecBuilder = GSTModelShape1S0000000.A1J(factory21, 66);
            // The query spec pairs the store key computed at the start with the results list, and
            // the envelope payload wraps that spec.
            querySpecBuilder.A0G(storeKey, 26);
            querySpecBuilder.A0E(immutableNode, 4);
            GSTModelShape1S0000000 querySpec = querySpecBuilder.A07(100);
            envelopeBuilder.A0E(querySpec, 52);
            GSTModelShape1S0000000 envelopePayload = envelopeBuilder.A07(99);
            envelope.payload = envelopePayload;
            // The fixed name identifies this envelope; the payload set above is what build()
            // receives.
            envelope.name = "bootstrap_entities";
            return envelope.build();
        } finally {
            // Runs on every exit path, including exceptions from lookups, builders or number
            // parsing.
            Tracer.A02();
        }
    }
}
