/*
 * Shows chat messages where each <ema>N</ema> tag becomes an emotion image taken from the drawable
 * named emaN, and the text between the tags is rendered as HTML.
 */
package com.evterix.longding.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 聊天内容TextView：把消息里的表情 &lt;ema&gt;N&lt;/ema&gt; 显示成表情图片 emaN，其余按html显示
 */
public class GifTextView extends TextView {

    private static final Pattern EMA = Pattern.compile("<ema>(\\d+)</ema>");

    public GifTextView(Context context) {
        super(context);
    }

    public GifTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void insertGif(String content) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        Matcher matcher = EMA.matcher(content == null ? "" : content);
        int last = 0;
        // Images are one and a half times the text size, for example 48 px for 32 px text.
        int size = (int) (getTextSize() * 1.5f);
        while (matcher.find()) {
            // Each stretch of text before a tag is parsed as HTML on its own, so markup opened
            // before a tag does not carry across it.
            builder.append(Html.fromHtml(content.substring(last, matcher.start())));
            int id = getResources().getIdentifier("ema" + matcher.group(1), "drawable", getContext().getPackageName());
            if (id != 0) {
                Drawable drawable = getResources().getDrawable(id);
                drawable.setBounds(0, 0, size, size);
                int start = builder.length();
                // The digits act as placeholder text under the ImageSpan. When no drawable
                // matches, they are shown as plain digits instead.
                builder.append(matcher.group(1));
                builder.setSpan(new ImageSpan(drawable), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                builder.append(matcher.group(1));
            }
            last = matcher.end();
        }
        // Null content ends up as empty text.
        builder.append(Html.fromHtml(content == null ? "" : content.substring(last)));
        setText(builder);
    }
}
