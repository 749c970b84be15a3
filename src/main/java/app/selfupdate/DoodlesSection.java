/*
 * A selectable section for the doodle effect that inflates its layout, fills a color picker from
 * the model's color strings and hands the bound views to a FacecastDoodlesController, which owns
 * the start and close buttons. onShown and onHidden set the controller's isDoodling flag, which
 * the visibility listener checks, and show or hide the controller's section. getUri returns one of
 * two URIs that the constructor parses once.
 */
package app.selfupdate;

import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.common.collect.ImmutableCollection;

public final class DoodlesSection implements Section {
    private FacecastDoodlesController controller;
    private final DoodlesModel model;
    private View rootView;
    private final FacecastLogger analytics;
    private final Uri selectedUri;
    private final Uri defaultUri;

    public DoodlesSection(Injector injector, DoodlesModel model, FacecastDoodlesController controller) {
        this.analytics = FacecastLogger.forInjector(injector);
        this.model = model;
        // Either URI stays null when its model string is null, so getUri can return null.
        this.defaultUri = model.defaultUriString == null ? null : Uri.parse(model.defaultUriString);
        this.selectedUri = model.selectedUriString != null ? Uri.parse(model.selectedUriString) : null;
        this.controller = controller;
    }

    /**
     * Rebuilds the picker from scratch on every bind: existing views, the swatch list and the
     * selection are all cleared before any swatch is added.
     */
    public final void bindView(View view) {
        this.rootView = view;

        ColorSwatchLayout colorPicker = rootView.findViewById(R.id.facecast_effect_doodles_color_picker);
        ColorSwatchLayout picker = colorPicker;
        ImmutableCollection<String> colors = model.colors;

        picker.removeAllViews();
        picker.swatches.clear();
        picker.selected = null;

        for (String color : colors) {
            // Each color string is prefixed with "#", so "FF0000" is parsed as #FF0000, giving
            // 0xFFFF0000. A string that Color.parseColor cannot read throws
            // IllegalArgumentException and stops the loop.
            int colorInt = Color.parseColor(StringUtils2.concat("#", color));

            ColorSwatchView swatch = new ColorSwatchView(picker.getContext(), null, 0);
            swatch.setColor(colorInt);

            // Only the first color becomes selected; with an empty color list nothing is selected
            // and the picker stays empty.
            if (picker.selected == null) {
                picker.selected = swatch;
                picker.selected.setSelected(true);
            }

            swatch.setOnClickListener(new ColorSwatchClickListener(picker, swatch));

            picker.swatches.add(swatch);
            // Width and height are both the picker's layout height, which makes each swatch
            // square.
            picker.addView(swatch, picker.getLayoutParams().height, picker.getLayoutParams().height);
        }

        // Controller wiring happens after the swatches exist; the close and start buttons are
        // looked up inside the doodle container, not the root view.
        FacecastDoodlesController doodlesController = controller;
        doodlesController.sectionView = rootView;
        doodlesController.colorPicker = (ColorSwatchLayout) (Object) doodlesController.sectionView.findViewById(R.id.facecast_effect_doodles_color_picker);
        doodlesController.doodleContainer = doodlesController.sectionView.findViewById(R.id.facecast_effect_doodles_container);
        doodlesController.closeButton = doodlesController.doodleContainer.findViewById(R.id.facecast_effect_doodle_close);
        doodlesController.startButton = doodlesController.doodleContainer.findViewById(R.id.facecast_effect_doodle_start);
        doodlesController.closeButton.setOnClickListener(new CloseDoodlingClickListener(doodlesController));
        doodlesController.startButton.setOnClickListener(new StartDoodlingClickListener(doodlesController));

        ((EventBus) doodlesController.host.pubSub.bus).subscribe(doodlesController.visibilityListener);
    }

    public final View createView(ViewGroup parent, String identifier) {
        return LayoutInflater.from(parent.getContext()).inflate(2132345426, null, false);
    }

    public final String getId() {
        return StringUtils2.join(getBaseId(), "_", model.name);
    }

    public final String getBaseId() {
        return "facecastEffectDoodlesSection";
    }

    public final String getName() {
        return model.name;
    }

    public final Uri getUri(boolean isSelected) {
        if (isSelected) {
            return selectedUri;
        }
        return defaultUri;
    }

    public final void onHidden() {
        FacecastDoodlesController doodlesController = controller;
        doodlesController.isDoodling = false;
        SectionHost sectionHost = (SectionHost) doodlesController;
        sectionHost.hideSection();
    }

    public final void onShown(View view) {
        FacecastDoodlesController doodlesController = controller;
        doodlesController.isDoodling = true;
        SectionHost sectionHost = (SectionHost) doodlesController;
        sectionHost.showSection(view);
        FacecastLogger facecastLogger = analytics;
        facecastLogger.logEvent(null, "SELECTED DOODLES", "doodling", null);
    }
}
