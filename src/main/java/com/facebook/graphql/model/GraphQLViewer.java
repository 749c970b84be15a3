/*
 * Gives any response root typed readers for its feed connections through default methods. Each
 * method casts the implementing object to TreeJNI and takes the stored value under its key. It
 * then converts that value with TreeJNI.as into the wanted model class with type tag 0.
 */
package com.facebook.graphql.model;

import com.facebook.graphql.modelutil.GQLTypeModelWTree;
import com.facebook.graphql.modelutil.GQLTypeModelWTreeShape1S0000000;
import com.facebook.graphql.modelutil.GenericTreeModel;
import com.facebook.graphql.modelutil.GraphQLTreeModel;
import com.facebook.graphservice.tree.TreeJNI;

/**
 * The root of a feed query response (the viewer): its news feed, debug feed, ads channel feed,
 * the feed units connection (field 181) and the priming info. Every response root can be read as
 * one.
 */
public interface GraphQLViewer {
    int NEWS_FEED = "news_feed".hashCode();
    int DEBUG_NEWS_FEED = "debug_news_feed".hashCode();
    int ADS_CHANNEL_FEED = "ads_channel_feed".hashCode();
    int FEED_PRIMING_INFO = "feed_priming_info".hashCode();
    /**
     * Unlike the other keys, this is a fixed field number rather than the hash of a field name.
     */
    int FEED_UNITS_CONNECTION = 181;

    default GenericTreeModel getNewsFeed() {
        // An implementer that is not a TreeJNI makes every default method throw
        // ClassCastException.
        return TreeJNI.as(((TreeJNI) this).value(NEWS_FEED), GenericTreeModel.class, 0);
    }

    default GenericTreeModel getDebugNewsFeed() {
        return TreeJNI.as(((TreeJNI) this).value(DEBUG_NEWS_FEED), GenericTreeModel.class, 0);
    }

    /** The ads channel feed connection. */
    default GQLTypeModelWTreeShape1S0000000 AKZ() {
        return TreeJNI.as(((TreeJNI) this).value(ADS_CHANNEL_FEED), GQLTypeModelWTreeShape1S0000000.class, 0);
    }

    default GraphQLTreeModel getFeedUnitsConnection() {
        return TreeJNI.as(((TreeJNI) this).value(FEED_UNITS_CONNECTION), GraphQLTreeModel.class, 0);
    }

    default GQLTypeModelWTree getFeedPrimingInfo() {
        return TreeJNI.as(((TreeJNI) this).value(FEED_PRIMING_INFO), GQLTypeModelWTree.class, 0);
    }
}
