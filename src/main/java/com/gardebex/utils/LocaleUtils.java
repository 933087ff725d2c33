/*
 * Maps two-letter language codes to numeric language ids through a fixed table filled in a static
 * block. It also picks, from a list of Address objects, the one whose language id matches.
 * getLanguageCode falls back to LANG_ID_EN_US for any code missing from the table, so its result
 * is always a usable key for findAddressByLocalization.
 */
package com.gardebex.utils;

import dispatch.common.Address;

import java.util.HashMap;
import java.util.List;

public class LocaleUtils {

    public static final int LANG_ID_EN_US = 1033;

    public static int getLanguageCode(String i_lang) {
        // Keys are bare lowercase codes, so a region-qualified "en-US" or an uppercase "EN" misses
        // and falls back to US English.
        Integer langid = ms_localeInfo.get(i_lang);
        if(langid == null)
        {
            langid = LANG_ID_EN_US;
        }
        return langid;
    }

    /**
     * Returns the first match in list order, or null when the list is empty or no entry has the
     * id.
     */
    public static Address findAddressByLocalization(List<Address> i_list, int i_langId) {
        for(Address address : i_list) {
            if(address.getLangId() == i_langId) {
                return address;
            }
        }
        return null;
    }

    /**
     * The table is filled once when the class loads and is read by getLanguageCode.
     */
    static HashMap<String, Integer> ms_localeInfo = new HashMap<>();

    static {
        ms_localeInfo.put("en", 1033);   //LANGID_ENGLISH
        ms_localeInfo.put("ru", 1049);   //LANGID_RUSSIAN
        ms_localeInfo.put("de", 1031);   //LANGID_GERMAN
        ms_localeInfo.put("pt", 2070);   //LANGID_PORTUGUESE
        ms_localeInfo.put("es", 1034);   //LANGID_SPANISH
        ms_localeInfo.put("ar", 1025);   //LANGID_ARABIC
        ms_localeInfo.put("sk", 1051);   //LANGID_SLOVAK
        ms_localeInfo.put("ro", 1048);   //LANGID_ROMANIAN
        ms_localeInfo.put("hu", 1038);   //LANGID_HUNGARIAN
        ms_localeInfo.put("uk", 1058);   //LANGID_UKRAINIAN
        ms_localeInfo.put("be", 1059);   //LANGID_BELARUSIAN
        ms_localeInfo.put("th", 1054);   //LANGID_THAI
        ms_localeInfo.put("tr", 1055);   //LANGID_TURKISH
        ms_localeInfo.put("fa", 1065);   //LANGID_PERSIAN
        ms_localeInfo.put("nl", 1043);   //LANGID_DUTCH
        ms_localeInfo.put("fr", 1036);   //LANGID_FRENCH
        ms_localeInfo.put("mn", 1104);   //LANGID_MONGOLIAN
        ms_localeInfo.put("bg", 1026);   //LANGID_BULGARIAN
        ms_localeInfo.put("cs", 1029);   //LANGID_CZECH
        ms_localeInfo.put("pl", 1045);   //LANGID_POLISH
    }
}
