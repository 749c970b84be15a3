/*
 * One lookup, from an options object typed Object, to its MediaChecker.
 */
package app.selfupdate;

/** A kind of media the pipeline can show: it gives the checker that makes its drawables for the options. */
public interface DrawableSource {
    MediaChecker getMediaChecker(Object options);
}
