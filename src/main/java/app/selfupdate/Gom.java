/*
 * Built from a Goo, EXF, _0Am, _0AN, experiment reader and Android Context, none of which it
 * keeps.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Gom {
    public Gom(Goo goo, EXF eXF, _0Am v0Am, _0AN v0AN, BooleanExperimentReader booleanExperimentReader, android.content.Context context) {
    }
}
