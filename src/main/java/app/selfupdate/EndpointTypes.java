/*
 * A static shortcut that hands an endpoint type to VoyagerEndpointTypes.typeIndex and returns its
 * result unchanged.
 */
package app.selfupdate;

import com.facebook.graphql.enums.GraphQLVoyagerEndpointType;

/** The index of a Voyager endpoint type, as {@link VoyagerEndpointTypes} numbers them. */
public final class EndpointTypes {
    private EndpointTypes() {
    }

    public static int toIndex(GraphQLVoyagerEndpointType type) {
        return VoyagerEndpointTypes.typeIndex(type);
    }
}
