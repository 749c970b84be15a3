package surfaces;

/** The registered steps of the confirmation flow. */
public enum AutoConfirmStep {
    /** The flow's end. */
    AUTO_CONFIRM_FINISH
}
