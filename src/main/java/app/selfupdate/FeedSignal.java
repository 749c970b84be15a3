/*
 * One page signal with its value and timestamp. The ads db runnables act on signal values 0 and 1;
 * toString prints, for example, "[pageId: p1, signal: 1, ts: 5]".
 */
package app.selfupdate;

public final class FeedSignal {
    public int signal;
    public long timestamp;
    public String pageId;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        sb.append("pageId: ");
        sb.append(this.pageId);
        sb.append(", ");
        sb.append("signal: ");
        sb.append(this.signal);
        sb.append(", ");
        sb.append("ts: ");
        sb.append(this.timestamp);
        sb.append("]");
        return sb.toString();
    }

    public FeedSignal(String pageId, int signal, long timestamp) {
        this.pageId = pageId;
        this.signal = signal;
        this.timestamp = timestamp;
    }
}
