package com.evterix.longding.utils;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 页面切换时的缩放淡出动画   implements PageTransformer
 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        int pageWidth = page.getWidth();
        int pageHeight = page.getHeight();

        if (position < -1) {//[-Infinity,-1)
            // This page is way off-screen to the left.
            page.setAlpha(0);

        } else if (position <= 1) {// [-1,1]
            //scale 是倍数
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
            //缩放后上下、左右各留出的边距
            float vertMargin = pageHeight * (1 - scaleFactor) / 2;
            float horzMargin = pageWidth * (1 - scaleFactor) / 2;
            //这里是显示前一个图片的一部分  position:  -0.XX
            if (position < 0) {
                page.setTranslationX(horzMargin - vertMargin / 2);
            } else {
                page.setTranslationX(-horzMargin + vertMargin / 2);
            }
            //按比例缩放
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
            //透明度随缩放比例由0.5变化到1.0
            page.setAlpha(MIN_ALPHA +
                    (scaleFactor - MIN_SCALE) /
                            (1 - MIN_SCALE) * (1 - MIN_ALPHA));
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            page.setAlpha(0);
        }
    }
}
