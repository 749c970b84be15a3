/*
 * Handles a locale change. onReceive builds a LanguagePackRequest for the device's first locale
 * and the installed release, submits one background load on the executor looked up as 34305, and
 * adds its future to LanguagePackSetting's futures. The load reads the loader's stream and parses
 * it with LanguagePackTexts. If that succeeds, the texts are passed to putInEffect; if any step
 * fails, the loader is told, null is passed instead, and the error is rethrown so the future
 * fails. putInEffect sets the texts only while the load's locale is still the device's first
 * locale.
 */
package app.selfupdate;

import android.content.Context;
import android.content.Intent;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;

import org.json.JSONException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.concurrent.ExecutorService;

/**
 * On a change of the device locale, loads the language pack of the new locale in the background
 * through the language pack loader (which fetches and stores it when it is not on the device yet)
 * and hands the load to the text provider, whose resources refresh when it ends; the pack's texts
 * are read and put in effect in the text provider, and the load's result is the pack's bytes. Only
 * the load of the locale in use puts its texts in effect, so a slower load of an earlier locale
 * does not win, and a locale with no pack leaves the app's own texts in effect.
 */
public final class LanguagePackLocaleReceiver implements ConnectivityReceiver {
    private final Injector injector;
    private final LanguagePackLoader loader;

    public LanguagePackLocaleReceiver(Injector injector) {
        this.injector = injector;
        this.loader = new LanguagePackLoaderDelegate(injector);
    }

    @Override
    public void onReceive(Context context, Intent intent, ReceiverContext receiverContext) {
        // Only the first of the configured locales is loaded; the other locales in the list get no
        // pack.
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        LanguagePackConfig config = LanguagePackConfig.A00(injector);
        // The release comes from getSetting with a null fallback, so a failed package lookup
        // leaves the request without a release. The existing checksum starts as null.
        LanguagePackRequest request = new LanguagePackRequest(AbrState.PREFERRED_TYPE,
                (LanguagePackListener) ServiceLocator.lookup(-1, 41464, injector), locale,
                context.getApplicationContext(), LanguagePackFormat.LANGPACK,
                config.getSetting(LanguagePackSetting.SETTING_LANGUAGE_PACK, null), null);
        ListeningExecutorService executor = MoreExecutors.listeningDecorator(
                (ExecutorService) ServiceLocator.lookup(-1, 34305, injector));
        ListenableFuture<byte[]> load = executor.submit(() -> {
            // try-with-resources closes the stream whether parsing succeeds or fails.
            try (InputStream in = loader.openStream(request)) {
                loader.onParseStart();
                byte[] pack = in.readAllBytes();
                LanguagePackTexts texts;
                try {
                    texts = LanguagePackTexts.parse(pack);
                } catch (JSONException | RuntimeException e) {
                    loader.onParseFailure();
                    throw e;
                }
                loader.onParseDone();
                putInEffect(context, locale, texts);
                return pack;
            } catch (RuntimeException | JSONException | IOException e) {
                loader.onFailure(request);
                // Null means there are no pack texts, so the app's own strings apply for this
                // locale.
                putInEffect(context, locale, null);
                throw e;
            }
        });
        LanguagePackSetting.get(injector).futures.add(load);
    }

    private void putInEffect(Context context, Locale locale, LanguagePackTexts texts) {
        // Checked when the load ends, not when it starts. Example: if the locale changes from fr
        // to de while the fr load runs, the fr result is dropped and only the de load sets texts.
        if (locale.equals(context.getResources().getConfiguration().getLocales().get(0))) {
            LanguagePackSetting.get(injector).setLoadedPack(texts);
        }
    }
}
