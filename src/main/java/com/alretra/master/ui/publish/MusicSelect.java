/*
 * Lists twenty preset tracks, lets the user preview one at a time, and records the previewed track
 * in MasterApp.previewMusicId. initListView builds one MusicBean per index from the MusicHelper
 * arrays. Its adapter keeps selectIndex for the playing row, and convert redraws each row from it,
 * tagging the row root "play" or "stop". A row click reads that tag to stop or switch playback,
 * updates selectIndex and previewMusicId, then refreshes the list. Both title buttons only finish
 * the page; onPause posts EventObject24 and onDestroy stops playback.
 */
package com.alretra.master.ui.publish;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.alretra.master.R;
import com.alretra.master.adapter.CommonAdapter;
import com.alretra.master.core.BaseActivity;
import com.alretra.master.core.MasterApp;
import com.alretra.master.entity.MusicBean;
import com.alretra.master.event.EventObject24;
import com.alretra.master.utils.MusicHelper;
import com.alretra.master.utils.ViewHolder;
import com.alretra.master.view.TitleView;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 音乐选择
 * 
 */
public class MusicSelect extends BaseActivity {

	@InjectView(R.id.titleView)
	TitleView titleView;
	@InjectView(R.id.lv_music)
	ListView lv_music;

	@Override
	public void layout() {
		setContentView(R.layout.activity_music_select);
	}

	@Override
	public void initView() {
		initTitle();// 初始化标题
		initListView();// 列表
	}

	// 初始化标题
	private void initTitle() {
		titleView.setMiddle("选择音乐");
		titleView.setRight("确定", true, null, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		titleView.setLeft(null, true, null, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	// 列表
	private void initListView() {
		List<MusicBean> list = new ArrayList<>();
		// Reads indexes 0 through 19 of MUSIC_TYPE_EN and MUSIC_DATA, so each array needs at least
		// twenty entries.
		for (int i = 0; i < 20; i++) {
			list.add(new MusicBean(i, MusicHelper.MUSIC_TYPE_EN[i],
					MusicHelper.MUSIC_DATA[i]));
		}
		lv_music.setAdapter(new CommonAdapter<MusicBean>(context, list,
				R.layout.item_music_list) {
			// -1 means no row is selected; a click either replaces the selection or clears it, so
			// one row at most is marked.
			private int selectIndex = -1;// 选择了哪个音乐

			@Override
			public void convert(final ViewHolder helper, final MusicBean item) {
				final LinearLayout ll_root = helper.getView(R.id.ll_root,
						LinearLayout.class);
				ImageView iv_music_selected = helper
						.getView(R.id.iv_music_selected, ImageView.class);
				final ImageView iv_music_play = helper.getView(
						R.id.iv_music_play, ImageView.class);
				if (helper.getPosition() == selectIndex) {
					iv_music_selected.setVisibility(View.VISIBLE);
					iv_music_play.setImageResource(R.drawable.music_play);
					ll_root.setTag("play");
				} else {
					iv_music_selected.setVisibility(View.INVISIBLE);
					iv_music_play.setImageResource(R.drawable.music_stop);
					ll_root.setTag("stop");
				}
				ll_root.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Example: tapping row 3 while nothing plays starts its track, sets
						// selectIndex to 3 and previewMusicId to MUSIC_TYPE_EN[3] plus ".mp3";
						// tapping row 3 again stops it and clears both.
						if ("play".equals(ll_root.getTag())) {
							MusicHelper.stopMusic();
							selectIndex = -1;
							// Makes convert run again for visible rows, which moves the check mark
							// and the play icon.
							notifyDataSetChanged();
							MasterApp.previewMusicId = null;// 清空预览id
						} else {
							// Stops any current track first, so only one plays at a time.
							MusicHelper.stopMusic();
							MusicHelper.playMusic(MusicSelect.this.context, item.getPath());
							selectIndex = helper.getPosition();
							notifyDataSetChanged();
							MasterApp.previewMusicId = MusicHelper.MUSIC_TYPE_EN[selectIndex]
									+ ".mp3";
						}
					}
				});
				helper.getView(R.id.tv_music_name_en, TextView.class).setText(
						item.getNameEN());
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		EventBus.getDefault().post(new EventObject24());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MusicHelper.stopMusic();// 停止音乐
	}
}
