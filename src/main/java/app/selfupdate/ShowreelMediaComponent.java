package app.selfupdate;

import android.content.Context;
import android.widget.ImageView;

/**
 * Shows a Showreel animation in an image view at the opacity its props give, and starts it when
 * it is mounted if it plays automatically and its animator may start by itself.
 */
public final class ShowreelMediaComponent extends Component {
    /** The component's props: the opacity of its view, 0 to 1. */
    public static final class Props {
        public float value = 1.0f;

        /**
         * Any float is stored; nothing clamps it to the range 0 to 1.
         */
        public void setValue(float value) {
            this.value = value;
        }
    }

    public KeyframeAnimationDrawable animation;
    public boolean autoPlay;
    private final Props props = new Props();

    public ShowreelMediaComponent() {
        super("ShowreelMediaComponent");
    }

    public Props getProps() {
        return props;
    }

    @Override
    public Object createMountContent(Context context) {
        return new ImageView(context);
    }

    @Override
    public void mountImage(AndroidComponentContext componentContext, Object content) {
        ImageView view = (ImageView) content;
        view.setImageDrawable(animation);
        view.setAlpha(props.value);
        // All three must hold: with autoPlay on but animator.autoStart off the drawable is shown
        // and left unstarted, and a null animation clears the view's image.
        if (autoPlay && animation != null && animation.animator.autoStart) {
            animation.playAnimation();
        }
    }
}
