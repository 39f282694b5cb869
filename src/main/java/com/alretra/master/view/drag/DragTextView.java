/*
 * Builds a draggable text element from a template element, with a push icon at one corner and a
 * delete icon at another. The first onMeasure after the view has layout params calls
 * setViewToAttr, which applies the element's text, colour, alpha, font and alignment and then
 * places all three child views. The public setters write one attribute into the current photo
 * bean's element through setElement, keep the element it returns, and call setViewToAttr again.
 * Dragging is handled by ViewOnTouchListener on the text, and the push icon's touches go to
 * PushBtnTouchListener.
 */
package com.alretra.master.view.drag;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alretra.master.R;
import com.alretra.master.core.DrawConst;
import com.alretra.master.core.MasterApp;
import com.alretra.master.entity.TemplateBean;
import com.alretra.master.ui.publish.Publish;
import com.alretra.master.utils.FontHelper;
import com.alretra.master.utils.MathHelper;

/**
 * 控制拖动、缩放文字的view
 */
public class DragTextView extends LinearLayout {
    /**
     * Decoded only so its width and height can size the push icon's layout params.
     */
    private Bitmap mPushImageDrawable; // 拖动的小图标
    private float mPushImageWidth; // 小图标的宽
    private float mPushImageHeight; // 小图标的高
    private ImageView mPushView; // 拖动的小图标
    /**
     * Guards setViewToAttr so that onMeasure runs it only once; every later change comes through
     * the setters.
     */
    private boolean hasSetParamsForView; // 是否设置过宽高
    /**
     * Pivot for placing the push and delete icons, recomputed from the text view's margins each
     * time setViewToAttr runs.
     */
    private Point mViewCenter; // 中心点

    public TextView tv_text; //需要控制的TextView宽高，位置
    /**
     * Replaced by the return value of each setElement call, so it holds whatever the photo bean
     * hands back.
     */
    private TemplateBean.Element element;
    /**
     * Expected to start with '#', because setViewToAttr inserts the two alpha hex digits right
     * after the first character.
     */
    private String textColor;

    private ImageView iv_delete;
    private Bitmap deleteDrawable;
    private float deleteDrawableHeight;
    private float deleteDrawableWidth;

    public DragTextView(Context context, AttributeSet attrs, int defStyle, TemplateBean.Element element) {
        super(context, attrs, defStyle);

        mPushImageDrawable = BitmapFactory.decodeResource(getResources(), R.drawable.drag_icon);

        deleteDrawable = BitmapFactory.decodeResource(getResources(), R.drawable.delete);

        deleteDrawableHeight = deleteDrawable.getHeight();
        deleteDrawableWidth = deleteDrawable.getWidth();
        mPushImageHeight = mPushImageDrawable.getHeight();
        mPushImageWidth = mPushImageDrawable.getWidth();

        hasSetParamsForView = false;

        //布局view
        this.element = element;
        // The layout is inflated without a root and added at MATCH_PARENT, so its children fill
        // this view.
        View mRoot = View.inflate(context, R.layout.drag_text_view, null);
        addView(mRoot, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        mPushView = (ImageView) mRoot.findViewById(R.id.iv_push);
        iv_delete = (ImageView) mRoot.findViewById(R.id.iv_delete);
        tv_text = (TextView) mRoot.findViewById(R.id.tv_text);
        mPushView.setOnTouchListener(new PushBtnTouchListener(tv_text, iv_delete, element));
        tv_text.setOnTouchListener(new ViewOnTouchListener(mPushView, iv_delete, element));

        //判断是否需要显示拖拽按钮
        if (element.getIsFixed() == 1) {
            mPushView.setVisibility(View.INVISIBLE);
            iv_delete.setVisibility(View.INVISIBLE);
        }
    }


    public DragTextView(Context context, TemplateBean.Element element) {
        this(context, null, 0, element);
    }

    public DragTextView(Context context, AttributeSet attrs, TemplateBean.Element element) {
        this(context, attrs, 0, element);
    }

    /**
     * 设置View宽高位置样式属性
     */
    private void setViewToAttr() {
        //设置内容
        tv_text.setText(element.getContent().getText());

        //设置字体大小
        tv_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, element.getContent().getFontSize());


        //设置字体颜色
        textColor = element.getContent().getTextColor();
        //设置字体透明度
        String strAlpha = Integer.toHexString((int) (element.getAlpha() * 255));
        // Integer.toHexString drops the leading zero: alpha 0.02 gives (int) 5.1 = 5, so "5"
        // becomes "05".
        if (strAlpha.length() == 1) {
            strAlpha = "0" + strAlpha;
        }
        // Example: "#FF0000" with alpha 0.5 gives (int) 127.5 = 127, which is "7f", so the colour
        // becomes "#7fFF0000", an ARGB value.
        textColor = textColor.substring(0, 1) + strAlpha + textColor.substring(1);

        // If parsing fails, opaque white is used and textColor is set to it, but the element keeps
        // the colour it had.
        try {
            tv_text.setTextColor(Color.parseColor(textColor));
        } catch (Exception e) {
            e.printStackTrace();
            textColor = "#FFFFFF";
            tv_text.setTextColor(Color.parseColor(textColor));
        }

        //设置字体
        String fontName = element.getContent().getFontName();
        // The font name is matched without regard to case; if no font matches, the previous
        // typeface stays.
        for (FontHelper.FontBean fontBean : FontHelper.getElementFonts()) {
            if (fontBean.fontName.equalsIgnoreCase(fontName)) {
                tv_text.setTypeface(fontBean.font);
                break;
            }
        }

        //设置对齐方式
        String fontAlign = element.getContent().getTextAlign();
        // Only a null value or "center" changes the gravity; any other value leaves it as it was.
        if (fontAlign == null) {
            tv_text.setGravity(Gravity.LEFT);
        } else if (fontAlign.equals("center")) {
            tv_text.setGravity(Gravity.CENTER);
        }

        //设置位置坐标等数据
        FrameLayout.LayoutParams viewLP = (FrameLayout.LayoutParams) tv_text.getLayoutParams();

        //计算控件大小
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // An UNSPECIFIED measure gives the text's natural size with no width limit, so the box is
        // made to fit its content.
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        tv_text.measure(w, h);
        w = tv_text.getMeasuredWidth();
        h = tv_text.getMeasuredHeight();

        viewLP.width = w;
        viewLP.height = h;
        String size = w + "," + h;
        // The measured size is written back to the element as "w,h".
        setSize(size);//设置尺寸

        // The stored centre "x,y" is turned into margins: centre "300,200" with w 120 and h 40
        // gives left 240 and top 180. parseInt throws if the string is malformed.
        viewLP.leftMargin = Integer.parseInt(element.getCenter().split(",")[0].trim()) - viewLP.width / 2;
        viewLP.topMargin = Integer.parseInt(element.getCenter().split(",")[1].trim()) - viewLP.height / 2;
        tv_text.setLayoutParams(viewLP);
        // The centre is taken from the margins just set, so the icons pivot on where the box
        // actually is.
        refreshViewCenter(viewLP);

        tv_text.setRotation(element.getArg() % 360);

        //缩放按钮位置
        Point viewRightBottomPoint = new Point(viewLP.leftMargin + viewLP.width, viewLP.topMargin + viewLP.height);
        // The push icon is centred on the point that MathHelper.getAnglePoint returns for the
        // box's bottom-right corner, mViewCenter and the same angle used for the rotation.
        Point viewAngleRightBottomPoint = MathHelper.getAnglePoint(mViewCenter, viewRightBottomPoint, element.getArg() % 360);
        FrameLayout.LayoutParams pushViewLP = (FrameLayout.LayoutParams) mPushView.getLayoutParams();
        // The padding is added on both sides, which enlarges the touch area beyond the icon; the
        // setPadding call below keeps the icon centred in it.
        pushViewLP.width = (int) mPushImageWidth + DrawConst.PUSH_PADDING * 2;
        pushViewLP.height = (int) mPushImageHeight + DrawConst.PUSH_PADDING * 2;
        pushViewLP.leftMargin = viewAngleRightBottomPoint.x - pushViewLP.width / 2;
        pushViewLP.topMargin = viewAngleRightBottomPoint.y - pushViewLP.height / 2;
        mPushView.setLayoutParams(pushViewLP);
        mPushView.setPadding(DrawConst.PUSH_PADDING, DrawConst.PUSH_PADDING, DrawConst.PUSH_PADDING, DrawConst.PUSH_PADDING);

        //删除按钮位置
        Point viewLeftTopPoint = new Point(viewLP.leftMargin, viewLP.topMargin);
        // The delete icon is placed in the same way, from the top-left corner through
        // getDeleteAnglePoint.
        Point viewAngleLeftTopPoint = MathHelper.getDeleteAnglePoint(mViewCenter, viewLeftTopPoint, element.getArg() % 360);

        FrameLayout.LayoutParams deleteViewLP = (FrameLayout.LayoutParams) iv_delete.getLayoutParams();
        deleteViewLP.width = (int) deleteDrawableWidth;
        deleteViewLP.height = (int) deleteDrawableHeight;

        // The half-size is subtracted so that the icon's centre, not its corner, sits on the
        // point.
        deleteViewLP.leftMargin = (int) (viewAngleLeftTopPoint.x - deleteDrawableWidth / 2f);
        deleteViewLP.topMargin = (int) (viewAngleLeftTopPoint.y - deleteDrawableHeight / 2f);

        iv_delete.setLayoutParams(deleteViewLP);
    }

    /**
     * The integer halves match the ones used when the margins were set: left 240 plus 120/2 gives
     * back centre x 300.
     */
    private void refreshViewCenter(FrameLayout.LayoutParams viewLP) {
        int x = viewLP.leftMargin + viewLP.width / 2;
        int y = viewLP.topMargin + viewLP.height / 2;

        mViewCenter = new Point(x, y);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // This runs after super.onMeasure and only acts once layout params exist, that is, once
        // this view has been added to a parent.
        setParamsForView(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 设置参数
     */
    private void setParamsForView(int widthMeasureSpec, int heightMeasureSpec) {
        if (getLayoutParams() != null && !hasSetParamsForView) {
            hasSetParamsForView = true;
            setViewToAttr();
        }
    }

    /**
     * 对外接口
     */
    public void setDelete(View.OnClickListener listener) {
        iv_delete.setOnClickListener(listener);
    }

    public void setTextOnClickListener(View.OnClickListener listener) {
        tv_text.setOnClickListener(listener);
    }

    public void setText(String text) {
        // Publish.photoIndex is one-based into MasterApp.photoBeans. The text goes in the fifth
        // argument, and the view is then measured again so the box fits the new text.
        element = MasterApp.photoBeans.get(Publish.photoIndex - 1).setElement(element, null, null, 1000, text, null, 0, null, null, null);
        setViewToAttr();
    }

    public void setSize(String size) {
        // The size goes in the third argument; nothing is reapplied here, because setViewToAttr
        // itself calls this method.
        element = MasterApp.photoBeans.get(Publish.photoIndex - 1).setElement(element, null, size, 1000, null, null, 0, null, null, null);
    }

    //设置字体颜色
    public void setTextColor(String textColor) {
        // Color.parseColor throws on an unparseable string. Once stored, every attribute is
        // applied again, so the text keeps its alpha in the new colour.
        this.textColor = textColor;
        tv_text.setTextColor(Color.parseColor(this.textColor));
        element = MasterApp.photoBeans.get(Publish.photoIndex - 1).setElement(element, null, null, 1000, null, this.textColor, 0, null, null, null);
        setViewToAttr();
    }

    //设置字体
    public void setTypeface(FontHelper.FontBean fontBean) {
        // Only the font name is stored, in the eighth argument; setViewToAttr then looks it up
        // again in FontHelper.
        element = MasterApp.photoBeans.get(Publish.photoIndex - 1).setElement(element, null, null, 1000, null, null, 0, fontBean.fontName, null, null);
        setViewToAttr();
    }

    //设置字体透明度
    public void setTextAlpha(float alpha) {
        // The alpha goes in the ninth argument, and setViewToAttr merges it into the colour
        // string.
        element = MasterApp.photoBeans.get(Publish.photoIndex - 1).setElement(element, null, null, 1000, null, null, 0, null, alpha, null);

        setViewToAttr();
    }

    /**
     * 是否显示工具，拖拽、放大、缩小、删除
     */
    public void showOperate(boolean isShow) {
        if (isShow) {
            iv_delete.setVisibility(VISIBLE);
            // A fixed element never shows the push icon, although the delete icon is still shown.
            if (element.getIsFixed() == 1) {
                mPushView.setVisibility(INVISIBLE);
            } else {
                mPushView.setVisibility(VISIBLE);
            }
            tv_text.setBackgroundResource(R.drawable.background_rect_red);
        } else {
            iv_delete.setVisibility(INVISIBLE);
            mPushView.setVisibility(INVISIBLE);
            // Hiding the tools also clears the red frame by setting a fully transparent
            // background.
            tv_text.setBackgroundColor(Color.parseColor("#00000000"));
        }
    }
}
