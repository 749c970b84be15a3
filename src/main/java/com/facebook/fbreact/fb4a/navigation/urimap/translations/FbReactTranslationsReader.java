package com.facebook.fbreact.fb4a.navigation.urimap.translations;

/**
 * The translated route strings, handed to the route engine, which reads them on its native side.
 */
public interface FbReactTranslationsReader {
}
