/*
 * style must be assigned before inflateView runs, since inflateView reads its colour and height;
 * the density is captured at construction to turn dp into pixels.
 */
package app.selfupdate;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** A placeholder block shown in place of the topic feed. */
public final class PlaceholderParams extends Component {
    private final float density;
    public PlaceholderStyle style;

    public PlaceholderParams(Context context) {
        super("PlaceholderParams");
        this.density = context.getResources().getDisplayMetrics().density;
    }

    @Override
    public Object inflateView(Context context) {
        View block = new View(context);
        block.setBackgroundColor(this.style.color);
        // Height in pixels is dp times density, truncated: 96 dp at a density of 2.75 gives 264
        // pixels.
        block.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (this.style.heightDp * this.density)));
        return block;
    }
}
