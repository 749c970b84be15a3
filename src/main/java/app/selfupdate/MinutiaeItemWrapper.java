/*
 * Holds one validated suggestion node, which MinutiaeFetchCallback later turns into an item.
 */
package app.selfupdate;

public final class MinutiaeItemWrapper {
    public final Object node;

    public MinutiaeItemWrapper(Object minutiaeNode) {
        this.node = minutiaeNode;
    }
}
