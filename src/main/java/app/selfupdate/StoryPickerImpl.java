/*
 * Implements StoryPicker with a BucketModel as the container, whose item list comes from
 * BucketUtils.getStories. Each item is a GSTModelShape1S0000000 whose field 111 holds the story
 * node. Keys, alternate keys and upload states come from StoryBuilderFactory accessors on that
 * node, while hidden and content checks go through StoryNodeUtils.
 */
package app.selfupdate;

import com.facebook.graphql.enums.GraphQLCameraPostTypesEnum;
import com.facebook.graphql.enums.GraphQLOptimisticUploadState;
import com.facebook.graphservice.modelutil.GSTModelShape1S0000000;
import com.google.common.collect.ImmutableList;

import java.util.Iterator;

public final class StoryPickerImpl implements StoryPicker {
    @Override // app.selfupdate.StoryPicker
    public final ImmutableList getItemList(Object object) {
        // A null container yields an empty list through getStories; a container that is not a
        // BucketModel fails the cast.
        return ImmutableList.copyOf(BucketUtils.getStories((BucketModel) object));
    }

    @Override // app.selfupdate.StoryPicker
    public final boolean isEmpty(Object object) {
        ImmutableList items = getItemList(object);
        // Emptiness follows the same order getStories uses: paginated items first, then the story
        // connection.
        return items == null || items.isEmpty();
    }

    @Override // app.selfupdate.StoryPicker
    public final String getKey(Object object) {
        GSTModelShape1S0000000 model = (GSTModelShape1S0000000) object;
        if (model != null) {
            Object story = model.AA8(111);
            if (story != null) {
                // getTitleAt with 242 gives the story id for a StoryBuilderFactory story. A null
                // item or a null story returns null instead.
                return StoryBuilderFactory.getTitleAt((StoryNode) story, 242);
            }
        }
        return null;
    }

    @Override // app.selfupdate.StoryPicker
    public final String getAltKey(Object object) {
        Object story = ((GSTModelShape1S0000000) object).AA8(111);
        if (story != null) {
            // For a StoryBuilderFactory story this is its attachment model whatever the 1483, and
            // the key is that media's field 496.
            GSTModelShape1S0000000 media = StoryBuilderFactory.getMediaAt((StoryNode) story, 1483);
            if (media != null) {
                return media.AA9(496);
            }
        }
        return null;
    }

    @Override // app.selfupdate.StoryPicker
    public final GraphQLOptimisticUploadState getUploadState(Object object) {
        GSTModelShape1S0000000 model = (GSTModelShape1S0000000) object;
        if (model != null) {
            Object story = model.AA8(111);
            if (story != null) {
                return StoryBuilderFactory.getUploadState((StoryNode) story);
            }
        }
        // null means there is no item or no story, which StoryPickerUtil counts as neither failed
        // nor in progress.
        return null;
    }

    @Override // app.selfupdate.StoryPicker
    public final boolean isPending(Object container) {
        boolean birthdayPending;
        BucketModel bucket = (BucketModel) container;
        GraphQLCameraPostTypesEnum bucketType = bucket.getBucketType();
        // Only A0L and A02 buckets can be pending for lack of a birthday post, and in that case
        // hasBirthdayPost being false alone makes the result true.
        if (bucketType == GraphQLCameraPostTypesEnum.A0L || bucketType == GraphQLCameraPostTypesEnum.A02) {
            birthdayPending = !bucket.hasBirthdayPost();
        } else {
            birthdayPending = false;
        }
        boolean hasVisibleStory = false;
        // Otherwise the bucket is pending when at least one story is non-null and not hidden, and
        // the scan stops at the first such story. Example: stories [hidden, visible] give true and
        // [hidden] gives false.
        if (!birthdayPending && !BucketUtils.getStories(bucket).isEmpty()) {
            Iterator iterator = ListFactory2.asIterable(BucketUtils.getStories(bucket)).iterator();
            while (iterator.hasNext()) {
                Object story = ((GSTModelShape1S0000000) iterator.next()).AA8(111);
                if (story != null && !StoryNodeUtils.isHidden(story)) {
                    hasVisibleStory = true;
                    break;
                }
            }
        }
        if (birthdayPending || hasVisibleStory) {
            return true;
        }
        return false;
    }

    @Override // app.selfupdate.StoryPicker
    public final boolean hasValidItem(Object object) {
        GSTModelShape1S0000000 model = (GSTModelShape1S0000000) object;
        if (model != null) {
            Object story = model.AA8(111);
            // An item is valid only if its story is non-null, its content is non-null and it is
            // not hidden. pickIndex uses this test when it has no key.
            return story != null && StoryNodeUtils.getContent(story) != null && !StoryNodeUtils.isHidden(story);
        }
        return false;
    }

    @Override // app.selfupdate.StoryPicker
    public final int clampIndex(Object container, int index) {
        // The index is returned unchanged, so pickIndex's result is exactly the index it computed.
        return index;
    }
}
