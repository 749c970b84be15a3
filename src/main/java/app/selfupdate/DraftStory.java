/*
 * Describes a saved draft post, with its fields fixed at construction by subclasses such as
 * DraftStoryImpl. The attachment is always wrapped in an Attachments holder, so readers check
 * getAttachment for null instead of checking the field.
 */
package app.selfupdate;

/**
 * A saved draft post: its id, its text, when it was saved (seconds) and its attachment, if any.
 */
public abstract class DraftStory {

    /** A draft's attachment. */
    public static final class Attachment {
        private final String attachmentId;

        public Attachment(String attachmentId) {
            this.attachmentId = attachmentId;
        }

        public String getAttachmentId() {
            return attachmentId;
        }
    }

    /** What a draft has attached: one attachment or none. */
    public static final class Attachments {
        private final Attachment attachment;

        public Attachments(Attachment attachment) {
            this.attachment = attachment;
        }

        /** The attachment, or null. */
        public Attachment getAttachment() {
            return attachment;
        }
    }

    public final String id;
    public final String text;
    /**
     * In seconds, the same unit as the timestamp column that DraftStoryStore filters on.
     */
    public final long savedAtSeconds;
    public final Attachments attachment;

    protected DraftStory(String id, String text, long savedAtSeconds, Attachment attachment) {
        this.id = id;
        this.text = text;
        this.savedAtSeconds = savedAtSeconds;
        // A draft without an attachment still gets a holder, whose getAttachment returns null.
        this.attachment = new Attachments(attachment);
    }

    public String getId() {
        return id;
    }
}
