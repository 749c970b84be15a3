/*
 * BizPublishPostParams parcels these constants by name, so renaming one breaks reading them back.
 */
package com.facebook.pages.app.composer.common;

/**
 * How a business post goes out: published now, scheduled, or saved as a draft.
 */
public enum BizComposerPublishingOptionsEnum {
    PUBLISH_NOW,
    SCHEDULE,
    SAVE_DRAFT
}
