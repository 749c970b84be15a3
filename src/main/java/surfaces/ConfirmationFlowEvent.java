package surfaces;

/** The steps the confirmation flow moves to. */
public enum ConfirmationFlowEvent {
    /** The code was taken: the contact point is confirmed. */
    CONFIRMED,
    /** The user wants to confirm a phone number instead. */
    UPDATE_PHONE,
    /** The user wants to confirm an email address instead. */
    UPDATE_EMAIL,
    /** The suggested contact points were confirmed (or skipped): the flow is done. */
    AUTO_CONFIRM_FINISH
}
