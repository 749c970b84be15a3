/*
 * data and payload are the same reference, which is also handed to QueryResult; summary is kept
 * only here.
 */
package app.selfupdate;

import com.facebook.graphservice.interfaces.Summary;

/**
 * Root of a query result: the response's root model ({@link #data}, also read as
 * {@link #payload}) and how it was obtained.
 */
public class FetchResult2 extends QueryResult {
    public final Object data;
    public final Object payload;
    public final Summary summary;

    public FetchResult2(Object data, Summary summary) {
        super(data);
        this.data = data;
        this.payload = data;
        this.summary = summary;
    }
}
