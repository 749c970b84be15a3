package shared;

/** A client signal the accumulator gathers: a device signal that can be cancelled. */
public interface Signal extends app.selfupdate.Signal {
}
