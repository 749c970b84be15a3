/*
 * Turns VPV logging events into JSON payloads, keeps each pending one in a shared cache keyed by
 * event id, and sends it upstream either as a LiveFeedClient signal or over an RSocket channel,
 * chosen once by an experiment flag. Entries that are not persisted get an expiry timer that an
 * ack cancels. handleAcks drops acked ids from the cache and hands the persisted ones to an
 * AckRunnable. The first send on either transport sets that transport up and schedules a pending
 * flush. clearUserData wipes the table, cache and timers when a gate is on.
 */
package com.facebook.feed.analytics.livevpvs;

import app.selfupdate.AckLoggerHolder;
import app.selfupdate.AckRunnable;
import app.selfupdate.AnalyticsEvent3;
import app.selfupdate.AnalyticsLogger2;
import app.selfupdate.AnalyticsLoggerFactory;
import app.selfupdate.BackgroundExecutor;
import app.selfupdate.ClearableUserData;
import app.selfupdate.ConnectionCallbacks2;
import app.selfupdate.DataAckCallback;
import app.selfupdate.DatabaseSupplier;
import app.selfupdate.ExperimentGate;
import app.selfupdate.ExpiryRunnable;
import app.selfupdate.FlushRunnable;
import app.selfupdate.FlushTask;
import app.selfupdate.GatekeeperStore;
import app.selfupdate.HyperThriftClientHolder;
import app.selfupdate.Injector;
import app.selfupdate.JsonGenerator;
import app.selfupdate.JsonObject2;
import app.selfupdate.JsonSerializerFactory;
import app.selfupdate.Logger3;
import app.selfupdate.LoggingEvent;
import app.selfupdate.PayloadBuilder;
import app.selfupdate.PayloadDataCallback;
import app.selfupdate.PayloadDecoder;
import app.selfupdate.PendingVpv;
import app.selfupdate.PendingVpvCache;
import app.selfupdate.RSocketClientHolder;
import app.selfupdate.RecentVpvRecorder;
import app.selfupdate.RequestSubscriber;
import app.selfupdate.ScopeContextPool;
import app.selfupdate.ScopeState;
import app.selfupdate.ServiceLocator;
import app.selfupdate.StringUtils;
import app.selfupdate.StringUtils2;
import app.selfupdate.TimeFormatter;
import app.selfupdate.TwoFieldBuilder;
import app.selfupdate.VpvDeliveryConfig;
import app.selfupdate.VpvHelper;
import app.selfupdate.VpvQuickExperiment;
import app.selfupdate.VpvSqliteStore;
import app.selfupdate.VpvState;

import android.database.sqlite.SQLiteException;

import com.facebook.api.feed.Vpv;
import com.facebook.debug.tracer.Tracer;
import com.facebook.feed.logging.viewport.RecentVpvsHelper;
import com.facebook.hyperthrift.HyperThriftBase;
import com.facebook.hyperthrift.HyperThriftBase$Builder;
import com.facebook.livefeed.LiveFeedClientQEStore;
import com.facebook.livefeed.client.Data;
import com.facebook.livefeed.client.LiveFeedClient;
import com.facebook.livefeed.client.Signals;
import com.facebook.livefeed.thrift.signal.VPVLog;
import com.facebook.reactivesocket.LithiumClient;
import com.facebook.reactivesocket.UpstreamSubscriber;
import com.google.common.collect.ImmutableList;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Iterator;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

@Singleton
public final class LiveVpvController implements ClearableUserData {
	/**
	 * Lazily created singleton; volatile so the unlocked null test in getInstance sees a fully
	 * built controller.
	 */
	private static volatile LiveVpvController instance;

	public ScopeState injector;
	/**
	 * Read once in the constructor; when true, enqueueVpv uses the LiveFeedClient path, otherwise
	 * the RSocket channel path.
	 */
	private final boolean useHyperThrift;

	private LiveVpvController(Injector injector) {
		// All service lookups in this class resolve against this scope.
		this.injector = new ScopeState(7, injector);
		useHyperThrift = ((ExperimentGate) ServiceLocator.get(6, 9875, this.injector)).getBoolean(285585260877037L);
	}

	public static final LiveVpvController getInstance(Injector injector) {
		// Double-checked creation under the class lock; if the pool returns no context, nothing is
		// built and the current value, possibly still null, is returned.
		if (instance == null) {
			synchronized (LiveVpvController.class) {
				ScopeContextPool scopeContext = ScopeContextPool.obtain(instance, injector);
				if (scopeContext != null) {
					try {
						// The singleton is bound to the application injector, not to the caller's
						// injector.
						instance = new LiveVpvController(injector.getApplicationInjector());
					} finally {
						scopeContext.release();
					}
				}
			}
		}
		return instance;
	}

	/**
	 * Schedules one FlushRunnable on the VpvState scheduler after flushDelayMs. It is reached from
	 * both transport setup paths in enqueueVpv.
	 */
	public final void schedulePendingFlush() {
		final VpvState vpvState = (VpvState) ServiceLocator.get(1, 41674, injector);
		vpvState.scheduler.schedule(new FlushRunnable(vpvState, new FlushTask(this)), vpvState.flushDelayMs, TimeUnit.MILLISECONDS);
	}

	/**
	 * Builds a PendingVpv in two timed and traced JSON steps, then enqueues it. Example: with the
	 * clock at 12345, eventId is "12345_msc" and eventIdJson is an object holding only that
	 * event_id.
	 */
	public final void logVpvEvent(LoggingEvent loggingEvent) {
		PendingVpv pendingVpv;
		final VpvHelper vpvHelper = (VpvHelper) ServiceLocator.get(0, 41673, injector);

		Tracer.beginSection("LiveVpvHelper.transformHoneyEventToPayload");
		try {
			// The truncated nanoTime is a token that pairs this begin with the end call in the
			// outer finally.
			final int transformToken = (int) System.nanoTime();
			vpvHelper.timer.begin("transformHoneyEventToPayload", transformToken);
			try {
				final String eventId = StringUtils2.concat(Long.toString(vpvHelper.clock.now()), "_", "msc");
				final StringWriter stringWriter = new StringWriter();

				JsonObject2 eventNode = null;
				try {
					eventNode = vpvHelper.objectFactory.createObject();
					eventNode.putString("event_id", eventId);

					try {
						JsonSerializerFactory.getInstance().serialize(stringWriter, eventNode);
					} catch (IOException ex) {
						ex.printStackTrace();
					}
				} finally {
					((JsonGenerator) eventNode).release();
				}
				final String eventIdJson = stringWriter.toString();
				Tracer.beginSection("LiveVpvHelper.convertAnalyticsEventToJson");

				String payloadJson;
				try {
					// sample() is called only for its effect; nothing it does stops the payload
					// from being built.
					if (vpvHelper.samplingEnabled) {
						vpvHelper.sampler.sample();
					}
					final int convertToken = (int) System.nanoTime();
					vpvHelper.timer.begin("convertAnalyticsEventToJson", convertToken);
					JsonObject2 payloadNode = null;
					try {
						payloadNode = vpvHelper.objectFactory.createObject();
						final JsonObject2 extraNode = vpvHelper.objectFactory.createObject();
						final StringWriter stringWriter2 = new StringWriter();
						// The event writes its extras into a separate object, which is nested
						// under "extra".
						loggingEvent.writeExtras(extraNode);
						payloadNode.putObject("extra", extraNode);
						// The provider name is added only when the device provider yields a
						// non-null value.
						if (vpvHelper.deviceProvider.get() != null) {
							payloadNode.putString("family_device_provider", vpvHelper.deviceProvider.get().providerName);
						}
						payloadNode.putString("device_id", vpvHelper.deviceIdProvider.getDeviceId());
						payloadNode.putString("module", loggingEvent.getExtra("pigeon_reserved_keyword_module"));
						payloadNode.putString("name", loggingEvent.name);
						// The formatted clock value must parse as a double, or a
						// NumberFormatException escapes logVpvEvent.
						payloadNode.putNumber("time", Double.parseDouble(TimeFormatter.format(vpvHelper.clock.now())));
						// Every payload carries a fixed sampling rate of 1.
						payloadNode.putNumber("sampling_rate", 1);
						final String sessionId = vpvHelper.sessionTracker.getSessionId();
						if (sessionId != null) {
							payloadNode.putString("pigeon_session_id", sessionId);
						}
						try {
							JsonSerializerFactory.getInstance().serialize(stringWriter2, payloadNode);
						} catch (IOException ex2) {
							ex2.printStackTrace();
						}
						payloadJson = stringWriter2.toString();
					} finally {
						// Only a created node is released, and the timer is closed even if
						// building failed.
						if (payloadNode != null) {
							((JsonGenerator) payloadNode).release();
						}
						vpvHelper.timer.end(convertToken);
					}
				} finally {
					Tracer.endSection();
				}
				// eventId, set below, becomes the cache key in enqueueVpv.
				pendingVpv = new PendingVpv(payloadJson, eventIdJson);
				pendingVpv.timestampMs = vpvHelper.clock.now();
				pendingVpv.type = "VPV";
				pendingVpv.eventId = eventId;
				pendingVpv.vpvKey = loggingEvent.vpvKey;
			} finally {
				vpvHelper.timer.end(transformToken);
			}
		} finally {
			Tracer.endSection();
		}
		// Enqueueing happens outside the tracer sections, so sending and transport setup are not
		// counted in the transform timing.
		enqueueVpv(pendingVpv);
	}

	/**
	 * Acks arrive as event ids. For each id, its expiry timer is cancelled and, if the entry is
	 * still cached, a sampled round-trip event is logged and persisted entries are collected.
	 * Afterwards every id is dropped from the cache and the persisted ones go to an AckRunnable.
	 */
	public final void handleAcks(ImmutableList<String> list) {
		final VpvState vpvState = (VpvState) ServiceLocator.get(1, 41674, injector);
		final ImmutableList.Builder<String> builder = new ImmutableList.Builder();
		Iterator<String> iterator = list.iterator();

		while (iterator.hasNext()) {
			final String key = iterator.next();
			// Removing the timer also forgets it, so a repeated ack finds nothing to cancel.
			final ScheduledFuture future = (ScheduledFuture) vpvState.expiryFutures.remove(key);
			if (future != null) {
				// cancel(false) lets an expiry that is already running finish.
				future.cancel(false);
			}
			// The entry is read here, not removed; removal waits for the loop after this one, once
			// the persisted check has run.
			PendingVpv pendingVpv = (PendingVpv) vpvState.cache.entries.get(key);
			VpvDeliveryConfig deliveryConfig = vpvState.deliveryConfig;
			if (pendingVpv != null) {
				final AnalyticsLoggerFactory loggerFactory = (AnalyticsLoggerFactory) ServiceLocator.get(0, 34155, deliveryConfig.injector);
				// The ack logger is created on first use and then shared through a static field.
				if (AckLoggerHolder.logger == null) {
					AckLoggerHolder.logger = new AckLoggerHolder(loggerFactory);
				}
				final AnalyticsEvent3 analyticsEvent = ((AnalyticsLogger2) AckLoggerHolder.logger).newEvent("rsocket_ack_received", false);
				final RecentVpvsHelper recentVpvs = deliveryConfig.recentVpvs;
				final String vpvKey = pendingVpv.vpvKey;
				final Vpv vpv;
				// A null vpvKey skips the recent-VPV lookup, so deduplication_key and queryID are
				// left out.
				if (vpvKey == null) {
					vpv = null;
				} else {
					vpv = (Vpv) ((RecentVpvRecorder) ServiceLocator.get(0, 41667, recentVpvs.scope)).buffer.cache.get(vpvKey);
				}

				if (analyticsEvent.isSampled()) {
					// Example: an entry stamped at 1000 ms and acked at 1250 ms gives roundtrip_ms
					// 250.
					analyticsEvent.putLong("roundtrip_ms", (System.currentTimeMillis() - pendingVpv.timestampMs));
					analyticsEvent.putBoolean("is_persisted", pendingVpv.isPersisted);
					if (vpv != null) {
						analyticsEvent.putString("deduplication_key", vpv.deduplicationKey);
						analyticsEvent.putString("queryID", vpv.queryId);
					}
					analyticsEvent.log();
				}
			}
			// Only persisted entries are passed on to AckRunnable; all other entries simply leave
			// the cache.
			if (pendingVpv != null && pendingVpv.isPersisted) {
				builder.add(key);
			}
		}
		final PendingVpvCache cache = vpvState.cache;
		// Every acked id is removed, including ids that were never cached, so duplicate ids do no
		// harm.
		if (list != null && !list.isEmpty()) {
			final int size2 = list.size();
			for (int i = 0; i < size2; ++i) {
				final String s3 = list.get(i);
				cache.entries.remove(s3);
			}
		}
		final ImmutableList<String> pendingList = builder.build();
		if (!pendingList.isEmpty()) {
			final Runnable ackRunnable = new AckRunnable(vpvState, pendingList);
			// useScheduler picks the scheduler or the background executor; nothing runs when no
			// acked entry was persisted.
			if (vpvState.useScheduler) {
				vpvState.scheduler.execute(ackRunnable);
			} else {
				vpvState.backgroundExecutor.execute(ackRunnable);
			}
		}
	}

	@Override
	public final void clearUserData() {
		// The wipe happens only when this gate is on; otherwise the table, cache and timers are
		// left intact.
		if (((GatekeeperStore) ((VpvQuickExperiment) ServiceLocator.get(5, 41678, injector)).config).getBoolean(2306131824290243491L)) {
			final VpvState vpvState = (VpvState) ServiceLocator.get(1, 41674, injector);
			final VpvSqliteStore store = vpvState.store;
			// A null where clause deletes every row of live_data; a SQLiteException is logged and
			// the in-memory state below is still cleared.
			try {
				((DatabaseSupplier) store.database).getDatabase().delete("live_data", null, null);
			} catch (SQLiteException e) {
				Logger3.error("VpvSqliteStore", "SQLite Exception while removing Data %s", e);
			}
			// In-memory state is cleared whether or not the table delete succeeded.
			vpvState.cache.entries.clear();
			VpvState.clearScheduled(vpvState);
			vpvState.expiryFutures.clear();
		}
	}

	/**
	 * Caches the entry by eventId, arms an expiry timer when it is not persisted, then sends it
	 * over the transport chosen by useHyperThrift, setting that transport up on first use.
	 */
	public final void enqueueVpv(final PendingVpv pendingVpv) {
		final VpvState vpvState = (VpvState) ServiceLocator.get(1, 41674, injector);
		final PendingVpvCache pendingVpvCache = vpvState.cache;
		// The single entry is wrapped in a one-element list; a second put with the same eventId
		// replaces the earlier entry.
		final ImmutableList<PendingVpv> pendingList = (ImmutableList<PendingVpv>) ImmutableList.of(pendingVpv);
		final int size = pendingList.size();
		for (int i = 0; i < size; ++i) {
			final PendingVpv pendingVpv2 = pendingList.get(i);
			pendingVpvCache.entries.put(pendingVpv2.eventId, pendingVpv2);
		}
		// Unpersisted entries expire unless an ack arrives in time
		if (!pendingVpv.isPersisted) {
			// Example: with expiryDelayMs 30000 and no ack, ExpiryRunnable runs for this id 30 s
			// later, unless handleAcks removes and cancels the timer first.
			vpvState.expiryFutures.put(pendingVpv.eventId, vpvState.scheduler.schedule(new ExpiryRunnable(vpvState, pendingVpv.eventId), vpvState.expiryDelayMs, TimeUnit.MILLISECONDS));
		}

		if (useHyperThrift) {
			final HyperThriftClientHolder hyperThriftClientHolder = (HyperThriftClientHolder) ServiceLocator.get(3, 41676, injector);
			// The holder lock serialises setup and sends, so callbacks are registered before the
			// first signal goes out.
			synchronized (hyperThriftClientHolder) {
				// Callbacks are registered once, on the first send
				if (!hyperThriftClientHolder.registered) {
					// The flag value at first send decides which callback is registered: a binary
					// payload decoder or a plain VPV-ack callback.
					if (((LiveFeedClientQEStore) ServiceLocator.get(5, 9689, hyperThriftClientHolder.scope)).shouldUseHyperThrift()) {
						final LiveFeedClient liveFeedClient = (LiveFeedClient) ServiceLocator.get(0, 9688, hyperThriftClientHolder.scope);
						final PayloadDataCallback dataCallback = new PayloadDataCallback(hyperThriftClientHolder);
						final BackgroundExecutor backgroundExecutor = (BackgroundExecutor) ServiceLocator.get(4, 34305, hyperThriftClientHolder.scope);
						liveFeedClient.registerDataCallback(Data.payloadBinary(6, new PayloadDecoder(liveFeedClient, 6, dataCallback)), backgroundExecutor);
					} else {
						((LiveFeedClient) ServiceLocator.get(0, 9688, hyperThriftClientHolder.scope))
								.registerDataCallback(Data.vpvAck(new DataAckCallback(hyperThriftClientHolder)), (BackgroundExecutor) ServiceLocator.get(4, 34305, hyperThriftClientHolder.scope));
					}
					final ConnectionCallbacks2 connectionCallback = new ConnectionCallbacks2(hyperThriftClientHolder);
					((LiveFeedClient) ServiceLocator.get(0, 9688, hyperThriftClientHolder.scope)).registerConnectionCallbacks(connectionCallback, (BackgroundExecutor) ServiceLocator.get(4, 34305, hyperThriftClientHolder.scope));
					// Marked as registered before the flush is scheduled, so later sends skip this
					// block.
					hyperThriftClientHolder.registered = true;
					((LiveVpvController) ServiceLocator.get(1, 41672, hyperThriftClientHolder.scope)).schedulePendingFlush();
				}
				// This is checked again on every send, so the signal format follows the current
				// flag value, which can differ from the value used during registration.
				if (((LiveFeedClientQEStore) ServiceLocator.get(5, 9689, hyperThriftClientHolder.scope)).shouldUseHyperThrift()) {
					// Fields are set by index, with 1 for the payload and 0 for the eventId; the
					// field array is then copied into the VPVLog.
					final HyperThriftBase$Builder builder = new TwoFieldBuilder();
					builder.set(1, pendingVpv.payload);
					builder.set(0, pendingVpv.eventId);

					final Object[] fields = builder.A01;
					Object[] copy = new Object[fields.length];
					System.arraycopy(fields, 0, copy, 0, fields.length);

					LiveFeedClient liveFeedClient2;

					final HyperThriftBase base = new VPVLog();
					base.A02 = "com.facebook.livefeed.thrift.signal.VPVLog";
					base.A03 = copy;

					liveFeedClient2 = (LiveFeedClient) ServiceLocator.get(0, 9688, hyperThriftClientHolder.scope);
					final PayloadBuilder payload = new PayloadBuilder();
					payload.set(2, base);
					// The VPVLog is placed in slot 2 of a payload with a fixed type value before
					// it is sent.
					payload.A00 = 5;
					liveFeedClient2.sendSignal(payload.build());
				} else {
					((LiveFeedClient) ServiceLocator.get(0, 9688, hyperThriftClientHolder.scope)).sendSignal(Signals.vpv(pendingVpv.payload, pendingVpv.eventId));
				}
			}
		} else {
			// RSocket path: the payload is sent as the stream item, with the metadata passed
			// alongside it.
			final String s = pendingVpv.payload;

			final String metadata = pendingVpv.metadata;
			final RSocketClientHolder rsocketClientHolder = (RSocketClientHolder) ServiceLocator.get(2, 41677, injector);
			synchronized (rsocketClientHolder) {
				// The channel is opened lazily with an initial payload describing the batching setup
				if (!rsocketClientHolder.initialized) {
					final LithiumClient client = rsocketClientHolder.client;
					// The truncated nanoTime pairs the begin and end calls of the
					// getInitialPayload timer.
					final int i = (int) System.nanoTime();
					rsocketClientHolder.helper.timer.begin("getInitialPayload", i);
					final StringWriter stringWriter = new StringWriter();

					JsonObject2 initialNode = null;
					String s2;
					try {
						initialNode = rsocketClientHolder.helper.objectFactory.createObject();
						initialNode.putString("method", "VPV");
						// Batch size and timeout come from config values and are sent as strings.
						initialNode.putString("batch_size", String.valueOf(((GatekeeperStore) rsocketClientHolder.helper.configs.store).getValue(570290052532772L)));
						initialNode.putString("batch_timeout_s", String.valueOf(((GatekeeperStore) rsocketClientHolder.helper.configs.store).getValue(570290052598309L)));
						// www_sandbox is included only when it is set and non-empty.
						if (!StringUtils.isNullOrEmpty(rsocketClientHolder.helper.wwwSandbox)) {
							initialNode.putString("www_sandbox", rsocketClientHolder.helper.wwwSandbox);
						}

						try {
							JsonSerializerFactory.getInstance().serialize(stringWriter, initialNode);
						} catch (IOException ex) {
						}
						// A serialization IOException is ignored, so the initial payload is
						// whatever the writer holds.
						s2 = stringWriter.toString();
					} finally {
						if (initialNode != null) {
							((JsonGenerator) initialNode).release();
						}
						rsocketClientHolder.helper.timer.end(i);
					}
					final RequestSubscriber requestSubscriber = new RequestSubscriber(rsocketClientHolder);
					UpstreamSubscriber subscriber;
					// The channel is opened while holding the client's monitor as well as the
					// holder's.
					synchronized (client) {
						subscriber = client.getGatewayConnection().requestChannel("", s2, requestSubscriber);
					}
					// The subscriber is stored before initialized is set, and later sends reuse
					// it.
					rsocketClientHolder.subscriber = subscriber;
					rsocketClientHolder.initialized = true;
					rsocketClientHolder.controller.schedulePendingFlush();
				}
				// Every send, the first one included, goes through this one subscriber under the
				// holder lock.
				rsocketClientHolder.subscriber.sendNext(s, metadata);
			}
		}
	}
}
