/*
 * Builds a settings screen for choosing the web server tier and the web sandbox host, available
 * only when the trusted-user gate says yes. onActivityCreate checks the gate first, and if the
 * gate does not say yes, it finishes the activity with a warning. If allowed, it creates a root
 * preference screen and adds a list preference for the tier and a text preference for the sandbox
 * host. Both preferences are keyed by SandboxConfigs entries, so their values are stored under
 * those config keys.
 */
package com.facebook.socal.app.settings;

import shared.SandboxConfigs;
import shared.ServiceLocator;
import app.selfupdate.ConfigSource;
import app.selfupdate.Logger3;
import app.selfupdate.InjectProvider;
import app.selfupdate.IoModule;

import android.os.Bundle;
import android.preference.PreferenceScreen;
import android.text.InputType;

import com.facebook.base.activity.FbPreferenceActivity;
import com.facebook.common.util.TriState;
import com.facebook.widget.prefs.EditTextPreferenceWithSummaryValue;
import com.facebook.widget.prefs.OrcaEditTextPreference;
import com.facebook.widget.prefs.OrcaListPreferenceWithSummaryValue;

/**
 * This activity provides sandbox settings.
 * This is only functional for trusted users.
 */
public class SocalSandboxSettingsActivity
    extends FbPreferenceActivity {
  @Override
  public final void onActivityCreate(Bundle savedInstanceState) {
    super.onActivityCreate(savedInstanceState);

    this.trustedUserGate = IoModule.createTrustedUserGate(ServiceLocator.get(this));
    TriState isTrustedUser = (TriState) trustedUserGate.get();
    // asBoolean(false) treats an unknown gate state as not trusted, so an undetermined gate also
    // closes the screen.
    if (!isTrustedUser.asBoolean(false)) {
      // finish() only schedules the close, so the return below is what stops the screen from being
      // built.
      finish();
      Logger3.warn(
          "SocalSandboxSettingsActivity",
          "Internal settings is only supported for trusted users.");
      return;
    }

    PreferenceScreen root = getPreferenceManager().createPreferenceScreen(this);
    setPreferenceScreen(root);

    // Environment setting
    OrcaListPreferenceWithSummaryValue env = new OrcaListPreferenceWithSummaryValue(this);
    env.setKey(SandboxConfigs.WEB_TIER.getKey());
    env.setTitle("Web Server Tier");
    env.setSummary("The web tier to connect to");
    // "default" must match one of the entry values below. It pairs with the last label, which uses
    // the sandbox if one is specified and production otherwise.
    env.setDefaultValue("default");
    env.setEntries(
        new String[] {
          "Production",
          "Intern",
          "Dev",
          "Sandbox",
          "Use sandbox if specified, otherwise production"
        });
    // Values pair by index with the labels above, so "Dev" stores "dev". Both arrays must keep the
    // same length and order.
    env.setEntryValues(new String[] {"production", "intern", "dev", "sandbox", "default"});
    root.addPreference(env);

    // Web sandbox setting
    EditTextPreferenceWithSummaryValue sandbox = new EditTextPreferenceWithSummaryValue(this);
    ConfigSource sandboxConfig = SandboxConfigs.WEB_SANDBOX;
    ((OrcaEditTextPreference) sandbox).delegate.preference.setKey(sandboxConfig.getKey());
    sandbox.setTitle("Web Sandbox");
    // Because summaryText is assigned directly, updateSummary is called next to show it.
    sandbox.summaryText = "Set your web sandbox serv";
    sandbox.updateSummary();
    sandbox.setDialogTitle("Web Sandbox");
    sandbox.getEditText().setHint("e.g. username.devNNNN.webhost.example");
    sandbox.getEditText().setSingleLine(true);
    sandbox.getEditText().setInputType(InputType.TYPE_CLASS_TEXT);
    String key = sandbox.getKey();
    // The key listener is registered only when a key is present; with a null key, no listener is
    // registered.
    if (key != null) {
      sandbox.preferenceStore.register(key, sandbox.keyListener);
    }
    root.addPreference(sandbox);
  }

  /**
   * Holds the gate provider created in onActivityCreate, and stays null until that call.
   */
  public InjectProvider trustedUserGate;
}
