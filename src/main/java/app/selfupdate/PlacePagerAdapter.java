/*
 * items and sessionId are set from outside and read each time a page is made. createPage builds a
 * white vertical card of two text views and logs a card-shown event through an EventLogger2 built
 * from the registry's provider. getCount follows items, so a new list must be set before the pager
 * asks for pages again.
 */
package app.selfupdate;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.local.recommendations.recommendationsview.RecommendationsViewPlace;
import com.google.common.collect.ImmutableList;

import java.util.HashMap;
import java.util.Map;

/**
 * The cards of the recommendations map, one a place: its name, then the friends who recommend it
 * (for a recommendation that has some) or its label. Each card shown is logged with the session.
 */
public final class PlacePagerAdapter extends AdapterBase {
    public final AdapterRegistry registry;
    public ImmutableList items = ImmutableList.of();
    public String sessionId;

    public PlacePagerAdapter(AdapterRegistry registry) {
        this.registry = registry;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    protected View createPage(ViewGroup container, int position) {
        RecommendationsViewPlace place = (RecommendationsViewPlace) items.get(position);
        LinearLayout card = new LinearLayout(container.getContext());
        card.setOrientation(LinearLayout.VERTICAL);
        // Colours are ARGB: an opaque white card, a dark name and grey details.
        card.setBackgroundColor(0xFFFFFFFF);
        TextView name = new TextView(container.getContext());
        name.setTextColor(0xFF1C1E21);
        name.setText(place.A01 != null ? place.A01.AKx() : null);
        TextView details = new TextView(container.getContext());
        details.setTextColor(0xFF606770);
        // The A03 names are joined only when A00 is set and A03 has entries, so ["x", "y"] shows
        // "x, y"; otherwise A02 is shown.
        details.setText(place.A00 && !place.A03.isEmpty() ? TextUtils.join(", ", place.A03) : place.A02);
        card.addView(name);
        card.addView(details);
        Map<String, Object> data = new HashMap<>();
        data.put("page_id", place.A01 != null ? place.A01.AKw() : null);
        data.put("position", position);
        data.put("session_id", sessionId);
        // A page that the pager dropped and makes again is logged again, and sessionId is logged
        // as null until it is set.
        new EventLogger2((Injector) registry.provider).logEvent("recommendations_map_card_shown", data);
        return card;
    }
}
