package com.example.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Saves the chosen language and makes its configuration. An index is a position in
 * Languages.getMapLang: 0 is the system's language, then English, Arabic and the others in that
 * list's order. A code is the language and then the country, if any.
 */
public class LocaleChange {
	private static final String[] LANGUAGE_CODES = { "", "en", "ar", "bg", "zhCN", "zhTW", "fr",
			"de", "hi", "id", "it", "ja", "ko", "fa", "pt", "ru", "sr", "es", "th", "tr", "ur" };
	private final SharedPreferences preferences;
	Context context;

	public LocaleChange(Context context) {
		this.context = context;
		preferences = context.getSharedPreferences("language_preference", Context.MODE_PRIVATE);
	}

	public short getPreferenceLanguage() {
		return (short) preferences.getInt("language", 0);
	}

	public void updatePreferenceLanguage(short language) {
		preferences.edit().putInt("language", language).commit();
	}

	public Configuration getLocle(short language) {
		Configuration config = new Configuration(context.getResources().getConfiguration());
		String code = LANGUAGE_CODES[language];
		config.locale = language == 0 ? Resources.getSystem().getConfiguration().locale
				: new Locale(code.substring(0, 2), code.substring(2));
		return config;
	}
}
