/*
 * Shows the photos of one album, passed in through the intent, as a grid where the user marks a
 * single photo and confirms it. The grid's adapter keeps the chosen position in selectIndex. A
 * cell tap sets it and redraws the grid, and the confirm button posts the image at that position
 * as an EventObject12 and closes the screen. With nothing chosen, the confirm button only shows a
 * toast.
 */
package com.alretra.master.ui.selectphoto;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.InjectView;

import com.alretra.master.R;
import com.alretra.master.adapter.CommonAdapter;
import com.alretra.master.core.BaseActivity;
import com.alretra.master.event.EventObject12;
import com.alretra.master.utils.ImageHelper;
import com.alretra.master.utils.ScreemHelper;
import com.alretra.master.utils.ToastUtils;
import com.alretra.master.utils.ViewHolder;
import com.alretra.master.utils.selectphoto.PhotoUpImageBucket;
import com.alretra.master.utils.selectphoto.PhotoUpImageItem;
import com.alretra.master.view.TitleView;
import com.ypy.eventbus.EventBus;

import java.util.List;

//选择照片的界面
public class SelectPhoto extends BaseActivity {
    @InjectView(R.id.titleView)
    TitleView titleView;

    @InjectView(R.id.gv_photos)
    GridView gv_photos;

    private PhotoAdapter photoAdapter;

    private PhotoUpImageBucket photoUpImageBucket;

    @Override
    public void layout() {
        setContentView(R.layout.activity_select_photo);
    }

    @Override
    public void initView() {
        // The album is read back as a Serializable extra keyed by the simple class name
        // "PhotoUpImageBucket".
        photoUpImageBucket = (PhotoUpImageBucket) getIntent().getSerializableExtra(PhotoUpImageBucket.class.getSimpleName());

        initTitle();

        photoAdapter = new PhotoAdapter(context, photoUpImageBucket.getImageList(), R.layout.item_photo);
        gv_photos.setAdapter(photoAdapter);
        gv_photos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Only one index is kept, so choosing a cell drops the previous choice. Redrawing
                // every cell hides the old mark and shows the new one.
                photoAdapter.selectIndex = position;
                photoAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initTitle() {
        titleView.setMiddle("选择照片");
        titleView.setLeft(null, true, R.drawable.ic_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleView.setRight("确定", true, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // -1 is the adapter's value for nothing chosen.
                if (photoAdapter.selectIndex == -1) {
                    ToastUtils.showTextToast(context, "请选择照片");
                } else {

                    EventBus.getDefault().post(
                            new EventObject12(photoUpImageBucket.getImageList().get(photoAdapter.selectIndex)));
                    finish();
                }
            }
        });
    }

    class PhotoAdapter extends CommonAdapter<PhotoUpImageItem> {

        /**
         * Grid position of the chosen photo, or -1 while none is chosen.
         */
        public int selectIndex = -1;

        public PhotoAdapter(Context context, List<PhotoUpImageItem> mDatas, int itemLayoutId) {
            super(context, mDatas, itemLayoutId);
        }

        @Override
        public void convert(ViewHolder helper, PhotoUpImageItem item) {
            ImageView iv_photo = helper.getView(R.id.iv_photo, ImageView.class);
            ImageView iv_select = helper.getView(R.id.iv_select, ImageView.class);
            RelativeLayout rl_select = helper.getView(R.id.rl_select, RelativeLayout.class);

            // The tag holds the URI last loaded into this recycled cell, so sizing and loading are
            // skipped when the cell already shows this photo.
            if(!("file://" + item.getImagePath()).equals(iv_photo.getTag())){
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_photo.getLayoutParams();
                // Four square cells per row with three 8dp gaps between them. With
                // ScreemHelper.width at 1080 and 8dp at 24px, the width is (1080 - 72) / 4 = 252.
                params.width = (ScreemHelper.width - ScreemHelper.dp2px(SelectPhoto.this.context, 8) * 3) / 4;
                params.height = params.width;
                iv_photo.setLayoutParams(params);

                ImageHelper.getInstance().displayImage("file://" + item.getImagePath(), iv_photo);
                iv_photo.setTag("file://" + item.getImagePath());
            }

            // INVISIBLE rather than GONE keeps the overlay's space, so marking a cell does not
            // shift its layout.
            if (helper.getPosition() == selectIndex) {
                rl_select.setVisibility(View.VISIBLE);
                iv_select.setVisibility(View.VISIBLE);
            } else {
                rl_select.setVisibility(View.INVISIBLE);
                iv_select.setVisibility(View.INVISIBLE);
            }
        }

    }

}
