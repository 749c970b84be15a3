package app.selfupdate;

/** The glyphs of the nav bar's controls, each with its placeholder drawable. */
public enum IconType {
    BACK(R.drawable.p10_icon_back),
    ALT_BADGE(R.drawable.p10_icon_alt_badge),
    DEFAULT(R.drawable.p10_icon_default),
    SECONDARY(R.drawable.p10_icon_secondary),
    OVERFLOW(R.drawable.p10_icon_overflow),
    SEARCH(R.drawable.p10_icon_search),
    INBOX(R.drawable.p10_icon_inbox),
    ACTIVITY(R.drawable.p10_icon_activity),
    SHOPPING_CART(R.drawable.p10_icon_shopping_cart);

    public final int drawableRes;

    IconType(int drawableRes) {
        this.drawableRes = drawableRes;
    }
}
