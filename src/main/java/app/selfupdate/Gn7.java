/*
 * Carries no state; its constructor takes a LanguagePackConfig.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Gn7 {
    public Gn7(LanguagePackConfig languagePackConfig) {
    }
}
