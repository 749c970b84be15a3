/*
 * Sends HTTP requests through a single pooled Apache HttpClient made in the constructor. Callers
 * get the instance from the ServiceLocator by its service id through A01. A04 blocks until the
 * response arrives and the request's handler has turned it into a result. I/O failures reach the
 * caller as IOException.
 */
package com.facebook.http.common;

import app.selfupdate.Injector;
import app.selfupdate.RequestMessage;
import app.selfupdate.ServiceLocator;

import java.io.IOException;

import org.apache.http.client.HttpClient;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;

/** Runs HTTP requests through Apache HttpClient and hands the response to the request's handler. */
public class FbHttpRequestProcessor {
    public static final int SERVICE_ID = 33944;

    private final HttpClient client;

    public FbHttpRequestProcessor() {
        // Plain HTTP, the stand-ins' scheme on this machine: the TLS socket factory of HttpClient 4.5
        // fails to load beside the platform's own older org.apache.http classes.
        this.client = HttpClients.custom().setConnectionManager(new PoolingHttpClientConnectionManager(
                RegistryBuilder.<ConnectionSocketFactory>create()
                        .register("http", PlainConnectionSocketFactory.getSocketFactory()).build())).build();
    }

    public static FbHttpRequestProcessor A01(Injector injector) {
        // The cast assumes the locator returns this class for SERVICE_ID.
        return (FbHttpRequestProcessor) ServiceLocator.get(SERVICE_ID, injector);
    }

    /** Sends the request and returns what its response handler made of the response. */
    public Object A04(RequestMessage request) throws IOException {
        // The handler runs on the calling thread, and its result is returned as a plain Object.
        return client.execute(request.httpRequest, request.responseHandler);
    }
}
