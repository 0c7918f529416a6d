/*
 * Converts Chinese text to pinyin with pinyin4j. toPinyin gives lowercase syllables without tones
 * for basic CJK ideographs and copies every other character unchanged. toPinyinInitials keeps only
 * the first letter of each syllable. For a character with several readings, both methods take the
 * first reading the library returns.
 */
package com.yx.basic.util;

import com.yx.basic.utils.log.AppLog;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtils {
  /**
   * 获取字符串的拼音 内部方法使用拼音库进行拼音转换
   *
   * @param input 要转换的字符串
   * @return 字符串的拼音
   */
  public static String toPinyin(String input) {
    char[] charInput = input.toCharArray();
    String[] str = new String[charInput.length];
    // 输出格式化配置
    HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
    format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
    format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    // ü is written as v, so 绿 becomes lv.
    format.setVCharType(HanyuPinyinVCharType.WITH_V);

    String output = "";
    try {
      for (char each : charInput) {
        // 如果当前字符能匹配正则中文表达
        if (Character.toString(each).matches("[\\u4E00-\\u9FA5]+")) {
          // 获取中文
          String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(each, format);
          output += pinyin[0];
        } else {
          output += Character.toString(each);
        }
      }
    } catch (BadHanyuPinyinOutputFormatCombination e) {
      // On a format error, the text converted so far is returned.
      AppLog.logException("PinyinUtils", e);
    }
    return output;
  }

  public static String toPinyinInitials(String str) {
    String word2 = "";
    for(int i = 0; i < str.length(); i++) {
      char word1 = str.charAt(i);
      // Any character the library knows is converted, with no range check; a null result keeps the
      // character as it is.
      String[] pinyinArray = PinyinHelper.toHanyuPinyinStringArray(word1);
      if(pinyinArray != null) {
        word2 += pinyinArray[0].charAt(0);
      } else {
        word2 += word1;
      }
    }
    return word2;
  }
}
