/*
 * Reuses the platform's all-caps transformation, built from the context that ContextProvider
 * returns for the given injector.
 */
package app.selfupdate;

import android.text.method.AllCapsTransformationMethod;

/** Turns a tab's label into the text its tab shows (service 41480): upper case in its locale. */
public final class TextTransformer extends AllCapsTransformationMethod {
    public TextTransformer(Injector injector) {
        super(ContextProvider.get(injector));
    }
}
