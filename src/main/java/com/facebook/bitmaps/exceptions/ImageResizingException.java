/*
 * Checked exception for image resizing failures that records whether a retry might succeed; when a
 * cause is given, the message starts with the cause's simple class name and message, joined by
 * commas.
 */
package com.facebook.bitmaps.exceptions;

import app.selfupdate.StringUtils2;

public class ImageResizingException extends Exception {
   public boolean mRetryMightWork;

   public ImageResizingException(String message, Throwable cause, boolean retryMightWork) {
      super(StringUtils2.concat(cause.getClass().getSimpleName(), ", ", cause.getMessage(), ", ", message), cause);
      this.mRetryMightWork = retryMightWork;
   }

   public ImageResizingException(Throwable cause, boolean retryMightWork) {
      super(StringUtils2.concat(cause.getClass().getSimpleName(), ", ", cause.getMessage()), cause);
      this.mRetryMightWork = retryMightWork;
   }

   public ImageResizingException(String message, boolean retryMightWork) {
      super(message);
      this.mRetryMightWork = retryMightWork;
   }
}
