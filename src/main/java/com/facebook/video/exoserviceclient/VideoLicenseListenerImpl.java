/*
 * Serves a Binder interface through which another process asks for DRM license data. onTransact
 * maps transaction code 1 to getLicenseForKey and code 2 to getLicenseToken. Each of those builds
 * a network-only graph query tagged "WIDEVINE", blocks on the LicenseManager's query executor, and
 * returns one string field of the result. Interruption or execution failure is rethrown as
 * RemoteException. The one-argument constructor chains to the no-argument one so the descriptor is
 * attached before the manager is stored.
 */
package com.facebook.video.exoserviceclient;

import common.CachePolicy;
import app.selfupdate.GraphRequest;
import app.selfupdate.LicenseManager;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.facebook.graphql.executor.GraphQLResult;
import com.facebook.graphql.query.GraphQuery;
import com.facebook.graphservice.modelutil.GraphServiceModel;
import com.facebook.http.interfaces.RequestPriority;
import com.facebook.video.heroplayer.ipc.VideoLicenseListener;

import java.util.concurrent.ExecutionException;

public final class VideoLicenseListenerImpl extends Binder implements VideoLicenseListener {
    /**
     * Supplies the clock and query executor used by both fetch methods; only the one-argument
     * constructor sets it.
     */
    private LicenseManager licenseManager;

    @Override // com.facebook.video.heroplayer.ipc.VideoLicenseListener
    public final String getLicenseForKey(String str, String str2) throws RemoteException {
        try {
            LicenseManager licenseManager = this.licenseManager;
            // Taken before the query so the finally block can log the elapsed time even when the
            // query throws.
            long now = licenseManager.clock.now();
            // Becomes true only after the field is read, so any exception is logged as a failed
            // fetch.
            boolean z = false;
            try {
                GraphQuery graphQuery = new GraphQuery(70);
                graphQuery.setParam("WIDEVINE", 21);
                graphQuery.setParam(str, 44);
                graphQuery.setParam(str2, 29);
                GraphRequest graphRequest = GraphRequest.create(graphQuery);
                graphRequest.setCachePolicy(CachePolicy.NETWORK_ONLY);
                // get() blocks the calling binder thread until the network request completes or
                // fails.
                GraphServiceModel graphServiceModel = (GraphServiceModel) ((GraphQLResult) licenseManager.queryExecutor.execute(graphRequest).get()).result;
                String license = graphServiceModel.getStringField(166757441);
                z = true;
                return license;
            } finally {
                // Logs the outcome and duration of the license request
                LicenseManager.logLicenseFetch(licenseManager, str, z, licenseManager.clock.now() - now);
            }
        } catch (InterruptedException | ExecutionException e) {
            // Only the message is passed on; the original exception type and stack trace are
            // dropped.
            throw new RemoteException(e.getMessage());
        }
    }

    @Override // com.facebook.video.heroplayer.ipc.VideoLicenseListener
    public final String getLicenseToken(String str) throws RemoteException {
        try {
            LicenseManager licenseManager = this.licenseManager;
            GraphQuery graphQuery = new GraphQuery(71);
            graphQuery.setParam("WIDEVINE", 21);
            graphQuery.setParam(str, 29);
            GraphRequest graphRequest = GraphRequest.create(graphQuery);
            graphRequest.setCachePolicy(CachePolicy.NETWORK_ONLY);
            // Unlike getLicenseForKey, this request is marked interactive priority.
            graphRequest.setRequestPriority(RequestPriority.INTERACTIVE);
            GraphQLResult graphQLResult = (GraphQLResult) licenseManager.queryExecutor.execute(graphRequest).get();
            // A missing result or missing payload returns null to the caller instead of throwing.
            if (graphQLResult != null) {
                Object result = graphQLResult.result;
                if (result != null) {
                    return ((GraphServiceModel) result).getStringField(809075735);
                }
                return null;
            }
            return null;
        } catch (InterruptedException | ExecutionException e) {
            throw new RemoteException(e.getMessage());
        }
    }

    public VideoLicenseListenerImpl(LicenseManager licenseManager) {
        this();
        this.licenseManager = licenseManager;
    }

    @Override // android.os.Binder, com.facebook.video.heroplayer.ipc.VideoLicenseListener
    public final IBinder asBinder() {
        return this;
    }

    @Override // android.os.Binder
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        String result;
        // Codes 1 and 2 fall through to the shared reply below; every other code returns early.
        if (i != 1) {
            if (i == 2) {
                parcel.enforceInterface("com.facebook.video.heroplayer.ipc.VideoLicenseListener");
                result = getLicenseToken(parcel.readString());
            } else if (i == 1598968902) {
                // Answers a descriptor query by writing the interface name alone, with no
                // exception header.
                parcel2.writeString("com.facebook.video.heroplayer.ipc.VideoLicenseListener");
                return true;
            } else {
                return super.onTransact(i, parcel, parcel2, i2);
            }
        } else {
            parcel.enforceInterface("com.facebook.video.heroplayer.ipc.VideoLicenseListener");
            result = getLicenseForKey(parcel.readString(), parcel.readString());
        }
        // The reply is an exception header followed by the nullable string, which the caller reads
        // in that order.
        parcel2.writeNoException();
        parcel2.writeString(result);
        return true;
    }

    /**
     * attachInterface lets queryLocalInterface in the same process return this object directly,
     * without going through a transaction.
     */
    public VideoLicenseListenerImpl() {
        attachInterface(this, "com.facebook.video.heroplayer.ipc.VideoLicenseListener");
    }
}
