/*
 * A bounded list of pages, with an index that addPage keeps on the same page when old pages are
 * dropped.
 */
package app.selfupdate;

import com.facebook.graphservice.modelutil.GSTModelShape1S0000000;

import java.util.ArrayList;
import java.util.List;

/**
 * The topic feed's pages as they arrived, at most {@code limit} of them (the oldest go first; 0 or
 * less keeps all), and the page now on screen.
 */
public final class PageCache {
    private final int limit;
    public final List<GSTModelShape1S0000000> pages = new ArrayList<>();
    public int currentPage;

    public PageCache(int limit) {
        this.limit = limit;
    }

    public void addPage(GSTModelShape1S0000000 page) {
        this.pages.add(page);
        // Example: with limit 3, pages [a, b, c] and the index on c (2), adding d drops a and
        // moves the index to 1, which is still c.
        while (this.limit > 0 && this.pages.size() > this.limit) {
            this.pages.remove(0);
            if (this.currentPage > 0) {
                this.currentPage--;
            }
        }
        // Clamps an index set too high from outside to the last page; onPageShown writes the index
        // without checking it.
        this.currentPage = Math.min(this.currentPage, this.pages.size() - 1);
    }
}
