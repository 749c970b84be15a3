/*
 * Carries a value with an emitter holder. When run, it passes the value to setInput on the
 * holder's target emitter, not to emitResult, so the input changes.
 */
package app.selfupdate;

public final class EmitterResultRunnable implements Runnable {
	
	public static final String __redex_internal_original_name = "com.facebook.surfaces.Emitter$5";
	public final EmitterHolder emitter;
	public final Object value;
	public EmitterResultRunnable(EmitterHolder emitter, Object value) {
		this.emitter = emitter;
		this.value = value;
	}
	@Override
	public final void run() {
		this.emitter.target.setInput(this.value);
	}
}
