/*
 * Builds the list of telephone area codes offered to the user. The constructor fills in a fixed
 * set of common countries and a fixed set of others, then handleData merges them into one sorted
 * allCountry list and picks the default country. CountryArea holds one code with its simplified
 * Chinese, English and traditional Chinese names. allCountry is derived state that changes only
 * when handleData runs, so after setCommonCountry or setOthersCountry a caller must call
 * handleData again for allCountry and the default to match.
 */
package com.yx.basic.model.http.api.user.response;

import androidx.annotation.Keep;

import com.yx.basic.common.GlobalConfig;
import com.yx.basic.util.CheckUtils;
import com.yx.basic.util.LanguagePrefs;
import com.yx.basic.util.PinyinUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

@Keep
public class CountryAreaResponse {

  /**
   * 所有的国家
   */
  private List<CountryArea> allCountry = new ArrayList<>();
  /**
   * 常用的国家
   */
  private List<CountryArea> commonCountry = new ArrayList<>();
  /**
   * 其他国家
   */
  private List<CountryArea> othersCountry = new ArrayList<>();

  /**
   * version is only stored and returned; nothing in this class reads it.
   */
  private int version;

  /**
   * Null until handleData finds a non-empty commonCountry. With the built-in list it is the "+852"
   * entry, the first one added.
   */
  private CountryArea mDefaultCountry;

  public CountryAreaResponse() {
    // 常用区号列表
    commonCountry.add(new CountryArea("+852", "香港", "HongKong", "香港"));
    commonCountry.add(new CountryArea("+86", "中国内地", "China", "中國內地"));
    commonCountry.add(new CountryArea("+853", "澳门", "Macao", "澳門"));
    commonCountry.add(new CountryArea("+886", "台湾", "Taiwan", "台灣"));
    commonCountry.add(new CountryArea("+65", "新加坡", "Singapore", "新加坡"));
    // Two entries share "+1", so area codes are not unique and a lookup by area alone can match
    // either.
    commonCountry.add(new CountryArea("+1", "美国", "United States", "美國"));
    commonCountry.add(new CountryArea("+1", "加拿大", "Canada", "加拿大"));

    // 其它区号列表
    othersCountry =
        Arrays.asList(
            new CountryArea("+353", "爱尔兰", "Ireland", "愛爾蘭"),
            new CountryArea("+61", "澳大利亚", "Australia", "澳大利亞"),
            new CountryArea("+43", "奥地利", "Austria", "奧地利"),
            new CountryArea("+32", "比利时", "Belgium", "比利時"),
            new CountryArea("+60", "马来西亚", "Malaysia", "馬來西亞"),
            new CountryArea("+47", "挪威", "Norway", "挪威"),
            new CountryArea("+351", "葡萄牙", "Portugal", "葡萄牙"),
            new CountryArea("+46", "瑞典", "Sweden", "瑞典"),
            new CountryArea("+41", "瑞士", "Switzerland", "瑞士"),
            new CountryArea("+34", "西班牙", "Spain", "西班牙"),
            new CountryArea("+39", "意大利", "Italy", "義大利"),
            new CountryArea("+44", "英国", "United Kingdom", "英國"),
            new CountryArea("+972", "以色列", "Israel", "以色列"));
    // Runs last because it copies both filled lists into allCountry. othersCountry is now an
    // Arrays.asList list, which is fixed-size, so adding to it or removing from it throws; replace
    // it through setOthersCountry instead.
    handleData();
  }

  public List<CountryArea> getAllCountry() {
    return allCountry;
  }

  public List<CountryArea> getCommonCountry() {
    return commonCountry;
  }

  public CountryArea getDefaultCountry() {
    return mDefaultCountry;
  }

  public List<CountryArea> getOthersCountry() {
    return othersCountry;
  }

  public int getVersion() {
    return version;
  }

  public void handleData() {
    // Clearing first makes repeated calls rebuild the list instead of appending duplicates.
    // commonCountry entries go in before othersCountry ones.
    allCountry.clear();
    allCountry.addAll(commonCountry);
    allCountry.addAll(othersCountry);
    // Collections.sort is stable, so entries whose keys compare equal keep that insertion order.
    // Each key is getIndexName converted by PinyinUtils and upper-cased in the default locale. For
    // example, "AUSTRALIA" and "AUSTRIA" first differ at the sixth letter, A against I, so
    // Australia sorts first.
    Collections.sort(
        allCountry,
        (o1, o2) -> {
          // A null entry compares as equal instead of reaching getIndexName, which would throw on
          // null.
          if ((o1 == null) || (o2 == null)) {
            return 0;
          } else {
            String str1 = PinyinUtils.toPinyin(o1.getIndexName()).toUpperCase(Locale.getDefault());
            String str2 = PinyinUtils.toPinyin(o2.getIndexName()).toUpperCase(Locale.getDefault());
            return str1.compareToIgnoreCase(str2);
          }
        });
    // When commonCountry is empty, mDefaultCountry keeps whatever it held before, which is null on
    // a fresh instance.
    if (CheckUtils.isCollectionNotEmpty(commonCountry)) {
      mDefaultCountry = commonCountry.get(0);
    }
  }

  public void setCommonCountry(List<CountryArea> commonCountry) {
    // The list is stored by reference, so later changes made through the caller's list show up
    // here too. Passing null makes the next handleData throw when it adds this list to allCountry.
    this.commonCountry = commonCountry;
  }

  public void setOthersCountry(List<CountryArea> othersCountry) {
    this.othersCountry = othersCountry;
  }

  public void setVersion(int version) {
    this.version = version;
  }

  @Keep
  public class CountryArea {

    private String area;
    private String cn;
    private String en;
    /**
     * The four-argument constructor never sets groupName, so every built-in entry has it null.
     */
    private String groupName;
    private String hk;

    public CountryArea() {}

    public CountryArea(String area, String cn, String en, String hk) {
      this.area = area;
      this.cn = cn;
      this.en = en;
      this.hk = hk;
    }

    public String getArea() {
      return area;
    }

    public String getCn() {
      return cn;
    }

    // 1: simplified Chinese, 3: English, otherwise traditional Chinese
    public String getCountryName() {
      return GlobalConfig.getLogLevel() == LanguagePrefs.LANG_TYPE_ZH_CN
          ? cn
          : GlobalConfig.getLogLevel() == LanguagePrefs.LANG_TYPE_EN ? en : hk;
    }

    public String getEn() {
      return en;
    }

    public String getGroupName() {
      return groupName;
    }

    public String getHk() {
      return hk;
    }

    /**
     * 获取排序用的索引名称
     */
    public String getIndexName() {
      // Returns cn in one language mode and en in every other, including traditional Chinese, so
      // hk is never used as a sort key.
      return GlobalConfig.getLogLevel() == LanguagePrefs.LANG_TYPE_ZH_CN ? cn : en;
    }

    public void setArea(String area) {
      this.area = area;
    }

    public void setCn(String cn) {
      this.cn = cn;
    }

    public void setEn(String en) {
      this.en = en;
    }

    public void setGroupName(String groupName) {
      this.groupName = groupName;
    }

    public void setHk(String hk) {
      this.hk = hk;
    }
  }
}
