/*
 * Carries a fetch type with an emitter holder. When run, it calls onFetch with that type on the
 * holder's target emitter, so a fetch can run on another thread.
 */
package app.selfupdate;

public final class EmitterFetchRunnable implements Runnable {
	
	public static final String __redex_internal_original_name = "com.facebook.surfaces.Emitter$4";
	public final EmitterHolder emitter;
	public final int fetchType;

	public EmitterFetchRunnable(EmitterHolder emitter, int fetchType) {
		this.emitter = emitter;
		this.fetchType = fetchType;
	}

	@Override
	public final void run() {
		this.emitter.target.onFetch(this.fetchType);
	}
}
