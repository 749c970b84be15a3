package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Gn7 {
    private final LanguagePackConfig languagePackConfig;

    public Gn7(LanguagePackConfig languagePackConfig) {
        this.languagePackConfig = languagePackConfig;
    }
}
