/*
 * Builds an editing panel for template elements: a horizontal list of preset colour swatches, a
 * horizontal list of font samples, and a slider with a percentage label. initView fills both lists
 * and attaches their listeners. Each choice is not returned but posted on the default EventBus: a
 * colour string as EventObject10, a font as EventObject15 and slider progress as EventObject3.
 * handleText and handleImage then choose which lists are shown and make the whole panel visible.
 */
package com.alretra.master.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.InjectView;

import com.alretra.master.R;
import com.alretra.master.adapter.CommonAdapter;
import com.alretra.master.core.BaseView;
import com.alretra.master.event.EventObject10;
import com.alretra.master.event.EventObject15;
import com.alretra.master.event.EventObject3;
import com.alretra.master.utils.FontHelper;
import com.alretra.master.utils.LogHelper;
import com.alretra.master.utils.ViewHolder;
import com.alretra.master.view.utils.HorizontalListView;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class TemplateHandleView extends BaseView {

    @InjectView(R.id.hlv_template_color)
    HorizontalListView hlv_template_color;
    @InjectView(R.id.hlv_template_textStyle)
    HorizontalListView hlv_template_textStyle;
    @InjectView(R.id.seekBar)
    SeekBar seekBar;
    @InjectView(R.id.tv_progress)
    TextView tv_progress;

    public TemplateHandleView(Context context) {
        super(context);
    }

    public TemplateHandleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TemplateHandleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void layout(Context context) {
        // Inflates the panel layout with this view as its root, so the ids bound by the injector
        // are found among this view's children.
        View.inflate(context, R.layout.view_template_handle, this);
    }

    /**
     * Uses all four injected fields, so it must only run after injection has set them.
     */
    @Override
    public void initView() {
        //初始化颜色列表
        List<String> list = new ArrayList<>();
        // The list order is the order of the swatches on screen. Every entry must be a string
        // Color.parseColor accepts, or convert throws when that swatch is drawn.
        list.add("#000000");
        list.add("#E6E6E6");
        list.add("#FFFFFF");
        list.add("#ED5565");
        list.add("#B90719");
        list.add("#FC6E51");
        list.add("#F55750");
        list.add("#FFCE54");
        list.add("#FFAB00");
        list.add("#A0D468");
        list.add("#519A00");
        list.add("#48CFAD");
        list.add("#007B5C");
        list.add("#4FC1E9");
        list.add("#0077A3");
        list.add("#5D9CEC");
        list.add("#16437E");
        list.add("#AC92EC");
        list.add("#4922AA");
        list.add("#EC87C0");
        list.add("#BA026F");
        //配色列表设置adapter
        hlv_template_color.setAdapter(new CommonAdapter<String>(this.context, list, R.layout.item_template_color) {
            @Override
            public void convert(ViewHolder helper, String item) {
                // Each swatch is its item's root view filled with that colour, so the list shows
                // colours only and no text.
                View view = helper.getView(R.id.ll_root, View.class);
                view.setBackgroundColor(Color.parseColor(item));
            }
        });
        //item事件，发布改变图片主色调事件
        hlv_template_color.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's items are the hex strings above, so the string tapped is posted
                // unchanged, for example "#FFCE54".
                String color = (String) parent.getItemAtPosition(position);
                EventBus.getDefault().post(new EventObject10(color));
            }
        });
        //文本字体列表
        hlv_template_textStyle.setAdapter(new CommonAdapter<FontHelper.FontBean>(this.context, FontHelper.getElementFonts(), R.layout.item_template_font) {
            @Override
            public void convert(ViewHolder helper, FontHelper.FontBean item) {
                // Each font sample shows the sample text of the item layout in that FontBean's
                // typeface.
                TextView tv_font = helper.getView(R.id.tv_font, TextView.class);
                tv_font.setTypeface(item.font);
            }
        });

        //文本字体item事件
        hlv_template_textStyle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                FontHelper.FontBean fontBean = (FontHelper.FontBean) adapterView.getItemAtPosition(position);
                EventBus.getDefault().post(new EventObject15(fontBean));
                LogHelper.d("Font Name---------", fontBean.fontName);
            }
        });

        //模板作品进度seekBar事件
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label shows the raw progress followed by a percent sign, for example 40
                // becomes "40%". The event is posted even when fromUser is false, so setting the
                // progress in code also broadcasts it.
                tv_progress.setText(progress + "%");
                EventBus.getDefault().post(new EventObject3(progress));
            }
        });
    }

    /**
     * 视图变化
     */
    public void handleText() {
        hlv_template_color.setVisibility(View.VISIBLE);
        hlv_template_textStyle.setVisibility(View.VISIBLE);
        setVisibility(View.VISIBLE);
    }

    public void handleImage() {
        // GONE rather than INVISIBLE, so the hidden font list takes no space and the colour list
        // and slider move up.
        hlv_template_color.setVisibility(View.VISIBLE);
        hlv_template_textStyle.setVisibility(View.GONE);
        setVisibility(View.VISIBLE);
    }

}
