/*
 * Declares only a static _1DC field, null until set, and has no explicit constructor.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GNN {
    public static _1DC A00;
}
