/*
 * Lets the user reorder the photos from MasterApp.photoBeans by long-press dragging in a grid,
 * type a title and open music selection. The title and music id are kept in static MasterApp
 * fields, which the preview screen reads. The preview button and the back button both copy the
 * adapter's current order back into MasterApp.photoBeans before navigating. An EventObject11
 * closes this screen, and an EventObject24 refreshes the music label.
 */
package com.alretra.master.ui.publish;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alretra.master.R;
import com.alretra.master.adapter.PhotoSortAdapter;
import com.alretra.master.core.BaseActivity;
import com.alretra.master.core.MasterApp;
import com.alretra.master.core.UIHelper;
import com.alretra.master.entity.PhotoBean;
import com.alretra.master.event.EventObject11;
import com.alretra.master.event.EventObject24;
import com.alretra.master.utils.ToastUtils;
import com.alretra.master.view.TitleView;

import java.util.ArrayList;
import java.util.List;

import org.askerov.dynamicgrid.DynamicGridView;

public class PhotoSort extends BaseActivity {

	@InjectView(R.id.iv_music_name) TextView iv_music_name;
	@InjectView(R.id.iv_add_music) ImageView iv_add_music;
	@InjectView(R.id.titleView) TitleView titleView;
	@InjectView(R.id.dgv_photos) DynamicGridView dgv_photos;
	@InjectView(R.id.et_title) EditText et_title;
	
	private PhotoSortAdapter photoSortAdapter;
	
	@Override
	public void layout() {
		setContentView(R.layout.activity_photo_sort);
	}

	@Override
	public void initView() {
		initTitle();
		initGridView();
		
		et_title.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Each edit stores the trimmed text, so a title of only spaces counts as empty
				// when preview is pressed.
				MasterApp.previewTitle = s.toString().trim();
			}
		});
		// Restores an earlier title; because the watcher is already attached, setText also writes
		// the same value back through afterTextChanged.
		if (!TextUtils.isEmpty(MasterApp.previewTitle)) {
			et_title.setText(MasterApp.previewTitle);
		}
	}
	
	private void initTitle() {
		titleView.setMiddle("拖动排序");
		setMusicName();
		titleView.setRight("预览", true, null, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Ends any drag in progress so the order is settled before the adapter's items are
				// copied.
				dgv_photos.stopEditMode();
				if (TextUtils.isEmpty(MasterApp.previewTitle)) {
					ToastUtils.showTextToast(context, "请输入标题");
				} else {
					MasterApp.photoBeans = getNewPhotoBeans(photoSortAdapter.getItems());//预览时照片已经排序了
					UIHelper.gotoPreview(context);
				}
			}
		});
		titleView.setLeft(null, true, null, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Back also saves the current order, then opens the publish screen and closes this
				// one.
				MasterApp.photoBeans = getNewPhotoBeans(photoSortAdapter.getItems());
				UIHelper.gotoPublish(context);
				finish();
			}
		});
	}
	
	private void initGridView() {
		photoSortAdapter = new PhotoSortAdapter(context, MasterApp.photoBeans, 4);
		dgv_photos.setAdapter(photoSortAdapter);
		dgv_photos.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> adapterView,
					View view, int position, long id) {
				// Long press starts drag mode at the pressed cell; returning true consumes the
				// press so no item click follows.
				dgv_photos.startEditMode(position);
				return true;
			}
		});
	} 
	
	@OnClick({R.id.ll_music})
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.ll_music:
			UIHelper.gotoMusicSelect(context);
			break;
		}
	}

	/*
	 * 接收事件
	 */
    public void onEvent(EventObject11 eventObject11) {
    	finish();
    }
    
    /**
     * 选择音乐回调更新
     * @param event
     */
    public void onEvent(EventObject24 event) {
    	setMusicName();
    }

	/**
	 * The adapter returns items as Object; each is cast to PhotoBean into a fresh list in grid
	 * order, and any other type would throw ClassCastException.
	 */
	private List<PhotoBean> getNewPhotoBeans(List<Object> photoBeans) {
		List<PhotoBean> results = new ArrayList<PhotoBean>();
		for (Object photoBean : photoBeans) {
			results.add((PhotoBean)photoBean);
		}
		return results;
	}
	
	private void setMusicName() {
		if (!TextUtils.isEmpty(MasterApp.previewMusicId)) {
			String name = MasterApp.previewMusicId;
			// Drops the last four characters of the id for display, e.g. a nine-character id shows
			// its first five; an id shorter than four makes the end index negative and substring
			// throws.
			int leng = name.length()-4;
			iv_music_name.setText(name.substring(0, leng));
		} else {
			iv_music_name.setText("添加背景音乐");
		}
	}
}
