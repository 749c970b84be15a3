/*
 * Wraps a name and returns it from toString; because equals is not overridden, two types with the
 * same name are still different.
 */
package app.selfupdate;

/**
 * A kind of funnel (a user flow logged step by step), known by its name.
 */
public class FunnelEventType {

    public final String name;

    public FunnelEventType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
