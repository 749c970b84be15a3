package com.facebook.http.common;

import app.selfupdate.Injector;
import app.selfupdate.RequestMessage;
import app.selfupdate.ServiceLocator;

import java.io.IOException;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.HttpClients;

/** Runs HTTP requests through Apache HttpClient and hands the response to the request's handler. */
public class FbHttpRequestProcessor {
    public static final int SERVICE_ID = 33944;

    private final HttpClient client;

    public FbHttpRequestProcessor() {
        this.client = HttpClients.createDefault();
    }

    public static FbHttpRequestProcessor A01(Injector injector) {
        return (FbHttpRequestProcessor) ServiceLocator.get(SERVICE_ID, injector);
    }

    /** Sends the request and returns what its response handler made of the response. */
    public Object A04(RequestMessage request) throws IOException {
        return client.execute(request.httpRequest, request.responseHandler);
    }
}
