/*
 * putInt hands the id string to the inherited add, so ids keep the order they are put in.
 */
package app.selfupdate;

/** The ids of a bootstrap module's items, in the order they are put. */
public final class FlatBufferBuilder extends ListBuilder {
    public FlatBufferBuilder(BuilderSpec spec) {
        super(spec);
    }

    public void putInt(String id) {
        add(id);
    }
}
