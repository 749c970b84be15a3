/*
 * Delivers a loaded image to one photo view, but only when the result is final and its index still
 * matches the view's current index.
 */
package app.selfupdate;

public final class ResultSubscriber extends BaseSubscriber {
    public final int index;
    public final PhotoViewBase view;

    //constructor
    public ResultSubscriber(PhotoViewBase photoView, int index) {
        this.view = photoView;
        this.index = index;
    }

    @Override
    public final void onComplete(DataResult dataResult) {
        this.view.reset();
    }

    @Override
    public final void onNewResult(DataResult dataResult) {
        boolean isLast = dataResult.isFinal();
        ImageReference result = (ImageReference) dataResult.getResult();
        if (result != null) {
            try {
                if (isLast) {
                    PhotoViewBase view;
                    int currentIndex;
                    view = this.view;
                    currentIndex = view.currentIndex;
                    // A result whose index no longer matches is dropped; for example, index 2
                    // arriving after currentIndex has moved to 3 is ignored.
                    if (this.index == currentIndex) {
                        ((PhotoViewCore) view).imageLoader.setImage(result);
                    }
                }
            }
            finally {
                // Closed on every path once it has been read, even when it was not set and even if
                // setImage throws.
                result.close();
            }
        }
    }
}
