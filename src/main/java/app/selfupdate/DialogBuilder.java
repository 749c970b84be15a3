/*
 * Collects a view, then makes a PromptDialog from it and the context; calling create without
 * setView passes a null view.
 */
package app.selfupdate;

import android.content.Context;
import android.view.View;

/**
 * Builds a {@link PromptDialog} around a view.
 */
public final class DialogBuilder {
    private final Context context;
    private View view;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    /**
     * Returns this so calls can be chained.
     */
    public final DialogBuilder setView(View view) {
        this.view = view;
        return this;
    }

    public final PromptDialog create() {
        return new PromptDialog(this.context, this.view);
    }
}
