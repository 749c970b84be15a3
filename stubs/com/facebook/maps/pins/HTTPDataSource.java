// Stands in for com.facebook.maps.pins.HTTPDataSource (the native map pins library): pins fetched over HTTP through a network service.
package com.facebook.maps.pins;

/**
 * A pin data source that fetches pin tiles over HTTP through the given network service, under a
 * name the layers refer to it by.
 */
public class HTTPDataSource {
    public final Object networkService;
    public final String name;

    public HTTPDataSource(Object networkService, String name) {
        this.networkService = networkService;
        this.name = name;
    }
}
