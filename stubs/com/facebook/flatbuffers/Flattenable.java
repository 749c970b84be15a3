// Stands in for com.facebook.flatbuffers.Flattenable (the app maker's flatbuffer model runtime): a model kept in the legacy flat form.
package com.facebook.flatbuffers;

import java.io.Serializable;

/**
 * A model in the legacy flat form; it is carried across parcels as a serializable value.
 */
public interface Flattenable extends Serializable {
}
