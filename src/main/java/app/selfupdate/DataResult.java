/*
 * Lets a consumer show intermediate results and stop waiting once isFinal is true.
 */
package app.selfupdate;

/**
 * One result of a data source that delivers results over time (an image at growing quality): the
 * result, and whether it is the last one.
 */
public interface DataResult extends ImageDataSource {
    Object getResult();

    boolean isFinal();
}
