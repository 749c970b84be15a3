/*
 * When the floating launcher's animation ends, tears down its view, animation and window, clears
 * both audio players' play flags and calls play on each with the view's context. The other
 * animator events are ignored.
 */
package app.selfupdate;

import android.animation.Animator;
import android.content.Context;

public final class FloatingAnimatorListener implements Animator.AnimatorListener {
    public final DelightsFloatingLauncher launcher;

    public FloatingAnimatorListener(DelightsFloatingLauncher delightsFloatingLauncher) {
        this.launcher = delightsFloatingLauncher;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // The context is read before resetState nulls floatingView; with no view, the players get
        // a null context.
        IconView iconView = this.launcher.floatingView;
        Context context = iconView != null ? iconView.getContext() : null;
        DelightsFloatingLauncher.resetState(this.launcher);
        DelightsFloatingLauncher delightsFloatingLauncher = this.launcher;
        AudioPlayer audioPlayer = delightsFloatingLauncher.primaryAudioPlayer;
        audioPlayer.shouldPlay = false;
        ((AudioPlayer) delightsFloatingLauncher.secondaryAudioPlayer).shouldPlay = false;
        audioPlayer.play(context);
        ((AudioPlayer) delightsFloatingLauncher.secondaryAudioPlayer).play(context);
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }
}
