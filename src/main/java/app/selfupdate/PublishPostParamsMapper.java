/*
 * Maps business post params to PublishPostParams, stamped with the current time and marked with
 * source "BIZ_COMPOSER".
 */
package app.selfupdate;

import X.PublishTarget;

import com.facebook.composer.publish.api.model.PublishPostParams;
import com.facebook.pages.app.composer.publish.model.BizPublishPostParams;

/**
 * Turns a business post into the params of a post published to its page, its media as the post's
 * attachments (service 16691).
 */
public class PublishPostParamsMapper {
    public PublishPostParams toPublishParams(BizPublishPostParams params) {
        // When present, A0F must hold a decimal long, because Long.parseLong throws
        // NumberFormatException otherwise. When A0F is null, the post gets no target.
        PublishPostParams post = new PublishPostParams(params.A0D, params.A0B,
                params.A0F == null ? null : new PublishTarget(Long.parseLong(params.A0F)), System.currentTimeMillis(),
                params.A0A);
        post.source = "BIZ_COMPOSER";
        return post;
    }
}
