/*
 * Abstract and stateless, so all behaviour lives in subclasses.
 */
package app.selfupdate;

import common.FetchResult;

/** Fetches a surface's data: each build starts a fetch and gives its result. */
public abstract class DataFetch {
    public abstract FetchResult buildFetchResult();
}
