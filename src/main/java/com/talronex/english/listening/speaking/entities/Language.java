/*
 * Supported translation languages, each carrying a language code, a string resource for its name,
 * an icon drawable and a code-plus-underscore string. The two getTranslate overloads map the
 * current constant to the matching per-language getter on a Lesson or a Sentence. Callers holding
 * the user's chosen constant therefore get that lesson's or sentence's text in that language.
 * English sits last and doubles as the fallback for any constant without its own case.
 */
package com.talronex.english.listening.speaking.entities;

import com.talronex.english.listening.speaking.R;

public enum Language {

    /**
     * Declaration order is the order values() returns. Each entry lists the code, name string id,
     * icon drawable id and data string, e.g. French is "fr", language_fr, ic_fr and "fr_".
     */
    Japanese("ja", R.string.language_ja, R.drawable.ic_ja, "ja_"),
    Chinese("zh", R.string.language_zh_CH, R.drawable.ic_zh_cn, "zh_"),
    Korean("ko", R.string.language_ko, R.drawable.ic_ko, "ko_"),
    Spanish("es", R.string.language_es, R.drawable.ic_es, "es_"),
    Russian("ru", R.string.language_ru, R.drawable.ic_ru, "ru_"),
    Portuguese("pt", R.string.language_pt, R.drawable.ic_pt, "pt_"),
    French("fr", R.string.language_fr, R.drawable.ic_fr, "fr_"),
    German("de", R.string.language_de, R.drawable.ic_de, "de_"),
    Italian("it", R.string.language_it, R.drawable.ic_it, "it_"),
    Polish("pl", R.string.language_pl, R.drawable.ic_pl, "pl_"),
    Croatian("hr", R.string.language_hr, R.drawable.ic_hr, "hr_"),
    Dutch("nl", R.string.language_nl, R.drawable.ic_nl, "nl_"),
    Greek("el", R.string.language_el, R.drawable.ic_el, "el_"),
    Swedish("sv", R.string.language_sv, R.drawable.ic_sv, "sv_"),
    Czech("cs", R.string.language_cs, R.drawable.ic_cs, "cs_"),
    Danish("da", R.string.language_da, R.drawable.ic_da, "da_"),
    Slovenian("sl", R.string.language_sl, R.drawable.ic_sl, "sl_"),
    Finnish("fi", R.string.language_fi, R.drawable.ic_fi, "fi_"),
    Norway("no", R.string.language_no, R.drawable.ic_no, "no_"),
    Hungarian("hu", R.string.language_hu, R.drawable.ic_hu, "hu_"),
    Romanian("ro", R.string.language_ro, R.drawable.ic_ro, "ro_"),
    Bulgarian("bg", R.string.language_bg, R.drawable.ic_bg, "bg_"),
    Ukraine("uk", R.string.language_uk, R.drawable.ic_uk, "uk_"),
    Turkish("tr", R.string.language_tr, R.drawable.ic_tr, "tr_"),
    Hindi("hi", R.string.language_hi, R.drawable.ic_hi, "hi_"),
    Arabic("ar", R.string.language_ar, R.drawable.ic_ar, "ar_"),
    Iran("fa", R.string.language_fa, R.drawable.ic_fa, "fa_"),
    Bangladesh("bn", R.string.language_bn, R.drawable.ic_bn, "bn_"),
    Ethiopia("am", R.string.language_am, R.drawable.ic_am, "am_"),
    SriLanka("si", R.string.language_si, R.drawable.ic_si, "si_"),
    SouthAfrica("zu", R.string.language_zu, R.drawable.ic_zu, "zu_"),
    Kenya("sw", R.string.language_sw, R.drawable.ic_sw, "sw_"),
    /**
     * Codes are stored exactly as given, so Indonesian uses "in" and Norway "no"; getCode returns
     * these literal strings.
     */
    Indonesian("in", R.string.language_in, R.drawable.ic_in, "in_"),
    Malay("ms", R.string.language_ms, R.drawable.ic_ms, "ms_"),
    Thai("th", R.string.language_th, R.drawable.ic_th, "th_"),
    Vietnamese("vi", R.string.language_vi, R.drawable.ic_vi, "vi_"),
    Philippines("tl", R.string.language_tl, R.drawable.ic_tl, "tl_"),
    Lao("lo", R.string.language_lo, R.drawable.ic_lo, "lo_"),
    Cambodia("km", R.string.language_km, R.drawable.ic_km, "km_"),


    /**
     * English uses the generic ic_other drawable rather than an icon named after its own code.
     */
    English("en", R.string.language_en, R.drawable.ic_other, "en_");


    /**
     * Two-letter code such as "ja"; the same letters, capitalised, name the getters used in
     * getTranslate (getJa_).
     */
    private final String code;

    /**
     * Picks the lesson's field for this language, e.g. Language.German.getTranslate(lesson)
     * returns lesson.getDe_(). The value comes back as is, with no fallback to English when it is
     * null or empty, and a null lesson throws NullPointerException.
     */
    public final String getTranslate(Lesson lesson) {
        switch (this) {
            // The cases are grouped differently from the declaration order (Vietnamese first), but
            // a switch matches by constant, so this order does not change the result.
            case Vietnamese:
                return lesson.getVi_();
            case Japanese:
                return lesson.getJa_();

            // Chinese maps to getZh_ although its name string is language_zh_CH; the getter
            // follows the code, not the resource name.
            case Chinese:
                return lesson.getZh_();
            case Korean:
                return lesson.getKo_();
            case Spanish:
                return lesson.getEs_();
            case Russian:
                return lesson.getRu_();
            case Portuguese:
                return lesson.getPt_();
            case French:
                return lesson.getFr_();

            case German:
                return lesson.getDe_();
            case Italian:
                return lesson.getIt_();
            case Polish:
                return lesson.getPl_();
            case Croatian:
                return lesson.getHr_();
            case Dutch:
                return lesson.getNl_();
            case Greek:
                return lesson.getEl_();
            case Swedish:
                return lesson.getSv_();
            case Czech:
                return lesson.getCs_();

            case Danish:
                return lesson.getDa_();
            case Slovenian:
                return lesson.getSl_();
            case Finnish:
                return lesson.getFi_();
            case Norway:
                return lesson.getNo_();
            case Hungarian:
                return lesson.getHu_();
            case Romanian:
                return lesson.getRo_();
            case Bulgarian:
                return lesson.getBg_();
            case Ukraine:
                return lesson.getUk_();

            case Turkish:
                return lesson.getTr_();
            case Hindi:
                return lesson.getHi_();
            case Arabic:
                return lesson.getAr_();
            case Iran:
                return lesson.getFa_();
            case Bangladesh:
                return lesson.getBn_();
            case Ethiopia:
                return lesson.getAm_();
            case SriLanka:
                return lesson.getSi_();
            case SouthAfrica:
                return lesson.getZu_();

            case Kenya:
                return lesson.getSw_();
            case Indonesian:
                return lesson.getIn_();
            case Malay:
                return lesson.getMs_();
            case Thai:
                return lesson.getTh_();

            case Philippines:
                return lesson.getTl_();
            case Lao:
                return lesson.getLo_();
            case Cambodia:
                return lesson.getKm_();
            case English:
                return lesson.getEn_();

            // Every constant declared now has its own case, so this branch is reached only by a
            // constant added later without one, which then gets the English text.
            default:
                return lesson.getEn_();
        }

    }

    /**
     * Same mapping as the Lesson overload, applied to Sentence getters; a new constant needs a
     * case in both switches, or both fall back to English.
     */
    public final String getTranslate(Sentence sentence) {
        switch (this) {
            case Vietnamese:
                return sentence.getVi_();
            case Japanese:
                return sentence.getJa_();

            case Chinese:
                return sentence.getZh_();
            case Korean:
                return sentence.getKo_();
            case Spanish:
                return sentence.getEs_();
            case Russian:
                return sentence.getRu_();
            case Portuguese:
                return sentence.getPt_();
            case French:
                return sentence.getFr_();

            case German:
                return sentence.getDe_();
            case Italian:
                return sentence.getIt_();
            case Polish:
                return sentence.getPl_();
            case Croatian:
                return sentence.getHr_();
            case Dutch:
                return sentence.getNl_();
            case Greek:
                return sentence.getEl_();
            case Swedish:
                return sentence.getSv_();
            case Czech:
                return sentence.getCs_();

            case Danish:
                return sentence.getDa_();
            case Slovenian:
                return sentence.getSl_();
            case Finnish:
                return sentence.getFi_();
            case Norway:
                return sentence.getNo_();
            case Hungarian:
                return sentence.getHu_();
            case Romanian:
                return sentence.getRo_();
            case Bulgarian:
                return sentence.getBg_();
            case Ukraine:
                return sentence.getUk_();

            case Turkish:
                return sentence.getTr_();
            case Hindi:
                return sentence.getHi_();
            case Arabic:
                return sentence.getAr_();
            case Iran:
                return sentence.getFa_();
            case Bangladesh:
                return sentence.getBn_();
            case Ethiopia:
                return sentence.getAm_();
            case SriLanka:
                return sentence.getSi_();
            case SouthAfrica:
                return sentence.getZu_();

            case Kenya:
                return sentence.getSw_();
            case Indonesian:
                return sentence.getIn_();
            case Malay:
                return sentence.getMs_();
            case Thai:
                return sentence.getTh_();

            case Philippines:
                return sentence.getTl_();
            case Lao:
                return sentence.getLo_();
            case Cambodia:
                return sentence.getKm_();
            case English:
                return sentence.getEn_();

            default:
                return sentence.getEn_();
        }

    }

    /**
     * language and icon are resource ids (R.string and R.drawable), not text or images, and must
     * be resolved through a Context before display.
     */
    private final int language;
    private final int icon;
    /**
     * In every declared constant this is the code followed by an underscore, e.g. "vi" gives
     * "vi_".
     */
    private final String data;

    /**
     * Enum constructors run once per constant when the class loads; all four values are final and
     * set only here.
     */
    Language(String code, int language, int icon, String data) {

        this.code = code;
        this.language = language;
        this.icon = icon;
        this.data = data;
    }

    public final String getCode() {
        return code;
    }

    public final String getData() {
        return data;
    }

    public final int getIcon() {
        return icon;
    }

    /**
     * Returns the R.string id of the language's display name, e.g. R.string.language_fr for
     * French, not the code.
     */
    public final int getLanguage() {
        return language;
    }

}
