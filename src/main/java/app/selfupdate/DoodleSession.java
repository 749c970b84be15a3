/*
 * Turns the events published to a broadcast into finished strokes held in State, and redraws the
 * layout after each event. Events.dispatch is the only writer of that state. BEGIN or CLICK arms
 * drawing, a touch down opens a StrokeState in current, moves append timed points to it, and END
 * moves its stroke into strokes. The constructor links the layout back to this session, so both
 * must be built together before any event arrives.
 */
package app.selfupdate;

import java.util.ArrayList;
import java.util.List;

/**
 * The doodles of one broadcast: the events published to it become strokes (each with its colour,
 * size and timed points) that its layout draws. A doodle begins with BEGIN (its earlier strokes
 * cleared) or with a tap; then a touch down begins a stroke, moves add points, and the end
 * finishes it. Layout events give the drawing area's size.
 */
public final class DoodleSession {
    /** The strokes and the stroke being drawn. */
    public final class State {
        /**
         * Reached through state, so the published events and the strokes they build stay together
         * in one object.
         */
        public final Events events = new Events();
        public final List<Stroke> strokes = new ArrayList<>();
        /**
         * Null between strokes; move and end events are ignored while it is null.
         */
        public StrokeState current;
        /**
         * Stays false until BEGIN or CLICK arrives, and touch downs are ignored until then.
         */
        public boolean started;
        /**
         * Taken from the latest LAYOUT or DOODLE_MODE event; the size is not reset by BEGIN.
         */
        public float width;
        public float height;
    }

    /** Applies each published event to the state. */
    public final class Events {
        public void dispatch(DoodleEventMessage message) {
            DoodleEvent event = message.event;
            Integer type = event.eventType;
            // The branches are tested in order and only the first match runs, so BEGIN clears the
            // strokes even mid-stroke, dropping any unfinished current stroke.
            if (AbrState.BEGIN.equals(type)) {
                state.strokes.clear();
                state.current = null;
                state.started = true;
            } else if (AbrState.CLICK.equals(type)) {
                state.started = true;
            } else if (AbrState.LAYOUT.equals(type) || AbrState.DOODLE_MODE.equals(type)) {
                state.width = event.xCoord;
                state.height = event.yCoord;
            } else if (state.started && AbrState.TOUCH_DOWN.equals(type)) {
                StrokeState stroke = new StrokeState();
                stroke.stroke = new Stroke(BrushType.SMOOTH, event.color, event.size);
                stroke.stroke.points.add(new TimedPoint(event.xCoord, event.yCoord, event.eventTime));
                state.current = stroke;
            } else if (state.current != null && AbrState.MOVE.equals(type)) {
                state.current.stroke.points.add(new TimedPoint(event.xCoord, event.yCoord, event.eventTime));
            } else if (state.current != null && AbrState.END.equals(type)) {
                state.strokes.add(state.current.stroke);
                state.current = null;
            }
            // Runs for every event, including unknown types and ignored ones.
            layoutView.invalidate();
        }
    }

    /** Pauses and resumes drawing: a paused layout takes no touches. */
    public final class Controls {
        /**
         * Pausing disables the layout view, so paused is inverted: true gives setEnabled(false).
         */
        public void setDoodling(boolean paused) {
            layoutView.setEnabled(!paused);
        }
    }

    public final State state = new State();
    public final Controls controls = new Controls();
    public final DoodleLayout layoutView;

    public DoodleSession(DoodleLayout layoutView) {
        this.layoutView = layoutView;
        // The layout is linked back before anything else can use this session.
        layoutView.session = this;
    }
}
