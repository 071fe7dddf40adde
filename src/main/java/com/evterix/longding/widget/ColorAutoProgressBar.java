/*
 * Draws a ring whose arc length animates toward a value. The arc is filled with a sweep gradient,
 * the value is printed in the centre and a title sits below it. Attributes are read in initConfig
 * before initView creates the paints, and initConfig already calls setMaxValues and
 * setCurrentValues, which start the first animation. onMeasure derives the centre, radii,
 * rectangles and gradient from the measured width. onDraw reads currentAngle and currentValue,
 * which the animator's update listener rewrites on every frame, and it calls invalidate so those
 * changes keep being redrawn.
 */
package com.evterix.longding.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.evterix.longding.R;

import java.text.DecimalFormat;

/**
 * 带渐变色进度的自定义圆环
 */
public class ColorAutoProgressBar extends View {

    /**
     * 背景圆弧宽度
     */
    private float bgWidth = dipToPx(2);
    /**
     * 进度圆弧宽度
     */
    private float progressWidth = dipToPx(10);
    /**
     * 中间进度百分比的字符串的字体大小
     */
    private float progressTextSize = dipToPx(60);
    /**
     * 顶部标题字体的大小
     */
    private float titleTextSize = dipToPx(60);
    /**
     * 显示的进度数值
     */
    private String progressText;
    /**
     * 顶部标题显示内容
     */
    private String titleText = "运行天数";
    /**
     * 进度百分比字符串的颜色
     */
    private int progressTextColor = Color.BLACK;
    /**
     * 顶部标题字体的颜色
     */
    private int titleTextColor = Color.BLACK;
    /**
     * 背景圆弧的颜色
     */
    private int bgColor = Color.BLUE;


    /**
     * 进度圆环的渐变颜色
     */
    private int progressColor1 = Color.BLACK;
    /**
     * Used only when XML sets them: color2 falls back to color1 and color3 falls back to color2.
     */
    private int progressColor2 = Color.BLUE;
    private int progressColor3 = Color.RED;

    /**
     * 当前的进度数值
     */
    private float currentValue = 0;
    /**
     * 总进度数
     */
    private float maxValue = 60;


    /**
     * The four colours are spread evenly around the sweep, at 0, 1/3, 2/3 and 1. Repeating the
     * last colour keeps the final third a single solid colour, and initConfig rebuilds the array
     * the same way whenever any colour attribute is present.
     */
    private int[] colors = {Color.GREEN, Color.YELLOW, Color.RED, Color.RED};

    /**
     * 开始角度
     */
    private float startAngle = 90;
    /**
     * 当前角度
     */
    private float currentAngle = 0;
    /**
     * 上一次的角度
     */
    private float lastAngle;
    /**
     * 圆环最终角度
     */
    private float sweepAngle = 360;
    /**
     * 每一单位进度增加的角度
     */
    private float angleScale;
    /**
     * 单位
     */
    private String unit = "%";

    /**
     * 所有的背景画笔
     */
    private Paint allbgPaint;
    /**
     * 进度画笔
     */
    private Paint progressPaint;
    /**
     * progressText的画笔
     */
    private Paint progressTextPaint;
    /**
     * 顶部标题文字画笔
     */
    private Paint titleTextPaint;
    /**
     * 设置屏幕矩阵变换类
     */
    private Matrix rotateMatrix;
    /**
     * Applied to the canvas at the start of each onDraw so circles and text are drawn with
     * anti-aliasing and bitmap filtering.
     */
    private PaintFlagsDrawFilter mDrawFilter;//抗锯齿
    /**
     * 是否需要显示单位
     */
    private boolean isNeedUnit;


    /**
     * 进度的动画
     */
    private ValueAnimator progressAnimator;
    /**
     * 中心点坐标
     */
    private float center;
    /**
     * 进度圆半径
     */
    private float progressRadius;
    /**
     * 内接矩形的一半宽度
     */
    private float halfInsideRectWidth;
    /**
     * 所有的背景矩形
     */
    private RectF bgRect;

    private RectF insideRect;
    /**
     * 所有背景圆的半径
     */
    private float bgRadius;
    /**
     * 进度的渐变
     */
    private SweepGradient sweepGradient;

    /**
     * 根据传递的进度值显示对应的字符串，保留一位小数
     */
    DecimalFormat mFormat;

    /**
     * Duration of each value animation in milliseconds, passed to setAnimation by
     * setCurrentValues.
     */
    private int aniSpeed = 1000;//动画执行时长

    public ColorAutoProgressBar(Context context) {
        this(context, null);
    }

    public ColorAutoProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public ColorAutoProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initConfig must run first because initView copies widths, sizes and colours from the
        // fields it fills.
        initConfig(context, attrs);

        initView();

    }

    private void initView() {
        // Always shows one decimal place: 12 becomes "12.0" and 7.26 becomes "7.3".
        mFormat = new DecimalFormat("#0.0");
        allbgPaint = new Paint();
        allbgPaint.setAntiAlias(true);
        allbgPaint.setStyle(Paint.Style.STROKE);
        allbgPaint.setStrokeWidth(bgWidth);
        allbgPaint.setColor(bgColor);
        allbgPaint.setStrokeCap(Paint.Cap.ROUND);//圆角

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);//圆角
        progressPaint.setStrokeWidth(progressWidth);
        // This solid colour is hidden in onDraw, which sets the sweep gradient as the paint's
        // shader.
        progressPaint.setColor(Color.GREEN);


        progressTextPaint = new Paint();
        progressTextPaint.setTextSize(progressTextSize);
        progressTextPaint.setColor(progressTextColor);
        progressTextPaint.setTextAlign(Paint.Align.CENTER);

        titleTextPaint = new Paint();
        titleTextPaint.setTextSize(titleTextSize);
        titleTextPaint.setColor(titleTextColor);
        titleTextPaint.setTextAlign(Paint.Align.CENTER);

        mDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
                | Paint.FILTER_BITMAP_FLAG);

    }

    private void initConfig(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ColorAutoProgressBar);
        bgWidth = typedArray.getDimension(R.styleable.ColorAutoProgressBar_cap_bgWidth, dipToPx(2));
        progressWidth = typedArray.getDimension(R.styleable.ColorAutoProgressBar_cap_progressWidth, dipToPx(10));

        progressTextSize = typedArray.getDimension(R.styleable.ColorAutoProgressBar_cap_progressTextSize, dipToPx(60));
        titleTextSize = typedArray.getDimension(R.styleable.ColorAutoProgressBar_cap_titleTextSize, dipToPx(60));

        // Read here but not drawn, because onDraw always formats currentValue for the centre text.
        progressText = typedArray.getString(R.styleable.ColorAutoProgressBar_cap_progressText);

        titleText = typedArray.hasValue(R.styleable.ColorAutoProgressBar_cap_titleText) ? typedArray.getString(R.styleable.ColorAutoProgressBar_cap_titleText) : titleText;

        progressTextColor = typedArray.getColor(R.styleable.ColorAutoProgressBar_cap_progressTextColor, Color.BLACK);

        titleTextColor = typedArray.getColor(R.styleable.ColorAutoProgressBar_cap_titleTextColor, Color.BLACK);

        bgColor = typedArray.getColor(R.styleable.ColorAutoProgressBar_cap_bgColor, Color.BLUE);

        progressColor1 = typedArray.getColor(R.styleable.ColorAutoProgressBar_cap_progressColor1, Color.GREEN);

        progressColor2 = typedArray.getColor(R.styleable.ColorAutoProgressBar_cap_progressColor2, progressColor1);

        progressColor3 = typedArray.getColor(R.styleable.ColorAutoProgressBar_cap_progressColor3, progressColor2);
        // The custom colour array is built only if at least one colour attribute is set; otherwise
        // the green-yellow-red default stays.
        if (typedArray.hasValue(R.styleable.ColorAutoProgressBar_cap_progressColor1) || typedArray.hasValue(R.styleable.ColorAutoProgressBar_cap_progressColor2) || typedArray.hasValue(R.styleable.ColorAutoProgressBar_cap_progressColor3))
            colors = new int[]{progressColor1, progressColor2, progressColor3, progressColor3};

        currentValue = typedArray.getFloat(R.styleable.ColorAutoProgressBar_cap_currentValue, 0);

        maxValue = typedArray.getFloat(R.styleable.ColorAutoProgressBar_cap_maxValue, 60);

        isNeedUnit = typedArray.getBoolean(R.styleable.ColorAutoProgressBar_cap_isNeedUnit, false);
        unit = typedArray.hasValue(R.styleable.ColorAutoProgressBar_cap_unit) ? typedArray.getString(R.styleable.ColorAutoProgressBar_cap_unit) : unit;
        // Order matters here: setMaxValues fixes angleScale, which setCurrentValues then needs to
        // clamp the value and convert it into a target angle.
        setMaxValues(maxValue);
        setCurrentValues(currentValue);


        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //得到control的宽度的中点
        center = getMeasuredWidth() / 2;
        //进度圆半径（到进度圆弧线宽中心）    progressWidth：自定义的变量
        progressRadius = center - progressWidth / 2;
        // Half the side of the square inscribed in the progress circle, r/√2. For example, width
        // 200 and progressWidth 10 give center 100, r 95 and a half side of about 67.2.
        halfInsideRectWidth = (float) Math.sqrt(progressRadius * progressRadius / 2);
        //中间的正方形
        insideRect = new RectF(center - halfInsideRectWidth, center - halfInsideRectWidth, center + halfInsideRectWidth, center + halfInsideRectWidth);//内接矩形
        //所有的背景矩形
        bgRect = new RectF(center - progressRadius, center - progressRadius, center + progressRadius, center + progressRadius);


        //背景圆的半径
        bgRadius = center - bgWidth / 2 - (progressWidth - bgWidth) / 2;
        //绘制进度     渐变
        sweepGradient = new SweepGradient(center, center, colors, null);
        //绕中心坐标点旋转
        rotateMatrix = new Matrix();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        //消除锯齿
        canvas.setDrawFilter(mDrawFilter);
        //绘制背景圆
        canvas.drawCircle(center, center, bgRadius, allbgPaint);
        //设置屏幕矩阵变换类
        if (currentValue == maxValue) {
            // SweepGradient begins at 0°, the 3 o'clock position, and positive rotation on the
            // canvas is clockwise. Rotating by 90 therefore puts the gradient's start exactly at
            // startAngle, the 6 o'clock position, when the ring is full.
            rotateMatrix.setRotate(90, center, center);
        } else {
            // With less than a full ring, the gradient seam sits 5° before the arc's start, so the
            // rounded start cap is drawn in the first colour.
            rotateMatrix.setRotate(85, center, center);
        }
        //开始渐变绘制起点 旋转
        sweepGradient.setLocalMatrix(rotateMatrix);
        //画笔设置渐变
        progressPaint.setShader(sweepGradient);
        //按当前角度绘制进度圆弧
        canvas.drawArc(bgRect, startAngle, currentAngle, false, progressPaint);
        //  draw progressText   数值
        if (isNeedUnit) {
            canvas.drawText(mFormat.format(currentValue) + unit, center, center, progressTextPaint);
        } else {
            canvas.drawText(mFormat.format(currentValue), center, center, progressTextPaint);
        }

        // The title's baseline sits the inscribed square's half width above the bottom edge: 200 −
        // 67.2 ≈ 132.8 in the example above.
        canvas.drawText(titleText, center, center * 2 - halfInsideRectWidth, titleTextPaint);
        // Requests the next frame every time a frame is drawn. The update listener only changes
        // fields, so this is what keeps the animation visible.
        invalidate();
    }

    /**
     * 设置最大进度值
     *
     * @param maxValue
     */

    public void setMaxValues(float maxValue) {
        this.maxValue = maxValue;
        // Degrees per unit of progress: the default maximum of 60 gives 6° per unit.
        angleScale = sweepAngle / maxValue;
    }

    /**
     * 设置当前进度值
     *
     * @param currentValue
     */

    public void setCurrentValues(float currentValue) {
        // The value is clamped to [0, maxValue] before it is converted to an angle: 75 with a
        // maximum of 60 becomes 60, and −3 becomes 0.
        currentValue = currentValue > maxValue ? maxValue : currentValue;
        currentValue = currentValue < 0 ? 0 : currentValue;
        // Set right away, but the update listener overwrites it every frame with currentAngle /
        // angleScale, so the centre text counts up alongside the arc.
        this.currentValue = currentValue;
        lastAngle = currentAngle;
        // The animation starts from wherever the arc is now. With a maximum of 60, moving to 15
        // animates from the current angle to 90°.
        setAnimation(lastAngle, currentValue * angleScale, aniSpeed);


    }

    /**
     * 设置属性动画
     *
     * @param lastAngle 起始角度
     * @param current   目标角度
     * @param length    动画时长
     */
    private void setAnimation(float lastAngle, float current, int length) {
        // Cancelling first stops two animators from writing currentAngle at the same time. The new
        // one begins at the angle where the old one stopped.
        if (progressAnimator != null)
            progressAnimator.cancel();
        progressAnimator = ValueAnimator.ofFloat(lastAngle, current);
        progressAnimator.setDuration(length);
        progressAnimator.setTarget(currentAngle);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                currentAngle = (float) animator.getAnimatedValue();
                // Converts the animated angle back into the displayed value; this relies on
                // angleScale being unchanged since the animation started.
                currentValue = currentAngle / angleScale;
                Log.e("Tag", "currentValue------------->:" + currentValue);

            }
        });
        progressAnimator.start();
    }

    //dp转成px
    private int dipToPx(float dip) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Rounds half away from zero: 10 dp at density 2.75 gives 27.5 + 0.5, truncated to 28 px.
        return (int) (dip * density + (dip >= 0 ? 0.5f : -0.5f));
    }


}
