/*
 * Merges several MediaFeatures futures into one result. Each future is read with get in list
 * order, so a failed future throws out of call. Non-empty faces and xRayConcepts lists are then
 * copied in and marked present.
 */
package app.selfupdate;

import com.facebook.media.model.features.MediaFeatures;
import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

public final class MediaFeaturesCombiner implements Callable {
    public final List futures;

    public MediaFeaturesCombiner(List list) {
        this.futures = list;
    }

    @Override
    public final Object call() throws Exception {
        ArrayList arrayList = new ArrayList();
        for (ListenableFuture listenableFuture : (List<ListenableFuture>) this.futures) {
            arrayList.add((MediaFeatures) listenableFuture.get());
        }
        MediaFeaturesBuilder mediaFeaturesBuilder = new MediaFeaturesBuilder();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            MediaFeatures mediaFeatures = (MediaFeatures) it.next();
            ImmutableList faces = mediaFeatures.getFaces();
            // Lists are replaced, not concatenated, so the last non-empty input in list order
            // wins. For example, inputs with 2 faces and then 3 faces yield the 3-face list.
            if (ListUtil.isNotEmpty(faces)) {
                mediaFeaturesBuilder.faces = faces;
                ArgumentChecks.checkNotNull(faces, "faces");
                mediaFeaturesBuilder.presentFeatures.add("faces");
            }
            ImmutableList xRayConcepts = mediaFeatures.getXRayConcepts();
            if (ListUtil.isNotEmpty(xRayConcepts)) {
                mediaFeaturesBuilder.xRayConcepts = xRayConcepts;
                ArgumentChecks.checkNotNull(xRayConcepts, "xRayConcepts");
                mediaFeaturesBuilder.presentFeatures.add("xRayConcepts");
            }
        }
        return new MediaFeatures(mediaFeaturesBuilder);
    }
}
