/*
 * Renders the topic feed as a vertical column built from feedParams. Before any page arrives it
 * shows a loading line. Otherwise it shows one text unit per topic, laid flat or in grid rows, and
 * a more button when the last page holds an end cursor. The loading callback is told beforehand
 * whether pages are empty, and the feed controller is told the page count and current page after
 * each build.
 */
package app.selfupdate;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.graphservice.modelutil.GSTModelShape1S0000000;

import java.util.ArrayList;
import java.util.List;

/**
 * The topic feed's list: the topics of each page by title ({@link #TITLE}), in rows of the grid
 * when the binding config has one, a tap opening the topic; then a button for the next page while
 * the last page names one, or a loading line while no page has come. The units of the page on
 * screen are reported to the scroll tracker; the header, if any, follows.
 */
public final class FeedListComponent extends Component {
    /**
     * Field numbers read from each topic model: TITLE gives the unit's text, and ID gives the key
     * reported to the scroll tracker.
     */
    public static final int TITLE = 542;
    public static final int ID = 541;

    public VoyagerFeedParams feedParams;
    public ScrollTracker scrollTracker;
    public FeedBindingConfig bindingConfig;

    public FeedListComponent() {
        super("FeedListComponent");
    }

    public static FeedListBuilder create(AndroidComponentContext context) {
        return new FeedListBuilder(context, new FeedListComponent());
    }

    @Override
    public Object inflateView(Context context) {
        VoyagerFeedParams params = this.feedParams;
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        // The header becomes the component's only child, replacing any child left from an earlier
        // inflation.
        if (params.header != null) {
            this.children.clear();
            this.children.add(params.header);
        }
        if (params.loadingCallback != null) {
            params.loadingCallback.onLoading(params.pages.isEmpty());
        }
        // With no page yet, the controller is told (0, 0) and only the loading line is returned,
        // so the grid and the more button are never reached.
        if (params.pages.isEmpty()) {
            ((TopicFeedController) params.feedController).onListShown(0, 0);
            TextView loading = new TextView(context);
            loading.setText(params.context.getString(R.string.topic_feed_loading));
            column.addView(loading);
            return column;
        }
        GridLayoutInfo grid = this.bindingConfig.gridLayoutInfo;
        List<TextView> units = new ArrayList<>();
        for (int page = 0; page < params.pages.size(); page++) {
            // This is a copy of the loop counter that the click lambda can capture because it
            // never changes; page itself is reassigned and cannot be captured.
            int pageIndex = page;
            for (Object item : params.pages.get(page).AA7(VoyagerFeedLoader.TOPICS)) {
                GSTModelShape1S0000000 topic = (GSTModelShape1S0000000) item;
                TextView unit = new TextView(context);
                unit.setText(topic.AA9(TITLE));
                unit.setOnClickListener(view -> {
                    params.pageListener.onPageShown(pageIndex);
                    params.pageListener.onTopicClicked(topic);
                });
                units.add(unit);
                // Only units of the current page are reported as visible, although topics of every
                // page are laid out.
                if (page == params.currentPage) {
                    this.scrollTracker.onUnitVisible(new FeedUnitKey(topic.AA9(ID)));
                }
            }
        }
        if (grid == null) {
            units.forEach(column::addView);
        } else {
            addGrid(context, column, units, grid);
        }
        // The more button depends only on the last page: while its end cursor is non-null, a next
        // page can be loaded.
        if (params.pages.get(params.pages.size() - 1).AA9(VoyagerFeedLoader.END_CURSOR) != null) {
            Button more = new Button(context);
            more.setText(params.context.getString(R.string.topic_feed_more));
            more.setOnClickListener(view -> params.loadListener.onEndReached());
            column.addView(more);
        }
        ((TopicFeedController) params.feedController).onListShown(params.pages.size(), params.currentPage);
        return column;
    }

    private static void addGrid(Context context, LinearLayout column, List<TextView> units, GridLayoutInfo grid) {
        int perRow = grid.spanConfig.unitsPerRow();
        List<LinearLayout> rows = new ArrayList<>();
        // Splits the units into rows of unitsPerRow in order. For example, 7 units at 3 per row
        // give rows of 3, 3 and 1, and Math.min keeps the last subList inside the list.
        for (int i = 0; i < units.size(); i += perRow) {
            LinearLayout row = new LinearLayout(context);
            for (TextView unit : units.subList(i, Math.min(units.size(), i + perRow))) {
                // Width 0 with weight 1 makes the cells of a row share its width equally; the
                // spacing goes on each cell's right and bottom.
                LinearLayout.LayoutParams cell = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
                cell.setMargins(0, 0, grid.spanConfig.spacing, grid.spanConfig.spacing);
                row.addView(unit, cell);
            }
            rows.add(row);
        }
        for (int i = 0; i < rows.size(); i++) {
            // With reverseLayout the rows are added last row first, while units within a row keep
            // their order.
            column.addView(rows.get(grid.reverseLayout ? rows.size() - 1 - i : i));
        }
    }
}
