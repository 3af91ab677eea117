/*
 * Builds the data and adapter for a single-choice language list. getMapLang makes one map per
 * language with its display name, its English name and a checked flag, and marks as checked the
 * entry whose index matches the language preference read through LocaleChange. getAdapter binds
 * those three keys to the two text views and the choice view of each row, hiding any view whose
 * value is missing.
 */
package com.example.setting;

import android.content.Context;
import android.view.View;
import android.widget.SimpleAdapter;

import com.musicplayer3d.player3d.music3d.R;

import java.util.ArrayList;
import java.util.HashMap;

public class Languages {
    Context context;

    public Languages(Context mContext) {
        this.context = mContext;
    }


    /**
     * Keys and view ids pair by order: LanguageName goes to tv_MainTextLang, realName to
     * tv_SubTextLang, and checked to rb_Choice.
     */
    SimpleAdapter getAdapter(ArrayList<HashMap<String, Object>> m_data){
        SimpleAdapter adapter = new SimpleAdapter(context, m_data,
                R.layout.lang_list_single_check, new String[]{"LanguageName", "realName", "checked"},
                new int[]{R.id.tv_MainTextLang, R.id.tv_SubTextLang, R.id.rb_Choice});
        adapter.setViewBinder(new SimpleAdapter.ViewBinder() {
            @Override
            public boolean setViewValue(View view, Object data, String textRepresentation) {
                // views without a value are hidden; the rest use the default binding
                if (data == null) {
                    view.setVisibility(View.GONE);
                    return true;
                }
                view.setVisibility(View.VISIBLE);
                // Returning false hands the value to SimpleAdapter's default binding, which sets
                // the text on a TextView or the checked state on a Checkable view.
                return false;
            }
        });
        return adapter;
    }

    ArrayList<HashMap<String, Object>> getMapLang(){
        // The order of these 21 entries is the index scheme used by the stored preference, so
        // inserting or moving one changes which language a stored index selects.
        ArrayList<HashMap<String, Object>> m_data = new ArrayList();
        // Entry 0 is the default choice and takes its label from a string resource; each other
        // entry shows the language's name in its own script, with the English name as the second
        // line.
        HashMap<String, Object> m = new HashMap<>();
        m.put("LanguageName", context.getResources().getString(R.string.default_lang));
        m.put("realName", "Default");
        m_data.add(m);
        m = new HashMap<>();
        m.put("LanguageName", "English");
        m.put("realName", "English");
        m_data.add(m);
        m = new HashMap<>();
        m.put("LanguageName", "العربية");
        m.put("realName", "Arabic");
        m_data.add(m);
        m = new HashMap<>();
        m.put("LanguageName", "български");
        m.put("realName", "Bulgarian");
        m_data.add(m);
        m = new HashMap<>();
        m.put("LanguageName", "中文");
        m.put("realName", "Chinese-Simplified");
        m_data.add(m);
        m = new HashMap<>();
        m.put("LanguageName", "台灣");
        m.put("realName", "Chinese-Traditional");
        m_data.add(m);
        m = new HashMap<>();
        m.put("LanguageName", "fran\u00e7ais");
        m.put("realName", "French");
        m_data.add(m);
        m = new HashMap<>();
        m.put("LanguageName", "Deutsche");
        m.put("realName", "German");
        m_data.add(m);
        m = new HashMap<>();
        m.put("LanguageName", "हिंदी");
        m.put("realName", "Hindi");
        m_data.add(m);
        m = new HashMap<>();
        m.put("LanguageName", "bahasa Indonesia");
        m.put("realName", "Indonesian");
        m_data.add(m);
        m = new HashMap<>();
        m.put("LanguageName", "italiano");
        m.put("realName", "Italian");
        m_data.add(m);
        m = new HashMap<>();
        m.put("LanguageName", "日本語");
        m.put("realName", "Japanese");
        m_data.add(m);
        m = new HashMap<>();
        m.put("LanguageName", "한국어");
        m.put("realName", "Korean");
        m_data.add(m);
        m = new HashMap<>();
        m.put("LanguageName", "فارسی");
        m.put("realName", "Persian");
        m_data.add(m);
        m = new HashMap<>();
        m.put("LanguageName", "português");
        m.put("realName", "Portuguese");
        m_data.add(m);
        m = new HashMap<>();
        m.put("LanguageName", "русский");
        m.put("realName", "Russian");
        m_data.add(m);
        m = new HashMap<>();
        m.put("LanguageName", "Српски");
        m.put("realName", "Serbian");
        m_data.add(m);
        m = new HashMap<>();
        m.put("LanguageName", "Español");
        m.put("realName", "Spanish");
        m_data.add(m);
        m = new HashMap<>();
        m.put("LanguageName", "ไทย");
        m.put("realName", "Thai");
        m_data.add(m);
        m = new HashMap<>();
        m.put("LanguageName", "Türk");
        m.put("realName", "Turkish");
        m_data.add(m);
        m = new HashMap<>();
        m.put("LanguageName", "اردو");
        m.put("realName", "Urdu");
        m_data.add(m);

        // Every entry starts unchecked, so exactly one is checked after the next step.
        for (HashMap<String,Object> myMap : m_data)
        {
            myMap.put("checked", false);
        }

        LocaleChange localeChange = new LocaleChange(context);
        short s = localeChange.getPreferenceLanguage();
        // The stored preference is used directly as an index: 0 checks Default and 2 checks
        // Arabic, while a value outside 0 to 20 makes get throw IndexOutOfBoundsException.
        m_data.get(s).put("checked",true);
        return m_data;
    }
}
