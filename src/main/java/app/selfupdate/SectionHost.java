package app.selfupdate;

import android.view.View;

/** Shows one section view at a time: showing a section hides the one shown before. */
public abstract class SectionHost {
    public View shownSection;

    public void showSection(View section) {
        if (shownSection != null && shownSection != section) {
            shownSection.setVisibility(View.GONE);
        }
        section.setVisibility(View.VISIBLE);
        shownSection = section;
    }

    public void hideSection() {
        if (shownSection != null) {
            shownSection.setVisibility(View.GONE);
            shownSection = null;
        }
    }
}
