package app.selfupdate;

/**
 * What the instruction service hands a listener when its state changes; listeners that only show
 * instruction texts take no part of it.
 */
public final class InstructionPayload {
}
