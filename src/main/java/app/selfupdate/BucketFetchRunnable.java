/*
 * Records the requested page state on the controller and raises the paginator's flag for that end.
 * It then replaces the paginator's items with the factory's result and lowers the flag again. The
 * flag is up only while transformBuckets runs, and it is cleared even when that call throws.
 */
package app.selfupdate;

/**
 * Loads one page of a bucket paginator at the end the page state names: the paginator is marked
 * fetching there while its factory grows the loaded items at that end (after them for the next
 * page, before them for the previous one).
 */
public final class BucketFetchRunnable implements Runnable {
    private final BucketPaginatorController controller;
    private final PageState pageState;

    public BucketFetchRunnable(BucketPaginatorController controller, PageState pageState) {
        this.controller = controller;
        this.pageState = pageState;
    }

    @Override
    public void run() {
        controller.pageState = pageState;
        Paginator paginator = controller.paginator;
        // Any state other than NEXT is handled as the previous-page case.
        boolean next = pageState == PageState.NEXT;
        if (next) {
            paginator.fetchingNext = true;
        } else {
            paginator.fetchingPrevious = true;
        }
        try {
            paginator.items = controller.paginatorFactory.transformBuckets(paginator.items, next);
        } finally {
            if (next) {
                paginator.fetchingNext = false;
            } else {
                paginator.fetchingPrevious = false;
            }
        }
    }
}
