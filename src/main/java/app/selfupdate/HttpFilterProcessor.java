/*
 * Turns a RequestContext's request into an Apache RequestWrapper and runs every injected
 * RequestFilter over that wrapper in a fixed order. The filter set is sorted once at construction
 * by FilterComparator and frozen in an immutable list, so each call to process sees the same
 * order. Each filter receives both the wrapper and the context.
 */
package app.selfupdate;

import com.facebook.debug.tracer.Tracer;
import com.facebook.systrace.Systrace;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

import javax.inject.Singleton;

import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.ProtocolException;
import org.apache.http.client.methods.AbortableHttpRequest;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.EntityEnclosingRequestWrapper;
import org.apache.http.impl.client.RequestWrapper;

@Singleton
public final class HttpFilterProcessor {

  public static volatile HttpFilterProcessor instance;

  private final ImmutableList<RequestFilter> filters;

  /**
   * Copies the set into a list before sorting, since a Set has no order of its own; the sorted
   * result is then frozen.
   */
  public HttpFilterProcessor(
      Set<RequestFilter> filterSet) {
    ArrayList<RequestFilter> filterList = CollectionUtil.newArrayList(filterSet);
    Collections.sort(filterList, new FilterComparator());
    filters = ImmutableList.copyOf(filterList);
  }

  public RequestWrapper process(
      RequestContext context) {
    Systrace.A01(32L, "HttpFilterProcessor - process");
    try {
      RequestWrapper wrapper;
      HttpUriRequest httpUriRequest = context.request;
      try {
        // Pick a wrapper that keeps the request's entity and abort support.
        if (httpUriRequest instanceof HttpEntityEnclosingRequest) {
          if (httpUriRequest instanceof AbortableHttpRequest) {
            wrapper = new AbortableEntityEnclosingWrapper(
              (AbortableHttpRequest) httpUriRequest, (HttpEntityEnclosingRequest) httpUriRequest);
          }
          else {
            wrapper = new EntityEnclosingRequestWrapper(
              (HttpEntityEnclosingRequest) httpUriRequest);
          }
        }
        else {
          if (httpUriRequest instanceof AbortableHttpRequest) {
            wrapper = new AbortableRequestWrapper(
              (AbortableHttpRequest) httpUriRequest, httpUriRequest);
          }
          else {
            wrapper = new RequestWrapper(httpUriRequest);
          }
        }
        // resetHeaders reloads headers from the wrapped request. The wrapper constructors and this
        // call can throw the checked ProtocolException, which is rethrown unchecked.
        wrapper.resetHeaders();
      } catch (ProtocolException e) {
        throw new RuntimeException(e);
      }
      for (RequestFilter filter : filters) {
        Tracer.A03(TraceNames.getTraceName(filter.getClass()));
        // The trace section opened for this filter is closed in finally, so a filter that throws
        // still leaves the tracer balanced. The exception then skips the later filters and
        // propagates.
        try {
          filter.apply(wrapper, context);
        } finally {
          Tracer.A02();
        }
      }
      return wrapper;
    }
    finally {
      // Paired with the Systrace call at entry, and runs on every exit, including exceptions.
      Systrace.A00(32L);
    }
  }
}
