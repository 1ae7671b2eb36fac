// SKELETON: compile-only placeholder, to be replaced by the real class.
package com.talronex.english.listening.speaking.entities;

public class Sentence {
    public Long getId() { return null; }
    public int getStart() { return 0; }
    public int getEnd() { return 0; }
    public String getCharacter() { return null; }
    public String getPhonetic() { return null; }
    public String getVi_() { return null; }
    public String getJa_() { return null; }
    public String getZh_() { return null; }
    public String getKo_() { return null; }
    public String getEs_() { return null; }
    public String getRu_() { return null; }
    public String getPt_() { return null; }
    public String getFr_() { return null; }
    public String getDe_() { return null; }
    public String getIt_() { return null; }
    public String getPl_() { return null; }
    public String getHr_() { return null; }
    public String getNl_() { return null; }
    public String getEl_() { return null; }
    public String getSv_() { return null; }
    public String getCs_() { return null; }
    public String getDa_() { return null; }
    public String getSl_() { return null; }
    public String getFi_() { return null; }
    public String getNo_() { return null; }
    public String getHu_() { return null; }
    public String getRo_() { return null; }
    public String getBg_() { return null; }
    public String getUk_() { return null; }
    public String getTr_() { return null; }
    public String getHi_() { return null; }
    public String getAr_() { return null; }
    public String getFa_() { return null; }
    public String getBn_() { return null; }
    public String getAm_() { return null; }
    public String getSi_() { return null; }
    public String getZu_() { return null; }
    public String getSw_() { return null; }
    public String getIn_() { return null; }
    public String getMs_() { return null; }
    public String getTh_() { return null; }
    public String getTl_() { return null; }
    public String getLo_() { return null; }
    public String getKm_() { return null; }
    public String getEn_() { return null; }
}
