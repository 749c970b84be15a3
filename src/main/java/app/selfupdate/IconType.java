/*
 * Each constant stores a drawable resource id from R, which IconResolver loads and tints.
 * Reordering the constants changes ordinal() and the order of values(), so code relying on either
 * would shift.
 */
package app.selfupdate;

/** The glyphs of the nav bar's controls, each with its placeholder drawable. */
public enum IconType {
    BACK(R.drawable.icon_back),
    ALT_BADGE(R.drawable.icon_alt_badge),
    DEFAULT(R.drawable.icon_default),
    SECONDARY(R.drawable.icon_secondary),
    OVERFLOW(R.drawable.icon_overflow),
    SEARCH(R.drawable.icon_search),
    INBOX(R.drawable.icon_inbox),
    ACTIVITY(R.drawable.icon_activity),
    SHOPPING_CART(R.drawable.icon_shopping_cart);

    public final int drawableRes;

    IconType(int drawableRes) {
        this.drawableRes = drawableRes;
    }
}
