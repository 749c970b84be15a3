/*
 * One shared node factory, reachable as INSTANCE or DEFAULT. The constructor passes false for
 * exact big-decimal handling.
 */
package app.selfupdate;

import com.fasterxml.jackson.databind.node.JsonNodeFactory;

/** The factory JSON tree builders make their nodes with. */
public final class BuilderSpec extends JsonNodeFactory {
    public static final BuilderSpec INSTANCE = new BuilderSpec();
    /** The same factory, under the name some callers use. */
    public static final BuilderSpec DEFAULT = INSTANCE;

    private BuilderSpec() {
        super(false);
    }
}
