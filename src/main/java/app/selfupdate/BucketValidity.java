/*
 * Outcomes of getBucketValidity; NONE marks a bucket that passed every check it ran.
 */
package app.selfupdate;

public enum BucketValidity {
    NONE,
    NULL_BUCKET_TYPE,
    MUTE_BUCKET,
    INELIGIBLE_FOR_DISPLAY,
    BIRTHDAY_STORY_CANT_POST,
    DATING_BUCKET_INVALID_OWNER,
    BUCKET_DELETED,
    EMPTY_BUCKET,
    INVALID_BUCKET
}
