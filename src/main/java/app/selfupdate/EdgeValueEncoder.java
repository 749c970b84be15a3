/*
 * Sets one bit per true fact and ORs in the category ordinal shifted left by eight, so the low
 * byte holds the flags and the higher bits the category.
 */
package app.selfupdate;

import com.facebook.graphql.model.GraphQLFeedUnitEdge;

/**
 * Packs the facts the feed database filters stored edges by into one number (service 41556):
 * bit 0 an ad, bit 1 promoted, bit 2 has an author image, bit 3 a sponsored page post, and from
 * bit 8 up the story category's ordinal.
 */
public class EdgeValueEncoder {
    public static final int AD = 1;
    public static final int PROMOTED = 2;
    public static final int HAS_AUTHOR_IMAGE = 4;
    public static final int SPONSORED_PAGE = 8;
    public static final int CATEGORY_SHIFT = 8;

    public Integer encode(GraphQLFeedUnitEdge edge, AttachmentInfo authorImage) {
        int value = 0;
        if (edge.AKn()) {
            value |= AD;
        }
        if (edge.isPromoted()) {
            value |= PROMOTED;
        }
        if (authorImage != null && authorImage.url != null) {
            value |= HAS_AUTHOR_IMAGE;
        }
        if (edge.AKm()) {
            value |= SPONSORED_PAGE;
        }
        // Shift binds tighter than OR, so the ordinal is shifted first: an ad with ordinal 3 gives
        // 1 | 768 = 769. A null category throws.
        return value | edge.AtW().ordinal() << CATEGORY_SHIFT;
    }
}
