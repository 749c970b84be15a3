/*
 * Adds a final pageInfo beside the data and summary kept by FetchResult2; it is fixed at
 * construction.
 */
package app.selfupdate;

import com.facebook.graphservice.interfaces.Summary;

/** A query result that may carry the page info of a paginated connection. */
public class BaseResult extends FetchResult2 {
    public final PageInfo pageInfo;

    public BaseResult(Object data, Summary summary, PageInfo pageInfo) {
        super(data, summary);
        this.pageInfo = pageInfo;
    }
}
