/*
 * A fixed table of display names and language codes. The menu sheet reports a choice by its
 * position in this array.
 */
package app.language.data;

/** The languages the app's texts come in. */
public final class LanguageData {
    public static final Language[] languages = {new Language("English", "en")};

    public static final class Language {
        public final String name;
        public final String code;

        public Language(String name, String code) {
            this.name = name;
            this.code = code;
        }
    }
}
