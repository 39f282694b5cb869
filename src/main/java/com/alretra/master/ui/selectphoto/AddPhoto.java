/*
 * Lists the device's photo albums and lets the user either open one album to pick a photo or take
 * a new picture. initView builds the list adapter over photoUpImageBuckets and then calls
 * loadAlbum, whose callback fills that same list and refreshes it. A camera tap first inserts an
 * empty MediaStore image record, keeps its Uri in imageUri and hands it to the camera.
 * onActivityResult then posts that Uri as an EventObject13 and closes the screen, or deletes the
 * record if no photo came back.
 */
package com.alretra.master.ui.selectphoto;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alretra.master.R;
import com.alretra.master.adapter.CommonAdapter;
import com.alretra.master.core.BaseActivity;
import com.alretra.master.core.UIHelper;
import com.alretra.master.event.EventObject13;
import com.alretra.master.utils.ImageHelper;
import com.alretra.master.utils.ViewHolder;
import com.alretra.master.utils.selectphoto.PhotoUpAlbumHelper;
import com.alretra.master.utils.selectphoto.PhotoUpImageBucket;
import com.alretra.master.utils.selectphoto.PhotoUpImageItem;
import com.alretra.master.view.TitleView;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

//添加照片的界面
public class AddPhoto extends BaseActivity {
    /**
     * Request code passed with the camera launch and matched again in onActivityResult.
     */
    private static final int PHOTO_CAMERA = 1;

    @InjectView(R.id.titleView)
    TitleView titleView;

    @InjectView(R.id.lv_album)
    ListView lv_album;

    private PhotoUpAlbumHelper photoUpAlbumHelper;

    private CommonAdapter<PhotoUpImageBucket> albumAdapter;
    private List<PhotoUpImageBucket> photoUpImageBuckets = new ArrayList<PhotoUpImageBucket>();

    /**
     * Set by each camera tap and read back when the result arrives.
     */
    private Uri imageUri;

    @Override
    public void layout() {
        setContentView(R.layout.activity_add_photo);
    }
    @Override
    public void initView() {
        initTitle();

        albumAdapter = new CommonAdapter<PhotoUpImageBucket>(context, photoUpImageBuckets, R.layout.item_album) {
            @Override
            public void convert(ViewHolder helper, PhotoUpImageBucket item) {
                ImageView iv_album = helper.getView(R.id.iv_album, ImageView.class);
                ImageHelper.getInstance().displayImage("file://" + item.getImageList().get(0).getImagePath(), iv_album);
                helper.getView(R.id.tv_album_name, TextView.class).setText(item.getBucketName() + "(" + item.getCount() + ")");
            }
        };
        lv_album.setAdapter(albumAdapter);
        lv_album.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemAtPosition returns the bucket from photoUpImageBuckets, which is passed
                // on so the photo picker opens on that album.
                PhotoUpImageBucket bucket = (PhotoUpImageBucket) parent.getItemAtPosition(position);
                UIHelper.gotoSelectPhoto(context, bucket);
            }
        });

        loadAlbum();
    }

    private void loadAlbum() {
        photoUpAlbumHelper = PhotoUpAlbumHelper.getHelper();
        photoUpAlbumHelper.init(this);
        photoUpAlbumHelper.setGetAlbumList(new PhotoUpAlbumHelper.GetAlbumList() {
            @Override
            public void getAlbumList(List<PhotoUpImageBucket> list) {
                // Sorting uses the buckets' own ordering. The result is appended to the list the
                // adapter already holds, so notifyDataSetChanged is enough to show it.
                Collections.sort(list);
                photoUpImageBuckets.addAll(list);
                albumAdapter.notifyDataSetChanged();
            }
        });
        photoUpAlbumHelper.execute(false);
    }

    private void initTitle() {
        titleView.setMiddle("添加照片");
        titleView.setLeft(null, true, R.drawable.ic_back_select, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleView.setRight("", false, null, null);
    }

    @OnClick(R.id.iv_goto_camera)
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_goto_camera:
                ContentValues values = new ContentValues();
                // The millisecond timestamp gives each capture its own title.
                values.put(MediaStore.Images.Media.TITLE, "master" + System.currentTimeMillis() + ".jpg");
                values.put(MediaStore.Images.Media.DESCRIPTION, "");
                // Inserting first reserves an image entry and yields the Uri the camera is given
                // to write to.
                imageUri = getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                UIHelper.gotoCamera(context, imageUri, PHOTO_CAMERA);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful capture sends the new image's Uri to listeners through EventBus and leaves
        // the screen.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PHOTO_CAMERA:
                    EventBus.getDefault().post(new EventObject13(imageUri));
                    finish();
                    break;
            }
        } else if (requestCode == PHOTO_CAMERA && imageUri != null) {
            // No picture taken: the empty record made for it goes.
            getContentResolver().delete(imageUri, null, null);
        }
    }
}
