/*
 * Pairs a model name with its path in two final fields.
 */
package app.selfupdate;

public final class ModelIdentity {
    public final String name;
    public final String path;

    public ModelIdentity(String name, String path) {
        this.name = name;
        this.path = path;
    }
}
