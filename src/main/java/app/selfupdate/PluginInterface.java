/*
 * Single-method callback: the animation passes itself in and gets back a fraction that drives its
 * progress.
 */
package app.selfupdate;

/**
 * The video plugin a Showreel player component is shown in (held weakly by the component): gives
 * the progress the component's animation is to show, as a fraction of the video played.
 */
public interface PluginInterface {
    float progressFor(KeyframeAnimationDrawable animation);
}
