package app.selfupdate;

import com.facebook.graphql.model.GraphQLPage;

/** Hears which page the recommendations map selects, whether the camera moved to it, and how. */
public interface SelectionListener {
    void onPlaceSelected(GraphQLPage page, boolean cameraMoved, Integer surface);
}
