// Stands in for the AR engine's DateServiceImpl (com.facebook.cameracore.mediapipeline.services.date.implementation).
package com.facebook.cameracore.mediapipeline.services.date.implementation;

import android.content.Context;

import com.facebook.cameracore.mediapipeline.services.date.interfaces.DateService;

/**
 * Gives effects the date and time in the context's locale. Nothing native runs here: what it was
 * built with is kept for the engine, and destroy has nothing to free.
 */
public class DateServiceImpl implements DateService {
    public final Context context;

    public DateServiceImpl(Context context) {
        this.context = context;
    }

    @Override
    public void destroy() {
    }
}
