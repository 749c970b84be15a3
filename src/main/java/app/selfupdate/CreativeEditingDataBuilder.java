/*
 * build makes CreativeEditingData from mediaSource alone, with null as the first argument;
 * mediaSource stays null unless it is set.
 */
package app.selfupdate;

import com.facebook.photos.creativeediting.model.CreativeEditingData;

/**
 * Builds the edits of a photo from its original file.
 */
public final class CreativeEditingDataBuilder {
    public String mediaSource;

    public CreativeEditingData build() {
        return new CreativeEditingData(null, mediaSource);
    }
}
