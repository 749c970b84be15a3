/*
 * A static predicate that picks the launch target among buckets.
 */
package internal;

import app.selfupdate.BucketOwner;

import com.facebook.graphservice.tree.TreeJNI;

/**
 * Tells whether a bucket is the one the viewer was launched at: its owner's id is the target id
 * (a bucket of type 0, the viewer's own, is the target when no id is given).
 */
public final class BucketTargetChecker {
    private BucketTargetChecker() {
    }

    public static boolean isTarget(int bucketType, BucketOwner owner, String targetId) {
        // With no target id, only bucket type 0 matches, so a launch without an id lands on that
        // bucket.
        if (targetId == null) {
            return bucketType == 0;
        }
        // A null owner never matches. Because the call is targetId.equals(...), a null id from the
        // owner gives false rather than an exception.
        return owner != null && targetId.equals(owner.AA9(TreeJNI.nameField("id")));
    }
}
