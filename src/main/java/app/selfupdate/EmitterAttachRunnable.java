/*
 * When run, calls onAttach on the holder's target emitter, so an attach can be handed to any
 * executor as a Runnable.
 */
package app.selfupdate;

public final class EmitterAttachRunnable implements Runnable {
	public static final String __redex_internal_original_name = "com.facebook.surfaces.Emitter$6";
	public final EmitterHolder emitter;

	public EmitterAttachRunnable(EmitterHolder emitter) {
		this.emitter = emitter;
	}

	@Override
	public final void run() {
		this.emitter.target.onAttach();
	}
}
