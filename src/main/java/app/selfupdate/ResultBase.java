/*
 * Concrete BaseResult that passes the root model, summary and page info straight to the
 * superclass.
 */
package app.selfupdate;

import com.facebook.graphservice.interfaces.Summary;

/** A query result (root model, summary and page info). */
public class ResultBase extends BaseResult {
    public ResultBase(Object data, Summary summary, PageInfo pageInfo) {
        super(data, summary, pageInfo);
    }
}
