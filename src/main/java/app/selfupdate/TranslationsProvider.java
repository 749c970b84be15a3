/*
 * A one-method factory: each call builds a translations reader for the given context.
 */
package app.selfupdate;

import android.content.Context;

import com.facebook.fbreact.fb4a.navigation.urimap.translations.FbReactTranslationsReader;

/**
 * Makes the reader of the translated route strings for a context's locale.
 */
public interface TranslationsProvider {

    FbReactTranslationsReader createReader(Context context);
}
