/*
 * Collects notification fields through chained setters. build copies them into a platform
 * Notification.Builder for the channel, then sets flags, defaults and priority on the built
 * Notification. Titles and texts pass through formatText when set, so they are capped at 5120
 * characters. subText, color and priority have no setters here and are assigned as public fields,
 * so subText is not capped.
 */
package app.selfupdate;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

/** Builds a notification for one channel from the fields set on it. */
public class NotificationBuilder {
    /** Longest text a notification keeps; longer text is cut. */
    private static final int MAX_TEXT_LENGTH = 5120;

    public final Context context;
    public final String channelId;
    /**
     * Setters store the already-cut text. Assigning this field directly skips the cap.
     */
    public CharSequence contentTitle;
    public CharSequence contentText;
    public CharSequence subText;
    public PendingIntent contentIntent;
    public int smallIcon;
    public int color;
    public int priority;
    public int defaults;
    /**
     * Bit flags from Notification, such as FLAG_AUTO_CANCEL. They are changed through setFlag and
     * added to the built notification in build.
     */
    public int flags;
    public int progressMax;
    public int progress;
    public boolean progressIndeterminate;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    /** The text cut to the longest length a notification keeps; null stays null. */
    public static CharSequence formatText(CharSequence text) {
        // For example, a 6000-character text returns its first 5120 characters through
        // subSequence. A text of exactly 5120 characters, or a null, is returned unchanged.
        if (text != null && text.length() > MAX_TEXT_LENGTH) {
            return text.subSequence(0, MAX_TEXT_LENGTH);
        }
        return text;
    }

    /** Sets or clears one of the notification's flags. */
    public static void setFlag(NotificationBuilder builder, int flag, boolean on) {
        if (on) {
            // OR sets the flag's bits and leaves the other flags as they are.
            builder.flags |= flag;
        } else {
            // AND with the complement clears only those bits. For example, flags 0b11 with flag
            // 0b01 cleared gives 0b10.
            builder.flags &= ~flag;
        }
    }

    public NotificationBuilder setSmallIcon(int icon) {
        this.smallIcon = icon;
        return this;
    }

    public NotificationBuilder setContentTitle(CharSequence title) {
        this.contentTitle = formatText(title);
        return this;
    }

    public NotificationBuilder setContentText(CharSequence text) {
        this.contentText = formatText(text);
        return this;
    }

    public NotificationBuilder setContentIntent(PendingIntent intent) {
        this.contentIntent = intent;
        return this;
    }

    public NotificationBuilder setAutoCancel(boolean autoCancel) {
        // Auto-cancel is kept as a bit in flags rather than as its own field, and reaches the
        // notification only in build.
        setFlag(this, Notification.FLAG_AUTO_CANCEL, autoCancel);
        return this;
    }

    /**
     * Stored as given with no range check. The three values go to the platform builder's
     * setProgress in build.
     */
    public NotificationBuilder setProgress(int max, int progress, boolean indeterminate) {
        this.progressMax = max;
        this.progress = progress;
        this.progressIndeterminate = indeterminate;
        return this;
    }

    public NotificationBuilder setDefaults(int defaults) {
        this.defaults = defaults;
        return this;
    }

    public Notification build() {
        Notification.Builder builder = new Notification.Builder(context, channelId)
                .setSmallIcon(smallIcon)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setSubText(subText)
                .setContentIntent(contentIntent)
                .setProgress(progressMax, progress, progressIndeterminate);
        // A color of 0 counts as unset, so setColor is called only for a non-zero value.
        if (color != 0) {
            builder.setColor(color);
        }
        Notification notification = builder.build();
        // OR adds this builder's bits to whatever the platform builder already set. A bit cleared
        // here through setFlag stays on if the platform had set it.
        notification.flags |= flags;
        // Unlike flags, defaults and priority replace the built values outright.
        notification.defaults = defaults;
        notification.priority = priority;
        return notification;
    }
}
