/*
 * Coordinates cancelling an upload: cancel sets a volatile flag read by throwIfCancelled, then
 * cancels tracked futures, pending requests through ChunkTransport and a CancelToken.
 * disableCancellation closes the window in which cancel has any effect, and reset reopens it with
 * a fresh token for another attempt.
 */
package app.selfupdate;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;

public final class VideoUploadCanceller {
  public final ArrayList futures;
  public ArrayList pendingRequests;

  /**
   * Volatile so throwIfCancelled, which takes no lock, sees a cancel made on another thread.
   */
  public volatile boolean cancelled;
  private volatile boolean cancellable;

  private final ChunkTransport requestCanceller;
  public ListenableFuture uploadFuture;
  public ListenableFuture finalFuture;
  public Future currentFuture;
  public CancelToken cancelToken;

  public VideoUploadCanceller() {
    this(null);
  }

  public VideoUploadCanceller(
    UploadClientProvider clientProvider
  ) {
    this.pendingRequests = null;
    this.cancelled = false;
    this.cancellable = true;
    this.cancelToken = new CancelToken();
    this.futures = new ArrayList();
    if (clientProvider != null) {
      this.requestCanceller = clientProvider.uploadClient;
    } else {
      this.requestCanceller = null;
    }
  }

  // Resets cancellation state for reuse
  public final synchronized void reset() {
    this.cancelled = false;
    this.cancellable = true;
    this.cancelToken = new CancelToken();
  }

  public final void throwIfCancelled(String msg) {
    if (this.cancelled) {
      throw new CancellationException(msg);
    }
  }

  // Disables cancellation and throws if already cancelled
  public final synchronized void disableCancellation(String msg) {
    // Once cancellable is false, cancel returns false without setting the flag, so the caller
    // either gets the exception now or is not cancelled later.
    this.cancellable = false;
    if (this.cancelled) {
      throw new CancellationException(msg);
    }
  }

  public final synchronized void setFutures(Future future) {
    // Keeps at most one future; a null argument leaves the list empty.
    this.futures.clear();
    if (future != null) {
      synchronized (this) {
        this.futures.add(future);
      }
    }
  }

  public final synchronized void setCurrentFuture(Future future) {
    this.currentFuture = future;
  }

  // Cancels all tracked work; returns false if cancellation is disabled
  public final synchronized boolean cancel() {
    if (!this.cancellable) {
      return false;
    }
    this.cancelled = true;
    if (this.futures != null) {
      for (int i = 0; i < this.futures.size(); i++) {
        ((Future) this.futures.get(i)).cancel(true);
      }
    }
    if (this.uploadFuture != null) {
      this.uploadFuture.cancel(true);
    }
    if (this.finalFuture != null) {
      // When finalFuture is set, its result is returned here and the pending requests and cancel
      // token are not reached.
      return this.finalFuture.cancel(true);
    }
    if (this.pendingRequests != null
        && this.requestCanceller != null
        && !this.pendingRequests.isEmpty()) {

      // The request list is locked on its own monitor while each request is cancelled through the
      // transport.
      synchronized (this.pendingRequests) {
        for (TransportRequest request : (ArrayList<TransportRequest>) this.pendingRequests) {
          this.requestCanceller.cancelRequest(request);
        }
      }
    }
    return this.cancelToken.cancel();
  }
}
