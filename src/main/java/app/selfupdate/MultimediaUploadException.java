/*
 * An IOException subtype that adds no fields or methods of its own.
 */
package app.selfupdate;

import java.io.IOException;

public final class MultimediaUploadException extends IOException {
}
