/*
 * Takes an Injector and an E4N at construction, and keeps neither.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FSt {
    public FSt(Injector injector, E4N e4N) {
    }
}
