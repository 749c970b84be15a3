/*
 * Fetches the latest release description for the running package from the server, turns it into a
 * ReleaseInfo, and stores it as JSON for ReleaseInfoUpgrader to read back. checkForUpdate first
 * checks a gatekeeper. When it is enabled, a second flag chooses between a GraphQL query and a
 * Graph API fetch, both built from the package name, the installed version code and an APK tag.
 * Each path logs a fetch event, and a result without a download URI counts as no release. Whatever
 * happens, the last-fetch timestamp is written and true is returned.
 */
package app.selfupdate;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.facebook.appupdate.ModuleInfo;
import com.facebook.appupdate.ReleaseInfo;
import com.facebook.appupdate.SocialContact;
import com.facebook.appupdate.SocialContextMetadata;
import com.facebook.common.callercontext.CallerContext;
import com.facebook.graphql.executor.GraphQLResult;
import com.facebook.graphql.query.GQSQStringShape0S0000000_0;
import com.facebook.graphservice.modelutil.GSTModelShape1S0000000;
import com.facebook.graphservice.tree.TreeJNI;
import com.facebook.prefs.shared.FbSharedPreferences;
import com.google.common.collect.ImmutableCollection;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONObject;

public final class SelfUpdateChecker implements UpdateChecker {

    public final Clock2         clock;
    public final ExperimentsProvider experiments;
    public final ExperimentGate mobileConfig;
    public final ReleaseInfoFetcher    fetcher;
    public final FbSharedPreferences prefs;
    /**
     * Scoped lookup for the event logger, the ReleaseInfoStore and the values that buildAppInfo
     * reports.
     */
    public ScopeState injector;

    public SelfUpdateChecker(Injector injector) {
        this.injector = new ScopeState(5, injector);
        this.clock       = ClockProvider.get();
        this.prefs       = SharedPrefsProvider.get(injector);
        this.experiments = ExperimentsProvider.get(injector);
        this.fetcher     = new ReleaseInfoFetcher(injector);
        this.mobileConfig = ExperimentProvider.get(injector);
    }

    /**
     * Every outcome, including a disabled gate or a failed fetch, ends by recording the fetch time
     * and returning true, so the return value never signals failure.
     */
    @Override
    public final boolean checkForUpdate(UpdateCheckCallback callback) {
        EventLogger logger;
        String eventName;
        // When this gate is off, nothing is fetched and only a not-enabled event is logged.
        if (((GatekeeperStore) this.experiments.gate).isEnabled(286560220223720L)) {
            ReleaseInfo releaseInfo;
            // This flag chooses the GraphQL query path; otherwise the Graph API endpoint is used.
            if (((GatekeeperStore) this.mobileConfig).isEnabled(2306129569435949311L)) {
                // Fetch release info through GraphQL
                ReleaseInfoFetcher fetcher = this.fetcher;
                String savedApkTag = fetcher.prefs.BLl(ReleaseInfoFetcher.apkTagPrefKey, null);
                // The stored tag is used unless it is null or only whitespace; in that case the
                // provider supplies one.
                String apkTag = savedApkTag == null || TextUtils.isEmpty(savedApkTag.trim())
                        ? ((ApkTagProvider) fetcher.apkTagProvider).getApkTag(true) : savedApkTag;
                String packageName = fetcher.packageName;
                AppVersionProvider versionProvider = fetcher.appVersionProvider;
                int versionCode = versionProvider.getVersionCode();
                String versionName = versionProvider.getVersionName();
                GQSQStringShape0S0000000_0 query = new GQSQStringShape0S0000000_0(941);
                // The query carries the package name, the installed version code and name, and the
                // APK tag.
                query.A0I(packageName, 77);
                ((QueryStringBase) query).putInt("version_code", versionCode);
                ((QueryStringBase) query).putString("version_name", versionName);
                ((QueryStringBase) query).putString("apk_tag", apkTag);
                GraphQlRequest request = GraphQlRequest.create(query);
                GraphQlFuture future = fetcher.queryExecutor.execute(request);
                GSTModelShape1S0000000 releaseModel = null;
                try {
                    // Waits at most 30 seconds; an interruption, failure or timeout leaves
                    // releaseModel null, which later counts as no release.
                    GraphQLResult result = (GraphQLResult) future.get(30L, TimeUnit.SECONDS);
                    if (result != null) {
                        releaseModel = (GSTModelShape1S0000000) ((QueryResult) (Object) result).result;
                    } else {
                        releaseModel = null;
                    }
                } catch (InterruptedException | ExecutionException | TimeoutException e) {
                    // a failed fetch is treated as no release info
                }
                ((FragmentListener) ServiceLocator.get(4, 34221, this.injector)).logEvent("selfupdate2_release_info_fetch", buildAppInfo());
                // The fetch event just logged goes out whether or not the query succeeded, before
                // the result is examined; the store is looked up only for its module gate.
                ReleaseInfoStore releaseInfoStore = (ReleaseInfoStore) ServiceLocator.get(3, 41486, this.injector);
                if (releaseModel != null) {
                    String downloadUri = releaseModel.AA9(160);
                    // A missing or empty download URI discards the whole release, not just one
                    // field.
                    if (!TextUtils.isEmpty(downloadUri)) {
                        ArrayList moduleInfos = new ArrayList<>();
                        // Module entries are read only when this gate is on; otherwise the release
                        // carries an empty module list.
                        if (((GatekeeperStore) releaseInfoStore.experiments).isEnabled(286560221862137L)) {
                            ImmutableCollection moduleModels = ((GraphQLModel) releaseModel)
                                    .getList(1227433863, GSTModelShape1S0000000.class, -1264277620);
                            moduleInfos = new ArrayList<>();
                            Iterator iterator = moduleModels.iterator();
                            while (iterator.hasNext()) {
                                GSTModelShape1S0000000 moduleModel = (GSTModelShape1S0000000) iterator.next();
                                Object moduleInfoCreator = ModuleInfo.CREATOR;
                                String moduleId = ((GraphQLModel) moduleModel).getString(-1316467858);
                                String uniqueId = ((GraphQLModel) moduleModel).getString(-1316489961);
                                long byteSize = ((TreeJNI) moduleModel).getIntValue(-1316310812);
                                String checkSum = ((GraphQLModel) moduleModel).getString(-340002672);
                                String moduleDownloadUri = moduleModel.AA9(160);
                                ModuleInfo moduleInfo = new ModuleInfo(moduleId, uniqueId, byteSize, checkSum, moduleDownloadUri);
                                // Modules without a download URI are dropped silently, so the list
                                // can be shorter than the server's.
                                if (!TextUtils.isEmpty(moduleInfo.downloadUri)) {
                                    moduleInfos.add(moduleInfo);
                                }
                            }
                        }
                        Object releaseInfoCreator = ReleaseInfo.CREATOR;
                        String releasePackageName = releaseModel.AA9(360);
                        int releaseVersionCode = releaseModel.A5X(153);
                        boolean isHardNag = ((TreeJNI) releaseModel).getBooleanValue(-618823883);
                        String appName = releaseModel.AA9(30);
                        String iconUri = releaseModel.AA9(240);
                        String ffUri = ((GraphQLModel) releaseModel).getString(-1595455146);
                        String releaseVersionName = releaseModel.AA9(565);
                        String changeLog = ((GraphQLModel) releaseModel).getString(-802326391);
                        // The size is read as an int and widened to long.
                        long downloadSize = ((TreeJNI) releaseModel).getIntValue(31843672);
                        String releaseSource = releaseModel.AA9(482);
                        String description = ((GraphQLModel) releaseModel).getString(848541394);
                        String extraInfo = ((GraphQLModel) releaseModel).getString(-1973641123);
                        Class<GSTModelShape1S0000000> modelClass = GSTModelShape1S0000000.class;
                        GSTModelShape1S0000000 socialContextModel;
                        SocialContextMetadata socialContext;
                        // Without a social-context model, the release gets a count of -1 and no
                        // contacts, the same default the Graph API path always uses.
                        if ((socialContextModel = (GSTModelShape1S0000000) ((GraphQLModel) releaseModel).getModel(357228113, modelClass, -1269203072)) == null) {
                            Object metadataCreator = SocialContextMetadata.CREATOR;
                            ArrayList contacts = new ArrayList<>();
                            socialContext = new SocialContextMetadata(-1L, contacts);
                        } else {
                            ArrayList contacts = new ArrayList<>();
                            // The server's count is kept as given, whatever the number of contacts
                            // in the list below.
                            long socialContextCount = ((TreeJNI) socialContextModel).getIntValue(-1354349439);
                            Iterator iterator = ((ImmutableCollection) ((GraphQLModel) socialContextModel).getList(-823445795, modelClass, 1210147306))
                                    .iterator();
                            while (iterator.hasNext()) {
                                GSTModelShape1S0000000 contactModel = (GSTModelShape1S0000000) iterator.next();
                                Object contactCreator = SocialContact.CREATOR;
                                String contactId = contactModel.AA9(321);
                                String contactName = contactModel.AA9(410);
                                String contactPictureUri = contactModel.AA9(561);
                                contacts.add(new SocialContact(contactId, contactName, contactPictureUri));
                            }
                            socialContext = new SocialContextMetadata(socialContextCount, contacts);
                        }
                        // This path passes null in both slots after the download URI, and -1 where
                        // the Graph API path passes the response's expiration timestamp. It fills
                        // ffUri, changeLog, source, description and extra info from the model.
                        releaseInfo = new ReleaseInfo(releasePackageName, releaseVersionCode, downloadUri, null, null, -1L, isHardNag,
                                appName, iconUri, ffUri, releaseVersionName, changeLog, downloadSize, -1L, -1L, releaseSource,
                                description, extraInfo, moduleInfos, socialContext);
                    } else {
                        releaseInfo = null;
                    }
                } else {
                    releaseInfo = null;
                }
            } else {
                // Fetch release info through the Graph API endpoint
                ReleaseInfoFetcher fetcher = this.fetcher;
                // Same APK tag fallback as the GraphQL path.
                String savedApkTag = fetcher.prefs.BLl(ReleaseInfoFetcher.apkTagPrefKey, null);
                String apkTag = savedApkTag == null || TextUtils.isEmpty(savedApkTag.trim())
                        ? ((ApkTagProvider) fetcher.apkTagProvider).getApkTag(true) : savedApkTag;
                String packageName = fetcher.packageName;
                int versionCode = fetcher.appVersionProvider.getVersionCode();
                // Unlike the GraphQL path, only the version code is sent, not the version name.
                ReleaseQuery query = new ReleaseQuery(packageName, versionCode, apkTag);
                ReleaseInfoResponse response;
                try {
                    response = (ReleaseInfoResponse) fetcher.fetchService.fetch(fetcher.endpoint, query, CallerContext.A05(ReleaseInfoFetcher.class));
                } catch (IOException io) {
                    response = null;
                } catch (Exception e) {
                    fetcher.errorLogger.softReport("SelfUpdateReleaseInfoFetcher", "Failed to fetch update information from server", e);
                    response = null;
                }
                ((FragmentListener) ServiceLocator.get(4, 34221, this.injector)).logEvent("selfupdate2_release_info_fetch", buildAppInfo());
                // As with GraphQL, a null response or one without a download URI becomes no
                // release.
                if (response == null) {
                    releaseInfo = null;
                } else if (!TextUtils.isEmpty(response.downloadUri)) {
                    Object releaseInfoCreator = ReleaseInfo.CREATOR;
                    ArrayList moduleInfos = new ArrayList<>();
                    Object metadataCreator = SocialContextMetadata.CREATOR;
                    ArrayList contacts = new ArrayList<>();
                    SocialContextMetadata socialContext = new SocialContextMetadata(-1L, contacts);
                    // Fields the response lacks get defaults: no modules, a social count of -1,
                    // source GraphAPI and an empty extra-info string. response.changeLog fills the
                    // slot the GraphQL path uses for description, and the slot that path uses for
                    // changeLog gets null.
                    releaseInfo = new ReleaseInfo(response.packageName, response.versionCode, response.downloadUri,
                            response.bsDiffDownloadUri, null, response.expirationTimestamp, response.isHardNag, response.appName,
                            response.iconUri, null, response.versionName, null, response.downloadSize,
                            response.bsDiffDownloadSize, -1L, "GraphAPI", response.changeLog, "", moduleInfos, socialContext);
                } else {
                    releaseInfo = null;
                }
            }
            // Only a found release overwrites the stored JSON; when none is found, any release
            // stored earlier stays in place for ReleaseInfoUpgrader.
            if (releaseInfo != null) {
                // The JSON form is built once and used both for storage and as the payload of the
                // response event.
                JSONObject releaseInfoJson = releaseInfo.A01();
                PrefsEditor edit = this.prefs.edit();
                // Stored as a string under releaseInfoKey, which
                // ReleaseInfoUpgrader.getStoredReleaseInfo parses back into a ReleaseInfo.
                edit.putString(ReleasePrefs.releaseInfoKey, releaseInfoJson.toString());
                edit.commit();
                ((FragmentListener) ServiceLocator.get(4, 34221, this.injector)).logEvent("selfupdate2_release_info_response", releaseInfoJson);
            } else {
                // Reached when either path produced no release, including after a failed fetch.
                logger = (FragmentListener) ServiceLocator.get(4, 34221, this.injector);
                eventName = "selfupdate2_no_release_info_found";
                logger.logEvent(eventName, null);
            }
        } else {
            logger = (FragmentListener) ServiceLocator.get(4, 34221, this.injector);
            eventName = "selfupdate2_not_enabled";
            logger.logEvent(eventName, null);
        }
        // Written on every path, even when the gate is off or nothing was found, in its own commit
        // after any release write.
        PrefsEditor edit = this.prefs.edit();
        edit.putLong(ReleasePrefs.lastFetchedTsKey, this.clock.now());
        edit.commit();
        return true;
    }
    /**
     * Collects the app name, the package name and the installed version for the fetch event; if
     * the package lookup fails, the version fields are left out.
     */
    private JSONObject buildAppInfo() {
        JSONObject result = new JSONObject();
        JsonFields.putString(result, "app_name", (String)ServiceLocator.get(0, 41501, this.injector));
        JsonFields.putString(result, "package_name", (String)ServiceLocator.get(1, 33904, this.injector));
        try {
            // The package name from the locator is looked up again here; a NameNotFoundException
            // is swallowed, so the event still goes out with only the name fields.
            PackageInfo pInfo = ((Context)ServiceLocator.get(2, 41298, this.injector)).getPackageManager().getPackageInfo((String)ServiceLocator.get(1, 33904, this.injector), 0);
            JsonFields.putInt(result, "version_code", pInfo.versionCode);
            JsonFields.putString(result, "version_name", pInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return result;
    }

}
