/*
 * Holds the result of an app update check as public fields. It is serializable so it can be passed
 * as an Intent extra. getContentSpan turns the release notes into styled text: match collects the
 * start and end offsets of every section in square brackets and every section in full-width
 * brackets, then each range is bolded in a SpannableString.
 */
package com.fentalor.stock.module.update.api;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;

import androidx.annotation.Keep;

import com.yx.basic.value.Pair2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Keep
public class CheckUpdateResponse implements Serializable {

    /**
     * 标题
     */
    public String title;

    /**
     * 版本号
     */
    public String versionNo;

    /**
     * 是否需要升级
     */
    public boolean update;

    /**
     * 是否强制升级1.
     */
    public int updateMode;

    /**
     * 更新内容
     */
    public String content;

    /**
     * 文件下载地址
     */
    public String fileUrl;

    /**
     * 是否大陆地区
     */
    public boolean mainland;

    /**
     * 文件md5
     */
    public String md5;

    /**
     * 文件路径
     */
    public String filePath;

    public int seconds;

    public long systemTime;

    public int times;



    /**
     * 匹配字符串
     */
    private ArrayList<Pair2<Integer, Integer>> match(String source, String regex) {
        ArrayList<Pair2<Integer, Integer>> result = new ArrayList<>();
        // The pattern is compiled on each call. The reluctant .*? ends each match at the first
        // closing bracket, so "[a] x [b]" yields the ranges (0,3) and (6,9), brackets included.
        Matcher matcher = Pattern.compile(regex).matcher(source);
        while (matcher.find()) {
            result.add(new Pair2<>(matcher.start(), matcher.end()));
        }
        return result;
    }

    /**
     * 获取内容高亮形式
     */
    public CharSequence getContentSpan() {
        ArrayList<Pair2<Integer, Integer>> pairs = new ArrayList<>();
        // content must not be null, because Pattern.matcher throws on a null input.
        pairs.addAll(match(content, "\\[(.*?)]"));
        pairs.addAll(match(content, "\\【(.*?)】"));
        // Content with no bracketed section is returned as the plain String, with no spans.
        if (pairs.isEmpty()) return  content;
        SpannableString spannableString = new SpannableString(content);
        for (Pair2<Integer, Integer> pair : pairs) {
            // Each range gets its own bold span, so a section matched by both patterns is simply
            // bolded twice.
            spannableString.setSpan(new StyleSpan(Typeface.BOLD),
                                    pair.key, pair.value, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return spannableString;
    }
}
