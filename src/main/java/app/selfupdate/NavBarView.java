/*
 * Custom navigation bar view whose fields hold the state that WhiteChromeNavBarUpdater fills when
 * it rebuilds the bar. That state covers the model, weak references to the fragment and the action
 * Runnables, resolved style values and the buttons it creates. Every constructor calls initialize,
 * which builds a service scope and sets density-based padding. During a rebuild the static helpers
 * decide which trailing buttons appear by combining the model's badges with config flags read
 * through that scope. They also tint each button's icon and set its background.
 */
package app.selfupdate;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import java.lang.ref.WeakReference;

public class NavBarView extends BaseNavBar {
	public ScopeState scope;

	public boolean isCompact;

	public NavBarBadgeConfig model;

	public NavBarTextView titleView;

	public int startPadding;

	public int iconTint;

	public int endPadding;

	public WeakReference fragmentRef;

	/**
	 * Read by shouldShowRightAction and the right click listener; once its target is cleared, the
	 * right button is left out on the next rebuild.
	 */
	public WeakReference rightActionRef;

	public WeakReference leftActionRef;

	public ActionButton primaryButton;

	public ActionButton secondaryButton;

	private final void initialize(Context context) {
		ServiceLocator locator = ServiceLocator.get(getContext());
		this.scope = new ScopeState(5, locator);
		Density.init(context.getResources());
		final float density = Density.scale;
		// The padding is 8 dp at the start and 10 dp at the end, scaled by the value Density.init
		// has just set. At scale 2.0 that is 16 and 20 px, truncated by the int casts.
		ViewUtils.setPaddingRelative((View) this, (int) (8.0f * density), 0, (int) (10.0f * density), 0);
	}

	/**
	 * Compact bars are left unchanged. Otherwise a drawable resource is tinted through TintUtils
	 * with the endPadding value resolved during a rebuild, and then set as the view's background.
	 */
	public static void applyBackground(final NavBarView navBarView, final View view) {
		if (navBarView.isCompact) {
			return;
		}
		Drawable drawable = DrawableUtils.getDrawable(navBarView.getContext(),
				(int) 2132216713);
		TintUtils.setTint(TintUtils.wrap(drawable),
				navBarView.endPadding);
		ViewUtils.setBackground(view, drawable);
	}

	public static void setButtonIcon(NavBarView navBarView, ActionButton actionButton,
			Drawable drawable) {
		int tint = navBarView.model.style().iconTint().resolve(navBarView.getContext());
		// mutate() comes before the filter so the tint does not spread to other drawables sharing
		// the same state.
		drawable.mutate().setColorFilter(
				ColorFilters.forColor(tint));
		actionButton.setIcon(drawable);
	}

	/**
	 * Returns true only when the config key is enabled and the right action reference exists and
	 * still holds a target.
	 */
	public static boolean shouldShowRightAction(final NavBarView navBarView) {
		final boolean enabled = ((ConfigReader) ServiceLocator.getService(0, 9875,
				((NavBarExperiments) ServiceLocator.getService(3, 24639, navBarView.scope)).injector))
						.isEnabled(285684046107970L);
		boolean shown = false;
		if (enabled && navBarView.rightActionRef != null) {
			final Object value = navBarView.rightActionRef.get();
			shown = value != null;
		}
		return shown;
	}

	public static boolean shouldShowPrimaryAction(final NavBarView navBarView) {
		// Checked in order: a HIDDEN right badge hides the button and a VISIBLE one shows it.
		// Otherwise compact bars need an active session, an enabled config key and a false boolean
		// service. Full bars follow a different config key.
		if (navBarView.model.rightBadge().type() == NetworkTypes.HIDDEN) {
			return false;
		}
		boolean defaultValue = false;
		if (navBarView.model.rightBadge().type() == NetworkTypes.VISIBLE) {
			return true;
		}
		if (navBarView.isCompact) {
			NavBarExperiments navBarExperiments = ((NavBarExperiments) ServiceLocator.getService(3, 24639, navBarView.scope));
			return
					((SessionGate) ServiceLocator.getService(2,
							10064, navBarExperiments.injector)).isActive()
							&&
							((ConfigReader) ServiceLocator.getService(0, 9875,
									navBarExperiments.injector)).isEnabled(285684048467298L)
							&&
							!(Boolean) ServiceLocator.getService(1, 24931,
									navBarExperiments.injector);

		} else {
			defaultValue = ((ConfigReader) ServiceLocator.getService(0, 9875,
					((NavBarExperiments) ServiceLocator.getService(3, 24639, navBarView.scope)).injector))
							.isEnabled(285684047877466L);
		}
		return defaultValue;
	}

	public NavBarView(Context context) {
		super(context);
		this.initialize(context);
	}

	public NavBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initialize(context);
	}

	public NavBarView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.initialize(context);
	}
}
