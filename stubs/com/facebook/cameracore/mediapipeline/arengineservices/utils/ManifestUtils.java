// Stands in for the AR engine's native manifest utilities (com.facebook.cameracore.mediapipeline.arengineservices.utils.ManifestUtils).
package com.facebook.cameracore.mediapipeline.arengineservices.utils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads an effect's manifest for the services it needs. Here the manifest names each service by
 * its engine value (any whole number in the text); the values asked about that it names are
 * answered, in the order asked.
 */
public final class ManifestUtils {
    private static final Pattern NUMBER = Pattern.compile("\\d+");

    private ManifestUtils() {
    }

    public static int[] filterNeededServicesNative(String manifest, int[] serviceValues) {
        Matcher matcher = NUMBER.matcher(manifest);
        Set<Integer> named = new HashSet<>();
        while (matcher.find()) {
            named.add(Integer.parseInt(matcher.group()));
        }
        return Arrays.stream(serviceValues).filter(named::contains).toArray();
    }
}
