package app.selfupdate;

/** The back button of a screen's nav bar: shown ({@link AbrState#PRIMARY}) or not. */
public final class BackButtonConfig {
    public final Integer state;

    public BackButtonConfig(BackButtonStateBuilder builder) {
        this.state = builder.setFields.contains("backButtonState") ? builder.state : null;
    }
}
