/*
 * When run, calls onDetach on the holder's target emitter, so a detach can be handed to any
 * executor as a Runnable.
 */
package app.selfupdate;

public final class EmitterDetachRunnable implements Runnable {
	
	public static final String __redex_internal_original_name = "com.facebook.surfaces.Emitter$7";
	public final EmitterHolder emitter;

	public EmitterDetachRunnable(EmitterHolder emitter) {
		this.emitter = emitter;
	}

	@Override
	public final void run() {
		this.emitter.target.onDetach();
	}
}
