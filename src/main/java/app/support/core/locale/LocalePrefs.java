package app.support.core.locale;

import app.locale.LanguagePrefs;

/**
 * The language preferences under the name the application class uses beside the other
 * LanguagePrefs it imports.
 */
public final class LocalePrefs extends LanguagePrefs {
    private LocalePrefs() {
    }
}
