package app.selfupdate;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.location.LocationManager;
import android.net.http.AndroidHttpClient;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import com.facebook.analytics.AnalyticsClientModule;
import com.facebook.analytics.DeprecatedAnalyticsLogger;
import com.facebook.analytics.reporters.FBAppStateReporter;
import com.facebook.api.feedcache.db.service.FeedDbCommandExecutor;
import com.facebook.api.feedcache.liveprivacy.SlowStartSubscriptions;
import com.facebook.audience.snacks.optimistic.StoryCacheManager;
import com.facebook.audience.util.PrefetchUtils;
import com.facebook.bitmaps.SpectrumImageResizer;
import com.facebook.bladerunner.RTLogger;
import com.facebook.bladerunner.common.RSStreamIdProvider;
import com.facebook.bladerunner.mqttprotocol.MQTTProtocolImp;
import com.facebook.bladerunner.requeststream.RSApplicationStateGetter;
import com.facebook.blescan.BleScanOperation;
import com.facebook.businessintegrity.botdetection_fb4a.BDController;
import com.facebook.cameracore.mediapipeline.arclass.remotesource.graphql.GraphQLARClassRemoteSource;
import com.facebook.common.classmarkers.loaders.ClassMarkerLoader;
import com.facebook.common.connectionstatus.FbDataConnectionManager;
import com.facebook.common.file.FileModule;
import com.facebook.common.iopridi.IoPriorityController;
import com.facebook.common.jniexecutors.AndroidAsyncExecutorFactory;
import com.facebook.common.network.FbNetworkManager;
import com.facebook.common.patch.core.BsdiffNativeLibrary;
import com.facebook.common.perftest.PerfTestConfig;
import com.facebook.common.time.RealtimeSinceBootClock;
import com.facebook.compost.utils.CompostStoryViewUtil;
import com.facebook.darkroom.indexer.DarkroomMediaIndexerJob;
import com.facebook.entitypresence.EntityPresenceLogger;
import com.facebook.entitypresence.EntityPresenceManager;
import com.facebook.fbreact.autoupdater.fbhttp.ReactNativeResourcesImpl;
import com.facebook.fbreact.express.ExpressRoute;
import com.facebook.feed.analytics.livevpvs.LiveVpvController;
import com.facebook.feed.performance.InterruptionStateManager;
import com.facebook.flipper.inject.SonarInitializer;
import com.facebook.flipper.inject.SonarModule;
import com.facebook.flipper.plugins.composer.ComposerFlipperPlugin;
import com.facebook.flipper.plugins.stories.StoriesFlipperPlugin;
import com.facebook.funnellogger.FunnelLoggerImpl;
import com.facebook.gk.sessionless.GkSessionlessModule;
import com.facebook.graphservice.GraphQLServiceJNI;
import com.facebook.graphservice.live.GraphQLLiveConfig;
import com.facebook.http.common.FbHttpRequestProcessor;
import com.facebook.http.networkstatelogger.NetworkStateLogger;
import com.facebook.images.encoder.AndroidSystemEncoder;
import com.facebook.images.encoder.SpectrumJpegEncoder;
import com.facebook.inject.APAProviderShape0S0000000;
import com.facebook.libyuv.YUVColorConverter;
import com.facebook.liveset.feed.ImportantStoryWithVpvHandler;
import com.facebook.maps.bugreporter.MidgardLayerDataReporter;
import com.facebook.marketplace.badge.MarketplaceNavBarBadgeFetcher;
import com.facebook.media.local.LocalMediaStoreManagerImpl;
import com.facebook.photos.upload.manager.UploadCrashMonitor;
import com.facebook.photos.upload.manager.UploadManager;
import com.facebook.prefs.shared.FbSharedPreferences;
import com.facebook.publisher.init.PublisherInitializer;
import com.facebook.quicklog.QuickPerformanceLogger;
import com.facebook.reactivesocket.ClientInfo;
import com.facebook.reactivesocket.LithiumClient;
import com.facebook.reactivesocket.LithiumClientFactory;
import com.facebook.reactivesocket.livequery.requeststream.LiveQueryServiceRSImpl;
import com.facebook.resources.impl.qt.QTStringResourcesProvider;
import com.facebook.search.bootstrap.memorylookup.MemoryLookupManager;
import com.facebook.selfupdate2.SelfUpdateActivity;
import com.facebook.spectrum.Configuration;
import com.facebook.spectrum.facebook.FacebookSpectrumLogger;
import com.facebook.ssl.openssl.heartbleed.HeartbleedMitigation;
import com.facebook.storage.cask.fbapps.FBCask;
import com.facebook.tigon.tigonliger.TigonLigerService;
import com.facebook.ui.choreographer.DefaultChoreographerWrapper_API15;
import com.facebook.ui.choreographer.DefaultChoreographerWrapper_API16;
import com.facebook.video.analytics.TimedMicroStorage;
import com.facebook.video.downloadmanager.DownloadManager;
import com.facebook.video.downloadmanager.DownloadMutationHelper;
import com.facebook.video.downloadmanager.OfflineVideoInfoFetcher;
import com.facebook.video.downloadmanager.VideoDownloadHandler;
import com.facebook.video.downloadmanager.db.SavedVideoDbHelper;
import com.facebook.video.rtmpssl.FbAndroidRtmpSSLFactoryHolder;
import com.facebook.video.settings.VideoAutoPlaySettingsChecker;
import com.facebook.video.settings.VideoAutoplaySettingsServerMigrationHelper;
import com.facebook.video.videostreaming.rtmpstreamer.FbImplVideoProtocolFactoryProvider;

import java.io.File;
import java.security.KeyStore;
import java.util.Iterator;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.apache.http.HttpHost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.X509HostnameVerifier;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * Resolves a service instance from its numeric id. Some ids build a new object on every call.
 * Others return one shared instance for the whole application, built on first use. Some ids return
 * null, a boxed value or a Class object instead of a service.
 */
public final class ServiceProvider {
    /**
     * Callers get an Object back and must cast it to the type they expect. An id outside the
     * handled set throws instead of returning null.
     */
    public static Object getServiceById(int id, Injector injector) {
        Object result;
        // Only the low 13 bits pick the case, so ids that differ only above bit 12 resolve alike.
        // For example, 8197 & 0x1FFF = 5, so 8197 returns the same as 5.
        switch (id & 0x1FFF) {
            case 0: {
                result = F8b.A03(injector);
                break;
            }
            case 1: {
                result = new F8o(injector, ExperimentProvider.get(injector));
                break;
            }
            case 2: {
                result = new F8z(injector);
                break;
            }
            case 3: {
                result = new F9j(injector);
                break;
            }
            case 4: {
                result = new F9t(F9x.create(injector));
                break;
            }
            case 5: {
                result = F9x.create(injector);
                break;
            }
            case 6: {
                // Shared-instance pattern. The null check outside the lock skips locking once the
                // instance exists. The guard then decides under the class lock whether this call
                // should build it. If obtain returns null, nothing is built here and the field is
                // read as it stands, so it may still be null.
                if (FAS.A02 == null) {
                    synchronized (FAS.class) {
                        // The current field value is passed in, so a call that lost the race to
                        // another thread can see the instance is already set and skip building.
                        InjectionGuard guard = InjectionGuard.obtain(FAS.A02, injector);
                        if (guard != null) {
                            try {
                                // The shared instance is built from the application injector, not
                                // the caller's, so it does not hold on to a narrower scope.
                                Injector applicationInjector = injector.getApplicationInjector();
                                FAS.A02 = new FAS(applicationInjector);
                            } finally {
                                // Releasing in finally keeps the guard balanced even when the
                                // constructor throws. The field then stays null and a later call
                                // tries again.
                                guard.release();
                            }
                        }
                    }
                }
                // The field is read after the lock is released, so every caller sees whatever the
                // winning thread stored.
                result = FAS.A02;
                break;
            }
            case 7: {
                result = FAU.A00(injector);
                break;
            }
            case 8: {
                result = new FAg(injector);
                break;
            }
            case 9: {
                result = new FDP(injector);
                break;
            }
            case 10: {
                result = new FDY(injector);
                break;
            }
            case 11: {
                // Reading the field forces the class's static initialisation.
                Object staticField = FDp.A0I;
                Context context = ContextProvider.getContext(injector);
                FAg ag = new FAg(injector);
                FDs ds = FDs.A00(injector);
                FE3 fe = FDZ.A00(injector);
                InjectProvider qh = FRD.A01(injector);
                // The scoped provider is created here but resolved lazily by whatever FE8 does
                // with it.
                ScopedInjector scoped = ScopedInjector.create(41053, injector);
                FE8 fe8 = new FE8(qh, scoped);
                AdapterRegistry registry = AdapterRegistry.create(injector);
                CrashReporterProvider crashReporter = CrashReporterProvider.create(injector);
                ExperimentGate r = ExperimentProvider.get(injector);
                _0AN clock = ClockProvider.get();
                result = new FDp(injector, context, ag, ds, fe, fe8, registry, crashReporter, r, clock);
                break;
            }
            case 12: {
                result = FDq.A00(injector);
                break;
            }
            case 13: {
                result = StreamContext.A00(injector);
                break;
            }
            case 14: {
                result = new FFR(injector);
                break;
            }
            // Ids 15 and 16 are aliases: both build a fresh FFe on every call.
            case 15:
            case 16: {
                result = new FFe(injector);
                break;
            }
            case 17: {
                result = FFj.A00(injector);
                break;
            }
            case 18: {
                result = new FFl(injector);
                break;
            }
            case 19: {
                result = new FGf(injector);
                break;
            }
            case 20: {
                result = new FH6(injector);
                break;
            }
            case 21: {
                result = new FH9();
                break;
            }
            case 22: {
                result = new FHA();
                break;
            }
            case 23: {
                result = new FHC();
                break;
            }
            case 24: {
                result = new FHD();
                break;
            }
            case 25: {
                result = new FHE(injector);
                break;
            }
            case 26: {
                ScopedInjector scoped = ScopedInjector.create(40975, injector);
                FbHttpRequestProcessor processor = FbHttpRequestProcessor.A01(injector);
                // Called only for its side effect on the injector; the returned manager is not
                // kept.
                FbDataConnectionManager.A00(injector);
                BooleanExperimentReader reader = FeatureFlagsProvider.A00(injector);
                result = new FHN(scoped, processor, reader);
                break;
            }
            case 27: {
                result = new FHO(injector);
                break;
            }
            case 28: {
                result = new FHY(injector);
                break;
            }
            case 29: {
                result = new FHq(injector);
                break;
            }
            case 30: {
                result = new FHs(injector);
                break;
            }
            case 31: {
                result = new FIG(injector);
                break;
            }
            case 32: {
                result = UploadCrashMonitor.A00(injector);
                break;
            }
            case 33: {
                result = new FIW(injector);
                break;
            }
            case 34: {
                // Reading the field forces the class's static initialisation before the
                // constructor runs.
                Object staticField = FIb.A04;
                // A new F9t wrapper is built each time, unlike case 4, which builds its own
                // separate one.
                result = new FIb(injector, new F9t(F9x.create(injector)), Dra.create(injector));
                break;
            }
            case 35: {
                result = UploadManager.A00(injector);
                break;
            }
            case 36: {
                if (FIu.A0L == null) {
                    synchronized (FIu.class) {
                        InjectionGuard guard = InjectionGuard.obtain(FIu.A0L, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                FIu.A0L = new FIu(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = FIu.A0L;
                break;
            }
            case 37: {
                result = new FIx(ErP.create(injector), GP2.of(41001, injector));
                break;
            }
            case 38: {
                result = new FJ6(injector);
                break;
            }
            case 39: {
                result = new FJ8(injector);
                break;
            }
            case 40: {
                result = new FJB(injector);
                break;
            }
            case 41: {
                if (FJG.A01 == null) {
                    synchronized (FJG.class) {
                        InjectionGuard guard = InjectionGuard.obtain(FJG.A01, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                FJG.A01 = new FJG(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = FJG.A01;
                break;
            }
            case 42: {
                result = FJN.A00(injector);
                break;
            }
            case 43: {
                result = new CompostStoryViewUtil(injector);
                break;
            }
            case 44: {
                result = new FJS(injector);
                break;
            }
            case 45: {
                result = new FJT(injector);
                break;
            }
            case 46: {
                result = new FJU(ErP.create(injector), GP2.of(41001, injector));
                break;
            }
            case 47: {
                result = new FJV(ErP.create(injector), GP2.of(41001, injector));
                break;
            }
            case 48: {
                result = new FJW(ErP.create(injector), GP2.of(41001, injector));
                break;
            }
            case 49: {
                result = new FJY(injector);
                break;
            }
            case 50: {
                if (FJa.A01 == null) {
                    synchronized (FJa.class) {
                        InjectionGuard guard = InjectionGuard.obtain(FJa.A01, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                FJa.A01 = new FJa(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = FJa.A01;
                break;
            }
            case 51: {
                result = new FJc(injector);
                break;
            }
            case 52: {
                result = new FJd(injector);
                break;
            }
            case 53: {
                result = new FJf(injector);
                break;
            }
            case 54: {
                result = new FJh(injector);
                break;
            }
            case 55: {
                result = FJk.A00(injector);
                break;
            }
            case 56: {
                result = new FJm(injector);
                break;
            }
            case 57: {
                result = new FJp(injector);
                break;
            }
            case 58: {
                result = new FJw(injector);
                break;
            }
            case 59: {
                if (FJx.A01 == null) {
                    synchronized (FJx.class) {
                        InjectionGuard guard = InjectionGuard.obtain(FJx.A01, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                FJx.A01 = new FJx(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = FJx.A01;
                break;
            }
            case 60: {
                if (PublisherInitializer.A02 == null) {
                    synchronized (PublisherInitializer.class) {
                        InjectionGuard guard = InjectionGuard.obtain(PublisherInitializer.A02, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                PublisherInitializer.A02 = new PublisherInitializer(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = PublisherInitializer.A02;
                break;
            }
            case 61: {
                result = new FK8(injector);
                break;
            }
            case 62: {
                result = new FK9(injector);
                break;
            }
            case 63: {
                if (FKA.A03 == null) {
                    synchronized (FKA.class) {
                        InjectionGuard guard = InjectionGuard.obtain(FKA.A03, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                FKA.A03 = new FKA(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = FKA.A03;
                break;
            }
            // These ids are bound to nothing and always resolve to null, so callers must accept a
            // null result.
            case 64:
            case 248:
            case 464:
            case 465:
            case 483:
                result = null;
                break;
            case 65: {
                result = new FKF(injector);
                break;
            }
            case 66: {
                result = new FKH(injector);
                break;
            }
            case 67: {
                result = PendingStoryStore.A00(injector);
                break;
            }
            case 68: {
                if (FKS.A03 == null) {
                    synchronized (FKS.class) {
                        InjectionGuard guard = InjectionGuard.obtain(FKS.A03, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                FKS.A03 = new FKS(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = FKS.A03;
                break;
            }
            case 69: {
                result = new FKT(injector);
                break;
            }
            case 70: {
                if (FLE.A01 == null) {
                    // The lock is FLE.A00, a static object, rather than a class. Other code that
                    // touches FLE.A01 has to use the same monitor.
                    synchronized (FLE.A00) {
                        InjectionGuard guard = InjectionGuard.obtain(FLE.A01, injector);
                        if (guard != null) {
                            try {
                                // Builds an executor from EyX with the thread-name prefix
                                // "photos-upload-". The other arguments are passed through as they
                                // stand.
                                FLE.A01 = EyX.A00(injector.getApplicationInjector()).A01(1, Eyp.A05, "photos-upload-");
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = FLE.A01;
                break;
            }
            case 71: {
                result = FLE.A00(injector);
                break;
            }
            case 72: {
                // Returns a derived String, the text of FLF's value with "_exact" appended, not a
                // service object.
                result = StringUtils2.A0K(FLF.A00(injector).toString(), "_exact");
                break;
            }
            case 73: {
                // Returns a boxed Boolean false; callers cast to Boolean, not to a service type.
                result = false;
                break;
            }
            case 74: {
                result = FLF.A00(injector);
                break;
            }
            case 75: {
                InjectProvider bnVar = ScopedInjector.create(41034, injector);
                InjectProvider bnVar2 = ScopedInjector.create(41048, injector);
                InjectProvider bnVar3 = ScopedInjector.create(41040, injector);
                // Only the chosen provider's get() runs. The implementation that is not selected
                // is never built.
                result = (FGp) ((FLG) bnVar.get() == FLG.NATIVE_SPECTRUM ? bnVar3.get() : bnVar2.get());
                break;
            }
            case 76: {
                if (FLK.A06 == null) {
                    synchronized (FLK.class) {
                        InjectionGuard guard = InjectionGuard.obtain(FLK.A06, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                _0AN clock = ClockProvider.get();
                                FLK.A06 = new FLK(applicationInjector, clock);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = FLK.A06;
                break;
            }
            case 77: {
                result = FLP.A00(injector);
                break;
            }
            case 78: {
                if (FOm.A01 == null) {
                    synchronized (FOm.class) {
                        InjectionGuard guard = InjectionGuard.obtain(FOm.A01, injector);
                        if (guard != null) {
                            try {
                                // The application injector is fetched but not used, because FOm
                                // takes no constructor arguments. The call stays to keep the same
                                // shape as the other cases.
                                injector.getApplicationInjector();
                                FOm.A01 = new FOm();
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = FOm.A01;
                break;
            }
            case 79: {
                result = new FOx(ContextProvider.getContext(injector), ContextHelper.getNotificationManager(injector));
                break;
            }
            case 80: {
                result = new SpectrumImageResizer(injector);
                break;
            }
            case 81: {
                if (SpectrumJpegEncoder.A02 == null) {
                    synchronized (SpectrumJpegEncoder.class) {
                        InjectionGuard guard = InjectionGuard.obtain(SpectrumJpegEncoder.A02, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                SpectrumJpegEncoder.A02 = new SpectrumJpegEncoder(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = SpectrumJpegEncoder.A02;
                break;
            }
            case 82: {
                result = new FP7(injector);
                break;
            }
            case 83: {
                result = FPA.A00(injector);
                break;
            }
            case 84: {
                if (FPA.A01 == null) {
                    // This case locks on FacebookSpectrumLogger.class and then locks the same
                    // class again inside. Java monitors are re-entrant, so the nested block does
                    // not deadlock.
                    synchronized (FacebookSpectrumLogger.class) {
                        InjectionGuard guard = InjectionGuard.obtain(FPA.A01, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                // The logger's own shared instance is made first and then
                                // published under FPA.A01 as well. Both fields end up pointing at
                                // the same object.
                                if (FacebookSpectrumLogger.A02 == null) {
                                    synchronized (FacebookSpectrumLogger.class) {
                                        InjectionGuard guard2 = InjectionGuard.obtain(FacebookSpectrumLogger.A02, applicationInjector);
                                        if (guard2 != null) {
                                            try {
                                                Injector applicationInjector2 = applicationInjector.getApplicationInjector();
                                                FacebookSpectrumLogger.A02 = new FacebookSpectrumLogger(applicationInjector2);
                                            } finally {
                                                guard2.release();
                                            }
                                        }
                                    }
                                }
                                FPA.A01 = FacebookSpectrumLogger.A02;
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = FPA.A01;
                break;
            }
            case 85: {
                if (FPA.A00 == null) {
                    // The lock is Configuration.class while the field lives on FPA. Any other code
                    // that sets FPA.A00 must take the same lock.
                    synchronized (Configuration.class) {
                        InjectionGuard guard = InjectionGuard.obtain(FPA.A00, injector);
                        if (guard != null) {
                            try {
                                injector.getApplicationInjector();
                                // The value is built by a fresh _0hm builder and is not tied to
                                // any injector.
                                FPA.A00 = new _0hm().A00();
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = FPA.A00;
                break;
            }
            case 86: {
                result = new FPW(injector);
                break;
            }
            case 87: {
                if (AndroidSystemEncoder.A02 == null) {
                    synchronized (AndroidSystemEncoder.class) {
                        InjectionGuard guard = InjectionGuard.obtain(AndroidSystemEncoder.A02, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                AndroidSystemEncoder.A02 = new AndroidSystemEncoder(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = AndroidSystemEncoder.A02;
                break;
            }
            case 88: {
                result = new FPo(injector);
                break;
            }
            case 89: {
                if (FQ2.A00 == null) {
                    synchronized (FQ2.class) {
                        InjectionGuard guard = InjectionGuard.obtain(FQ2.A00, injector);
                        if (guard != null) {
                            try {
                                injector.getApplicationInjector();
                                FQ2.A00 = new FQ2();
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = FQ2.A00;
                break;
            }
            case 90: {
                if (StoryCacheManager.A05 == null) {
                    synchronized (StoryCacheManager.class) {
                        InjectionGuard guard = InjectionGuard.obtain(StoryCacheManager.A05, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                StoryCacheManager.A05 = new StoryCacheManager(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = StoryCacheManager.A05;
                break;
            }
            case 91: {
                result = FQG.A00(injector);
                break;
            }
            case 92: {
                result = FRD.A00(injector);
                break;
            }
            case 93: {
                result = new FRE(injector);
                break;
            }
            case 94: {
                result = YUVColorConverter.$ul_$xXXcom_facebook_libyuv_YUVColorConverter$xXXFACTORY_METHOD(injector);
                break;
            }
            case 95: {
                result = new FRa(ContextHelper.getResources(injector));
                break;
            }
            case 96: {
                if (FRx.A04 == null) {
                    synchronized (FRx.class) {
                        InjectionGuard guard = InjectionGuard.obtain(FRx.A04, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                FRx.A04 = new FRx(applicationInjector, ExperimentProvider.get(applicationInjector));
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = FRx.A04;
                break;
            }
            case 97: {
                result = new FSl(injector);
                break;
            }
            case 98: {
                result = new FSt(injector, E4N.A00(injector));
                break;
            }
            case 99: {
                result = new FVM(G8G.A05(injector));
                break;
            }
            case 100: {
                result = new FWQ(injector, ExperimentProvider.get(injector));
                break;
            }
            case 101: {
                if (FWV.A02 == null) {
                    synchronized (FWV.class) {
                        InjectionGuard guard = InjectionGuard.obtain(FWV.A02, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                FWV.A02 = new FWV(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = FWV.A02;
                break;
            }
            case 102: {
                result = FbAndroidRtmpSSLFactoryHolder.A00(injector);
                break;
            }
            case 103: {
                if (FbImplVideoProtocolFactoryProvider.$ul_$xXXcom_facebook_video_videostreaming_rtmpstreamer_FbImplVideoProtocolFactoryProvider$xXXINSTANCE == null) {
                    synchronized (FbImplVideoProtocolFactoryProvider.class) {
                        InjectionGuard guard = InjectionGuard.obtain(FbImplVideoProtocolFactoryProvider.$ul_$xXXcom_facebook_video_videostreaming_rtmpstreamer_FbImplVideoProtocolFactoryProvider$xXXINSTANCE, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                FbImplVideoProtocolFactoryProvider.$ul_$xXXcom_facebook_video_videostreaming_rtmpstreamer_FbImplVideoProtocolFactoryProvider$xXXINSTANCE = new FbImplVideoProtocolFactoryProvider(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = FbImplVideoProtocolFactoryProvider.$ul_$xXXcom_facebook_video_videostreaming_rtmpstreamer_FbImplVideoProtocolFactoryProvider$xXXINSTANCE;
                break;
            }
            case 104: {
                if (FYh.A04 == null) {
                    synchronized (FYh.class) {
                        InjectionGuard guard = InjectionGuard.obtain(FYh.A04, injector);
                        if (guard != null) {
                            try {
                                // FYi is resolved only for its side effect; FYh itself takes no
                                // arguments.
                                FYi.A00(injector.getApplicationInjector());
                                FYh.A04 = new FYh();
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = FYh.A04;
                break;
            }
            case 105: {
                result = FYm.A00(injector);
                break;
            }
            case 106: {
                result = new FZ4(injector);
                break;
            }
            case 107: {
                result = FZW.A00(injector);
                break;
            }
            case 108: {
                result = new FZz(injector, new Fa3(injector));
                break;
            }
            case 109: {
                result = new Fa2(injector);
                break;
            }
            case 110: {
                result = new FaK(injector);
                break;
            }
            case 111: {
                if (FaT.A04 == null) {
                    synchronized (FaT.class) {
                        InjectionGuard guard = InjectionGuard.obtain(FaT.A04, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                FaT.A04 = new FaT(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = FaT.A04;
                break;
            }
            case 112: {
                if (FeV.A03 == null) {
                    synchronized (FeV.class) {
                        InjectionGuard guard = InjectionGuard.obtain(FeV.A03, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                FeV.A03 = new FeV(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = FeV.A03;
                break;
            }
            case 113: {
                result = new FeZ(injector);
                break;
            }
            case 114: {
                if (Fkh.A01 == null) {
                    synchronized (Fkh.class) {
                        InjectionGuard guard = InjectionGuard.obtain(Fkh.A01, injector);
                        if (guard != null) {
                            try {
                                injector.getApplicationInjector();
                                Fkh.A01 = new Fkh();
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = Fkh.A01;
                break;
            }
            case 115: {
                result = FlO.A00(injector);
                break;
            }
            case 116: {
                result = new Flx(injector);
                break;
            }
            case 117: {
                if (Fm0.A02 == null) {
                    synchronized (Fm0.class) {
                        InjectionGuard guard = InjectionGuard.obtain(Fm0.A02, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                Fm0.A02 = new Fm0(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = Fm0.A02;
                break;
            }
            case 118: {
                if (Fm2.A00 == null) {
                    // Locked on the plugin class, while the instance is stored on Fm2.A00.
                    synchronized (StoriesFlipperPlugin.class) {
                        InjectionGuard guard = InjectionGuard.obtain(Fm2.A00, injector);
                        if (guard != null) {
                            try {
                                injector.getApplicationInjector();
                                Fm2.A00 = new StoriesFlipperPlugin();
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = Fm2.A00;
                break;
            }
            case 119: {
                result = new RTLogger(injector);
                break;
            }
            case 120: {
                result = new FmF(injector);
                break;
            }
            case 121: {
                if (FmI.A03 == null) {
                    synchronized (FmI.class) {
                        InjectionGuard guard = InjectionGuard.obtain(FmI.A03, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                MQTTProtocolImp imp = MQTTProtocolImp.$ul_$xXXcom_facebook_bladerunner_mqttprotocol_MQTTProtocolImp$xXXACCESS_METHOD(applicationInjector);
                                RTLogger logger = new RTLogger(applicationInjector);
                                RSStreamIdProvider provider = RSStreamIdProvider.getInstance(applicationInjector);
                                FmI.A03 = new FmI(applicationInjector, imp, logger, provider);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = FmI.A03;
                break;
            }
            case 122: {
                // These four dependencies are resolved before the shared FmT is ensured, and they
                // are resolved on every call.
                ClientInfo info = ClientInfo.$ul_$xXXcom_facebook_reactivesocket_ClientInfo$xXXACCESS_METHOD(injector);
                LithiumClientFactory factory = new LithiumClientFactory(injector);
                GraphQLLiveConfig config = new GraphQLLiveConfig(injector);
                TrackProvider trackProvider = AnalyticsProviderFactory.A00(injector);
                if (FmT.A01 == null) {
                    synchronized (FmT.class) {
                        InjectionGuard guard = InjectionGuard.obtain(FmT.A01, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                MQTTProtocolImp imp = MQTTProtocolImp.$ul_$xXXcom_facebook_bladerunner_mqttprotocol_MQTTProtocolImp$xXXACCESS_METHOD(applicationInjector);
                                // Nested shared-instance build under the outer FmT lock. Lock
                                // order is FmT.class, then RSApplicationStateGetter.class. Any
                                // other path that takes both must use the same order to avoid
                                // deadlock.
                                if (RSApplicationStateGetter.instance == null) {
                                    synchronized (RSApplicationStateGetter.class) {
                                        InjectionGuard guard2 = InjectionGuard.obtain(RSApplicationStateGetter.instance, applicationInjector);
                                        if (guard2 != null) {
                                            try {
                                                Injector applicationInjector2 = applicationInjector.getApplicationInjector();
                                                RSApplicationStateGetter.instance = new RSApplicationStateGetter(applicationInjector2);
                                            } finally {
                                                guard2.release();
                                            }
                                        }
                                    }
                                }
                                RSApplicationStateGetter getter = RSApplicationStateGetter.instance;
                                RSStreamIdProvider provider = RSStreamIdProvider.getInstance(applicationInjector);
                                A2t a2t = A2t.create(applicationInjector);
                                FmT.A01 = new FmT(imp, getter, provider, a2t);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                FmT t = FmT.A01;
                // Each call returns a new service object, but all of them share the single FmT
                // instance.
                result = new LiveQueryServiceRSImpl(info, factory, config, trackProvider, t);
                break;
            }
            case 123: {
                if (Fmd.A02 == null) {
                    synchronized (Fmd.class) {
                        InjectionGuard guard = InjectionGuard.obtain(Fmd.A02, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                Fmd.A02 = new Fmd(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = Fmd.A02;
                break;
            }
            case 124: {
                result = new Fmh(injector);
                break;
            }
            case 125: {
                if (Fmi.A06 == null) {
                    synchronized (Fmi.class) {
                        InjectionGuard guard = InjectionGuard.obtain(Fmi.A06, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                Fmi.A06 = new Fmi(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = Fmi.A06;
                break;
            }
            case 126: {
                if (EntityPresenceManager.A06 == null) {
                    synchronized (EntityPresenceManager.class) {
                        InjectionGuard guard = InjectionGuard.obtain(EntityPresenceManager.A06, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                EntityPresenceManager.A06 = new EntityPresenceManager(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = EntityPresenceManager.A06;
                break;
            }
            case 127: {
                result = new EntityPresenceLogger(injector);
                break;
            }
            case 128: {
                result = new Fmv(injector);
                break;
            }
            case 129: {
                result = new Fmw(injector);
                break;
            }
            case 130: {
                result = new Fn0(injector);
                break;
            }
            case 131: {
                result = Fnh.A01(injector);
                break;
            }
            case 132: {
                // StoreInstance pattern. The class lock is held for the whole lookup. needsInit
                // decides whether this injector must build the value. release() in finally always
                // balances getOrCreate, even when construction throws.
                synchronized (Fpk.class) {
                    // getOrCreate reuses an existing holder and creates one only when the field is
                    // null, so the holder itself is made once.
                    Fpk.A02 = StoreInstance.getOrCreate(Fpk.A02);
                    try {
                        if (Fpk.A02.needsInit(injector)) {
                            // get() supplies the injector the holder wants construction to use,
                            // which is not necessarily the caller's injector.
                            Injector injector2 = (Injector) Fpk.A02.get();
                            Fpk.A02.value = new Fpk(injector2);
                        }
                        // When needsInit is false, the previously stored value is returned. It may
                        // be null if no earlier call built it.
                        result = (Fpk) Fpk.A02.value;
                    } finally {
                        Fpk.A02.release();
                    }
                }
                break;
            }
            case 133: {
                synchronized (FqC.class) {
                    FqC.A05 = StoreInstance.getOrCreate(FqC.A05);
                    try {
                        if (FqC.A05.needsInit(injector)) {
                            // get() is called even though FqC takes no arguments, so the holder's
                            // enter and get sequence stays the same as in the other cases.
                            FqC.A05.get();
                            FqC.A05.value = new FqC();
                        }
                        result = (FqC) FqC.A05.value;
                    } finally {
                        FqC.A05.release();
                    }
                }
                break;
            }
            case 134: {
                result = new FqF(injector);
                break;
            }
            case 135: {
                result = new FqL(injector);
                break;
            }
            case 136: {
                result = new OptimisticStoryBuckets(injector);
                break;
            }
            case 137: {
                result = new Fqa(injector);
                break;
            }
            case 138: {
                result = new Fqb(injector);
                break;
            }
            case 139: {
                result = new Fqh(injector);
                break;
            }
            case 140: {
                synchronized (Fqm.class) {
                    Fqm.A02 = StoreInstance.getOrCreate(Fqm.A02);
                    try {
                        if (Fqm.A02.needsInit(injector)) {
                            Injector injector2 = (Injector) Fqm.A02.get();
                            Fqm.A02.value = new Fqm(injector2);
                        }
                        result = (Fqm) Fqm.A02.value;
                    } finally {
                        Fqm.A02.release();
                    }
                }
                break;
            }
            case 141: {
                result = new Fqv(injector);
                break;
            }
            case 142: {
                result = new Fqx(injector);
                break;
            }
            case 143: {
                result = new FrA();
                break;
            }
            case 144: {
                result = new FrB(injector);
                break;
            }
            case 145: {
                result = new FrD(injector);
                break;
            }
            case 146: {
                result = new FrE(injector);
                break;
            }
            case 147: {
                result = new StoryNodeUtils(injector);
                break;
            }
            case 148: {
                if (Frc.A0E == null) {
                    synchronized (Frc.class) {
                        InjectionGuard guard = InjectionGuard.obtain(Frc.A0E, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                Frc.A0E = new Frc(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = Frc.A0E;
                break;
            }
            case 149: {
                result = new Fre(injector);
                break;
            }
            case 150: {
                result = new Fri();
                break;
            }
            case 151: {
                synchronized (Frl.class) {
                    Frl.A02 = StoreInstance.getOrCreate(Frl.A02);
                    try {
                        if (Frl.A02.needsInit(injector)) {
                            Injector injector2 = (Injector) Frl.A02.get();
                            Frl.A02.value = new Frl(injector2);
                        }
                        result = (Frl) Frl.A02.value;
                    } finally {
                        Frl.A02.release();
                    }
                }
                break;
            }
            case 152: {
                synchronized (Fs8.class) {
                    Fs8.A02 = StoreInstance.getOrCreate(Fs8.A02);
                    try {
                        if (Fs8.A02.needsInit(injector)) {
                            Fs8.A02.get();
                            Fs8.A02.value = new Fs8();
                        }
                        result = (Fs8) Fs8.A02.value;
                    } finally {
                        Fs8.A02.release();
                    }
                }
                break;
            }
            case 153: {
                result = new FsB(injector);
                break;
            }
            case 154: {
                result = new FsD(injector);
                break;
            }
            case 155: {
                synchronized (FsI.class) {
                    FsI.A01 = StoreInstance.getOrCreate(FsI.A01);
                    try {
                        if (FsI.A01.needsInit(injector)) {
                            FsI.A01.get();
                            FsI.A01.value = new FsI();
                        }
                        result = (FsI) FsI.A01.value;
                    } finally {
                        FsI.A01.release();
                    }
                }
                break;
            }
            case 156: {
                result = new FsX(injector);
                break;
            }
            case 157: {
                // The lock object is FsZ.A01, while the holder is FsZ.A00. Both names must stay
                // paired in any other code that uses them.
                synchronized (FsZ.A01) {
                    FsZ.A00 = StoreInstance.getOrCreate(FsZ.A00);
                    try {
                        if (FsZ.A00.needsInit(injector)) {
                            Injector injector2 = (Injector) FsZ.A00.get();
                            StoreInstance emVar = FsZ.A00;
                            // The provider with code 770 is also the parent of the 771 provider
                            // below, so both fetch paths share it.
                            APAProviderShape0S0000000 s0S0000000 = new APAProviderShape0S0000000(injector2, 770);
                            FetchConfig fetchConfig = new FetchConfig(injector2);
                            FsS s1 = new FsS(injector2);
                            Context context = ContextProvider.getContext(injector2);
                            Ft2 ft2 = new Ft2(injector2);
                            Ft1 ft1 = new Ft1(injector2, context, ft2);
                            Context context2 = ContextProvider.getContext(injector2);
                            Ft2 ft22 = new Ft2(injector2);
                            Ft3 ft3 = new Ft3(injector2, context2, ft22);
                            FsT t0 = new FsT(injector2);
                            APAProviderShape0S0000000 s0S00000002 = new APAProviderShape0S0000000(injector2, 27);
                            FtP p1;
                            // The flag from Fsc picks which fetcher pair is wired in: FsT with
                            // Ft3, or FsS with Ft1. Both pairs are still constructed before the
                            // check, so both constructors always run.
                            if (Fsc.A00(injector2).A02()) {
                                FetcherBundle bundle = new FetcherBundle(s0S00000002, t0);
                                APAProviderShape0S0000000 s0S00000003 = new APAProviderShape0S0000000(s0S0000000, 771);
                                p1 = new FtP(s0S0000000, fetchConfig, t0, ft3, bundle, s0S00000003);
                            } else {
                                FetcherBundle bundle = new FetcherBundle(s0S00000002, s1);
                                APAProviderShape0S0000000 s0S00000003 = new APAProviderShape0S0000000(s0S0000000, 771);
                                p1 = new FtP(s0S0000000, fetchConfig, s1, ft1, bundle, s0S00000003);
                            }
                            // The holder is filled once; later calls with needsInit false reuse
                            // this FtP whatever the flag says by then.
                            emVar.value = p1;
                        }
                        result = (FtP) FsZ.A00.value;
                    } finally {
                        FsZ.A00.release();
                    }
                }
                break;
            }
            case 158: {
                result = Fsc.A00(injector);
                break;
            }
            case 159: {
                result = new Fse(injector);
                break;
            }
            case 160: {
                result = new Fsj(injector);
                break;
            }
            case 161: {
                result = new Fsk(injector);
                break;
            }
            case 162: {
                result = Fsm.A00(injector);
                break;
            }
            case 163: {
                if (Fsp.A03 == null) {
                    synchronized (Fsp.class) {
                        InjectionGuard guard = InjectionGuard.obtain(Fsp.A03, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                Fsp.A03 = new Fsp(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = Fsp.A03;
                break;
            }
            case 164: {
                result = new Fss(injector);
                break;
            }
            case 165: {
                if (Ft0.A02 == null) {
                    synchronized (Ft0.class) {
                        InjectionGuard guard = InjectionGuard.obtain(Ft0.A02, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                Ft0.A02 = new Ft0(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = Ft0.A02;
                break;
            }
            case 166: {
                result = new Ft5(injector);
                break;
            }
            case 167: {
                synchronized (Ft6.class) {
                    Ft6.A02 = StoreInstance.getOrCreate(Ft6.A02);
                    try {
                        if (Ft6.A02.needsInit(injector)) {
                            Injector injector2 = (Injector) Ft6.A02.get();
                            Ft6.A02.value = new Ft6(injector2);
                        }
                        result = (Ft6) Ft6.A02.value;
                    } finally {
                        Ft6.A02.release();
                    }
                }
                break;
            }
            case 168: {
                result = new Ft7(injector);
                break;
            }
            case 169: {
                result = new FtA(injector);
                break;
            }
            case 170: {
                result = new FtB(injector);
                break;
            }
            case 171: {
                synchronized (FtN.class) {
                    FtN.A08 = StoreInstance.getOrCreate(FtN.A08);
                    try {
                        if (FtN.A08.needsInit(injector)) {
                            Injector injector2 = (Injector) FtN.A08.get();
                            FtN.A08.value = new FtN(injector2);
                        }
                        result = (FtN) FtN.A08.value;
                    } finally {
                        FtN.A08.release();
                    }
                }
                break;
            }
            case 172: {
                result = new FtO(injector, new Ftb(injector));
                break;
            }
            case 173: {
                synchronized (FtU.class) {
                    FtU.A02 = StoreInstance.getOrCreate(FtU.A02);
                    try {
                        if (FtU.A02.needsInit(injector)) {
                            Injector injector2 = (Injector) FtU.A02.get();
                            FtU.A02.value = new FtU(injector2);
                        }
                        result = (FtU) FtU.A02.value;
                    } finally {
                        FtU.A02.release();
                    }
                }
                break;
            }
            case 174: {
                result = new Ftc(injector);
                break;
            }
            case 175: {
                result = new Ftu(injector);
                break;
            }
            case 176: {
                result = new Fu0(injector);
                break;
            }
            case 177: {
                result = new Fu5(injector);
                break;
            }
            case 178: {
                result = new Fu6(injector);
                break;
            }
            case 179: {
                result = new Fu8(injector);
                break;
            }
            case 180: {
                result = new FuE(injector);
                break;
            }
            case 181: {
                result = new FuG(injector);
                break;
            }
            case 182: {
                result = new FuN(injector);
                break;
            }
            case 183: {
                synchronized (FuP.class) {
                    FuP.A02 = StoreInstance.getOrCreate(FuP.A02);
                    try {
                        if (FuP.A02.needsInit(injector)) {
                            Injector injector2 = (Injector) FuP.A02.get();
                            FuP.A02.value = new FuP(injector2);
                        }
                        result = (FuP) FuP.A02.value;
                    } finally {
                        FuP.A02.release();
                    }
                }
                break;
            }
            case 184: {
                result = new FuR(injector);
                break;
            }
            case 185: {
                result = new FuS(injector);
                break;
            }
            case 186: {
                synchronized (Fuf.class) {
                    Fuf.A07 = StoreInstance.getOrCreate(Fuf.A07);
                    try {
                        if (Fuf.A07.needsInit(injector)) {
                            Injector injector2 = (Injector) Fuf.A07.get();
                            Fuf.A07.value = new Fuf(injector2);
                        }
                        result = (Fuf) Fuf.A07.value;
                    } finally {
                        Fuf.A07.release();
                    }
                }
                break;
            }
            case 187: {
                synchronized (Fug.class) {
                    Fug.A02 = StoreInstance.getOrCreate(Fug.A02);
                    try {
                        if (Fug.A02.needsInit(injector)) {
                            Injector injector2 = (Injector) Fug.A02.get();
                            Fug.A02.value = new Fug(injector2);
                        }
                        result = (Fug) Fug.A02.value;
                    } finally {
                        Fug.A02.release();
                    }
                }
                break;
            }
            case 188: {
                if (Fuj.A01 == null) {
                    synchronized (Fuj.class) {
                        InjectionGuard guard = InjectionGuard.obtain(Fuj.A01, injector);
                        if (guard != null) {
                            try {
                                injector.getApplicationInjector();
                                Fuj.A01 = new Fuj();
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = Fuj.A01;
                break;
            }
            case 189: {
                result = Fuk.A00(injector);
                break;
            }
            case 190: {
                result = new Ful(injector);
                break;
            }
            case 191: {
                if (Fum.A02 == null) {
                    synchronized (Fum.class) {
                        InjectionGuard guard = InjectionGuard.obtain(Fum.A02, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                Fum.A02 = new Fum(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = Fum.A02;
                break;
            }
            case 192: {
                result = new Fun(injector);
                break;
            }
            case 193: {
                result = new Fuo(injector);
                break;
            }
            case 194: {
                synchronized (Fuq.class) {
                    Fuq.A04 = StoreInstance.getOrCreate(Fuq.A04);
                    try {
                        if (Fuq.A04.needsInit(injector)) {
                            Injector injector2 = (Injector) Fuq.A04.get();
                            Fuq.A04.value = new Fuq(injector2);
                        }
                        result = (Fuq) Fuq.A04.value;
                    } finally {
                        Fuq.A04.release();
                    }
                }
                break;
            }
            case 195: {
                result = FvW.A01(injector);
                break;
            }
            case 196: {
                synchronized (FwS.class) {
                    FwS.A03 = StoreInstance.getOrCreate(FwS.A03);
                    try {
                        if (FwS.A03.needsInit(injector)) {
                            Injector injector2 = (Injector) FwS.A03.get();
                            FwS.A03.value = new FwS(injector2);
                        }
                        result = (FwS) FwS.A03.value;
                    } finally {
                        FwS.A03.release();
                    }
                }
                break;
            }
            case 197: {
                synchronized (FwX.class) {
                    FwX.A01 = StoreInstance.getOrCreate(FwX.A01);
                    try {
                        if (FwX.A01.needsInit(injector)) {
                            Injector injector2 = (Injector) FwX.A01.get();
                            StoreInstance emVar2 = FwX.A01;
                            // The provider is bound to this holder's injector, not to the
                            // caller's.
                            emVar2.value = new FwX(BoundInjectorProvider.of(8789, injector2));
                        }
                        result = (FwX) FwX.A01.value;
                    } finally {
                        FwX.A01.release();
                    }
                }
                break;
            }
            // Ids 198 and 199 are aliases for the same factory call.
            case 198:
            case 199: {
                result = LocalMediaStoreManagerImpl.A00(injector);
                break;
            }
            case 200: {
                if (Fwb.A0A == null) {
                    synchronized (Fwb.class) {
                        InjectionGuard guard = InjectionGuard.obtain(Fwb.A0A, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                Fwb.A0A = new Fwb(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = Fwb.A0A;
                break;
            }
            case 201: {
                if (Fwc.A07 == null) {
                    synchronized (Fwc.class) {
                        InjectionGuard guard = InjectionGuard.obtain(Fwc.A07, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                Fwc.A07 = new Fwc(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = Fwc.A07;
                break;
            }
            case 202: {
                result = new Fwv(injector);
                break;
            }
            case 203: {
                result = new FxE(injector);
                break;
            }
            case 204: {
                result = new Fxa(injector);
                break;
            }
            case 205: {
                result = new Fxl(injector);
                break;
            }
            case 206: {
                result = new Fxo(injector);
                break;
            }
            case 207: {
                result = new Fxq(injector);
                break;
            }
            case 208: {
                result = RenderTracker.A00(injector);
                break;
            }
            case 209: {
                if (FyQ.A08 == null) {
                    synchronized (FyQ.class) {
                        InjectionGuard guard = InjectionGuard.obtain(FyQ.A08, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                FyQ.A08 = new FyQ(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = FyQ.A08;
                break;
            }
            case 210: {
                result = new Fye(injector);
                break;
            }
            case 211: {
                result = new Fyh(injector);
                break;
            }
            case 212: {
                result = new Fzl(injector);
                break;
            }
            case 213: {
                result = RenderMarkerRegistry.getInstance(injector);
                break;
            }
            case 214: {
                if (MarkerCancelListener.instance == null) {
                    synchronized (MarkerCancelListener.class) {
                        InjectionGuard guard = InjectionGuard.obtain(MarkerCancelListener.instance, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                MarkerCancelListener.instance = new MarkerCancelListener(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = MarkerCancelListener.instance;
                break;
            }
            case 215: {
                result = new G0G(injector);
                break;
            }
            case 216: {
                result = G0I.A00(injector);
                break;
            }
            case 217: {
                result = NearbyQuestionsOptIn.getInstance(injector);
                break;
            }
            case 218: {
                synchronized (VoyagerEndpointLauncher.class) {
                    // Same holder pattern as StoreInstance, but through InjectionState with
                    // enter() and result.
                    VoyagerEndpointLauncher.injectionState = InjectionState.obtain(VoyagerEndpointLauncher.injectionState);
                    try {
                        if (VoyagerEndpointLauncher.injectionState.enter(injector)) {
                            Injector injector2 = (Injector) VoyagerEndpointLauncher.injectionState.get();
                            VoyagerEndpointLauncher.injectionState.instance = new VoyagerEndpointLauncher(injector2);
                        }
                        result = (VoyagerEndpointLauncher) VoyagerEndpointLauncher.injectionState.instance;
                    } finally {
                        VoyagerEndpointLauncher.injectionState.release();
                    }
                }
                break;
            }
            case 219: {
                if (VoyagerTopicState.instance == null) {
                    synchronized (VoyagerTopicState.class) {
                        InjectionGuard guard = InjectionGuard.obtain(VoyagerTopicState.instance, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                VoyagerTopicState.instance = new VoyagerTopicState(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = VoyagerTopicState.instance;
                break;
            }
            case 220: {
                if (VoyagerStateHolder.instance == null) {
                    synchronized (VoyagerStateHolder.class) {
                        InjectionGuard guard = InjectionGuard.obtain(VoyagerStateHolder.instance, injector);
                        if (guard != null) {
                            try {
                                injector.getApplicationInjector();
                                VoyagerStateHolder.instance = new VoyagerStateHolder();
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = VoyagerStateHolder.instance;
                break;
            }
            case 221: {
                if (G0p.A04 == null) {
                    synchronized (G0p.class) {
                        InjectionGuard guard = InjectionGuard.obtain(G0p.A04, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                G0p.A04 = new G0p(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = G0p.A04;
                break;
            }
            case 222: {
                result = new G0r(injector);
                break;
            }
            case 223: {
                result = new G0t(injector);
                break;
            }
            case 224: {
                synchronized (G0u.class) {
                    G0u.A03 = StoreInstance.getOrCreate(G0u.A03);
                    try {
                        if (G0u.A03.needsInit(injector)) {
                            Injector injector2 = (Injector) G0u.A03.get();
                            G0u.A03.value = new G0u(injector2);
                        }
                        result = (G0u) G0u.A03.value;
                    } finally {
                        G0u.A03.release();
                    }
                }
                break;
            }
            case 225: {
                result = G0x.A00(injector);
                break;
            }
            case 226: {
                result = new G1D(injector);
                break;
            }
            case 227: {
                if (G1M.A06 == null) {
                    synchronized (G1M.class) {
                        InjectionGuard guard = InjectionGuard.obtain(G1M.A06, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                G1M.A06 = new G1M(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = G1M.A06;
                break;
            }
            case 228: {
                result = new G1S(injector);
                break;
            }
            case 229: {
                if (DarkroomMediaIndexerJob.A02 == null) {
                    synchronized (DarkroomMediaIndexerJob.class) {
                        InjectionGuard guard = InjectionGuard.obtain(DarkroomMediaIndexerJob.A02, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                DarkroomMediaIndexerJob.A02 = new DarkroomMediaIndexerJob(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = DarkroomMediaIndexerJob.A02;
                break;
            }
            case 230: {
                result = new G1V(injector);
                break;
            }
            case 231: {
                result = new G1Z(injector);
                break;
            }
            case 232: {
                result = new G1a(injector);
                break;
            }
            case 233: {
                result = new G1b(injector);
                break;
            }
            case 234: {
                result = new G1c(injector);
                break;
            }
            case 235: {
                if (G1i.A01 == null) {
                    synchronized (G1i.class) {
                        InjectionGuard guard = InjectionGuard.obtain(G1i.A01, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                G1i.A01 = new G1i(new APAProviderShape0S0000000(applicationInjector, 13));
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = G1i.A01;
                break;
            }
            case 236: {
                if (G1k.A05 == null) {
                    synchronized (G1k.class) {
                        InjectionGuard guard = InjectionGuard.obtain(G1k.A05, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                G1k.A05 = new G1k(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = G1k.A05;
                break;
            }
            case 237: {
                ActivityManager manager = ContextHelper.getActivityManager(injector);
                // Resolved for its side effect only; G1u receives just the ActivityManager.
                ExperimentProvider.get(injector);
                result = new G1u(manager);
                break;
            }
            case 238: {
                result = UserVideoConfig.getInstance(injector);
                break;
            }
            case 239: {
                if (G2D.A05 == null) {
                    synchronized (G2D.class) {
                        InjectionGuard guard = InjectionGuard.obtain(G2D.A05, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                G2D.A05 = new G2D(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = G2D.A05;
                break;
            }
            case 240: {
                result = new G2E(injector);
                break;
            }
            case 241: {
                result = new G2O(injector);
                break;
            }
            case 242: {
                result = G2p.A00(injector);
                break;
            }
            case 243: {
                if (G2q.A02 == null) {
                    synchronized (G2q.class) {
                        InjectionGuard guard = InjectionGuard.obtain(G2q.A02, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                G2q.A02 = new G2q(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = G2q.A02;
                break;
            }
            case 244: {
                result = new G3a(injector);
                break;
            }
            case 245: {
                synchronized (G3b.class) {
                    G3b.A02 = StoreInstance.getOrCreate(G3b.A02);
                    try {
                        if (G3b.A02.needsInit(injector)) {
                            Injector injector2 = (Injector) G3b.A02.get();
                            G3b.A02.value = new G3b(injector2);
                        }
                        result = (G3b) G3b.A02.value;
                    } finally {
                        G3b.A02.release();
                    }
                }
                break;
            }
            case 246: {
                if (G3l.A09 == null) {
                    synchronized (G3l.class) {
                        InjectionGuard guard = InjectionGuard.obtain(G3l.A09, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                G3l.A09 = new G3l(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = G3l.A09;
                break;
            }
            case 247: {
                if (G3n.A0G == null) {
                    synchronized (G3n.class) {
                        InjectionGuard guard = InjectionGuard.obtain(G3n.A0G, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                G3n.A0G = new G3n(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = G3n.A0G;
                break;
            }
            case 249: {
                if (G4n.A02 == null) {
                    synchronized (G4n.class) {
                        InjectionGuard guard = InjectionGuard.obtain(G4n.A02, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                G4n.A02 = new G4n(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = G4n.A02;
                break;
            }
            case 250: {
                if (G4o.A02 == null) {
                    synchronized (G4o.class) {
                        InjectionGuard guard = InjectionGuard.obtain(G4o.A02, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                G4o.A02 = new G4o(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = G4o.A02;
                break;
            }
            case 251: {
                result = G68.A01(injector);
                break;
            }
            case 252: {
                if (G6G.A00 == null) {
                    // The lock is GEK.class while the field is G6G.A00. Case 253 uses G6F.class
                    // for G6G.A01, so the two fields do not share a lock.
                    synchronized (GEK.class) {
                        InjectionGuard guard = InjectionGuard.obtain(G6G.A00, injector);
                        if (guard != null) {
                            try {
                                injector.getApplicationInjector();
                                G6G.A00 = new GEK();
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = G6G.A00;
                break;
            }
            case 253: {
                if (G6G.A01 == null) {
                    synchronized (G6F.class) {
                        InjectionGuard guard = InjectionGuard.obtain(G6G.A01, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                G6G.A01 = new G6F(new G6y(applicationInjector));
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = G6G.A01;
                break;
            }
            case 254: {
                result = G7c.A01(injector);
                break;
            }
            case 255: {
                result = G8G.A0D(injector);
                break;
            }
            case 256: {
                result = G8G.A0C(injector);
                break;
            }
            case 257: {
                result = G8G.A09(injector);
                break;
            }
            case 258: {
                result = G8G.A02(injector);
                break;
            }
            case 259: {
                result = G8G.A0J(injector);
                break;
            }
            case 260: {
                if (G8G.A0Q == null) {
                    // The lock is the static G8G.A05 object. It guards G8G.A0Q and the config's
                    // A01 field filled below.
                    synchronized (G8G.A05) {
                        InjectionGuard guard = InjectionGuard.obtain(G8G.A0Q, injector);
                        if (guard != null) {
                            try {
                                G8F config = G8G.A09(injector.getApplicationInjector());
                                // The config caches its value in A01, so the Anm lookup runs at
                                // most once per config object, as long as this path is the only
                                // writer.
                                if (config.A01 == null) {
                                    G8H g8h = config.A0H;
                                    config.A01 = g8h.A0E.Anm(g8h.A04);
                                }
                                G8G.A0Q = config.A01;
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = G8G.A0Q;
                break;
            }
            case 261: {
                if (G8G.A0P == null) {
                    // Mirrors case 260, but with G8G.A04 as the lock and the A00 and A03 fields.
                    synchronized (G8G.A04) {
                        InjectionGuard guard = InjectionGuard.obtain(G8G.A0P, injector);
                        if (guard != null) {
                            try {
                                G8F config2 = G8G.A09(injector.getApplicationInjector());
                                if (config2.A00 == null) {
                                    G8H g8h2 = config2.A0H;
                                    config2.A00 = g8h2.A0E.Anm(g8h2.A03);
                                }
                                G8G.A0P = config2.A00;
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = G8G.A0P;
                break;
            }
            case 262: {
                result = G8G.A08(injector);
                break;
            }
            case 263: {
                if (G8G.A0f == null) {
                    synchronized (G8G.A0A) {
                        InjectionGuard guard = InjectionGuard.obtain(G8G.A0f, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                _1PR experiments = ExperimentProvider.get(applicationInjector);
                                G7c g7c = G7c.A01(applicationInjector);
                                CrashReporterProvider nj = CrashReporterProvider.create(applicationInjector);
                                AnalyticsClientModule.A02(applicationInjector);
                                _0MR mr = ClockProvider.A09(applicationInjector);
                                // When the experiment is off, the field stays null and null is
                                // returned. Every later call then repeats the whole guarded block
                                // and reads the experiment again, so turning it on later can still
                                // take effect.
                                G8G.A0f = experiments.ArZ(282694747883187L) ? new G7W(g7c, nj, mr) : null;
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = G8G.A0f;
                break;
            }
            case 264: {
                result = G8G.A0B(injector);
                break;
            }
            case 265: {
                if (G8G.A0h == null) {
                    synchronized (G5Z.class) {
                        InjectionGuard guard = InjectionGuard.obtain(G8G.A0h, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                G8G.A0h = new G5Z(new G5a(applicationInjector));
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = G8G.A0h;
                break;
            }
            case 266: {
                result = G8G.A0I(injector);
                break;
            }
            case 267: {
                if (G8G.A0i == null) {
                    synchronized (_1Rd.class) {
                        InjectionGuard guard = InjectionGuard.obtain(G8G.A0i, injector);
                        if (guard != null) {
                            try {
                                injector.getApplicationInjector();
                                G8G.A0i = new _1Rd();
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = G8G.A0i;
                break;
            }
            case 268: {
                result = G8G.A05(injector);
                break;
            }
            case 269: {
                result = new G8K(injector);
                break;
            }
            case 270: {
                if (G98.A04 == null) {
                    synchronized (GbC.class) {
                        InjectionGuard guard = InjectionGuard.obtain(G98.A04, injector);
                        if (guard != null) {
                            try {
                                injector.getApplicationInjector();
                                G98.A04 = new GbC();
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = G98.A04;
                break;
            }
            case 271: {
                if (G98.A05 == null) {
                    synchronized (G99.class) {
                        InjectionGuard guard = InjectionGuard.obtain(G98.A05, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector2 = injector.getApplicationInjector();
                                Context context = ContextProvider.getAppContext(applicationInjector2);
                                Resources resources = ContextHelper.getResources(applicationInjector2);
                                G8e g8e = G8G.A03(applicationInjector2);
                                G98.A05 = new G99(context, resources, g8e);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = G98.A05;
                break;
            }
            case 272: {
                if (G98.A03 == null) {
                    synchronized (GDg.class) {
                        InjectionGuard guard = InjectionGuard.obtain(G98.A03, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector3 = injector.getApplicationInjector();
                                GDt dt = G8G.A04(applicationInjector3);
                                _0SZ sz = ExecutorProvider.A0M(applicationInjector3);
                                _7fF f = G8G.A05(applicationInjector3);
                                G8F f1 = G8G.A09(applicationInjector3);
                                G7q g7q = G8G.A07(applicationInjector3);
                                ExperimentGate r = ExperimentProvider.get(applicationInjector3);
                                // A shared static clock is used directly rather than being
                                // resolved from the injector.
                                RealtimeSinceBootClock realtimeSinceBootClock = RealtimeSinceBootClock.A00;
                                G28 g28 = new G28(r);
                                Executor executor = g7q.AnA();
                                Eye eye = new Eye(executor);
                                G29 g29 = new G29(r);
                                G8v g8v = f1.A07();
                                G98.A03 = new GDg(dt, sz, eye, realtimeSinceBootClock, f, g8v, g28, g29);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = G98.A03;
                break;
            }
            case 273: {
                result = new _7bj(ContextHelper.getResources(injector));
                break;
            }
            case 274: {
                if (G9M.A0U == null) {
                    synchronized (G9M.class) {
                        InjectionGuard guard = InjectionGuard.obtain(G9M.A0U, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector4 = injector.getApplicationInjector();
                                G9M.A0U = new G9M(applicationInjector4, _0ZP.A00(applicationInjector4));
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = G9M.A0U;
                break;
            }
            case 275: {
                if (G9Q.A01 == null) {
                    synchronized (G9Q.class) {
                        InjectionGuard guard = InjectionGuard.obtain(G9Q.A01, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                G9Q.A01 = new G9Q(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = G9Q.A01;
                break;
            }
            case 276: {
                result = new GA5(injector);
                break;
            }
            case 277: {
                result = GAB.A00(injector);
                break;
            }
            case 278: {
                Context context = ContextProvider.getContext(injector);
                Resources resources = ContextHelper.getResources(injector);
                GD4 gd = G98.A00(injector);
                _0SZ sz = ExecutorProvider.A0N(injector);
                G7z g7z = G8G.A06(injector);
                G8e g8e = G8G.A03(injector);
                EXF exf = EXF.A00(injector);
                SetProvider setProvider = new SetProvider(injector, PluginBindingKeys.A1D);
                ExperimentGate r = ExperimentProvider.get(injector);
                result = new GAS(injector, context, resources, gd, sz, g7z, g8e, exf, setProvider, r);
                break;
            }
            case 279: {
                ScheduledExecutorService service = ExecutorProvider.A0S(injector);
                // This provider object is built and then discarded; only the 1905 provider reaches
                // GAg.
                new APAProviderShape0S0000000(injector, 1902);
                ExperimentGate r = ExperimentProvider.get(injector);
                APAProviderShape0S0000000 s = new APAProviderShape0S0000000(injector, 1905);
                result = new GAg(injector, service, r, s);
                break;
            }
            case 280: {
                Context context = ContextProvider.getContext(injector);
                Resources resources = ContextHelper.getResources(injector);
                GD4 gd = G98.A00(injector);
                G8e g8e = G8G.A03(injector);
                EXF exf = EXF.A00(injector);
                APAProviderShape0S0000000 s = new APAProviderShape0S0000000(injector, 447);
                SetProvider setProvider = new SetProvider(injector, PluginBindingKeys.A1D);
                _0SZ sz = ExecutorProvider.A0N(injector);
                G7z g7z = G8G.A06(injector);
                ExperimentGate r = ExperimentProvider.get(injector);
                result = new GBB(context, resources, gd, g8e, exf, s, setProvider, sz, g7z, r);
                break;
            }
            case 281: {
                if (GBX.A01 == null) {
                    synchronized (GBX.class) {
                        InjectionGuard guard = InjectionGuard.obtain(GBX.A01, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                GBX.A01 = new GBX(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = GBX.A01;
                break;
            }
            case 282: {
                if (GBY.A02 == null) {
                    synchronized (GBY.class) {
                        InjectionGuard guard = InjectionGuard.obtain(GBY.A02, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                GBY.A02 = new GBY(applicationInjector, ExperimentProvider.get(applicationInjector));
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = GBY.A02;
                break;
            }
            case 283: {
                result = GC1.A03(injector);
                break;
            }
            case 284: {
                result = GC1.A04(injector);
                break;
            }
            case 285: {
                if (GC1.A04 == null) {
                    // GC0.class is the lock, but the value comes from GC1.A04(...).A02. The
                    // metadata store keeps its own A01 cache, so it keeps a single GC0 even when
                    // reached by another route.
                    synchronized (GC0.class) {
                        InjectionGuard guard = InjectionGuard.obtain(GC1.A04, injector);
                        if (guard != null) {
                            try {
                                GC6 metadataStore = GC1.A04(injector.getApplicationInjector()).A02;
                                if (metadataStore.A01 == null) {
                                    metadataStore.A01 = new GC0(metadataStore);
                                }
                                GC1.A04 = metadataStore.A01;
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = GC1.A04;
                break;
            }
            case 286: {
                if (GC1.A02 == null) {
                    synchronized (GCB.class) {
                        InjectionGuard guard = InjectionGuard.obtain(GC1.A02, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                GCE gce = GC1.A02(applicationInjector);
                                G7q g7q = G8G.A07(applicationInjector);
                                GD3 gd = GC1.A03(applicationInjector);
                                GBP gbp = new GBP(applicationInjector);
                                GCp cp = GC1.A05(applicationInjector);
                                // Fields are set on GCP before it is passed on. GCB relies on A00
                                // and A01 being filled before construction.
                                GCP gcp = new GCP();
                                gcp.A01 = cp;
                                gcp.A00 = gbp;
                                // Reading the field forces GCB's static initialisation before its
                                // constructor runs.
                                Object staticField = GCB.A05;
                                Executor executor = g7q.AnB();
                                F02 f = F02.A00();
                                GC1.A02 = new GCB(gce, executor, f, gd, gcp);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = GC1.A02;
                break;
            }
            case 287: {
                if (GC2.A00 == null) {
                    synchronized (GC2.class) {
                        InjectionGuard guard = InjectionGuard.obtain(GC2.A00, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                GCE gce = GC1.A02(applicationInjector);
                                G8F f = G8G.A09(applicationInjector);
                                GCp cp = GC1.A05(applicationInjector);
                                GBP gbp = new GBP(applicationInjector);
                                GCu cu = new GCu(applicationInjector);
                                G7q g7q = G8G.A07(applicationInjector);
                                G9D d = GC1.A00(applicationInjector);
                                EYT eyt = EYT.A00(applicationInjector);
                                Egv egv = new Egv(eyt);
                                GC3 gc = new GC3(egv);
                                GC2.A00 = new GC2(gce, f, cp, gbp, cu, g7q, d, gc);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = GC2.A00;
                break;
            }
            case 288: {
                synchronized (GC7.class) {
                    GC7.A02 = InjectionState.obtain(GC7.A02);
                    try {
                        if (GC7.A02.enter(injector)) {
                            Injector injector2 = (Injector) GC7.A02.get();
                            GC7.A02.instance = new GC7(injector2);
                        }
                        result = (GC7) GC7.A02.instance;
                    } finally {
                        GC7.A02.release();
                    }
                }
                break;
            }
            case 289: {
                if (GG0.A08 == null) {
                    synchronized (GG0.class) {
                        InjectionGuard guard = InjectionGuard.obtain(GG0.A08, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector5 = injector.getApplicationInjector();
                                GG0.A08 = new GG0(applicationInjector5, new GG3(applicationInjector5, ExperimentProvider.get(applicationInjector5)));
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = GG0.A08;
                break;
            }
            case 290: {
                result = GG1.A00(injector);
                break;
            }
            case 291: {
                if (GGg.A05 == null) {
                    synchronized (GGg.class) {
                        InjectionGuard guard = InjectionGuard.obtain(GGg.A05, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                GGg.A05 = new GGg(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = GGg.A05;
                break;
            }
            case 292: {
                if (GGo.A02 == null) {
                    synchronized (GGo.A00) {
                        InjectionGuard guard = InjectionGuard.obtain(GGo.A02, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector6 = injector.getApplicationInjector();
                                APAProviderShape0S0000000 s0S00000003 = new APAProviderShape0S0000000(applicationInjector6, 1863);
                                APAProviderShape0S0000000 s0S00000004 = new APAProviderShape0S0000000(applicationInjector6, 1864);
                                ExperimentGate r = ExperimentProvider.get(applicationInjector6);
                                GGn gn = new GGn(r);
                                EYT eyt = EYT.A00(s0S00000004);
                                // Built with an empty second argument, passed as it stands.
                                GGk gk = new GGk(eyt, "");
                                _0AN clock = ClockProvider.get();
                                QuickPerformanceLogger logger = HI5.A00(s0S00000003);
                                ExperimentGate r1 = ExperimentProvider.get(s0S00000003);
                                GGo.A02 = new GGj(gn, gk, clock, logger, r1);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = GGo.A02;
                break;
            }
            case 293: {
                result = GGo.A00(injector);
                break;
            }
            case 294: {
                if (GGp.A01 == null) {
                    synchronized (GGp.class) {
                        InjectionGuard guard = InjectionGuard.obtain(GGp.A01, injector);
                        if (guard != null) {
                            try {
                                GGq gq = GGo.A00(injector.getApplicationInjector());
                                GGp.A01 = new GGp(gq);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = GGp.A01;
                break;
            }
            case 295: {
                synchronized (PrefetchUtils.class) {
                    PrefetchUtils.A01 = StoreInstance.getOrCreate(PrefetchUtils.A01);
                    try {
                        if (PrefetchUtils.A01.needsInit(injector)) {
                            Injector injector2 = (Injector) PrefetchUtils.A01.get();
                            PrefetchUtils.A01.value = new PrefetchUtils(injector2);
                        }
                        result = (PrefetchUtils) PrefetchUtils.A01.value;
                    } finally {
                        PrefetchUtils.A01.release();
                    }
                }
                break;
            }
            case 296: {
                if (GGz.A0B == null) {
                    synchronized (GGz.class) {
                        InjectionGuard guard = InjectionGuard.obtain(GGz.A0B, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                GGz.A0B = new GGz(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = GGz.A0B;
                break;
            }
            case 297: {
                if (GH0.A01 == null) {
                    synchronized (GH0.class) {
                        InjectionGuard guard = InjectionGuard.obtain(GH0.A01, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                GH0.A01 = new GH0(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = GH0.A01;
                break;
            }
            case 298: {
                if (GH2.A02 == null) {
                    synchronized (GH2.class) {
                        InjectionGuard guard = InjectionGuard.obtain(GH2.A02, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                GH2.A02 = new GH2(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = GH2.A02;
                break;
            }
            case 299: {
                result = new GH3();
                break;
            }
            case 300: {
                result = new GH5();
                break;
            }
            case 301: {
                synchronized (GHX.class) {
                    GHX.A06 = InjectionState.obtain(GHX.A06);
                    try {
                        if (GHX.A06.enter(injector)) {
                            Injector injector2 = (Injector) GHX.A06.get();
                            GHX.A06.instance = new GHX(injector2);
                        }
                        result = (GHX) GHX.A06.instance;
                    } finally {
                        GHX.A06.release();
                    }
                }
                break;
            }
            case 302: {
                synchronized (GHY.class) {
                    GHY.A05 = InjectionState.obtain(GHY.A05);
                    try {
                        if (GHY.A05.enter(injector)) {
                            Injector injector2 = (Injector) GHY.A05.get();
                            InjectionState scVar = GHY.A05;
                            GHi ghi = new GHi(injector2);
                            GHg ghg = new GHg(ClockProvider.A02(injector2));
                            GHF ghf = new GHF(injector2);
                            _0dv backgroundExecutor = ExecutorProvider.A0G(injector2);
                            // The cache holds at most 2 entries. A third insert evicts the least
                            // recently used one.
                            LruCache lruCache = new LruCache<>(2);
                            scVar.instance = new GHY(ghi, ghg, ghf, backgroundExecutor, lruCache);
                        }
                        result = (GHY) GHY.A05.instance;
                    } finally {
                        GHY.A05.release();
                    }
                }
                break;
            }
            case 303: {
                result = GHu.A00(injector);
                break;
            }
            case 304: {
                result = GHv.A02(injector);
                break;
            }
            case 305: {
                if (GI1.A01 == null) {
                    synchronized (GI1.class) {
                        InjectionGuard guard = InjectionGuard.obtain(GI1.A01, injector);
                        if (guard != null) {
                            try {
                                injector.getApplicationInjector();
                                GI1.A01 = new GI1();
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = GI1.A01;
                break;
            }
            case 306: {
                if (DefaultChoreographerWrapper_API15.instance == null) {
                    synchronized (DefaultChoreographerWrapper_API15.class) {
                        InjectionGuard guard = InjectionGuard.obtain(DefaultChoreographerWrapper_API15.instance, injector);
                        if (guard != null) {
                            try {
                                injector.getApplicationInjector();
                                DefaultChoreographerWrapper_API15.instance = new DefaultChoreographerWrapper_API15();
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = DefaultChoreographerWrapper_API15.instance;
                break;
            }
            case 307: {
                result = GIB.A00(injector);
                break;
            }
            // Ids 308, 309 and 310 all resolve to the same FeedPerfLogger factory.
            case 308:
            case 309:
            case 310: {
                result = FeedPerfLogger.A03(injector);
                break;
            }
            case 311: {
                result = new GIG(injector);
                break;
            }
            case 312: {
                result = new GIH(injector);
                break;
            }
            case 313: {
                if (PerfStageDispatcher.A03 == null) {
                    synchronized (PerfStageDispatcher.class) {
                        InjectionGuard guard = InjectionGuard.obtain(PerfStageDispatcher.A03, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector7 = injector.getApplicationInjector();
                                PerfStageDispatcher.A03 = new PerfStageDispatcher(applicationInjector7, ContextProvider.getContext2(applicationInjector7));
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = PerfStageDispatcher.A03;
                break;
            }
            case 314: {
                if (DefaultChoreographerWrapper_API16.instance == null) {
                    synchronized (DefaultChoreographerWrapper_API16.class) {
                        InjectionGuard guard = InjectionGuard.obtain(DefaultChoreographerWrapper_API16.instance, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                DefaultChoreographerWrapper_API16.instance = new DefaultChoreographerWrapper_API16(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = DefaultChoreographerWrapper_API16.instance;
                break;
            }
            case 315: {
                result = GIZ.A00(injector);
                break;
            }
            case 316: {
                result = GIa.A00(injector);
                break;
            }
            case 317: {
                result = GIe.A00(injector);
                break;
            }
            case 318: {
                result = new GIj(injector, ContextProvider.getContext2(injector));
                break;
            }
            case 319: {
                if (GIl.A05 == null) {
                    synchronized (GIl.class) {
                        InjectionGuard guard = InjectionGuard.obtain(GIl.A05, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector8 = injector.getApplicationInjector();
                                GIl.A05 = new GIl(applicationInjector8);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = GIl.A05;
                break;
            }
            case 320: {
                if (GKm.A04 == null) {
                    synchronized (GKm.class) {
                        InjectionGuard guard = InjectionGuard.obtain(GKm.A04, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                GKm.A04 = new GKm(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = GKm.A04;
                break;
            }
            case 321: {
                result = new GM1();
                break;
            }
            case 322: {
                synchronized (GM9.class) {
                    GM9.A02 = StoreInstance.getOrCreate(GM9.A02);
                    try {
                        if (GM9.A02.needsInit(injector)) {
                            Injector injector2 = (Injector) GM9.A02.get();
                            GM9.A02.value = new GM9(injector2);
                        }
                        result = (GM9) GM9.A02.value;
                    } finally {
                        GM9.A02.release();
                    }
                }
                break;
            }
            case 323: {
                result = new GMA(injector);
                break;
            }
            case 324: {
                synchronized (GMC.class) {
                    GMC.A01 = StoreInstance.getOrCreate(GMC.A01);
                    try {
                        if (GMC.A01.needsInit(injector)) {
                            GMC.A01.get();
                            GMC.A01.value = new GMC();
                        }
                        result = (GMC) GMC.A01.value;
                    } finally {
                        GMC.A01.release();
                    }
                }
                break;
            }
            case 325: {
                result = new GME(injector);
                break;
            }
            case 326: {
                result = new GNK(injector);
                break;
            }
            case 327: {
                if (GNM.A00 == null) {
                    synchronized (_1DC.class) {
                        InjectionGuard guard = InjectionGuard.obtain(GNM.A00, injector);
                        if (guard != null) {
                            try {
                                injector.getApplicationInjector();
                                _1DC assetSource;
                                // Inner lazy init under GNN.class, nested inside the _1DC.class
                                // lock. Lock order is _1DC.class, then GNN.class.
                                synchronized (GNN.class) {
                                    if (GNN.A00 == null) {
                                        // Assets come from _05J's context, not from the injector,
                                        // so this works without an injector context.
                                        AssetManager assets = _05J.A00().getAssets();
                                        GNN.A00 = new _1DC(assets);
                                    }
                                    assetSource = GNN.A00;
                                }
                                GNM.A00 = assetSource;
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = GNM.A00;
                break;
            }
            case 328: {
                if (GNY.A02 == null) {
                    synchronized (GNY.class) {
                        InjectionGuard guard = InjectionGuard.obtain(GNY.A02, injector);
                        if (guard != null) {
                            try {
                                H10 h = H10.A01(injector.getApplicationInjector());
                                _0AN clock = ClockProvider.get();
                                GNY.A02 = new GNY(h, clock);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = GNY.A02;
                break;
            }
            case 329: {
                result = GNv.A00(injector);
                break;
            }
            case 330: {
                if (GNx.A00 == null) {
                    synchronized (GNx.class) {
                        InjectionGuard guard = InjectionGuard.obtain(GNx.A00, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                GNx.A00 = new GNx(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = GNx.A00;
                break;
            }
            case 331: {
                result = ClassMarkerLoader.$ul_$xXXcom_facebook_common_classmarkers_loaders_ClassMarkerLoader$xXXFACTORY_METHOD(injector);
                break;
            }
            case 332: {
                result = GO0.A00(injector);
                break;
            }
            case 333: {
                result = GO1.A00(injector);
                break;
            }
            case 334: {
                result = new GO2(injector);
                break;
            }
            case 335: {
                result = GO4.A00(injector);
                break;
            }
            case 336: {
                if (GO5.A01 == null) {
                    synchronized (GO5.class) {
                        InjectionGuard guard = InjectionGuard.obtain(GO5.A01, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector9 = injector.getApplicationInjector();
                                GO5.A01 = new GO5(applicationInjector9);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = GO5.A01;
                break;
            }
            // Ids 337 and 338 are aliases.
            case 337:
            case 338: {
                result = ContextProvider.create(injector);
                break;
            }
            case 339: {
                result = ContextProvider.getContext2(injector);
                break;
            }
            case 340: {
                // Passes the scope-unaware injector, so GOt is not tied to the caller's scope.
                result = GOt.A00(injector.getScopeUnawareInjector(), ContextProvider.getAppContext(injector));
                break;
            }
            case 341: {
                // Each SetProvider is a new wrapper over a plugin binding key. Building one does
                // not resolve the set.
                result = new SetProvider(injector, PluginBindingKeys.A0I);
                break;
            }
            case 342: {
                result = new SetProvider(injector, PluginBindingKeys.A1Z);
                break;
            }
            case 343: {
                result = new SetProvider(injector, PluginBindingKeys.A1Y);
                break;
            }
            case 344: {
                result = new SetProvider(injector, PluginBindingKeys.A0a);
                break;
            }
            case 345: {
                result = new SetProvider(injector, PluginBindingKeys.A0S);
                break;
            }
            case 346: {
                result = new SetProvider(injector, PluginBindingKeys.A0P);
                break;
            }
            case 347: {
                result = new SetProvider(injector, PluginBindingKeys.A0G);
                break;
            }
            case 348: {
                result = new SetProvider(injector, PluginBindingKeys.A28);
                break;
            }
            case 349: {
                result = new SetProvider(injector, PluginBindingKeys.A1k);
                break;
            }
            case 350: {
                result = new SetProvider(injector, PluginBindingKeys.A08);
                break;
            }
            case 351: {
                result = new SetProvider(injector, PluginBindingKeys.A1I);
                break;
            }
            case 352: {
                result = new SetProvider(injector, PluginBindingKeys.A12);
                break;
            }
            case 353: {
                result = new SetProvider(injector, PluginBindingKeys.A26);
                break;
            }
            case 354: {
                result = new SetProvider(injector, PluginBindingKeys.A00);
                break;
            }
            case 355: {
                result = new SetProvider(injector, PluginBindingKeys.A1F);
                break;
            }
            case 356: {
                result = new SetProvider(injector, PluginBindingKeys.A27);
                break;
            }
            case 357: {
                result = new SetProvider(injector, PluginBindingKeys.A2O);
                break;
            }
            case 358: {
                result = new SetProvider(injector, PluginBindingKeys.A0M);
                break;
            }
            case 359: {
                result = new SetProvider(injector, PluginBindingKeys.A0t);
                break;
            }
            case 360: {
                result = new SetProvider(injector, PluginBindingKeys.A0i);
                break;
            }
            case 361: {
                result = new SetProvider(injector, PluginBindingKeys.A19);
                break;
            }
            case 362: {
                result = new SetProvider(injector, PluginBindingKeys.A04);
                break;
            }
            case 363: {
                result = new SetProvider(injector, PluginBindingKeys.A0n);
                break;
            }
            case 364: {
                result = new SetProvider(injector, PluginBindingKeys.A09);
                break;
            }
            case 365: {
                result = new SetProvider(injector, PluginBindingKeys.A16);
                break;
            }
            case 366: {
                result = new SetProvider(injector, PluginBindingKeys.A0e);
                break;
            }
            case 367: {
                result = new SetProvider(injector, PluginBindingKeys.A14);
                break;
            }
            case 368: {
                result = new SetProvider(injector, PluginBindingKeys.A11);
                break;
            }
            case 369: {
                result = new SetProvider(injector, PluginBindingKeys.A0d);
                break;
            }
            case 370: {
                result = new SetProvider(injector, PluginBindingKeys.A0j);
                break;
            }
            case 371: {
                result = new SetProvider(injector, PluginBindingKeys.A2Y);
                break;
            }
            case 372: {
                result = new SetProvider(injector, PluginBindingKeys.A0c);
                break;
            }
            case 373: {
                result = new SetProvider(injector, PluginBindingKeys.A0W);
                break;
            }
            case 374: {
                result = new SetProvider(injector, PluginBindingKeys.A2E);
                break;
            }
            case 375: {
                result = new SetProvider(injector, PluginBindingKeys.A2V);
                break;
            }
            case 376: {
                result = new SetProvider(injector, PluginBindingKeys.A22);
                break;
            }
            case 377: {
                result = new SetProvider(injector, PluginBindingKeys.A0U);
                break;
            }
            case 378: {
                result = new SetProvider(injector, PluginBindingKeys.A1L);
                break;
            }
            case 379: {
                result = new SetProvider(injector, PluginBindingKeys.A1T);
                break;
            }
            case 380: {
                result = new SetProvider(injector, PluginBindingKeys.A1S);
                break;
            }
            case 381: {
                result = new SetProvider(injector, PluginBindingKeys.A06);
                break;
            }
            case 382: {
                result = new SetProvider(injector, PluginBindingKeys.A0r);
                break;
            }
            case 383: {
                result = new SetProvider(injector, PluginBindingKeys.A0O);
                break;
            }
            case 384: {
                result = new SetProvider(injector, PluginBindingKeys.A0Y);
                break;
            }
            case 385: {
                result = new SetProvider(injector, PluginBindingKeys.A1O);
                break;
            }
            case 386: {
                result = new SetProvider(injector, PluginBindingKeys.A2C);
                break;
            }
            case 387: {
                result = new SetProvider(injector, PluginBindingKeys.A15);
                break;
            }
            case 388: {
                result = new SetProvider(injector, PluginBindingKeys.A07);
                break;
            }
            case 389: {
                result = new SetProvider(injector, PluginBindingKeys.A0o);
                break;
            }
            case 390: {
                result = new SetProvider(injector, PluginBindingKeys.A1U);
                break;
            }
            case 391: {
                result = new SetProvider(injector, PluginBindingKeys.A0y);
                break;
            }
            case 392: {
                result = new SetProvider(injector, PluginBindingKeys.A0C);
                break;
            }
            case 393: {
                result = new SetProvider(injector, PluginBindingKeys.A29);
                break;
            }
            case 394: {
                result = new SetProvider(injector, PluginBindingKeys.A0b);
                break;
            }
            case 395: {
                result = new SetProvider(injector, PluginBindingKeys.A0s);
                break;
            }
            case 396: {
                result = new SetProvider(injector, PluginBindingKeys.A0Q);
                break;
            }
            case 397: {
                result = new SetProvider(injector, PluginBindingKeys.A1a);
                break;
            }
            case 398: {
                result = new SetProvider(injector, PluginBindingKeys.A1V);
                break;
            }
            case 399: {
                result = new SetProvider(injector, PluginBindingKeys.A1Q);
                break;
            }
            case 400: {
                result = new SetProvider(injector, PluginBindingKeys.A1C);
                break;
            }
            case 401: {
                result = new SetProvider(injector, PluginBindingKeys.A1B);
                break;
            }
            case 402: {
                result = new SetProvider(injector, PluginBindingKeys.A0l);
                break;
            }
            case 403: {
                result = new SetProvider(injector, PluginBindingKeys.A1R);
                break;
            }
            case 404: {
                result = new SetProvider(injector, PluginBindingKeys.A0R);
                break;
            }
            case 405: {
                result = new SetProvider(injector, PluginBindingKeys.A2a);
                break;
            }
            case 406: {
                result = new SetProvider(injector, PluginBindingKeys.A2b);
                break;
            }
            case 407: {
                result = new SetProvider(injector, PluginBindingKeys.A2R);
                break;
            }
            case 408: {
                result = new SetProvider(injector, PluginBindingKeys.A0X);
                break;
            }
            case 409: {
                result = new SetProvider(injector, PluginBindingKeys.A1y);
                break;
            }
            case 410: {
                result = new SetProvider(injector, PluginBindingKeys.A2P);
                break;
            }
            case 411: {
                result = new SetProvider(injector, PluginBindingKeys.A05);
                break;
            }
            case 412: {
                result = new SetProvider(injector, PluginBindingKeys.A2B);
                break;
            }
            case 413: {
                result = new SetProvider(injector, PluginBindingKeys.A0A);
                break;
            }
            case 414: {
                result = new SetProvider(injector, PluginBindingKeys.A2X);
                break;
            }
            case 415: {
                result = new SetProvider(injector, PluginBindingKeys.A2h);
                break;
            }
            case 416: {
                result = FileModule.A01(injector);
                break;
            }
            case 417: {
                result = FileModule.A00(injector);
                break;
            }
            case 418: {
                if (GPL.A02 == null) {
                    synchronized (GPL.class) {
                        InjectionGuard guard = InjectionGuard.obtain(GPL.A02, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                GPL.A02 = new GPL(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = GPL.A02;
                break;
            }
            // Ids 419 and 420 are aliases, and so are 421 to 423 below.
            case 419:
            case 420: {
                result = GPu.A00(injector);
                break;
            }
            case 421:
            case 422:
            case 423: {
                result = GPx.A00(injector);
                break;
            }
            case 424: {
                if (GPy.A02 == null) {
                    synchronized (GPy.class) {
                        InjectionGuard guard = InjectionGuard.obtain(GPy.A02, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                GPy.A02 = new GPy(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = GPy.A02;
                break;
            }
            case 425: {
                result = GQA.A01(injector);
                break;
            }
            case 426: {
                if (GQv.A01 == null) {
                    synchronized (GQv.class) {
                        InjectionGuard guard = InjectionGuard.obtain(GQv.A01, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                GQv.A01 = new GQv(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = GQv.A01;
                break;
            }
            case 427: {
                if (GQw.A03 == null) {
                    synchronized (GQw.class) {
                        InjectionGuard guard = InjectionGuard.obtain(GQw.A03, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                GQw.A03 = new GQw(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = GQw.A03;
                break;
            }
            case 428: {
                result = GQx.A00(injector);
                break;
            }
            case 429: {
                result = GR0.A00(injector);
                break;
            }
            case 430: {
                result = new GR7(injector);
                break;
            }
            case 431: {
                result = GR9.A00(injector);
                break;
            }
            case 432: {
                result = new GRC(injector);
                break;
            }
            case 433: {
                if (GRG.A0C == null) {
                    synchronized (GRG.class) {
                        InjectionGuard guard = InjectionGuard.obtain(GRG.A0C, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector10 = injector.getApplicationInjector();
                                GRG.A0C = new GRG(applicationInjector10, ExperimentProvider.get(applicationInjector10));
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = GRG.A0C;
                break;
            }
            case 434: {
                if (GRL.A00 == null) {
                    synchronized (GRL.class) {
                        InjectionGuard guard = InjectionGuard.obtain(GRL.A00, injector);
                        if (guard != null) {
                            try {
                                injector.getApplicationInjector();
                                GRL.A00 = new GRL();
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = GRL.A00;
                break;
            }
            case 435: {
                result = new UserFeedFilter(injector);
                break;
            }
            case 436: {
                result = new LetStoreFactory(injector);
                break;
            }
            case 437: {
                result = new GRb(injector);
                break;
            }
            case 438: {
                if (GRc.A08 == null) {
                    synchronized (GRc.class) {
                        InjectionGuard guard = InjectionGuard.obtain(GRc.A08, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector11 = injector.getApplicationInjector();
                                GRc.A08 = new GRc(applicationInjector11, ExperimentProvider.get(applicationInjector11));
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = GRc.A08;
                break;
            }
            case 439: {
                if (GRk.A04 == null) {
                    synchronized (GRk.class) {
                        InjectionGuard guard = InjectionGuard.obtain(GRk.A04, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector12 = injector.getApplicationInjector();
                                GRk.A04 = new GRk(applicationInjector12, ExperimentProvider.get(applicationInjector12));
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = GRk.A04;
                break;
            }
            case 440: {
                result = GRo.A00(injector);
                break;
            }
            case 441: {
                if (GRs.A02 == null) {
                    synchronized (GRs.class) {
                        InjectionGuard guard = InjectionGuard.obtain(GRs.A02, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector13 = injector.getApplicationInjector();
                                GRs.A02 = new GRs(applicationInjector13, ExperimentProvider.get(applicationInjector13));
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = GRs.A02;
                break;
            }
            case 442: {
                if (GS1.A05 == null) {
                    synchronized (GS1.class) {
                        InjectionGuard guard = InjectionGuard.obtain(GS1.A05, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector14 = injector.getApplicationInjector();
                                GS1.A05 = new GS1(new SetProvider(applicationInjector14, PluginBindingKeys.A0q));
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = GS1.A05;
                break;
            }
            case 443: {
                result = new GS7(injector);
                break;
            }
            case 444: {
                result = new GS8(injector);
                break;
            }
            case 445: {
                if (GS9.A01 == null) {
                    synchronized (GS9.class) {
                        InjectionGuard guard = InjectionGuard.obtain(GS9.A01, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                GS9.A01 = new GS9(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = GS9.A01;
                break;
            }
            case 446: {
                result = GSE.A00(injector);
                break;
            }
            case 447: {
                result = GSJ.A00(injector);
                break;
            }
            case 448: {
                if (GSK.A01 == null) {
                    synchronized (GSK.class) {
                        InjectionGuard guard = InjectionGuard.obtain(GSK.A01, injector);
                        if (guard != null) {
                            try {
                                injector.getApplicationInjector();
                                GSK.A01 = new GSK();
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = GSK.A01;
                break;
            }
            case 449: {
                if (GSM.A01 == null) {
                    synchronized (GSM.class) {
                        InjectionGuard guard = InjectionGuard.obtain(GSM.A01, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector15 = injector.getApplicationInjector();
                                GSM.A01 = new GSM(applicationInjector15);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = GSM.A01;
                break;
            }
            case 450: {
                result = new GSN(injector);
                break;
            }
            case 451: {
                if (ImportantStoryWithVpvHandler.A05 == null) {
                    synchronized (ImportantStoryWithVpvHandler.class) {
                        InjectionGuard guard = InjectionGuard.obtain(ImportantStoryWithVpvHandler.A05, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector16 = injector.getApplicationInjector();
                                ImportantStoryWithVpvHandler.A05 = new ImportantStoryWithVpvHandler(applicationInjector16, new APAProviderShape0S0000000(applicationInjector16, 1249));
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = ImportantStoryWithVpvHandler.A05;
                break;
            }
            case 452: {
                result = new GSU(injector);
                break;
            }
            case 453: {
                if (GSX.A06 == null) {
                    synchronized (GSX.class) {
                        InjectionGuard guard = InjectionGuard.obtain(GSX.A06, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                GSX.A06 = new GSX(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = GSX.A06;
                break;
            }
            case 454: {
                if (GSa.A04 == null) {
                    synchronized (GSa.class) {
                        InjectionGuard guard = InjectionGuard.obtain(GSa.A04, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                GSa.A04 = new GSa(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = GSa.A04;
                break;
            }
            case 455: {
                if (GSb.A04 == null) {
                    synchronized (GSb.class) {
                        InjectionGuard guard = InjectionGuard.obtain(GSb.A04, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                GSb.A04 = new GSb(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = GSb.A04;
                break;
            }
            case 456: {
                result = new GSc(injector);
                break;
            }
            case 457: {
                result = new GSe(injector);
                break;
            }
            case 458: {
                result = GSf.A02(injector);
                break;
            }
            case 459: {
                if (GSg.A05 == null) {
                    synchronized (GSg.class) {
                        InjectionGuard guard = InjectionGuard.obtain(GSg.A05, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                GSg.A05 = new GSg(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = GSg.A05;
                break;
            }
            case 460: {
                if (GUf.A05 == null) {
                    synchronized (GUf.class) {
                        InjectionGuard guard = InjectionGuard.obtain(GUf.A05, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector17 = injector.getApplicationInjector();
                                GUf.A05 = new GUf(applicationInjector17);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = GUf.A05;
                break;
            }
            case 461: {
                if (GUv.A01 == null) {
                    synchronized (GUv.class) {
                        InjectionGuard guard = InjectionGuard.obtain(GUv.A01, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                GUv.A01 = new GUv(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = GUv.A01;
                break;
            }
            case 462: {
                if (ExpressRoute.INSTANCE == null) {
                    synchronized (ExpressRoute.class) {
                        InjectionGuard guard = InjectionGuard.obtain(ExpressRoute.INSTANCE, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                ExpressRoute.INSTANCE = new ExpressRoute(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = ExpressRoute.INSTANCE;
                break;
            }
            case 463: {
                result = new GVQ(injector);
                break;
            }
            case 466: {
                result = GVw.A00(injector);
                break;
            }
            case 467: {
                if (GWa.A02 == null) {
                    synchronized (GWa.class) {
                        InjectionGuard guard = InjectionGuard.obtain(GWa.A02, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                GWa.A02 = new GWa(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = GWa.A02;
                break;
            }
            case 468: {
                if (GWb.A02 == null) {
                    synchronized (GWb.class) {
                        InjectionGuard guard = InjectionGuard.obtain(GWb.A02, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                GWb.A02 = new GWb(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = GWb.A02;
                break;
            }
            case 469: {
                if (GWe.A03 == null) {
                    synchronized (GWe.class) {
                        InjectionGuard guard = InjectionGuard.obtain(GWe.A03, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                GWe.A03 = new GWe(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = GWe.A03;
                break;
            }
            case 470: {
                result = GWf.A00(injector);
                break;
            }
            case 471: {
                result = DevSettingsHolder.getInstance(injector);
                break;
            }
            case 472: {
                if (GX1.A0D == null) {
                    synchronized (GX1.class) {
                        InjectionGuard guard = InjectionGuard.obtain(GX1.A0D, injector);
                        if (guard != null) {
                            try {
                                injector.getApplicationInjector();
                                GX1.A0D = new GX1();
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = GX1.A0D;
                break;
            }
            case 473: {
                result = PerfLogger.A00(injector);
                break;
            }
            case 474: {
                result = new MarketplaceGatekeepers(injector);
                break;
            }
            case 475: {
                result = new MarketplaceNavBarBadgeFetcher(injector);
                break;
            }
            case 476: {
                synchronized (NavBarActionFactory.class) {
                    NavBarActionFactory.A02 = InjectionState.obtain(NavBarActionFactory.A02);
                    try {
                        if (NavBarActionFactory.A02.enter(injector)) {
                            Injector injector2 = (Injector) NavBarActionFactory.A02.get();
                            NavBarActionFactory.A02.instance = new NavBarActionFactory(injector2);
                        }
                        result = (NavBarActionFactory) NavBarActionFactory.A02.instance;
                    } finally {
                        NavBarActionFactory.A02.release();
                    }
                }
                break;
            }
            case 477: {
                result = new GaJ(injector);
                break;
            }
            case 478: {
                synchronized (GaL.class) {
                    GaL.A09 = InjectionState.obtain(GaL.A09);
                    try {
                        if (GaL.A09.enter(injector)) {
                            Injector injector2 = (Injector) GaL.A09.get();
                            GaL.A09.instance = new GaL(injector2);
                        }
                        result = (GaL) GaL.A09.instance;
                    } finally {
                        GaL.A09.release();
                    }
                }
                break;
            }
            case 479: {
                synchronized (GaM.class) {
                    GaM.A09 = InjectionState.obtain(GaM.A09);
                    try {
                        if (GaM.A09.enter(injector)) {
                            Injector injector2 = (Injector) GaM.A09.get();
                            GaM.A09.instance = new GaM(injector2);
                        }
                        result = (GaM) GaM.A09.instance;
                    } finally {
                        GaM.A09.release();
                    }
                }
                break;
            }
            case 480: {
                if (Gbd.A00 == null) {
                    synchronized (GhX.class) {
                        InjectionGuard guard = InjectionGuard.obtain(Gbd.A00, injector);
                        if (guard != null) {
                            try {
                                injector.getApplicationInjector();
                                GhW ghW = new GhW();
                                TimeUnit unit = TimeUnit.SECONDS;
                                // Sets a 20-second timeout and stores two named "timeout" entries
                                // of 20 seconds each.
                                ghW.A01(20L, unit);
                                ghW.A0E = GhW.A00("timeout", 20L, unit);
                                ghW.A0F = GhW.A00("timeout", 20L, unit);
                                Gbd.A00 = new GhX(ghW);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = Gbd.A00;
                break;
            }
            case 481: {
                // The provider bound to code 33715 yields the String passed as the HTTP user agent
                // below.
                InjectProvider injectProvider = ScopedInjector.create(33715, injector);
                LiveConfig liveConfig = LiveConfig.A00(injector);
                Context context = ContextProvider.getAppContext(injector);
                // Created only for its side effect; the provider is not kept.
                ScopedInjector.create(9841, injector);
                if (GjC.A0C == null) {
                    synchronized (GjC.class) {
                        InjectionGuard guard = InjectionGuard.obtain(GjC.A0C, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                Integer integer = ContextHelper.A0c();
                                // The literal is passed through to GjC as its second Integer.
                                Integer integer1 = 86000;
                                SetProvider setProvider = new SetProvider(applicationInjector, PluginBindingKeys.A2Q);
                                GjJ j = GjJ.A00(applicationInjector);
                                GjK k1 = GjK.A00(applicationInjector);
                                FYi yi = FYi.A00(applicationInjector);
                                // Nested shared instances, each under its own lock, while the
                                // GjC.class lock is held. Lock order is GjC.class, then GkP.class,
                                // GjO.class, HostnameVerifier.class, X509HostnameVerifier.class
                                // and _4nn.class.
                                if (GkP.A00 == null) {
                                    synchronized (GkP.class) {
                                        InjectionGuard guard2 = InjectionGuard.obtain(GkP.A00, applicationInjector);
                                        if (guard2 != null) {
                                            try {
                                                applicationInjector.getApplicationInjector();
                                                GkP.A00 = new GkP();
                                            } finally {
                                                guard2.release();
                                            }
                                        }
                                    }
                                }
                                GkP p = GkP.A00;
                                if (GjO.A01 == null) {
                                    synchronized (GjO.class) {
                                        InjectionGuard guard2 = InjectionGuard.obtain(GjO.A01, applicationInjector);
                                        if (guard2 != null) {
                                            try {
                                                Injector applicationInjector1 = applicationInjector.getApplicationInjector();
                                                if (Gjt.A00 == null) {
                                                    // The monitor is the HostnameVerifier interface
                                                    // class, shared with any other code that locks on
                                                    // it.
                                                    synchronized (HostnameVerifier.class) {
                                                        InjectionGuard guard3 = InjectionGuard.obtain(Gjt.A00, applicationInjector1);
                                                        if (guard3 != null) {
                                                            try {
                                                                applicationInjector1.getApplicationInjector();
                                                                Gjt.A00 = new _0Ge();
                                                            } finally {
                                                                guard3.release();
                                                            }
                                                        }
                                                    }
                                                }
                                                HostnameVerifier verifier = Gjt.A00;
                                                GjO.A01 = new GjO(verifier);
                                            } finally {
                                                guard2.release();
                                            }
                                        }
                                    }
                                }
                                GjO o1 = GjO.A01;
                                // Two separate providers are created; only the second one goes
                                // into the mitigation object.
                                CrashReporterProvider nj = CrashReporterProvider.create(applicationInjector);
                                CrashReporterProvider nj1 = CrashReporterProvider.create(applicationInjector);
                                HeartbleedMitigation mitigation = new HeartbleedMitigation(nj1);
                                if (Gjt.A01 == null) {
                                    // Locked on X509HostnameVerifier.class while the instance is
                                    // stored in Gjt.A01.
                                    synchronized (X509HostnameVerifier.class) {
                                        InjectionGuard guard2 = InjectionGuard.obtain(Gjt.A01, applicationInjector);
                                        if (guard2 != null) {
                                            try {
                                                Injector applicationInjector1 = applicationInjector.getApplicationInjector();
                                                if (_4nn.A01 == null) {
                                                    synchronized (_4nn.class) {
                                                        InjectionGuard guard3 = InjectionGuard.obtain(_4nn.A01, applicationInjector1);
                                                        if (guard3 != null) {
                                                            try {
                                                                Injector applicationInjector2 = applicationInjector1.getApplicationInjector();
                                                                _4nn.A01 = new _4nn(applicationInjector2);
                                                            } finally {
                                                                guard3.release();
                                                            }
                                                        }
                                                    }
                                                }
                                                _4nn verifierSource = _4nn.A01;
                                                Gjt.A01 = new _0Gd(verifierSource);
                                            } finally {
                                                guard2.release();
                                            }
                                        }
                                    }
                                }
                                X509HostnameVerifier verifier = Gjt.A01;
                                GjC.A0C = new GjC(integer, integer1, setProvider, j, k1, yi, p, o1, nj, mitigation, verifier);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                // The shared config is read outside the lock. If this call's guard was null and no
                // earlier call built it, the config may be null here.
                GjC socketConfig = GjC.A0C;
                context.getApplicationContext();
                // When liveConfig.A03 is false, the factory is built from an empty KeyStore and
                // the rest of the case is skipped. Any exception while doing so makes the result
                // null.
                if (!liveConfig.A03) {
                    try {
                        KeyStore instance = KeyStore.getInstance(KeyStore.getDefaultType());
                        // Loading with null stream and null password gives an empty, initialised
                        // store. Without this call, the KeyStore would throw when used.
                        instance.load(null, null);
                        SSLSocketFactory factory = new Gj8(instance);
                        factory.setHostnameVerifier(Gj8.A02);
                        result = factory;
                    } catch (Exception e) {
                        result = null;
                    }
                    break;
                }
                // The client exists only to read its "https" socket factory. It is closed right
                // away, and the factory reference stays usable as the result.
                AndroidHttpClient client = AndroidHttpClient.newInstance((String) injectProvider.get());
                result = client.getConnectionManager().getSchemeRegistry().get("https").getSocketFactory();
                client.close();
                // The checks run only for levels 9 to 16. Level 12 runs them. Level 8 skips all of
                // this. Level 20 skips the checks but still reaches the report below.
                int level = socketConfig.A00;
                if (level > 8) {
                    if (level <= 16) {
                        try {
                            boolean allPassed = true;
                            Iterator iterator = socketConfig.A09.iterator();
                            while (iterator.hasNext()) {
                                GkS check = (GkS) iterator.next();
                                String name = check.getClass().getName();
                                // The first failing check is logged with its class name and stops
                                // the loop; later checks do not run.
                                if (!check.AeI()) {
                                    _0Ax.A04(GjC.A0B, StringUtils2.A0K("check fail ", name));
                                    allPassed = false;
                                    break;
                                }
                            }
                            if (allPassed) {
                                javax.net.ssl.SSLSocketFactory socketFactory = null;
                                // The TLS context is built only when the mitigation reports it
                                // applies. A failure here leaves socketFactory null, so the
                                // default below is used.
                                if (socketConfig.A04.A02()) {
                                    try {
                                        SSLContext sslContext = SSLContext.getInstance("TLS");
                                        // With null arguments, SSLContext.init uses the default
                                        // key managers, the default trust managers and the default
                                        // random source.
                                        sslContext.init(null, null, null);
                                        socketConfig.A04.A01(sslContext);
                                        socketFactory = sslContext.getSocketFactory();
                                    } catch (Throwable e) {
                                        socketFactory = null;
                                    }
                                }
                                // Falls back to the platform default factory, so the wrapper below
                                // always gets a non-null factory.
                                if (socketFactory == null) {
                                    socketFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
                                }
                                GjO verifierHolder = socketConfig.A08;
                                int timeout = socketConfig.A01;
                                _08k reporter = socketConfig.A02;
                                // Returns directly from the method, so the hostname verifier step
                                // at the end of this case is not applied to this result.
                                return new Gig(socketFactory, verifierHolder, timeout, reporter);
                            }
                        } catch (FYg yg) {
                            _0Ax.A04(GjC.A0B, "exception occured while trying to create the socket factory");
                        }
                    }
                    // This runs when the level is above 16, when a check failed, or when FYg was
                    // caught.
                    if (socketConfig.A04.A02()) {
                        socketConfig.A02.Cli("heartbeat_not_applied", "Did not apply heartbleed fix");
                    }
                }
                // The verifier is set only when the result is an Apache SSLSocketFactory. Other
                // factory types are returned unchanged.
                if (result instanceof SSLSocketFactory) {
                    ((SSLSocketFactory) result).setHostnameVerifier(socketConfig.A0A);
                }
                break;
            }
            case 482: {
                // A new client on every call. Whoever receives it owns it and must close it.
                result = AndroidHttpClient.newInstance((String) ((InjectProvider) ScopedInjector.create(33715, injector)).get());
                break;
            }
            case 484: {
                result = Gj9.A00(injector);
                break;
            }
            case 485: {
                // Reads a boolean preference, defaulting to false when it is unset.
                result = ((FbSharedPreferences) EYT.A00(injector)).Arb(E3a.A00, false);
                break;
            }
            case 486: {
                if (Gjg.A00 == null) {
                    synchronized (Gjg.class) {
                        InjectionGuard guard = InjectionGuard.obtain(Gjg.A00, injector);
                        if (guard != null) {
                            try {
                                GjK.A00(injector.getApplicationInjector());
                                Gjg.A00 = new Gjg();
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = Gjg.A00;
                break;
            }
            case 487: {
                if (Gjh.A00 == null) {
                    synchronized (Gjh.class) {
                        InjectionGuard guard = InjectionGuard.obtain(Gjh.A00, injector);
                        if (guard != null) {
                            try {
                                GjJ.A00(injector.getApplicationInjector());
                                Gjh.A00 = new Gjh();
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = Gjh.A00;
                break;
            }
            case 488: {
                if (GkZ.A04 == null) {
                    synchronized (GkZ.class) {
                        InjectionGuard guard = InjectionGuard.obtain(GkZ.A04, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                GkZ.A04 = new GkZ(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = GkZ.A04;
                break;
            }
            case 489: {
                if (Gke.A01 == null) {
                    synchronized (Gke.class) {
                        InjectionGuard guard = InjectionGuard.obtain(Gke.A01, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                Gke.A01 = new Gke(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = Gke.A01;
                break;
            }
            case 490: {
                if (Gkf.A00 == null) {
                    synchronized (Gkf.class) {
                        InjectionGuard guard = InjectionGuard.obtain(Gkf.A00, injector);
                        if (guard != null) {
                            try {
                                injector.getApplicationInjector();
                                Gkf.A00 = new Gkf();
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = Gkf.A00;
                break;
            }
            case 491: {
                if (Gkg.A01 == null) {
                    synchronized (Gkg.class) {
                        InjectionGuard guard = InjectionGuard.obtain(Gkg.A01, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                Gkg.A01 = new Gkg(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = Gkg.A01;
                break;
            }
            case 492: {
                if (Gkk.A01 == null) {
                    synchronized (Gkk.class) {
                        InjectionGuard guard = InjectionGuard.obtain(Gkk.A01, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                Gkk.A01 = new Gkk(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = Gkk.A01;
                break;
            }
            case 493: {
                if (Gkl.A04 == null) {
                    synchronized (Gkl.class) {
                        InjectionGuard guard = InjectionGuard.obtain(Gkl.A04, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                Gkl.A04 = new Gkl(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = Gkl.A04;
                break;
            }
            case 494: {
                result = IoPriorityController.A00(injector);
                break;
            }
            // Ids 495 and 496 are aliases.
            case 495:
            case 496: {
                result = GlM.A04(injector);
                break;
            }
            case 497: {
                Context context2 = ContextProvider.getAppContext(injector);
                // A context of type _0N8 supplies its own Resources. Any other context falls back
                // to its standard getResources().
                if (!(context2 instanceof _0N8)) {
                    result = context2.getResources();
                    break;
                } else {
                    result = ((_0N8) context2).Ar5();
                    break;
                }
            }
            case 498: {
                result = new GlR();
                break;
            }
            case 499: {
                result = new Gla(injector);
                break;
            }
            case 500: {
                if (Gli.A01 == null) {
                    synchronized (Gli.class) {
                        InjectionGuard guard = InjectionGuard.obtain(Gli.A01, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                Gli.A01 = new Gli(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = Gli.A01;
                break;
            }
            case 501: {
                result = new GmV(injector);
                break;
            }
            case 502: {
                result = LanguagePackSetting.A00(injector);
                break;
            }
            case 503: {
                result = new GmZ(injector);
                break;
            }
            case 504: {
                if (Gma.A01 == null) {
                    synchronized (Gma.class) {
                        InjectionGuard guard = InjectionGuard.obtain(Gma.A01, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                Gma.A01 = new Gma(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = Gma.A01;
                break;
            }
            case 505: {
                if (ReactNativeResourcesImpl.INSTANCE == null) {
                    synchronized (ReactNativeResourcesImpl.class) {
                        InjectionGuard guard = InjectionGuard.obtain(ReactNativeResourcesImpl.INSTANCE, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                ReactNativeResourcesImpl.INSTANCE = new ReactNativeResourcesImpl(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = ReactNativeResourcesImpl.INSTANCE;
                break;
            }
            case 506: {
                result = LanguagePackConfig.A00(injector);
                break;
            }
            case 507: {
                if (Gmr.A03 == null) {
                    synchronized (Gmr.class) {
                        InjectionGuard guard = InjectionGuard.obtain(Gmr.A03, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                Gmr.A03 = new Gmr(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = Gmr.A03;
                break;
            }
            case 508: {
                if (QTStringResourcesProvider.A06 == null) {
                    synchronized (QTStringResourcesProvider.class) {
                        InjectionGuard guard = InjectionGuard.obtain(QTStringResourcesProvider.A06, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                QTStringResourcesProvider.A06 = new QTStringResourcesProvider(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = QTStringResourcesProvider.A06;
                break;
            }
            case 509: {
                if (Gmv.A01 == null) {
                    synchronized (Gmv.class) {
                        InjectionGuard guard = InjectionGuard.obtain(Gmv.A01, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                Gmv.A01 = new Gmv(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = Gmv.A01;
                break;
            }
            case 510: {
                result = new Gn0(injector);
                break;
            }
            case 511: {
                result = new Gn1(injector);
                break;
            }
            case 512: {
                result = LanguagePackStore.getInstance(injector);
                break;
            }
            case 513: {
                if (Gn4.A01 == null) {
                    synchronized (Gn4.class) {
                        InjectionGuard guard = InjectionGuard.obtain(Gn4.A01, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                Gn4.A01 = new Gn4(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = Gn4.A01;
                break;
            }
            case 514: {
                result = new Gn7(LanguagePackConfig.A00(injector));
                break;
            }
            case 515: {
                result = Gn8.A00(injector);
                break;
            }
            case 516: {
                result = new GnB(injector);
                break;
            }
            case 517: {
                result = new GnP(injector);
                break;
            }
            case 518: {
                result = new Go5(injector);
                break;
            }
            case 519: {
                result = new Go6(injector);
                break;
            }
            case 520: {
                result = new GoX(_1Ny.A00(injector));
                break;
            }
            case 521: {
                if (Gof.A03 == null) {
                    synchronized (Gof.class) {
                        InjectionGuard guard = InjectionGuard.obtain(Gof.A03, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                Gof.A03 = new Gof(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = Gof.A03;
                break;
            }
            case 522: {
                if (Goh.A00 == null) {
                    synchronized (Goh.class) {
                        InjectionGuard guard = InjectionGuard.obtain(Goh.A00, injector);
                        if (guard != null) {
                            try {
                                injector.getApplicationInjector();
                                Goh.A00 = new Goh();
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = Goh.A00;
                break;
            }
            case 523: {
                result = new Goj(injector);
                break;
            }
            case 524: {
                if (Goo.A02 == null) {
                    synchronized (Goo.class) {
                        InjectionGuard guard = InjectionGuard.obtain(Goo.A02, injector);
                        if (guard != null) {
                            try {
                                FBCask cask = FBCask.A00(injector.getApplicationInjector());
                                Goo.A02 = new Goo(cask);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                // The Goo backing store is shared, but a new Gom wrapping it is built on every
                // call.
                Goo goo = Goo.A02;
                EXF exf = EXF.A00(injector);
                _0Am am = _9bC.A00(injector);
                _0AN clock = ClockProvider.get();
                BooleanExperimentReader reader = FeatureFlagsProvider.A00(injector);
                Context context = ContextProvider.getContext(injector);
                result = new Gom(goo, exf, am, clock, reader, context);
                break;
            }
            case 525: {
                result = new Goz(injector);
                break;
            }
            case 526: {
                result = new Gp1(injector);
                break;
            }
            case 527: {
                result = new Gp2(injector);
                break;
            }
            case 528: {
                if (Gp5.A0F == null) {
                    synchronized (Gp5.class) {
                        InjectionGuard guard = InjectionGuard.obtain(Gp5.A0F, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                Gp5.A0F = new Gp5(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = Gp5.A0F;
                break;
            }
            case 529: {
                result = new GpC(injector);
                break;
            }
            case 530: {
                result = new GpE(injector);
                break;
            }
            case 531: {
                result = new GpG(injector);
                break;
            }
            case 532: {
                result = new GpH(injector);
                break;
            }
            case 533: {
                result = new GpL(injector);
                break;
            }
            case 534: {
                result = new GpO(injector);
                break;
            }
            case 535: {
                result = new Gpa(injector);
                break;
            }
            case 536: {
                result = UpdateScheduler.A00(injector);
                break;
            }
            // Ids 537 and 538 both build a new provider on each call.
            case 537:
            case 538: {
                result = new PackageSignatureProvider(injector);
                break;
            }
            case 539: {
                result = new ApkInstaller(injector);
                break;
            }
            case 540: {
                result = new Gpl(injector);
                break;
            }
            case 541: {
                result = AppLabelModule.getAppLabel(injector);
                break;
            }
            case 542: {
                // Returns the Activity Class object itself, not an instance. Callers use it, for
                // example, to build an Intent.
                result = SelfUpdateActivity.class;
                break;
            }
            case 543: {
                synchronized (Gq5.class) {
                    Gq5.A01 = InjectionState.obtain(Gq5.A01);
                    try {
                        if (Gq5.A01.enter(injector)) {
                            Injector injector2 = (Injector) Gq5.A01.get();
                            Gq5.A01.instance = new Gq5(injector2);
                        }
                        result = (Gq5) Gq5.A01.instance;
                    } finally {
                        Gq5.A01.release();
                    }
                }
                break;
            }
            case 544: {
                // Each call wraps a new native library holder.
                result = new ApkPatcher(new BsdiffNativeLibrary());
                break;
            }
            case 545: {
                result = new GrK(ContextProvider.getContext(injector));
                break;
            }
            case 546: {
                result = GrO.A00(injector);
                break;
            }
            case 547: {
                Context context = ContextProvider.getContext(injector);
                DeprecatedAnalyticsLogger logger = AnalyticsClientModule.A02(injector);
                result = new FBAppStateReporter(injector, context, new Gsf(logger));
                break;
            }
            case 548: {
                result = new Gt2(injector);
                break;
            }
            case 549: {
                result = Gt9.A00(injector);
                break;
            }
            case 550: {
                result = new Gui(injector);
                break;
            }
            case 551: {
                result = new BDController(injector);
                break;
            }
            case 552: {
                result = new GxF(injector);
                break;
            }
            case 553: {
                if (GxJ.A03 == null) {
                    synchronized (GxJ.class) {
                        InjectionGuard guard = InjectionGuard.obtain(GxJ.A03, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                GxJ.A03 = new GxJ(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = GxJ.A03;
                break;
            }
            case 554: {
                result = GxR.A03(injector);
                break;
            }
            case 555: {
                result = new GxX(injector);
                break;
            }
            case 556: {
                ScheduledExecutorService service = ExecutorProvider.A0T(injector);
                Context context = ContextProvider.getAppContext(injector);
                Gy4 gy = Gxt.A00(injector);
                result = new BleScanOperation(service, context, gy);
                break;
            }
            case 557: {
                result = GyB.A00(injector);
                break;
            }
            case 558: {
                if (GyB.A00 == null) {
                    synchronized (GyN.class) {
                        InjectionGuard guard = InjectionGuard.obtain(GyB.A00, injector);
                        if (guard != null) {
                            try {
                                Gy9 gy = GyB.A00(injector.getApplicationInjector());
                                GyB.A00 = new GyN(gy);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                // GyN is shared, while GyS is new per call. The three scoped providers are bound
                // to the caller's injector.
                GyN n = GyB.A00;
                ScopedInjector scoped1 = ScopedInjector.create(41531, injector);
                ScopedInjector scoped2 = ScopedInjector.create(41526, injector);
                ScopedInjector scoped3 = ScopedInjector.create(41516, injector);
                Gyi gyi = Gyh.A00(injector);
                ScheduledExecutorService service = ExecutorProvider.A0T(injector);
                result = new GyS(n, scoped1, scoped2, scoped3, gyi, service);
                break;
            }
            case 559: {
                result = GyK.A00(injector);
                break;
            }
            case 560: {
                result = new GyL(injector);
                break;
            }
            case 561: {
                if (NetworkStateLogger.A0I == null) {
                    synchronized (NetworkStateLogger.class) {
                        InjectionGuard guard = InjectionGuard.obtain(NetworkStateLogger.A0I, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                NetworkStateLogger.A0I = new NetworkStateLogger(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = NetworkStateLogger.A0I;
                break;
            }
            case 562: {
                result = GyR.A00(injector);
                break;
            }
            case 563: {
                if (GyT.A02 == null) {
                    synchronized (GyT.class) {
                        InjectionGuard guard = InjectionGuard.obtain(GyT.A02, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                GyT.A02 = new GyT(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = GyT.A02;
                break;
            }
            case 564: {
                if (Gyh.A02 == null) {
                    synchronized (GyU.class) {
                        InjectionGuard guard = InjectionGuard.obtain(Gyh.A02, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                Gyg gyg = Gyh.A01(applicationInjector);
                                Gyi gyi = Gyh.A00(applicationInjector);
                                Context context = ContextProvider.getAppContext(applicationInjector);
                                GyF f = GyE.A02(applicationInjector);
                                // GyG.A05 is created only when null, with no lock of its own. This
                                // path creates it while holding the GyU.class lock.
                                if (GyG.A05 == null) {
                                    GyG.A05 = new GyG(context);
                                }
                                GyG g = GyG.A05;
                                Gyh.A02 = new GyU(gyg, gyi, g, f);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = Gyh.A02;
                break;
            }
            case 565: {
                result = Gyh.A00(injector);
                break;
            }
            case 566: {
                Gyi gyi = Gyh.A00(injector);
                // All fields are read from the one Gyi instance, so Gym's arguments stay
                // consistent with the gyi passed first.
                Context context = gyi.A01;
                Gyn gyn = gyi.A05;
                _0AQ aq = gyi.A03;
                _0AN clock = gyi.A02;
                _7Nv nv = gyi.A06;
                ScheduledExecutorService service = gyi.A00;
                result = new Gym(gyi, context, gyn, aq, clock, nv, service);
                break;
            }
            case 567: {
                _3LC lc = Gz7.A03(injector);
                _0AN clock = ClockProvider.get();
                _0AQ aq = ClockProvider.A04(injector);
                _0SZ sz = ExecutorProvider.A0L(injector);
                _0SZ sz1 = ExecutorProvider.A0M(injector);
                GzV v = Gz7.A01(injector);
                GyG g = GyE.A01(injector);
                GyF f = GyE.A02(injector);
                GzU u = Gz7.A06(injector);
                Gy8 gy = GyE.A00(injector);
                result = new GzW(lc, clock, aq, sz, sz1, v, g, f, u, gy);
                break;
            }
            case 568: {
                result = Gz7.A03(injector);
                break;
            }
            case 569: {
                result = Gz7.A04(injector);
                break;
            }
            case 570: {
                result = Gz7.A00(injector);
                break;
            }
            case 571: {
                result = Gz7.A02(injector);
                break;
            }
            case 572: {
                result = Gz7.A01(injector);
                break;
            }
            case 573: {
                _3LC lc = Gz7.A03(injector);
                _0AN clock = ClockProvider.get();
                _0AQ aq = ClockProvider.A04(injector);
                _0SZ sz = ExecutorProvider.A0L(injector);
                _0SZ sz1 = ExecutorProvider.A0M(injector);
                LocationManager manager = ContextHelper.getLocationManager(injector);
                GzV v = Gz7.A01(injector);
                Fw5 fw = new Fw5();
                Gz9 gz = new Gz9(injector);
                GyG g = GyE.A01(injector);
                GyF f = GyE.A02(injector);
                GzU u = Gz7.A06(injector);
                Gy8 gy = GyE.A00(injector);
                result = new GzZ(lc, clock, aq, sz, sz1, manager, v, fw, gz, g, f, u, gy);
                break;
            }
            case 574: {
                // The result is discarded, and the context is fetched again two lines later for
                // Huw.
                ContextProvider.getAppContext(injector);
                _3LC lc = Gz7.A03(injector);
                _0AN clock = ClockProvider.get();
                _0AQ aq = ClockProvider.A04(injector);
                _0SZ sz = ExecutorProvider.A0L(injector);
                Context context1 = ContextProvider.getAppContext(injector);
                Huw huw = new Huw(context1);
                _0SZ sz1 = ExecutorProvider.A0M(injector);
                Handler handler = ExecutorProvider.A01(injector);
                GzV v = Gz7.A01(injector);
                Fw5 fw = new Fw5();
                Gz9 gz = new Gz9(injector);
                GyG g = GyE.A01(injector);
                GyF f = GyE.A02(injector);
                GzU u = Gz7.A06(injector);
                Gy8 gy = GyE.A00(injector);
                result = new Gzu(lc, clock, aq, sz, huw, sz1, handler, v, fw, gz, g, f, u, gy);
                break;
            }
            case 575: {
                // Reading the field forces Gz8's static initialisation before construction.
                Object staticField = Gz8.A01;
                GzY y = Gz7.A00(injector);
                GzV v = Gz7.A01(injector);
                Context context = ContextProvider.getContext2(injector);
                result = new Gz8(injector, y, v, context);
                break;
            }
            case 576: {
                result = SonarInitializer.createSonarInitializer(injector);
                break;
            }
            case 577: {
                result = SonarModule.getFlipperClient(injector);
                break;
            }
            case 578: {
                result = GzP.A01(injector);
                break;
            }
            case 579: {
                result = GzP.A00(injector);
                break;
            }
            case 580: {
                result = FbNetworkManager.A01(injector);
                break;
            }
            case 581: {
                result = new H0W(injector);
                break;
            }
            case 582: {
                synchronized (H0c.class) {
                    H0c.A0G = StoreInstance.getOrCreate(H0c.A0G);
                    try {
                        if (H0c.A0G.needsInit(injector)) {
                            Injector injector2 = (Injector) H0c.A0G.get();
                            H0c.A0G.value = new H0c(injector2);
                        }
                        result = (H0c) H0c.A0G.value;
                    } finally {
                        H0c.A0G.release();
                    }
                }
                break;
            }
            case 583: {
                synchronized (H0g.class) {
                    H0g.A02 = StoreInstance.getOrCreate(H0g.A02);
                    try {
                        if (H0g.A02.needsInit(injector)) {
                            H0g.A02.get();
                            H0g.A02.value = new H0g();
                        }
                        result = (H0g) H0g.A02.value;
                    } finally {
                        H0g.A02.release();
                    }
                }
                break;
            }
            case 584: {
                result = H0i.A00(injector);
                break;
            }
            case 585: {
                synchronized (H0j.class) {
                    H0j.A04 = StoreInstance.getOrCreate(H0j.A04);
                    try {
                        if (H0j.A04.needsInit(injector)) {
                            Injector injector2 = (Injector) H0j.A04.get();
                            H0j.A04.value = new H0j(injector2);
                        }
                        result = (H0j) H0j.A04.value;
                    } finally {
                        H0j.A04.release();
                    }
                }
                break;
            }
            case 586: {
                result = H0k.A00(injector);
                break;
            }
            case 587: {
                result = H0m.A00(injector);
                break;
            }
            case 588: {
                result = H10.A01(injector);
                break;
            }
            case 589: {
                synchronized (H12.class) {
                    H12.A07 = StoreInstance.getOrCreate(H12.A07);
                    try {
                        if (H12.A07.needsInit(injector)) {
                            Injector injector2 = (Injector) H12.A07.get();
                            H12.A07.value = new H12(injector2);
                        }
                        result = (H12) H12.A07.value;
                    } finally {
                        H12.A07.release();
                    }
                }
                break;
            }
            case 590: {
                if (H1I.A02 == null) {
                    synchronized (H1I.class) {
                        InjectionGuard guard = InjectionGuard.obtain(H1I.A02, injector);
                        if (guard != null) {
                            try {
                                injector.getApplicationInjector();
                                H1I.A02 = new H1I();
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = H1I.A02;
                break;
            }
            case 591: {
                result = FilterContext.A00(injector);
                break;
            }
            case 592: {
                if (H1O.A05 == null) {
                    synchronized (H1O.class) {
                        InjectionGuard guard = InjectionGuard.obtain(H1O.A05, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                H1O.A05 = new H1O(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = H1O.A05;
                break;
            }
            case 593: {
                if (H1Q.A02 == null) {
                    synchronized (H1Q.class) {
                        InjectionGuard guard = InjectionGuard.obtain(H1Q.A02, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                H1Q.A02 = new H1Q(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = H1Q.A02;
                break;
            }
            case 594: {
                if (H1R.A02 == null) {
                    synchronized (H1R.class) {
                        InjectionGuard guard = InjectionGuard.obtain(H1R.A02, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                H1R.A02 = new H1R(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = H1R.A02;
                break;
            }
            case 595: {
                if (H1S.A02 == null) {
                    synchronized (H1S.class) {
                        InjectionGuard guard = InjectionGuard.obtain(H1S.A02, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                H1S.A02 = new H1S(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = H1S.A02;
                break;
            }
            case 596: {
                result = new H1V();
                break;
            }
            case 597: {
                if (MlClientManager.instance == null) {
                    synchronized (MlClientManager.class) {
                        InjectionGuard guard = InjectionGuard.obtain(MlClientManager.instance, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                MlClientManager.instance = new MlClientManager(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = MlClientManager.instance;
                break;
            }
            case 598: {
                result = VpvFeedTracker.A01(injector);
                break;
            }
            case 599: {
                result = new H4P(H10.A01(injector), FilterContext.A00(injector), ExperimentProvider.get(injector));
                break;
            }
            case 600: {
                if (H4S.A02 == null) {
                    synchronized (H4S.class) {
                        InjectionGuard guard = InjectionGuard.obtain(H4S.A02, injector);
                        if (guard != null) {
                            try {
                                H4S.A02 = new H4S(ExperimentProvider.get(injector.getApplicationInjector()));
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = H4S.A02;
                break;
            }
            case 601: {
                synchronized (H4X.class) {
                    H4X.A01 = StoreInstance.getOrCreate(H4X.A01);
                    try {
                        if (H4X.A01.needsInit(injector)) {
                            Injector injector2 = (Injector) H4X.A01.get();
                            // All ten dependencies are resolved from the holder's injector, not
                            // the caller's.
                            H4X.A01.value = new H4X(injector2, ContextProvider.getContext(injector2), H4Z.A00(injector2), H52.A00(injector2), new H4y(injector2), new H5R(HI5.A00(injector2)), new H5S(injector2), new Gr8(), new Fn8(injector2), ExecutorProvider.A0H(injector2));
                        }
                        result = (H4X) H4X.A01.value;
                    } finally {
                        H4X.A01.release();
                    }
                }
                break;
            }
            case 602: {
                result = new Gnx(new APAProviderShape0S0000000(injector, 608), new GWV());
                break;
            }
            case 603: {
                Context context3 = ContextProvider.getAppContext(injector);
                H4m h4m = H52.A00(injector);
                H4z h4z = new H4z(Kf5.A01(injector), CrashReporterProvider.create(injector), HI5.A00(injector));
                H4n h4n = H52.A01(injector);
                H4j h4j = new H4j(injector);
                if (Go3.A00 == null) {
                    synchronized (Go3.class) {
                        InjectionGuard guard = InjectionGuard.obtain(Go3.A00, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector2 = injector.getApplicationInjector();
                                // Go3 builds its own Gnx, which is separate from the per-call Gnx
                                // of case 602.
                                Go3.A00 = new Go3(H52.A00(applicationInjector2), new Gnx(new APAProviderShape0S0000000(applicationInjector2, 608), new GWV()), CM4.A01(applicationInjector2), ExperimentProvider.get(applicationInjector2));
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = new H4d(context3, h4m, h4z, h4n, h4j, Go3.A00, new Fn7(injector), new H5A(h4n));
                break;
            }
            case 604: {
                result = new H54(ContextProvider.getAppContext(injector), H52.A00(injector), H4Z.A00(injector), new H5R(HI5.A00(injector)), new H4y(injector), new H5S(injector));
                break;
            }
            case 605: {
                result = H4a.A00(injector);
                break;
            }
            case 606: {
                result = new H4c(injector);
                break;
            }
            case 607: {
                result = H52.A00(injector);
                break;
            }
            case 608: {
                result = FbDataConnectionManager.A00(injector);
                break;
            }
            case 609: {
                result = H6A.A00(injector);
                break;
            }
            case 610: {
                result = H6C.A06(injector);
                break;
            }
            case 611: {
                if (H6D.A09 == null) {
                    synchronized (H6D.class) {
                        InjectionGuard guard = InjectionGuard.obtain(H6D.A09, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector3 = injector.getApplicationInjector();
                                H6D.A09 = new H6D(applicationInjector3, H6C.A06(applicationInjector3), H6F.A00(applicationInjector3), FbDataConnectionManager.A00(applicationInjector3));
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = H6D.A09;
                break;
            }
            case 612: {
                result = H6F.A00(injector);
                break;
            }
            case 613: {
                if (H6K.A01 == null) {
                    synchronized (H6K.class) {
                        InjectionGuard guard = InjectionGuard.obtain(H6K.A01, injector);
                        if (guard != null) {
                            try {
                                H6K.A01 = new H6K(H6A.A00(injector.getApplicationInjector()));
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = H6K.A01;
                break;
            }
            case 614: {
                if (H6T.A05 == null) {
                    synchronized (H6T.class) {
                        InjectionGuard guard = InjectionGuard.obtain(H6T.A05, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                H6T.A05 = new H6T(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = H6T.A05;
                break;
            }
            case 615: {
                result = new H6Y(injector);
                break;
            }
            case 616: {
                result = new H6Z(injector);
                break;
            }
            case 617: {
                result = new H6a(injector);
                break;
            }
            case 618: {
                result = H6b.A01(injector);
                break;
            }
            case 619: {
                result = H6b.A00(injector);
                break;
            }
            case 620: {
                result = H6b.A03(injector);
                break;
            }
            case 621: {
                if (H6f.A03 == null) {
                    synchronized (H6f.class) {
                        InjectionGuard guard = InjectionGuard.obtain(H6f.A03, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector4 = injector.getApplicationInjector();
                                // The literal is passed through as H6f's first argument.
                                Integer integer = 3;
                                FeatureFlagsProvider.A00(applicationInjector4);
                                InjectProvider bnVar3 = ScopedInjector.create(33715, applicationInjector4);
                                LiveConfig liveConfig2 = LiveConfig.A00(applicationInjector4);
                                ExecutorProvider.A0I(applicationInjector4);
                                // HTTP parameters: stale checks off, 60000 ms, which is 60
                                // seconds, for both the connect and read timeouts, an 8192-byte
                                // socket buffer, and redirects not followed.
                                BasicHttpParams basicHttpParams = new BasicHttpParams();
                                HttpConnectionParams.setStaleCheckingEnabled(basicHttpParams, false);
                                HttpConnectionParams.setConnectionTimeout(basicHttpParams, 60000);
                                HttpConnectionParams.setSoTimeout(basicHttpParams, 60000);
                                HttpConnectionParams.setSocketBufferSize(basicHttpParams, 8192);
                                HttpClientParams.setRedirecting(basicHttpParams, false);
                                HttpProtocolParams.setUserAgent(basicHttpParams, (String) bnVar3.get());
                                HttpHost host = liveConfig2.A01;
                                if (host != null) {
                                    // The default proxy is set only when the config supplies a
                                    // host. Otherwise connections go direct.
                                    basicHttpParams.setParameter("http.route.default-proxy", host);
                                }
                                // Nested under the H6f.class lock; lock order is H6f.class, then
                                // HUX.class.
                                if (HUX.A05 == null) {
                                    synchronized (HUX.class) {
                                        InjectionGuard guard2 = InjectionGuard.obtain(HUX.A05, applicationInjector4);
                                        if (guard2 != null) {
                                            try {
                                                Injector applicationInjector5 = applicationInjector4.getApplicationInjector();
                                                CrashReporterProvider nj = CrashReporterProvider.create(applicationInjector5);
                                                ScopedInjector scoped = ScopedInjector.create(41360, applicationInjector5);
                                                FbNetworkManager manager = FbNetworkManager.A01(applicationInjector5);
                                                H6C c = H6C.A06(applicationInjector5);
                                                _0AQ aq = ClockProvider.A02(applicationInjector5);
                                                HUX.A05 = new HUX(nj, scoped, manager, c, aq);
                                            } finally {
                                                guard2.release();
                                            }
                                        }
                                    }
                                }
                                HUX hux = HUX.A05;
                                H6f.A03 = new H6f(integer, basicHttpParams, hux);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = H6f.A03;
                break;
            }
            case 622: {
                result = H6i.A00(injector);
                break;
            }
            case 623: {
                result = new H6o(injector);
                break;
            }
            case 624: {
                result = new H6r(injector);
                break;
            }
            case 625: {
                result = H6s.A00(injector);
                break;
            }
            case 626: {
                result = new H6t(injector);
                break;
            }
            case 627: {
                if (H6w.A04 == null) {
                    synchronized (H6w.class) {
                        InjectionGuard guard = InjectionGuard.obtain(H6w.A04, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector5 = injector.getApplicationInjector();
                                _0Ns ns = _0Ns.A00(applicationInjector5);
                                H6y h6y = H6i.A00(applicationInjector5);
                                F5q.A00(applicationInjector5);
                                H7O h7o = H7O.A03(applicationInjector5);
                                SlowStartSubscriptions subscriptions = SlowStartSubscriptions.A00(applicationInjector5);
                                H6w.A04 = new H6w(ns, h6y, h7o, subscriptions);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = H6w.A04;
                break;
            }
            case 628: {
                if (H70.A03 == null) {
                    synchronized (H70.class) {
                        InjectionGuard guard = InjectionGuard.obtain(H70.A03, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                H70.A03 = new H70(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = H70.A03;
                break;
            }
            case 629: {
                if (H72.A02 == null) {
                    synchronized (H72.class) {
                        InjectionGuard guard = InjectionGuard.obtain(H72.A02, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                H72.A02 = new H72(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = H72.A02;
                break;
            }
            case 630: {
                result = LithiumClient.$ul_$xXXcom_facebook_reactivesocket_LithiumClient$xXXFACTORY_METHOD(injector);
                break;
            }
            case 631: {
                ClientInfo clientInfo = ClientInfo.$ul_$xXXcom_facebook_reactivesocket_ClientInfo$xXXACCESS_METHOD(injector);
                BuX buX = new BuX(injector);
                TrackProvider trackProvider = AnalyticsProviderFactory.A00(injector);
                TigonLigerService tigonLigerService = TigonLigerService.$ul_$xXXcom_facebook_tigon_tigonliger_TigonLigerService$xXXFACTORY_METHOD(injector);
                EYT eyt = EYT.A00(injector);
                // H7E is made sure to exist but is not passed to H79.
                if (H7E.A00 == null) {
                    synchronized (H7E.class) {
                        InjectionGuard guard = InjectionGuard.obtain(H7E.A00, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                H7E.A00 = new H7E(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                // These last two dependencies are resolved on every call, after the shared H7E.
                _0aY y = _0aY.A00(injector);
                ExperimentGate r = ExperimentProvider.get(injector);
                result = new H79(eyt, y, r, trackProvider, tigonLigerService, clientInfo, buX);
                break;
            }
            case 632: {
                if (H7K.A04 == null) {
                    synchronized (H7K.class) {
                        InjectionGuard guard = InjectionGuard.obtain(H7K.A04, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector6 = injector.getApplicationInjector();
                                H7K.A04 = new H7K(applicationInjector6, GRo.A00(applicationInjector6), GIZ.A00(applicationInjector6));
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = H7K.A04;
                break;
            }
            case 633: {
                if (H7L.A00 == null) {
                    synchronized (H7L.class) {
                        InjectionGuard guard = InjectionGuard.obtain(H7L.A00, injector);
                        if (guard != null) {
                            try {
                                H7L.A00 = new H7L(GIZ.A00(injector.getApplicationInjector()));
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = H7L.A00;
                break;
            }
            case 634: {
                if (H7M.A01 == null) {
                    synchronized (H7M.class) {
                        InjectionGuard guard = InjectionGuard.obtain(H7M.A01, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                H7M.A01 = new H7M(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = H7M.A01;
                break;
            }
            case 635: {
                result = H7O.A03(injector);
                break;
            }
            case 636: {
                result = new H7W(injector);
                break;
            }
            case 637: {
                if (H7X.A04 == null) {
                    synchronized (H7X.class) {
                        InjectionGuard guard = InjectionGuard.obtain(H7X.A04, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                H7X.A04 = new H7X(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = H7X.A04;
                break;
            }
            case 638: {
                result = H7c.A00(injector);
                break;
            }
            case 639: {
                result = new H7r(injector);
                break;
            }
            case 640: {
                if (H8D.A01 == null) {
                    synchronized (H8D.class) {
                        InjectionGuard guard = InjectionGuard.obtain(H8D.A01, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                H8D.A01 = new H8D(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = H8D.A01;
                break;
            }
            case 641: {
                if (H8E.A04 == null) {
                    synchronized (H8E.class) {
                        InjectionGuard guard = InjectionGuard.obtain(H8E.A04, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector7 = injector.getApplicationInjector();
                                _0Wa wa = _0Wa.A00(applicationInjector7);
                                // Nested under the H8E.class lock; lock order is H8E.class, then
                                // H9u.class.
                                if (H9u.A01 == null) {
                                    synchronized (H9u.class) {
                                        InjectionGuard guard2 = InjectionGuard.obtain(H9u.A01, applicationInjector7);
                                        if (guard2 != null) {
                                            try {
                                                Injector applicationInjector8 = applicationInjector7.getApplicationInjector();
                                                _3ty store = _3ty.A00(applicationInjector8);
                                                H9u.A01 = new H9u(applicationInjector8, store);
                                            } finally {
                                                guard2.release();
                                            }
                                        }
                                    }
                                }
                                H9u h9u = H9u.A01;
                                FeedDbCommandExecutor executor = FeedDbCommandExecutor.A00(applicationInjector7);
                                H8E.A04 = new H8E(applicationInjector7, wa, h9u, executor);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = H8E.A04;
                break;
            }
            case 642: {
                result = new H8H(injector, ExperimentProvider.get(injector), ClockProvider.get(), CrashReporterProvider.create(injector), new DxI(injector));
                break;
            }
            case 643: {
                if (H8L.A08 == null) {
                    synchronized (H8L.class) {
                        InjectionGuard guard = InjectionGuard.obtain(H8L.A08, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                H8L.A08 = new H8L(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = H8L.A08;
                break;
            }
            case 644: {
                result = new H8U(injector, ExperimentProvider.get(injector));
                break;
            }
            case 645: {
                if (H8V.A04 == null) {
                    synchronized (H8V.class) {
                        InjectionGuard guard = InjectionGuard.obtain(H8V.A04, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                // The Looper comes from the application injector, so the shared
                                // H8V is bound to that looper's thread.
                                Looper looper = ExecutorProvider.A04(applicationInjector);
                                H8V.A04 = new H8V(applicationInjector, looper);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = H8V.A04;
                break;
            }
            case 646: {
                result = new H8Z(injector);
                break;
            }
            case 647: {
                synchronized (H8c.class) {
                    H8c.A06 = StoreInstance.getOrCreate(H8c.A06);
                    try {
                        if (H8c.A06.needsInit(injector)) {
                            Injector injector2 = (Injector) H8c.A06.get();
                            H8c.A06.value = new H8c(injector2);
                        }
                        result = (H8c) H8c.A06.value;
                    } finally {
                        H8c.A06.release();
                    }
                }
                break;
            }
            case 648: {
                result = H8d.A00(injector);
                break;
            }
            case 649: {
                result = H8e.A00(injector);
                break;
            }
            case 650: {
                result = H8f.A00(injector);
                break;
            }
            case 651: {
                result = new H8i(injector);
                break;
            }
            case 652: {
                synchronized (H8j.class) {
                    H8j.A03 = StoreInstance.getOrCreate(H8j.A03);
                    try {
                        if (H8j.A03.needsInit(injector)) {
                            Injector injector2 = (Injector) H8j.A03.get();
                            H8j.A03.value = new H8j(injector2);
                        }
                        result = (H8j) H8j.A03.value;
                    } finally {
                        H8j.A03.release();
                    }
                }
                break;
            }
            case 653: {
                if (H8k.A07 == null) {
                    synchronized (H8k.class) {
                        InjectionGuard guard = InjectionGuard.obtain(H8k.A07, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector8 = injector.getApplicationInjector();
                                H8k.A07 = new H8k(applicationInjector8, ExperimentProvider.get(applicationInjector8));
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = H8k.A07;
                break;
            }
            case 654: {
                synchronized (H8l.class) {
                    H8l.A02 = StoreInstance.getOrCreate(H8l.A02);
                    try {
                        if (H8l.A02.needsInit(injector)) {
                            Injector injector2 = (Injector) H8l.A02.get();
                            H8l.A02.value = new H8l(injector2);
                        }
                        result = (H8l) H8l.A02.value;
                    } finally {
                        H8l.A02.release();
                    }
                }
                break;
            }
            case 655: {
                if (H8o.A02 == null) {
                    synchronized (H8o.class) {
                        InjectionGuard guard = InjectionGuard.obtain(H8o.A02, injector);
                        if (guard != null) {
                            try {
                                H8o.A02 = new H8o(injector.getApplicationInjector());
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = H8o.A02;
                break;
            }
            case 656: {
                result = new H8q(injector);
                break;
            }
            case 657: {
                synchronized (H8r.class) {
                    H8r.A05 = StoreInstance.getOrCreate(H8r.A05);
                    try {
                        if (H8r.A05.needsInit(injector)) {
                            Injector injector2 = (Injector) H8r.A05.get();
                            H8r.A05.value = new H8r(injector2);
                        }
                        result = (H8r) H8r.A05.value;
                    } finally {
                        H8r.A05.release();
                    }
                }
                break;
            }
            case 658: {
                result = new H8s(injector);
                break;
            }
            case 659: {
                if (InterruptionStateManager.A03 == null) {
                    synchronized (InterruptionStateManager.class) {
                        InjectionGuard guard = InjectionGuard.obtain(InterruptionStateManager.A03, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector9 = injector.getApplicationInjector();
                                InterruptionStateManager.A03 = new InterruptionStateManager(applicationInjector9, ExperimentProvider.get(applicationInjector9));
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = InterruptionStateManager.A03;
                break;
            }
            case 660: {
                if (H90.A05 == null) {
                    synchronized (H90.class) {
                        InjectionGuard guard = InjectionGuard.obtain(H90.A05, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector10 = injector.getApplicationInjector();
                                H90.A05 = new H90(applicationInjector10, ExperimentProvider.get(applicationInjector10));
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = H90.A05;
                break;
            }
            case 661: {
                result = new H92(injector);
                break;
            }
            case 662: {
                if (H93.A03 == null) {
                    synchronized (H93.class) {
                        InjectionGuard guard = InjectionGuard.obtain(H93.A03, injector);
                        if (guard != null) {
                            try {
                                H93.A03 = new H93(injector.getApplicationInjector());
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = H93.A03;
                break;
            }
            case 663: {
                result = new H98(injector);
                break;
            }
            case 664: {
                result = new H9I(injector);
                break;
            }
            case 665: {
                result = H9P.A00(injector);
                break;
            }
            case 666: {
                result = new H9R(injector);
                break;
            }
            case 667: {
                result = H9S.A00(injector);
                break;
            }
            case 668: {
                synchronized (H9U.class) {
                    H9U.A01 = StoreInstance.getOrCreate(H9U.A01);
                    try {
                        if (H9U.A01.needsInit(injector)) {
                            Injector injector2 = (Injector) H9U.A01.get();
                            H9U.A01.value = new H9U(injector2);
                        }
                        result = (H9U) H9U.A01.value;
                    } finally {
                        H9U.A01.release();
                    }
                }
                break;
            }
            case 669: {
                synchronized (H9V.class) {
                    H9V.A01 = StoreInstance.getOrCreate(H9V.A01);
                    try {
                        if (H9V.A01.needsInit(injector)) {
                            Injector injector2 = (Injector) H9V.A01.get();
                            H9V.A01.value = new H9V(injector2);
                        }
                        result = (H9V) H9V.A01.value;
                    } finally {
                        H9V.A01.release();
                    }
                }
                break;
            }
            case 670: {
                synchronized (H9W.class) {
                    H9W.A03 = StoreInstance.getOrCreate(H9W.A03);
                    try {
                        if (H9W.A03.needsInit(injector)) {
                            Injector injector2 = (Injector) H9W.A03.get();
                            H9W.A03.value = new H9W(injector2);
                        }
                        result = (H9W) H9W.A03.value;
                    } finally {
                        H9W.A03.release();
                    }
                }
                break;
            }
            case 671: {
                if (H9a.A04 == null) {
                    synchronized (H9a.class) {
                        InjectionGuard guard = InjectionGuard.obtain(H9a.A04, injector);
                        if (guard != null) {
                            try {
                                H9a.A04 = new H9a(injector.getApplicationInjector());
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = H9a.A04;
                break;
            }
            case 672: {
                result = new H9g(H10.A01(injector), new SetProvider(injector, PluginBindingKeys.A0p));
                break;
            }
            case 673: {
                result = H9k.A00(injector);
                break;
            }
            case 674: {
                synchronized (H9l.class) {
                    H9l.A00 = StoreInstance.getOrCreate(H9l.A00);
                    try {
                        if (H9l.A00.needsInit(injector)) {
                            H9l.A00.get();
                            H9l.A00.value = new H9l();
                        }
                        result = (H9l) H9l.A00.value;
                    } finally {
                        H9l.A00.release();
                    }
                }
                break;
            }
            case 675: {
                if (H9m.A01 == null) {
                    synchronized (H9m.class) {
                        InjectionGuard guard = InjectionGuard.obtain(H9m.A01, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector11 = injector.getApplicationInjector();
                                Context context = ContextProvider.getContext(applicationInjector11);
                                DtQ q = CJy.A00(applicationInjector11);
                                if (HAY.A00 == null) {
                                    synchronized (HAY.class) {
                                        InjectionGuard guard2 = InjectionGuard.obtain(HAY.A00, applicationInjector11);
                                        if (guard2 != null) {
                                            try {
                                                applicationInjector11.getApplicationInjector();
                                                HAY.A00 = new HAY();
                                            } finally {
                                                guard2.release();
                                            }
                                        }
                                    }
                                }
                                HAY hay = HAY.A00;
                                H9m.A01 = new H9m(applicationInjector11, context, q, hay);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = H9m.A01;
                break;
            }
            case 676: {
                if (H9r.A02 == null) {
                    synchronized (H9r.class) {
                        InjectionGuard guard = InjectionGuard.obtain(H9r.A02, injector);
                        if (guard != null) {
                            try {
                                H9r.A02 = new H9r(injector.getApplicationInjector());
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = H9r.A02;
                break;
            }
            case 677: {
                result = new H9t(injector);
                break;
            }
            case 678: {
                result = new HAG(injector);
                break;
            }
            case 679: {
                result = new HAI(injector);
                break;
            }
            case 680: {
                result = HAO.A00(injector);
                break;
            }
            case 681: {
                if (HAe.A03 == null) {
                    synchronized (HAe.class) {
                        InjectionGuard guard = InjectionGuard.obtain(HAe.A03, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                APAProviderShape0S0000000 s = new APAProviderShape0S0000000(applicationInjector, 435);
                                H6s h6s = H6s.A00(applicationInjector);
                                F5q.A00(applicationInjector);
                                HAe.A03 = new HAe(applicationInjector, s, h6s);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = HAe.A03;
                break;
            }
            case 682: {
                // Cases 682 and 683 build fresh objects that share the same kind of dependencies
                // as the shared HAe in case 681. F5q is resolved only for its side effect.
                APAProviderShape0S0000000 s = new APAProviderShape0S0000000(injector, 435);
                H6s h6s = H6s.A00(injector);
                F5q.A00(injector);
                result = new HAf(s, h6s);
                break;
            }
            case 683: {
                APAProviderShape0S0000000 s = new APAProviderShape0S0000000(injector, 435);
                H6s h6s = H6s.A00(injector);
                F5q.A00(injector);
                result = new HAg(s, h6s);
                break;
            }
            case 684: {
                if (HAn.A01 == null) {
                    synchronized (HAn.class) {
                        InjectionGuard guard = InjectionGuard.obtain(HAn.A01, injector);
                        if (guard != null) {
                            try {
                                HAn.A01 = new HAn(injector.getApplicationInjector());
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = HAn.A01;
                break;
            }
            case 685: {
                result = new HAo();
                break;
            }
            case 686: {
                if (HAv.A01 == null) {
                    synchronized (HAv.class) {
                        InjectionGuard guard = InjectionGuard.obtain(HAv.A01, injector);
                        if (guard != null) {
                            try {
                                injector.getApplicationInjector();
                                HAv.A01 = new HAv();
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = HAv.A01;
                break;
            }
            case 687: {
                result = new HAz(injector);
                break;
            }
            case 688: {
                BoundInjectorProvider provider = BoundInjectorProvider.of(41602, injector);
                F5q.A00(injector);
                result = new HB7(provider);
                break;
            }
            case 689: {
                result = new HBD(injector);
                break;
            }
            case 690: {
                result = new HBE(injector);
                break;
            }
            case 691: {
                result = new HBO(BoundInjectorProvider.of(41602, injector));
                break;
            }
            case 692: {
                result = new HBQ(injector);
                break;
            }
            case 693: {
                result = new HBR(injector);
                break;
            }
            case 694: {
                result = new HBS(injector);
                break;
            }
            case 695: {
                result = new HBX(BoundInjectorProvider.of(25017, injector));
                break;
            }
            case 696: {
                result = new HBY(BoundInjectorProvider.of(25019, injector));
                break;
            }
            case 697: {
                result = new HBZ(BoundInjectorProvider.of(25018, injector));
                break;
            }
            case 698: {
                result = new HBa(BoundInjectorProvider.of(25021, injector));
                break;
            }
            case 699: {
                result = new HBb(BoundInjectorProvider.of(25020, injector));
                break;
            }
            case 700: {
                result = new HBk();
                break;
            }
            case 701: {
                result = new HC4();
                break;
            }
            case 702: {
                result = new HCC(injector);
                break;
            }
            case 703: {
                result = new HCD(injector);
                break;
            }
            case 704: {
                result = new HCW(injector);
                break;
            }
            case 705: {
                result = new HCo(injector);
                break;
            }
            case 706: {
                result = new HCq(injector);
                break;
            }
            case 707: {
                if (HCz.A01 == null) {
                    synchronized (HCz.class) {
                        InjectionGuard guard = InjectionGuard.obtain(HCz.A01, injector);
                        if (guard != null) {
                            try {
                                HCz.A01 = new HCz(CGl.A00(injector.getApplicationInjector()));
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = HCz.A01;
                break;
            }
            case 708: {
                if (HD0.A01 == null) {
                    synchronized (HD0.class) {
                        InjectionGuard guard = InjectionGuard.obtain(HD0.A01, injector);
                        if (guard != null) {
                            try {
                                HD0.A01 = new HD0(CGl.A00(injector.getApplicationInjector()));
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = HD0.A01;
                break;
            }
            case 709: {
                result = new HEl();
                break;
            }
            case 710: {
                result = new HEo();
                break;
            }
            case 711: {
                result = new HEq(injector);
                break;
            }
            case 712: {
                result = LiveVpvController.getInstance(injector);
                break;
            }
            case 713: {
                result = new HF9(injector);
                break;
            }
            case 714: {
                result = new HFA(injector);
                break;
            }
            case 715: {
                result = new HFF(injector);
                break;
            }
            case 716: {
                result = new HFH(injector);
                break;
            }
            case 717: {
                result = new HFJ(injector);
                break;
            }
            case 718: {
                result = HFM.A00(injector);
                break;
            }
            case 719: {
                result = new HFQ(injector);
                break;
            }
            case 720: {
                result = new HFY(injector);
                break;
            }
            case 721: {
                result = new HFh();
                break;
            }
            case 722: {
                result = HFi.A00(injector);
                break;
            }
            case 723: {
                if (HFj.A02 == null) {
                    synchronized (HFj.class) {
                        InjectionGuard guard = InjectionGuard.obtain(HFj.A02, injector);
                        if (guard != null) {
                            try {
                                HFj.A02 = new HFj(injector.getApplicationInjector());
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = HFj.A02;
                break;
            }
            case 724: {
                if (HFl.A05 == null) {
                    synchronized (HFl.class) {
                        InjectionGuard guard = InjectionGuard.obtain(HFl.A05, injector);
                        if (guard != null) {
                            try {
                                HFl.A05 = new HFl(ExecutorProvider.A0G(injector.getApplicationInjector()));
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = HFl.A05;
                break;
            }
            case 725: {
                result = new HFo();
                break;
            }
            case 726: {
                if (HFt.A00 == null) {
                    // Locked on IDB.class while the field is HFt.A00.
                    synchronized (IDB.class) {
                        InjectionGuard guard = InjectionGuard.obtain(HFt.A00, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector12 = injector.getApplicationInjector();
                                HFv fv = new HFv(applicationInjector12);
                                PerfTestConfig.A00(applicationInjector12);
                                QuickPerformanceLogger logger = HI5.A00(applicationInjector12);
                                Gt9 gt = Gt9.A00(applicationInjector12);
                                HG1 hg = new HG1();
                                HFt.A00 = new HFu(fv, logger, hg, gt);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = HFt.A00;
                break;
            }
            case 727: {
                result = new HFv(injector);
                break;
            }
            case 728: {
                result = new HGL(injector);
                break;
            }
            case 729: {
                result = HGV.A01(injector);
                break;
            }
            case 730: {
                if (HGm.A01 == null) {
                    synchronized (HGm.class) {
                        InjectionGuard guard = InjectionGuard.obtain(HGm.A01, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector13 = injector.getApplicationInjector();
                                Context context = ContextProvider.getContext(applicationInjector13);
                                HHG hhg = new HHG();
                                Dj6 dj = CM1.A00(applicationInjector13);
                                if (HGX.A02 == null) {
                                    synchronized (HGX.class) {
                                        InjectionGuard guard2 = InjectionGuard.obtain(HGX.A02, applicationInjector13);
                                        if (guard2 != null) {
                                            try {
                                                Injector applicationInjector14 = applicationInjector13.getApplicationInjector();
                                                HGX.A02 = new HGX(applicationInjector14);
                                            } finally {
                                                guard2.release();
                                            }
                                        }
                                    }
                                }
                                HGX hgx = HGX.A02;
                                HGm.A01 = new HGm(context, hhg, dj, hgx);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = HGm.A01;
                break;
            }
            case 731: {
                result = HHK.A00(injector);
                break;
            }
            case 732: {
                result = HHN.A00(injector);
                break;
            }
            case 733: {
                result = HHU.A00(injector);
                break;
            }
            case 734: {
                if (HHb.A00 == null) {
                    synchronized (HHb.class) {
                        InjectionGuard guard = InjectionGuard.obtain(HHb.A00, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                _0dv executor = ExecutorProvider.A0I(applicationInjector);
                                _0dv executor1 = ExecutorProvider.A0F(applicationInjector);
                                _8FH fh = _8FH.A00(applicationInjector);
                                GP2 provider = GP2.of(41773, applicationInjector);
                                G2s g2s = G2s.A00(applicationInjector);
                                _0AN clock = ClockProvider.get();
                                Efi efi = Efi.A00(applicationInjector);
                                BoundInjectorProvider oz = BoundInjectorProvider.of(9875, applicationInjector);
                                BoundInjectorProvider oz1 = BoundInjectorProvider.of(41696, applicationInjector);
                                APAProviderShape0S0000000 s = new APAProviderShape0S0000000(applicationInjector, 2030);
                                // Cases 734 and 735 build HHb and HHc from identical dependency
                                // lists, each under its own lock.
                                HHb.A00 = new HHb(applicationInjector, executor, executor1, fh, provider, g2s, clock, efi, oz, oz1, s);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = HHb.A00;
                break;
            }
            case 735: {
                if (HHc.A00 == null) {
                    synchronized (HHc.class) {
                        InjectionGuard guard = InjectionGuard.obtain(HHc.A00, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                _0dv executor = ExecutorProvider.A0I(applicationInjector);
                                _0dv executor1 = ExecutorProvider.A0F(applicationInjector);
                                _8FH fh = _8FH.A00(applicationInjector);
                                GP2 provider = GP2.of(41773, applicationInjector);
                                G2s g2s = G2s.A00(applicationInjector);
                                _0AN clock = ClockProvider.get();
                                Efi efi = Efi.A00(applicationInjector);
                                BoundInjectorProvider oz = BoundInjectorProvider.of(9875, applicationInjector);
                                BoundInjectorProvider oz1 = BoundInjectorProvider.of(41696, applicationInjector);
                                APAProviderShape0S0000000 s = new APAProviderShape0S0000000(applicationInjector, 2030);
                                HHc.A00 = new HHc(applicationInjector, executor, executor1, fh, provider, g2s, clock, efi, oz, oz1, s);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = HHc.A00;
                break;
            }
            case 736: {
                result = new HHf(injector);
                break;
            }
            case 737: {
                result = new HHn(injector);
                break;
            }
            case 738: {
                result = new GIU();
                break;
            }
            case 739: {
                result = HI5.A02(injector);
                break;
            }
            case 740: {
                if (HI5.A05 == null) {
                    // Each HI5 field in cases 740 to 749 is locked on the class of the value it
                    // holds, not on HI5. So these fields do not share one lock.
                    synchronized (EZ0.class) {
                        InjectionGuard guard = InjectionGuard.obtain(HI5.A05, injector);
                        if (guard != null) {
                            try {
                                HI5.A05 = new EZ0(ContextProvider.getAppContext(injector.getApplicationInjector()));
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = HI5.A05;
                break;
            }
            case 741: {
                if (HI5.A04 == null) {
                    synchronized (HI7.class) {
                        InjectionGuard guard = InjectionGuard.obtain(HI5.A04, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector14 = injector.getApplicationInjector();
                                Kf7 kf = Kf5.A01(applicationInjector14);
                                Kg6 kg = HI5.A01(applicationInjector14);
                                HI5.A04 = new HI7(kf, kg);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = HI5.A04;
                break;
            }
            case 742: {
                if (HI5.A06 == null) {
                    synchronized (EYr.class) {
                        InjectionGuard guard = InjectionGuard.obtain(HI5.A06, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector15 = injector.getApplicationInjector();
                                BoundInjectorProvider oz = BoundInjectorProvider.of(16828, applicationInjector15);
                                EYs ys = HI5.A03(applicationInjector15);
                                CrashReporterProvider nj = CrashReporterProvider.create(applicationInjector15);
                                HI5.A06 = new EYr(oz, ys, nj);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = HI5.A06;
                break;
            }
            case 743: {
                result = new Kgr(HI5.A02(injector), AnalyticsClientModule.A04(injector), CrashReporterProvider.create(injector));
                break;
            }
            // Ids 744 and 747 are aliases, and so are 750 to 752 below.
            case 744:
            case 747: {
                result = HI5.A03(injector);
                break;
            }
            case 745: {
                result = HI5.A00(injector);
                break;
            }
            case 746: {
                if (HI5.A00 == null) {
                    synchronized (EZ2.class) {
                        InjectionGuard guard = InjectionGuard.obtain(HI5.A00, injector);
                        if (guard != null) {
                            try {
                                injector.getApplicationInjector();
                                HI5.A00 = new EZ3();
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = HI5.A00;
                break;
            }
            case 748: {
                if (HI5.A03 == null) {
                    synchronized (Kfq.class) {
                        InjectionGuard guard = InjectionGuard.obtain(HI5.A03, injector);
                        if (guard != null) {
                            try {
                                HI5.A03 = Kfq.create(_1iL.A00(injector.getApplicationInjector()));
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = HI5.A03;
                break;
            }
            case 749: {
                if (HI5.A01 == null) {
                    synchronized (EZ4.class) {
                        InjectionGuard guard = InjectionGuard.obtain(HI5.A01, injector);
                        if (guard != null) {
                            try {
                                injector.getApplicationInjector();
                                HI5.A01 = new EZ5();
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = HI5.A01;
                break;
            }
            case 750:
            case 751:
            case 752: {
                result = HI6.A00(injector);
                break;
            }
            case 753: {
                result = new HIi(injector);
                break;
            }
            case 754: {
                if (HIl.A04 == null) {
                    synchronized (HIl.class) {
                        InjectionGuard guard = InjectionGuard.obtain(HIl.A04, injector);
                        if (guard != null) {
                            try {
                                HIl.A04 = new HIl(injector.getApplicationInjector());
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = HIl.A04;
                break;
            }
            case 755: {
                result = ZeroHeadersStorage.getInstance(injector);
                break;
            }
            case 756: {
                result = ZeroHeadersProvider.getInstance(injector);
                break;
            }
            case 757: {
                result = new ZeroHeadersLogger(injector);
                break;
            }
            case 758: {
                result = ZeroBalanceDetector.getInstance(injector);
                break;
            }
            case 759: {
                result = new ZeroBalanceUiListener(injector);
                break;
            }
            // Ids 760 and 761 are aliases.
            case 760:
            case 761: {
                result = SavedVideoDbHelper.A01(injector);
                break;
            }
            case 762: {
                if (DownloadManager.A0K == null) {
                    synchronized (DownloadManager.class) {
                        InjectionGuard guard = InjectionGuard.obtain(DownloadManager.A0K, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector16 = injector.getApplicationInjector();
                                BTX btx = BTX.A00(applicationInjector16);
                                // Several nested shared instances are built while the
                                // DownloadManager.class lock is held. Each takes its own class
                                // lock inside this one.
                                if (HDR.A06 == null) {
                                    synchronized (HDR.class) {
                                        InjectionGuard guard2 = InjectionGuard.obtain(HDR.A06, applicationInjector16);
                                        if (guard2 != null) {
                                            try {
                                                Injector applicationInjector17 = applicationInjector16.getApplicationInjector();
                                                Context context = ContextProvider.getContext(applicationInjector17);
                                                _3ty store = _3ty.A00(applicationInjector17);
                                                HDR.A06 = new HDR(applicationInjector17, context, store);
                                            } finally {
                                                guard2.release();
                                            }
                                        }
                                    }
                                }
                                HDR hdr = HDR.A06;
                                _0sm eventSubscriber = EventSubscriber.A00(applicationInjector16);
                                SavedVideoDbHelper helper = SavedVideoDbHelper.A01(applicationInjector16);
                                if (VideoDownloadHandler.A01 == null) {
                                    synchronized (VideoDownloadHandler.class) {
                                        InjectionGuard guard2 = InjectionGuard.obtain(VideoDownloadHandler.A01, applicationInjector16);
                                        if (guard2 != null) {
                                            try {
                                                FbHttpRequestProcessor processor = FbHttpRequestProcessor.A01(applicationInjector16.getApplicationInjector());
                                                VideoDownloadHandler.A01 = new VideoDownloadHandler(processor);
                                            } finally {
                                                guard2.release();
                                            }
                                        }
                                    }
                                }
                                VideoDownloadHandler videoDownloadHandler = VideoDownloadHandler.A01;
                                _3ty store = _3ty.A00(applicationInjector16);
                                _0tU u = ExecutorProvider.A0A(applicationInjector16);
                                // DownloadMutationHelper is made sure to exist but is not passed
                                // to the constructor.
                                if (DownloadMutationHelper.A03 == null) {
                                    synchronized (DownloadMutationHelper.class) {
                                        InjectionGuard guard2 = InjectionGuard.obtain(DownloadMutationHelper.A03, applicationInjector16);
                                        if (guard2 != null) {
                                            try {
                                                Injector applicationInjector18 = applicationInjector16.getApplicationInjector();
                                                _3ty store2 = _3ty.A00(applicationInjector18);
                                                DownloadMutationHelper.A03 = new DownloadMutationHelper(applicationInjector18, store2);
                                            } finally {
                                                guard2.release();
                                            }
                                        }
                                    }
                                }
                                HJC hjc = HJC.A01(applicationInjector16);
                                _0Ul ul = _0Ul.A00(applicationInjector16);
                                BoundInjectorProvider oz = BoundInjectorProvider.of(25050, applicationInjector16);
                                _25w w = _25w.A00(applicationInjector16);
                                // The clock lookup result is discarded.
                                ClockProvider.get();
                                if (OfflineVideoInfoFetcher.A07 == null) {
                                    synchronized (OfflineVideoInfoFetcher.class) {
                                        InjectionGuard guard2 = InjectionGuard.obtain(OfflineVideoInfoFetcher.A07, applicationInjector16);
                                        if (guard2 != null) {
                                            try {
                                                Injector applicationInjector19 = applicationInjector16.getApplicationInjector();
                                                OfflineVideoInfoFetcher.A07 = new OfflineVideoInfoFetcher(applicationInjector19);
                                            } finally {
                                                guard2.release();
                                            }
                                        }
                                    }
                                }
                                OfflineVideoInfoFetcher fetcher = OfflineVideoInfoFetcher.A07;
                                // Called for its side effect; the result is discarded.
                                ContextHelper.A0b(applicationInjector16);
                                FbNetworkManager manager = FbNetworkManager.A01(applicationInjector16);
                                DownloadManager.A0K = new DownloadManager(btx, hdr, eventSubscriber, helper, videoDownloadHandler, store, u, hjc, ul, oz, w, fetcher, manager);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = DownloadManager.A0K;
                break;
            }
            case 763: {
                result = HJC.A01(injector);
                break;
            }
            case 764: {
                result = new HLA(injector);
                break;
            }
            case 765: {
                result = new HLL(injector);
                break;
            }
            case 766: {
                if (HLQ.A00 == null) {
                    synchronized (HYu.class) {
                        InjectionGuard guard = InjectionGuard.obtain(HLQ.A00, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector19 = injector.getApplicationInjector();
                                Context context4 = ContextProvider.getAppContext(applicationInjector19);
                                Dlp dlp = Dlp.A00(applicationInjector19);
                                ScheduledExecutorService service = ExecutorProvider.A0T(applicationInjector19);
                                ScheduledExecutorService service1 = ExecutorProvider.A0Q(applicationInjector19);
                                DeprecatedAnalyticsLogger logger = AnalyticsClientModule.A02(applicationInjector19);
                                if (HLR.A01 == null) {
                                    synchronized (HLR.class) {
                                        InjectionGuard guard2 = InjectionGuard.obtain(HLR.A01, applicationInjector19);
                                        if (guard2 != null) {
                                            try {
                                                Injector applicationInjector20 = applicationInjector19.getApplicationInjector();
                                                HLR.A01 = new HLR(applicationInjector20);
                                            } finally {
                                                guard2.release();
                                            }
                                        }
                                    }
                                }
                                HLR hlr = HLR.A01;
                                FbNetworkManager manager = FbNetworkManager.A01(applicationInjector19);
                                H6C c = H6C.A06(applicationInjector19);
                                CrashReporterProvider nj = CrashReporterProvider.create(applicationInjector19);
                                _3ty store = _3ty.A00(applicationInjector19);
                                Ech ech = Ech.A00(applicationInjector19);
                                _0AQ aq = ClockProvider.A02(applicationInjector19);
                                BooleanExperimentReader reader = FeatureFlagsProvider.A00(applicationInjector19);
                                Hgy hgy = Hgy.A01(applicationInjector19);
                                Hah.A00(applicationInjector19);
                                File cacheDir = context4.getCacheDir();
                                // State is kept in the app cache directory. 30000 is passed as
                                // TimedMicroStorage's third argument along with the scheduled
                                // service.
                                File file = new File(cacheDir, "video-performance-tracking.data");
                                TimedMicroStorage storage = new TimedMicroStorage(file, service, 30000, nj);
                                HYu yu = new HYu(dlp, logger, hlr, manager, c, storage, store, ech, aq, hgy, service1, reader);
                                // The load is queued while holding yu's monitor. Code that
                                // synchronizes on yu cannot run until the load has been handed to
                                // the executor.
                                synchronized (yu) {
                                    TimedMicroStorage timedMicroStorage = yu.A0K;
                                    HLS hls = new HLS(yu);
                                    timedMicroStorage.A04.execute(new HLO(timedMicroStorage, hls));
                                }
                                // Published only after the load is queued, so the first reader
                                // sees an object whose load is already scheduled.
                                HLQ.A00 = yu;
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = HLQ.A00;
                break;
            }
            case 767: {
                if (HLX.A01 == null) {
                    synchronized (HLX.class) {
                        InjectionGuard guard = InjectionGuard.obtain(HLX.A01, injector);
                        if (guard != null) {
                            try {
                                HLX.A01 = new HLX(injector.getApplicationInjector());
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = HLX.A01;
                break;
            }
            case 768: {
                result = HM1.A03(injector);
                break;
            }
            case 769: {
                result = HM2.A00(injector);
                break;
            }
            case 770: {
                if (HMO.A01 == null) {
                    synchronized (HMO.class) {
                        InjectionGuard guard = InjectionGuard.obtain(HMO.A01, injector);
                        if (guard != null) {
                            try {
                                HMO.A01 = new HMO(injector.getApplicationInjector());
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = HMO.A01;
                break;
            }
            case 771: {
                if (HQb.A05 == null) {
                    synchronized (HQb.class) {
                        InjectionGuard guard = InjectionGuard.obtain(HQb.A05, injector);
                        if (guard != null) {
                            try {
                                injector.getApplicationInjector();
                                HQb.A05 = new HQb();
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = HQb.A05;
                break;
            }
            case 772: {
                result = HQc.A00(injector);
                break;
            }
            case 773: {
                if (HQd.A00 == null) {
                    // Locked on HUh.class while the field is HQd.A00.
                    synchronized (HUh.class) {
                        InjectionGuard guard = InjectionGuard.obtain(HQd.A00, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector20 = injector.getApplicationInjector();
                                HQd.A00 = new HUh(Kf5.A01(applicationInjector20), FbNetworkManager.A01(applicationInjector20), HQc.A00(applicationInjector20));
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = HQd.A00;
                break;
            }
            case 774: {
                if (HSb.A0D == null) {
                    synchronized (HSb.class) {
                        InjectionGuard guard = InjectionGuard.obtain(HSb.A0D, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                HSb.A0D = new HSb(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = HSb.A0D;
                break;
            }
            case 775: {
                result = new HSg(injector, new APAProviderShape0S0000000(injector, 436));
                break;
            }
            // Ids 776 and 777 are aliases.
            case 776:
            case 777: {
                result = FunnelLoggerImpl.A01(injector);
                break;
            }
            case 778: {
                if (HSl.A01 == null) {
                    synchronized (HSl.class) {
                        InjectionGuard guard = InjectionGuard.obtain(HSl.A01, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                HSl.A01 = new HSl(applicationInjector);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = HSl.A01;
                break;
            }
            case 779: {
                result = HTJ.A00(injector);
                break;
            }
            case 780: {
                if (HTK.A08 == null) {
                    synchronized (HTK.class) {
                        InjectionGuard guard = InjectionGuard.obtain(HTK.A08, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                if (HTJ.A04 == null) {
                                    // Locked on the static HTJ.A00 object, nested under HTK.class.
                                    synchronized (HTJ.A00) {
                                        InjectionGuard guard2 = InjectionGuard.obtain(HTJ.A04, applicationInjector);
                                        if (guard2 != null) {
                                            try {
                                                Injector applicationInjector1 = applicationInjector.getApplicationInjector();
                                                EyX x = EyX.A00(applicationInjector1);
                                                EC0.A00(applicationInjector1);
                                                ExperimentProvider.get(applicationInjector1);
                                                KWf.A00(applicationInjector1);
                                                // Builds the callback executor from EyX with the
                                                // name "TigonCallbacks". The numeric arguments are
                                                // passed as they stand.
                                                HTJ.A04 = x.A02(1, Eyp.A00(10), "TigonCallbacks");
                                            } finally {
                                                guard2.release();
                                            }
                                        }
                                    }
                                }
                                ExecutorService service = HTJ.A04;
                                Eyi eyi = HTJ.A00(applicationInjector);
                                TigonLigerService service1 = TigonLigerService.$ul_$xXXcom_facebook_tigon_tigonliger_TigonLigerService$xXXFACTORY_METHOD(applicationInjector);
                                if (HTv.A07 == null) {
                                    synchronized (HTv.class) {
                                        InjectionGuard guard2 = InjectionGuard.obtain(HTv.A07, applicationInjector);
                                        if (guard2 != null) {
                                            try {
                                                Injector applicationInjector1 = applicationInjector.getApplicationInjector();
                                                H6C c = H6C.A06(applicationInjector1);
                                                _0AQ aq = ClockProvider.A02(applicationInjector1);
                                                HTv.A07 = new HTv(applicationInjector1, c, aq);
                                            } finally {
                                                guard2.release();
                                            }
                                        }
                                    }
                                }
                                HTv tv = HTv.A07;
                                ScopedInjector scoped = ScopedInjector.create(33715, applicationInjector);
                                EYT eyt = EYT.A00(applicationInjector);
                                CrashReporterProvider nj = CrashReporterProvider.create(applicationInjector);
                                EC2 ec = EC0.A00(applicationInjector);
                                ExperimentGate r = ExperimentProvider.get(applicationInjector);
                                HTt tt = new HTt(applicationInjector, scoped, eyt, nj, ec, r);
                                CrashReporterProvider nj1 = CrashReporterProvider.create(applicationInjector);
                                EC0.A00(applicationInjector);
                                HTK.A08 = new HTK(applicationInjector, service, eyi, service1, tv, tt, nj1);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = HTK.A08;
                break;
            }
            case 781: {
                if (HTU.A01 == null) {
                    synchronized (HTU.class) {
                        InjectionGuard guard = InjectionGuard.obtain(HTU.A01, injector);
                        if (guard != null) {
                            try {
                                HTU.A01 = new HTU(injector.getApplicationInjector());
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = HTU.A01;
                break;
            }
            // Ids 782 to 784 are aliases.
            case 782:
            case 783:
            case 784: {
                result = HTb.A00(injector);
                break;
            }
            case 785: {
                result = TigonLigerService.$ul_$xXXcom_facebook_tigon_tigonliger_TigonLigerService$xXXFACTORY_METHOD(injector);
                break;
            }
            case 786: {
                if (HTl.A01 == null) {
                    synchronized (HTl.class) {
                        InjectionGuard guard = InjectionGuard.obtain(HTl.A01, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                HTl.A01 = new HTl(new SetProvider(applicationInjector, PluginBindingKeys.A1A));
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = HTl.A01;
                break;
            }
            case 787: {
                if (HTm.A05 == null) {
                    synchronized (HTm.class) {
                        InjectionGuard guard = InjectionGuard.obtain(HTm.A05, injector);
                        if (guard != null) {
                            try {
                                HTm.A05 = new HTm(injector.getApplicationInjector());
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = HTm.A05;
                break;
            }
            case 788: {
                if (HU7.A04 == null) {
                    synchronized (HU7.class) {
                        InjectionGuard guard = InjectionGuard.obtain(HU7.A04, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                BoundInjectorProvider oz = BoundInjectorProvider.of(41743, applicationInjector);
                                CrashReporterProvider nj = CrashReporterProvider.create(applicationInjector);
                                ECq cq = new ECq(applicationInjector);
                                HU7.A04 = new HU7(oz, nj, cq);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = HU7.A04;
                break;
            }
            case 789: {
                result = new HVM(injector);
                break;
            }
            case 790: {
                if (HVN.A0B == null) {
                    synchronized (HVN.class) {
                        InjectionGuard guard = InjectionGuard.obtain(HVN.A0B, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector21 = injector.getApplicationInjector();
                                HVN.A0B = new HVN(ContextProvider.getContext(applicationInjector21), ExecutorProvider.A0S(applicationInjector21));
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = HVN.A0B;
                break;
            }
            case 791: {
                result = HaY.A00(injector);
                break;
            }
            case 792: {
                result = Hag.A00(injector);
                break;
            }
            case 793: {
                result = Hah.A00(injector);
                break;
            }
            case 794: {
                result = Hay.A00(injector);
                break;
            }
            case 795: {
                result = Hgx.A01(injector);
                break;
            }
            case 796: {
                result = Hgy.A01(injector);
                break;
            }
            case 797: {
                result = VideoAutoPlaySettingsChecker.A00(injector);
                break;
            }
            case 798: {
                result = HhF.A00(injector);
                break;
            }
            case 799: {
                if (HhG.A04 == null) {
                    synchronized (HhG.class) {
                        InjectionGuard guard = InjectionGuard.obtain(HhG.A04, injector);
                        if (guard != null) {
                            try {
                                HhG.A04 = new HhG(injector.getApplicationInjector());
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = HhG.A04;
                break;
            }
            case 800: {
                result = VideoAutoplaySettingsServerMigrationHelper.A00(injector);
                break;
            }
            case 801: {
                result = HiJ.A01(injector);
                break;
            }
            case 802: {
                if (HlH.A08 == null) {
                    synchronized (HlH.class) {
                        InjectionGuard guard = InjectionGuard.obtain(HlH.A08, injector);
                        if (guard != null) {
                            try {
                                HlH.A08 = new HlH(injector.getApplicationInjector());
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = HlH.A08;
                break;
            }
            case 803: {
                result = new HmK(injector);
                break;
            }
            case 804: {
                result = new HmL(injector);
                break;
            }
            case 805: {
                synchronized (Hmg.class) {
                    Hmg.A03 = StoreInstance.getOrCreate(Hmg.A03);
                    try {
                        if (Hmg.A03.needsInit(injector)) {
                            Injector injector2 = (Injector) Hmg.A03.get();
                            Hmg.A03.value = new Hmg(injector2);
                        }
                        result = (Hmg) Hmg.A03.value;
                    } finally {
                        Hmg.A03.release();
                    }
                }
                break;
            }
            case 806: {
                synchronized (Hmh.class) {
                    Hmh.A02 = StoreInstance.getOrCreate(Hmh.A02);
                    try {
                        if (Hmh.A02.needsInit(injector)) {
                            Injector injector2 = (Injector) Hmh.A02.get();
                            Hmh.A02.value = new Hmh(injector2);
                        }
                        result = (Hmh) Hmh.A02.value;
                    } finally {
                        Hmh.A02.release();
                    }
                }
                break;
            }
            case 807: {
                synchronized (Hmm.class) {
                    Hmm.A04 = StoreInstance.getOrCreate(Hmm.A04);
                    try {
                        if (Hmm.A04.needsInit(injector)) {
                            Injector injector2 = (Injector) Hmm.A04.get();
                            Hmm.A04.value = new Hmm(injector2);
                        }
                        result = (Hmm) Hmm.A04.value;
                    } finally {
                        Hmm.A04.release();
                    }
                }
                break;
            }
            case 808: {
                result = Hmn.A00(injector);
                break;
            }
            case 809: {
                result = new Hpp(injector, new Hps(injector));
                break;
            }
            case 810: {
                result = new Hpr(injector);
                break;
            }
            case 811: {
                result = new Hps(injector);
                break;
            }
            case 812: {
                result = new HqK(injector);
                break;
            }
            case 813: {
                if (HqL.A08 == null) {
                    synchronized (HqL.class) {
                        InjectionGuard guard = InjectionGuard.obtain(HqL.A08, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector22 = injector.getApplicationInjector();
                                HHN hhn = HHN.A00(applicationInjector22);
                                // Two lookups of the same HHN. The second one is wrapped in EYQ,
                                // and the first is passed separately.
                                HHN hhn1 = HHN.A00(applicationInjector22);
                                EYQ eyq = new EYQ(hhn1);
                                Dsg dsg = new Dsg();
                                Hqd hqd = new Hqd();
                                ScopedInjector scoped = ScopedInjector.create(33749, applicationInjector22);
                                Dp3 dp = new Dp3(scoped);
                                Hqp hqp = new Hqp(dsg, hqd, dp);
                                EYT eyt = EYT.A00(applicationInjector22);
                                ExperimentGate r = ExperimentProvider.get(applicationInjector22);
                                _8FH fh = _8FH.A00(applicationInjector22);
                                HqK hqk = new HqK(applicationInjector22);
                                MemoryLookupManager manager = MemoryLookupManager.$ul_$xXXcom_facebook_search_bootstrap_memorylookup_MemoryLookupManager$xXXFACTORY_METHOD(applicationInjector22);
                                HqL.A08 = new HqL(hhn, eyq, hqp, eyt, r, fh, hqk, manager);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = HqL.A08;
                break;
            }
            case 814: {
                result = MemoryLookupManager.$ul_$xXXcom_facebook_search_bootstrap_memorylookup_MemoryLookupManager$xXXFACTORY_METHOD(injector);
                break;
            }
            case 815: {
                result = new HqS(injector);
                break;
            }
            case 816: {
                result = new HqT(injector);
                break;
            }
            case 817: {
                result = new EntityQueryRunner(injector);
                break;
            }
            case 818: {
                synchronized (EntityTypeHelper.class) {
                    EntityTypeHelper.instanceCache = InjectionState.obtain(EntityTypeHelper.instanceCache);
                    try {
                        if (EntityTypeHelper.instanceCache.enter(injector)) {
                            Injector injector2 = (Injector) EntityTypeHelper.instanceCache.get();
                            EntityTypeHelper.instanceCache.instance = new EntityTypeHelper(injector2);
                        }
                        result = (EntityTypeHelper) EntityTypeHelper.instanceCache.instance;
                    } finally {
                        EntityTypeHelper.instanceCache.release();
                    }
                }
                break;
            }
            case 819: {
                result = new TokenizedNameCache(injector);
                break;
            }
            case 820: {
                result = new TokenFilter(injector);
                break;
            }
            case 821: {
                result = new Hr5(injector);
                break;
            }
            case 822: {
                result = new ModuleLoaderDeps(injector);
                break;
            }
            case 823: {
                result = new QueryBuilder(injector);
                break;
            }
            case 824: {
                result = new HrP(injector);
                break;
            }
            case 825: {
                result = new HrY();
                break;
            }
            case 826: {
                result = new Hrr(injector);
                break;
            }
            case 827: {
                result = new SearchSession(injector);
                break;
            }
            case 828: {
                result = new Hrx(injector);
                break;
            }
            case 829: {
                result = new Hs7(injector);
                break;
            }
            case 830: {
                result = Hse.A00(injector);
                break;
            }
            case 831: {
                result = HtP.A00(injector);
                break;
            }
            case 832: {
                result = ComposerFlipperPlugin.getInstance(injector);
                break;
            }
            case 833: {
                result = HuJ.A00(injector);
                break;
            }
            case 834: {
                if (HuZ.A02 == null) {
                    synchronized (HuZ.class) {
                        InjectionGuard guard = InjectionGuard.obtain(HuZ.A02, injector);
                        if (guard != null) {
                            try {
                                HuZ.A02 = new HuZ(injector.getApplicationInjector());
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = HuZ.A02;
                break;
            }
            case 835: {
                result = new Hub(injector);
                break;
            }
            case 836: {
                result = new Huc(injector);
                break;
            }
            case 837: {
                if (Hud.A03 == null) {
                    synchronized (Hud.class) {
                        InjectionGuard guard = InjectionGuard.obtain(Hud.A03, injector);
                        if (guard != null) {
                            try {
                                Hud.A03 = new Hud(injector.getApplicationInjector());
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = Hud.A03;
                break;
            }
            case 838: {
                result = new Hur(injector);
                break;
            }
            case 839: {
                result = new Hux(injector);
                break;
            }
            case 840: {
                result = Huy.A00(injector);
                break;
            }
            case 841: {
                if (Huy.A00 == null) {
                    // Locked on Hv8.class while the field is Huy.A00. Case 840 reaches the same
                    // field through Huy.A00(injector).
                    synchronized (Hv8.class) {
                        InjectionGuard guard = InjectionGuard.obtain(Huy.A00, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector23 = injector.getApplicationInjector();
                                Hux hux = new Hux(applicationInjector23);
                                Hv1 hv = new Hv1(applicationInjector23);
                                Hv0 hv1 = Huy.A01(applicationInjector23);
                                _0AN clock = ClockProvider.get();
                                if (C7Q.A02 == null) {
                                    synchronized (C7Q.class) {
                                        InjectionGuard guard2 = InjectionGuard.obtain(C7Q.A02, applicationInjector23);
                                        if (guard2 != null) {
                                            try {
                                                Injector applicationInjector24 = applicationInjector23.getApplicationInjector();
                                                C7Q.A02 = new C7Q(applicationInjector24);
                                            } finally {
                                                guard2.release();
                                            }
                                        }
                                    }
                                }
                                C7Q q = C7Q.A02;
                                HIh ih = new HIh(applicationInjector23);
                                Huz huz = Huy.A00(applicationInjector23);
                                Huy.A00 = new Hv8(hux, hv, hv1, clock, q, ih, huz);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = Huy.A00;
                break;
            }
            case 842: {
                if (HvF.A08 == null) {
                    synchronized (HvF.class) {
                        InjectionGuard guard = InjectionGuard.obtain(HvF.A08, injector);
                        if (guard != null) {
                            try {
                                HvF.A08 = new HvF(injector.getApplicationInjector());
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = HvF.A08;
                break;
            }
            case 843: {
                result = new Hvv(injector);
                break;
            }
            case 844: {
                result = new HxN(injector);
                break;
            }
            case 845: {
                synchronized (HxQ.class) {
                    HxQ.A09 = InjectionState.obtain(HxQ.A09);
                    try {
                        if (HxQ.A09.enter(injector)) {
                            Injector injector2 = (Injector) HxQ.A09.get();
                            InjectionState state = HxQ.A09;
                            A2t a2t = A2t.create(injector2);
                            BoundInjectorProvider oz = BoundInjectorProvider.of(8284, injector2);
                            state.instance = new HxQ(injector2, a2t, oz);
                        }
                        result = (HxQ) HxQ.A09.instance;
                    } finally {
                        HxQ.A09.release();
                    }
                }
                break;
            }
            case 846: {
                if (Hxq.A02 == null) {
                    synchronized (Hxq.class) {
                        InjectionGuard guard = InjectionGuard.obtain(Hxq.A02, injector);
                        if (guard != null) {
                            try {
                                Hxq.A02 = new Hxq(injector.getApplicationInjector());
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = Hxq.A02;
                break;
            }
            case 847: {
                result = new Hxv(injector);
                break;
            }
            case 848: {
                result = new Hy4(injector);
                break;
            }
            case 849: {
                synchronized (KeyframesDrawableProvider.class) {
                    KeyframesDrawableProvider.sharedPool = InjectionState.obtain(KeyframesDrawableProvider.sharedPool);
                    try {
                        if (KeyframesDrawableProvider.sharedPool.enter(injector)) {
                            Injector injector2 = (Injector) KeyframesDrawableProvider.sharedPool.get();
                            KeyframesDrawableProvider.sharedPool.instance = new KeyframesDrawableProvider(injector2);
                        }
                        result = (KeyframesDrawableProvider) KeyframesDrawableProvider.sharedPool.instance;
                    } finally {
                        KeyframesDrawableProvider.sharedPool.release();
                    }
                }
                break;
            }
            case 850: {
                result = new HyX(injector);
                break;
            }
            case 851: {
                result = new I0i(injector);
                break;
            }
            case 852: {
                synchronized (I1o.class) {
                    I1o.A0F = InjectionState.obtain(I1o.A0F);
                    try {
                        if (I1o.A0F.enter(injector)) {
                            Injector injector2 = (Injector) I1o.A0F.get();
                            I1o.A0F.instance = new I1o(injector2);
                        }
                        result = (I1o) I1o.A0F.instance;
                    } finally {
                        I1o.A0F.release();
                    }
                }
                break;
            }
            case 853: {
                result = new I1q(injector);
                break;
            }
            case 854: {
                // The dependencies are resolved fresh on each call, and I2c is new per call.
                // GkSessionlessModule is resolved only for its side effect.
                _0Ai ai = _0pU.A03(injector);
                BooleanExperimentReader reader = FeatureFlagsProvider.A00(injector);
                I2d i2d = I2d.A01(injector);
                GkSessionlessModule.A00(injector);
                GP2 gp1 = GP2.of(8837, injector);
                BoundInjectorProvider oz = BoundInjectorProvider.of(41458, injector);
                GP2 gp2 = GP2.of(8836, injector);
                GP2 gp3 = GP2.of(16931, injector);
                GP2 gp4 = GP2.of(9240, injector);
                GP2 gp5 = GP2.of(9239, injector);
                GP2 gp6 = GP2.of(8839, injector);
                GP2 gp7 = GP2.of(9866, injector);
                GP2 gp8 = GP2.of(9870, injector);
                BoundInjectorProvider oz1 = BoundInjectorProvider.of(41459, injector);
                GP2 gp9 = GP2.of(41462, injector);
                GP2 gp10 = GP2.of(41383, injector);
                result = new I2c(ai, reader, i2d, gp1, oz, gp2, gp3, gp4, gp5, gp6, gp7, gp8, oz1, gp9, gp10);
                break;
            }
            case 855: {
                result = I2d.A01(injector);
                break;
            }
            case 856: {
                _0Ai ai = _0pU.A03(injector);
                BooleanExperimentReader reader = FeatureFlagsProvider.A00(injector);
                I2d i2d = I2d.A01(injector);
                GkSessionlessModule.A00(injector);
                BoundInjectorProvider oz = BoundInjectorProvider.of(8835, injector);
                BoundInjectorProvider oz1 = BoundInjectorProvider.of(9588, injector);
                GP2 gp1 = GP2.of(8834, injector);
                GP2 gp2 = GP2.of(8871, injector);
                BoundInjectorProvider oz2 = BoundInjectorProvider.of(26944, injector);
                BoundInjectorProvider oz3 = BoundInjectorProvider.of(9876, injector);
                GP2 gp3 = GP2.of(33917, injector);
                GP2 gp4 = GP2.of(41455, injector);
                _0Pc pc = SonarInitializer.lazySonarInitializer(injector);
                result = new I2e(ai, reader, i2d, oz, oz1, gp1, gp2, oz2, oz3, gp3, gp4, pc);
                break;
            }
            case 857: {
                result = new I2o(new I2Z(injector));
                break;
            }
            case 858: {
                result = new I2y(injector);
                break;
            }
            case 859: {
                result = new I35();
                break;
            }
            case 860: {
                result = new I3a(injector);
                break;
            }
            case 861: {
                result = new I5b(AdapterRegistry.create(injector));
                break;
            }
            case 862: {
                if (I5q.A00 == null) {
                    // Locked on EAO.class, the type of the stored value, not on I5q.
                    synchronized (EAO.class) {
                        InjectionGuard guard = InjectionGuard.obtain(I5q.A00, injector);
                        if (guard != null) {
                            try {
                                Injector applicationInjector = injector.getApplicationInjector();
                                Context appContext = ContextProvider.getAppContext(applicationInjector);
                                _0e1 fileManagement = FBCask.A00(applicationInjector);
                                I5s i5State = new I5s(applicationInjector);
                                I5w i5Size = new I5w(applicationInjector);
                                I5v i5Push = new I5v(applicationInjector);
                                _0oZ.A00(applicationInjector);
                                if (I5q.A01 == null) {
                                    synchronized (I5z.class) {
                                        InjectionGuard guard2 = InjectionGuard.obtain(I5q.A01, applicationInjector);
                                        if (guard2 != null) {
                                            try {
                                                applicationInjector.getApplicationInjector();
                                                // Stores null, so I5q.A01 stays null and this
                                                // guarded block runs again on every build. The
                                                // log-entry processor passed on below is always
                                                // null.
                                                I5q.A01 = null;
                                            } finally {
                                                guard2.release();
                                            }
                                        }
                                    }
                                }
                                I5z i5LogEntryProcessor = I5q.A01;
                                CrashReporterProvider.create(applicationInjector);
                                // z is the negation of the process check. It is used both for the
                                // EAS stores and for A0B.
                                boolean z = !ProcessInfo.A00().A04();
                                I5r i5r = new I5r();
                                i5r.A00 = new I5x();
                                i5r.A02 = i5State;
                                i5r.A04 = i5Size;
                                i5r.A01 = i5Push;
                                _0fL sessionedConfig = new _0fL("qe_sessioned");
                                // Both file configs use the same settings, 4 and _1BZ.A06; only
                                // the names differ.
                                sessionedConfig.A00 = 4;
                                sessionedConfig.A00(_1BZ.A06);
                                i5r.A08 = new EAS(fileManagement.Ao3(sessionedConfig), z);
                                _0fL sessionlessConfig = new _0fL("qe_sessionless");
                                sessionlessConfig.A00 = 4;
                                sessionlessConfig.A00(_1BZ.A06);
                                i5r.A09 = new EAS(fileManagement.Ao3(sessionlessConfig), z);
                                EAV eavReadWriteArray;
                                // Each index array is loaded once and cached on EXh under
                                // EXh.class. This lock is nested inside the EAO.class lock.
                                synchronized (EXh.class) {
                                    if (EXh.A00 == null) {
                                        // Reads or creates the named index file with 48 passed as
                                        // the size argument.
                                        byte[] bs = EXh.A00(appContext, "sessioned_index.bin", 48);
                                        EXh.A00 = new I5u(bs);
                                    }
                                    eavReadWriteArray = EXh.A00;
                                }
                                i5r.A06 = eavReadWriteArray;
                                EAV eavReadWriteArray2;
                                synchronized (EXh.class) {
                                    if (EXh.A01 == null) {
                                        byte[] bs = EXh.A00(appContext, "sessionless_index.bin", 48);
                                        EXh.A01 = new I5t(bs);
                                    }
                                    eavReadWriteArray2 = EXh.A01;
                                }
                                i5r.A07 = eavReadWriteArray2;
                                i5r.A0B = z;
                                i5r.A0A = true;
                                i5r.A05 = i5LogEntryProcessor;
                                i5r.A03 = new I5y();
                                // Checks run after the builder is filled. A missing required field
                                // fails here, before EAO is published, so I5q.A00 stays null.
                                Preconditions4.A00(i5r.A0B);
                                Preconditions4.A00(i5r.A0A);
                                Preconditions4.A00(i5r.A08);
                                Preconditions4.A00(i5r.A09);
                                Preconditions4.A00(i5r.A06);
                                Preconditions4.A00(i5r.A07);
                                Preconditions4.A00(i5r.A01);
                                Preconditions4.A00(i5r.A02);
                                Preconditions4.A00(i5r.A00);
                                Preconditions4.A00(i5r.A04);
                                EAV eavReadWriteArray3 = i5r.A06;
                                EAV eavReadWriteArray4 = i5r.A07;
                                int sessionedSize = eavReadWriteArray3.BBl();
                                // The Fck objects are built and dropped; only their constructors'
                                // side effects remain.
                                new Fck(sessionedSize);
                                int sessionlessSize = i5r.A07.BBl();
                                new Fck(sessionlessSize);
                                // Only the two index arrays reach EAO. The other builder fields
                                // serve only the checks above.
                                I5q.A00 = new EAO(eavReadWriteArray3, eavReadWriteArray4);
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = I5q.A00;
                break;
            }
            case 863: {
                result = new I8A(injector);
                break;
            }
            case 864: {
                result = IBF.A00(injector);
                break;
            }
            case 865: {
                synchronized (IBP.class) {
                    IBP.A0A = StoreInstance.getOrCreate(IBP.A0A);
                    try {
                        if (IBP.A0A.needsInit(injector)) {
                            Injector injector2 = (Injector) IBP.A0A.get();
                            IBP.A0A.value = new IBP(injector2);
                        }
                        result = (IBP) IBP.A0A.value;
                    } finally {
                        IBP.A0A.release();
                    }
                }
                break;
            }
            case 866: {
                synchronized (IBQ.class) {
                    IBQ.A04 = StoreInstance.getOrCreate(IBQ.A04);
                    try {
                        if (IBQ.A04.needsInit(injector)) {
                            Injector injector2 = (Injector) IBQ.A04.get();
                            IBQ.A04.value = new IBQ(injector2);
                        }
                        result = (IBQ) IBQ.A04.value;
                    } finally {
                        IBQ.A04.release();
                    }
                }
                break;
            }
            case 867: {
                synchronized (IBS.class) {
                    IBS.A04 = StoreInstance.getOrCreate(IBS.A04);
                    try {
                        if (IBS.A04.needsInit(injector)) {
                            Injector injector2 = (Injector) IBS.A04.get();
                            IBS.A04.value = new IBS(injector2);
                        }
                        result = (IBS) IBS.A04.value;
                    } finally {
                        IBS.A04.release();
                    }
                }
                break;
            }
            case 868: {
                synchronized (IBV.class) {
                    IBV.A02 = StoreInstance.getOrCreate(IBV.A02);
                    try {
                        if (IBV.A02.needsInit(injector)) {
                            Injector injector2 = (Injector) IBV.A02.get();
                            IBV.A02.value = new IBV(injector2);
                        }
                        result = (IBV) IBV.A02.value;
                    } finally {
                        IBV.A02.release();
                    }
                }
                break;
            }
            case 869: {
                result = new IBe(injector);
                break;
            }
            case 870: {
                synchronized (IBg.class) {
                    IBg.A03 = StoreInstance.getOrCreate(IBg.A03);
                    try {
                        if (IBg.A03.needsInit(injector)) {
                            Injector injector2 = (Injector) IBg.A03.get();
                            IBg.A03.value = new IBg(injector2);
                        }
                        result = (IBg) IBg.A03.value;
                    } finally {
                        IBg.A03.release();
                    }
                }
                break;
            }
            case 871: {
                if (IBj.A01 == null) {
                    synchronized (IBj.class) {
                        InjectionGuard guard = InjectionGuard.obtain(IBj.A01, injector);
                        if (guard != null) {
                            try {
                                IBj.A01 = new IBj(injector.getApplicationInjector());
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = IBj.A01;
                break;
            }
            case 872: {
                result = new ICc();
                break;
            }
            case 873: {
                result = new ID9(injector);
                break;
            }
            case 874: {
                result = new IGA(injector);
                break;
            }
            case 875: {
                result = new IGe(injector);
                break;
            }
            case 876: {
                result = new IH7(injector, _5FA.A00(injector));
                break;
            }
            case 877: {
                result = new IHU(injector);
                break;
            }
            case 878: {
                result = new IHp(injector);
                break;
            }
            case 879: {
                GraphQLServiceJNI jni = _1Ja.A01(injector);
                AndroidAsyncExecutorFactory factory = _45J.A00(injector);
                result = new GraphQLARClassRemoteSource(jni, factory);
                break;
            }
            case 880: {
                result = new IIY(ELX.A00(injector));
                break;
            }
            case 881: {
                result = new IIy(injector);
                break;
            }
            case 882: {
                result = new IJU(injector, ContextProvider.getContext(injector));
                break;
            }
            case 883: {
                result = new IKT(injector);
                break;
            }
            case 884: {
                if (IMI.A00 == null) {
                    synchronized (IMI.class) {
                        InjectionGuard guard = InjectionGuard.obtain(IMI.A00, injector);
                        if (guard != null) {
                            try {
                                injector.getApplicationInjector();
                                IMI.A00 = new IMI();
                            } finally {
                                guard.release();
                            }
                        }
                    }
                }
                result = IMI.A00;
                break;
            }
            case 885: {
                result = MidgardLayerDataReporter.A00(injector);
                break;
            }
            default: {
                // An unknown id fails loudly instead of returning null, so callers can tell an
                // unbound id from a service that is bound to null.
                throw new RuntimeException(_06D.$const$string(9));
            }
        }
        // Returns null for the null-bound ids and for shared instances that were never built.
        return result;
    }
}
