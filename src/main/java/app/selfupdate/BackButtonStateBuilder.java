package app.selfupdate;

import java.util.HashSet;
import java.util.Set;

/** Builds a {@link BackButtonConfig}; {@link #setFields} names the fields given. */
public final class BackButtonStateBuilder {
    public Integer state;
    public final Set<String> setFields = new HashSet<>();
}
