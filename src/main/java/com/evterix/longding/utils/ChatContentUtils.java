/*
 * Turns a chat line's markup into a styled Spanned for display. changeToText rewrites the raw
 * string in three passes, then hands it to Html.fromHtml along with an image getter from this same
 * instance. That getter maps each img source number to the R.drawable field named ema plus that
 * number, found by reflection. It caches the drawables by resource id in the instance's map.
 */
package com.evterix.longding.utils;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.evterix.longding.MyApplication;
import com.evterix.longding.R;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 聊天行内容富文本
 */
public class ChatContentUtils {

    public static String matching = "\\<ema>(.*?)\\</ema>";
    public static String matchingAt = "\\<span class=['|\"]talkto['|\"]>(.*?)\\</span>";
    public static String matchingImg = "\\<img src=(.*?)\\>";
    private static Matcher atMatcher;
    private static ForegroundColorSpan redSpan;
    private static Matcher emaMatcher;
    private Matcher imgMatcher;

    public ChatContentUtils() {
        // The constructor creates the drawable cache that every getter from this instance reads
        // and fills, so conversion needs an instance built through it.
        redSpan = new ForegroundColorSpan(MyApplication.mContext.getResources().getColor(R.color.rb_red));
        if (cache == null) {
            cache = new HashMap<Integer, Drawable>();
        }
    }



    public Spanned changeToText(String content) {
        Pattern pattern = Pattern.compile(this.matching, Pattern.CASE_INSENSITIVE);
        Pattern patternAt = Pattern.compile(this.matchingAt, Pattern.CASE_INSENSITIVE);
        Pattern patternImg = Pattern.compile(this.matchingImg, Pattern.CASE_INSENSITIVE);
        // Incoming img tags are removed first, so the only images left for fromHtml are the ones
        // the ema pass below produces.
        imgMatcher = patternImg.matcher(content);
        while (imgMatcher.find()) {
            // replace removes every copy of the matched tag text, not just that one occurrence.
            content = content.replace(imgMatcher.group(), "");
        }
        atMatcher = patternAt.matcher(content);
        // This is an if, not a while: only the first talkto span gets the red font colour, and
        // later ones stay as written.
        if (atMatcher.find()) {
            String sources = "<font color=\"#EA4335\">" + atMatcher.group(1) + "</font>";
            content = content.replace(atMatcher.group(), sources);
        }
        emaMatcher = pattern.matcher(content);
        while (emaMatcher.find()) {
            // Example: hi<ema>3</ema> becomes hi<img src="3">, which the getter resolves to the
            // drawable field ema3.
            String sources = "<img src=\"" + emaMatcher.group(1) + "\">";
            content = content.replace(emaMatcher.group(), sources);
        }
        return Html.fromHtml(content, getImageGetterInstance(), null);
    }

    private Map<Integer, Drawable> cache;

    public Html.ImageGetter getImageGetterInstance() {

        return new Html.ImageGetter() {
            private Drawable d;

            public Drawable getDrawable(String source) {
                try {
                    // A non-numeric source, or a number with no matching ema field, throws and
                    // falls to the catch, so that image comes back null.
                    Integer intid = Integer.parseInt(source);
                    String ema = "ema" + intid;
                    Field field = R.drawable.class.getDeclaredField(ema);
                    int resourceId = Integer.parseInt(field.get(null).toString());
                    if (cache.containsKey(resourceId)) {
                        d = cache.get(resourceId);
                    } else {
                        d = MyApplication.mContext.getResources().getDrawable(resourceId);
                        cache.put(resourceId, d);
                    }
                    // Every emoji, whether cached or newly loaded, gets its bounds set to a 60 by
                    // 60 box before it is returned.
                    d.setBounds(0, 0, 60, 60);
                } catch (Exception e) {
                    Logger.e("解析表情图片出错！！！！");
                    d = null;
                }
                return d;
            }
        };
    }
}
