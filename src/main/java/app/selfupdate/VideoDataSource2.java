/*
 * Interface: open takes a DataSpec and returns a long, read fills a byte range and returns an int,
 * and the header, priority and cancel methods declare no checked exceptions.
 */
package app.selfupdate;

import java.util.Map;

/**
 * A network source of video bytes: besides open, read and close, its request headers, the
 * response headers, a priority change and a cancel while a request runs.
 */
public interface VideoDataSource2 {
    long open(DataSpec dataSpec);

    int read(byte[] buffer, int offset, int length);

    void close();

    Map getResponseHeaders();

    void setRequestProperty(String name, String value);

    void cancel();

    void changePriority(int priority);
}
