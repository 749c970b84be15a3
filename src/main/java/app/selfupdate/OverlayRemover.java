/*
 * Runnable that removes one key from an overlay entry and takes the overlay view out of its layout
 * once no key remains.
 */
package app.selfupdate;

import android.widget.FrameLayout;

public final class OverlayRemover implements Runnable {
    public final OverlayEntry entry;
    public static final String __redex_internal_original_name = "com.facebook.fbreact.fb4a.loadingindicator.ReactNativeLoadingViewOverlay$1$1";
    public final String key;

    public OverlayRemover(OverlayEntry entry, String key) {
        this.entry = entry;
        this.key = key;
    }

    @Override
    public final void run() {
        // Under the Set contract, removing an absent key leaves the set unchanged, so a repeated
        // run drops no other key.
        this.entry.keys.remove(this.key);
        // The overlay view goes away once no key still holds it.
        if (this.entry.keys.isEmpty()) {
            FrameLayout layout = this.entry.layout;
            OverlayEntry entry = this.entry;
            layout.removeView(entry.view);
        }
    }
}
