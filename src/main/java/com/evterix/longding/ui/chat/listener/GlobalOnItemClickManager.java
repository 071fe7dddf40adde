/*
 * Inserts emoticon images into a chat input field. One shared instance holds the target EditText
 * and application context, and attachToEditText must be called before any returned listener
 * handles a click. For type 0, the clicked grid position selects a drawable field by name through
 * reflection and decodes it. The position is then appended as marker text that an ImageSpan draws
 * as the image. Other types match no case and add nothing visible.
 */
package com.evterix.longding.ui.chat.listener;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.evterix.longding.MyApplication;
import com.evterix.longding.R;

import java.io.InputStream;
import java.lang.reflect.Field;

public class GlobalOnItemClickManager {
    private EditText mEditText;
    private static GlobalOnItemClickManager instance;
    private Context mContext;
    private Bitmap bitmap;

    /**
     * Created on first call. Every caller shares this instance and therefore the one attached
     * EditText.
     */
    public static GlobalOnItemClickManager getInstance() {
        if (instance == null) {
            instance = new GlobalOnItemClickManager();
        }
        return instance;
    }

    /**
     * Replaces any earlier field, so the last attached EditText receives every insertion.
     */
    public void attachToEditText(EditText mEditText) {
        mContext = MyApplication.mContext;
        this.mEditText = mEditText;
    }

    public AdapterView.OnItemClickListener getOnItemClickListener(final int emojiType) {
        return new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                StringBuilder content = new StringBuilder();
                switch (emojiType) {
                    case 0:// 处理表情
                        try {
                            Class resV = R.drawable.class;
                            // Position 3 looks up the field "ema3" in R.drawable. A missing field
                            // throws and is caught below.
                            Field field = resV.getDeclaredField("ema"
                                    + position);
                            // Static resource field, so get is called with a null instance and its
                            // value is parsed as the resource id.
                            int resId = Integer.parseInt(field.get(null)
                                    .toString());
                            InputStream is = mContext.getResources()
                                    .openRawResource(resId);
                            bitmap = BitmapFactory.decodeStream(is);
                            is.close();
                            ImageSpan imageSpan = new ImageSpan(mContext,
                                    bitmap);
                            // Position 3 gives "<ema>3</ema>". That plain text stays in the field,
                            // while the span draws the image over it.
                            String str = "<ema>" + position + "</ema>";
                            SpannableString spannableString = new SpannableString(
                                    str);
                            // Exclusive on both ends, so text typed right before or after does not
                            // join the span.
                            spannableString.setSpan(imageSpan, 0,
                                    spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            mEditText.append(spannableString);
                        } catch (Exception e) {
                            // Any failure, such as a missing field or an unreadable resource, is
                            // printed and the click inserts nothing.
                            e.printStackTrace();
                        }
                        break;
                }
                mEditText.append(content.toString());

            }
        };
    }
}
