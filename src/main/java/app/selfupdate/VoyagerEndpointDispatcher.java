/*
 * Builds the launch bundle for a Voyager endpoint from a topic model and a snapshot, then hands it
 * to the VoyagerEndpointLauncher found in the host fragment's scope. Only the topic endpoint and
 * content chaining are supported. Both read the content model from snapshot.model.A9t(234) and
 * store empty ids when it is null. Content chaining also serializes a JSON description of the
 * chained content into CONTENT_DATA. Any other type throws IllegalArgumentException after the
 * launcher has been fetched, and nothing is launched.
 */
package app.selfupdate;

import android.os.Bundle;

import com.facebook.graphql.enums.GraphQLVoyagerAttachmentType;
import com.facebook.graphql.enums.GraphQLVoyagerContentType;
import com.facebook.graphql.enums.GraphQLVoyagerEndpointType;
import com.facebook.graphservice.modelutil.GSTModelShape1S0000000;
import com.google.common.collect.ImmutableCollection;

// For dispatching launches to the Voyager fragment endpoints
public final class VoyagerEndpointDispatcher {
    public final VoyagerTopicFeedFragment fragmentHost;

    public VoyagerEndpointDispatcher(VoyagerTopicFeedFragment fragment) {
        this.fragmentHost = fragment;
    }

    public final void launchEndpoint(GSTModelShape1S0000000 topicModel, TopicSnapshot snapshot, GraphQLVoyagerEndpointType type) {
        VoyagerEndpointLauncher launcher = (VoyagerEndpointLauncher) ServiceLocator.get(12, 41178, fragmentHost.scopeState);
        // Dispatch is by enum ordinal, so reordering GraphQLVoyagerEndpointType constants changes
        // which branch runs. Ordinals 2 and 3 are the only accepted values.
        switch (type.ordinal()) {
            case 2: {
                // TOPIC
                Bundle bundle = new Bundle();
                // The type travels as an index that VoyagerEndpointFragment and
                // VoyagerEndpointLauncher map back through VoyagerEndpointTypes.NAMES. typeIndex
                // and NAMES must therefore agree.
                bundle.putInt("ENDPOINT_TYPE", VoyagerEndpointTypes.typeIndex(GraphQLVoyagerEndpointType.TOPIC_ENDPOINT));
                GSTModelShape1S0000000 contentModel = snapshot.model.A9t(234);

                // A null content model still produces the TOPIC_ID and CONTENT_ID keys, with empty
                // values.
                if (contentModel != null) {
                    bundle.putString("TOPIC_ID", contentModel.AA9(541));
                } else {
                    bundle.putString("TOPIC_ID", "");
                }
                // Unlike the ids, the title comes from topicModel and is stored without an empty
                // fallback.
                String title = topicModel.AA9(542);
                bundle.putString("TOPIC_TITLE", title);
                if (contentModel != null) {
                    bundle.putString("CONTENT_ID", contentModel.AA9(292));
                } else {
                    bundle.putString("CONTENT_ID", "");
                }
                // The session id is read from the launcher's provider at dispatch time.
                bundle.putString("SESSION_ID", launcher.sessionIdProvider.getSessionId());
                launcher.launch(bundle);
                break;
            }
            case 3: {
                // CONTENT_CHAINING
                Bundle bundle = new Bundle();
                bundle.putInt("ENDPOINT_TYPE", VoyagerEndpointTypes.typeIndex(GraphQLVoyagerEndpointType.CONTENT_CHAINING));
                GSTModelShape1S0000000 contentModel = snapshot.model.A9t(234);

                if (contentModel != null) {
                    bundle.putString("TOPIC_ID", contentModel.AA9(541));
                } else {
                    bundle.putString("TOPIC_ID", "");
                }

                if (contentModel != null) {
                    bundle.putString("CONTENT_ID", contentModel.AA9(292));
                } else {
                    bundle.putString("CONTENT_ID", "");
                }

                bundle.putString("SESSION_ID", launcher.sessionIdProvider.getSessionId());
                // Collects the content type, the value stored under
                // AnalyticsConstants.$const$string(16), the attachment types and the attachment id
                // pairs. All of it is serialized into CONTENT_DATA.
                JsonDict contentInfo = ((JsonMapper) JsonMapperHolder.get()).newObject();
                GSTModelShape1S0000000 chainedContent = snapshot.model.A9t(234);

                String data;

                // With no chained content the bundle still gets CONTENT_DATA, holding the
                // serialization of the empty object.
                if (chainedContent == null) {
                    data = contentInfo.toString();
                } else {
                    GraphQLVoyagerContentType contentType = (GraphQLVoyagerContentType) ((GraphQLModel) chainedContent).A5S(831846208, GraphQLVoyagerContentType.A01);

                    if (contentType != null) {
                        // Stores the lower-cased constant name, so a constant named ABC_DEF
                        // becomes abc_def.
                        contentInfo.put("type", contentType.name().toLowerCase());
                    }

                    contentInfo.put(AnalyticsConstants.$const$string(16), chainedContent.AA9(41));

                    ListBuilder attachments = ((JsonMapper) JsonMapperHolder.get()).newArray();
                    ImmutableCollection attachmentTypes = chainedContent.AA7(33);

                    for (Object graphQLAttachmentType : attachmentTypes) {
                        // Maps by ordinal minus one, so a GraphQL constant with ordinal 1 becomes
                        // AttachmentType index 0. The two enums must keep their orders aligned.
                        AttachmentType attachmentType = AttachmentType.fromIndex(((GraphQLVoyagerAttachmentType) graphQLAttachmentType).ordinal() - 1);
                        attachments.items.add(attachmentType);
                    }
                    contentInfo.putNode("attachments", attachments);

                    JsonDict contentIdsDict = ((JsonMapper) JsonMapperHolder.get()).newObject();
                    ImmutableCollection attachmentIds = chainedContent.AA7(32);

                    for (Object entry : attachmentIds) {
                        String pair = (String) entry;
                        // Entries are expected as "key:value"
                        String[] split = pair.split(":");

                        if (split.length == 2) {
                            contentIdsDict.put(split[0], split[1]);
                        } else {
                            // The malformed entry is skipped. The warning prints the whole
                            // attachmentIds collection.
                            Logger3.warn("VoyagerEndpointLauncher", "Expected a dict format string for attachment_with_ids. Got: %s", new Object[]{attachmentIds});
                        }
                    }

                    contentInfo.putNode("attachment_with_ids", contentIdsDict);
                    data = contentInfo.toString();
                }

                bundle.putString("CONTENT_DATA", data);

                launcher.launch(bundle);
                break;
            }
            default:
                throw new IllegalArgumentException("Attempting to launch invalid endpoint type");
        }
    }
}
