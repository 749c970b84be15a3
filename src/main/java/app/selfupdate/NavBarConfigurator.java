/*
 * Single callback interface; NavBarHolder implements it.
 */
package app.selfupdate;

import androidx.fragment.app.Fragment;

/**
 * Sets a fragment's navigation bar up from a nav bar config (service 24607).
 */
public interface NavBarConfigurator {

    void apply(NavBarBadgeConfig config, Fragment fragment);
}
