/*
 * Wraps each incoming Cue's text in a ParcelableCue and passes the new list to the cue listener
 * held by the PlayerCore given at construction.
 */
package app.selfupdate;

import com.facebook.video.heroplayer.ipc.ParcelableCue;

import java.util.ArrayList;
import java.util.List;

public final class CueForwarder implements CueListener {
    public final PlayerCore playerCore;

    public CueForwarder(PlayerCore playerCore) {
        this.playerCore = playerCore;
    }

    @Override
    public final void onCues(List list) {
        ArrayList arrayList = new ArrayList();
        // A null input sends an empty list downstream rather than null.
        if (list != null) {
            for (Cue cue : (List<Cue>) list) {
                arrayList.add(new ParcelableCue(cue.text));
            }
        }
        this.playerCore.cueListener.onCues(arrayList);
    }
}
