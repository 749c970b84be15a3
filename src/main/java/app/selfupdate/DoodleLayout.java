/*
 * Renders its session's finished strokes and the one in progress, and forwards input: every touch
 * event goes to each attached LayoutChangeTracker, and a down and up without any move also reaches
 * them as a click. Until a session is set, onDraw draws nothing. The listener list is copied
 * before each loop, so a tracker may attach or detach itself while being called.
 */
package app.selfupdate;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The view doodles are drawn on, over the broadcast: it draws its session's strokes (a stroke's
 * size is a share of the drawing area's smaller side) and passes its touches and taps (touches that
 * did not move) to the layout trackers attached while doodling.
 */
public class DoodleLayout extends View {
    public final List<LayoutChangeTracker> layoutListeners = new ArrayList<>();
    public DoodleSession session;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean moved;

    public DoodleLayout(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        boolean handled = false;
        // handled is true if any tracker consumed the event, and every tracker is still called.
        for (LayoutChangeTracker tracker : new ArrayList<>(layoutListeners)) {
            handled |= tracker.onTouch(this, event);
        }
        // A touch that ends where it began, without moving, is a tap.
        int action = event.getActionMasked();
        // If no tracker handles ACTION_DOWN, Android sends this view no later events of that
        // gesture, so no tap either; e.g. DOWN then UP with no MOVE clicks.
        if (action == MotionEvent.ACTION_DOWN) {
            moved = false;
        } else if (action == MotionEvent.ACTION_MOVE) {
            moved = true;
        } else if (action == MotionEvent.ACTION_UP && !moved) {
            performClick();
        }
        return handled;
    }

    @Override
    public boolean performClick() {
        // super.performClick runs any OnClickListener and sends the accessibility event before the
        // trackers are told.
        super.performClick();
        for (LayoutChangeTracker tracker : new ArrayList<>(layoutListeners)) {
            tracker.onClick(this);
        }
        return true;
    }

    private void draw(Canvas canvas, Stroke stroke) {
        if (stroke.points.isEmpty()) {
            return;
        }
        // The first point serves as both the moveTo and the first lineTo, so a one-point stroke is
        // a zero-length line that round caps draw as a dot.
        Path path = new Path();
        TimedPoint first = stroke.points.get(0);
        path.moveTo(first.xCoord, first.yCoord);
        for (TimedPoint point : stroke.points) {
            path.lineTo(point.xCoord, point.yCoord);
        }
        paint.setColor(stroke.color);
        // The drawing area is the size the session was given, else the view's.
        float width = session.state.width > 0 ? session.state.width : getWidth();
        float height = session.state.height > 0 ? session.state.height : getHeight();
        // Size is a share of the smaller side, e.g. size 0.01 on a 1080 by 1920 area gives a 10.8
        // px stroke.
        paint.setStrokeWidth(stroke.size * Math.min(width, height));
        canvas.drawPath(path, paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (session == null) {
            return;
        }
        for (Stroke stroke : session.state.strokes) {
            draw(canvas, stroke);
        }
        // The stroke in progress is drawn last so it lies over the finished ones.
        if (session.state.current != null) {
            draw(canvas, session.state.current.stroke);
        }
    }
}
