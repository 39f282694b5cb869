/*
 * Shows a server-built HTML preview of the photo set and publishes it. On start it sends the
 * title, the music id and per-photo template data from MasterApp to the preview API, then loads
 * the returned HTML into a JavaScript-enabled WebView. The page's playMusic and pauseMusic scripts
 * are called when loading finishes and when the activity resumes or pauses. Publishing uploads a
 * preview image made from the first photo's cropped bitmap, plus each photo file, with the same
 * request as JSON. On success it opens the share screen and posts EventObject11, which makes
 * PhotoSort finish, and EventObject23.
 */
package com.alretra.master.ui.publish;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.InjectView;

import com.alretra.master.R;
import com.alretra.master.core.BaseActivity;
import com.alretra.master.core.MasterApp;
import com.alretra.master.core.UIHelper;
import com.alretra.master.entity.PhotoBean;
import com.alretra.master.entity.PreviewSendData;
import com.alretra.master.entity.PublishData;
import com.alretra.master.entity.TemplateBean;
import com.alretra.master.event.EventObject11;
import com.alretra.master.event.EventObject23;
import com.alretra.master.http.HTTPHandler;
import com.alretra.master.http.api.PhotoGalleryAPI;
import com.alretra.master.http.request.PreviewRequest;
import com.alretra.master.http.request.PublishRequest;
import com.alretra.master.http.response.BaseResponse;
import com.alretra.master.http.response.PreviewResponse;
import com.alretra.master.http.response.PublishResponse;
import com.alretra.master.utils.BitmapHelper;
import com.alretra.master.utils.GsonHelper;
import com.alretra.master.utils.ProgressModal;
import com.alretra.master.utils.ScreemHelper;
import com.alretra.master.utils.ToastUtils;
import com.alretra.master.view.TitleView;
import com.ypy.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Preview extends BaseActivity {

	@InjectView(R.id.webView) WebView webView;
	@InjectView(R.id.titleView) TitleView titleView;
	
	@Override
	public void layout() {
		setContentView(R.layout.activity_preview);
	}

	@Override
	public void initView() {
		initTitle();
		webView.setWebChromeClient(new WebChromeClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		// Installs the page-finished client before any HTML is loaded, so the first load already
		// triggers music.
		playMusic();
		
		PreviewRequest request = new PreviewRequest();
		request.setMusicId(MasterApp.previewMusicId);
		request.setTitle(MasterApp.previewTitle);
		request.setData(buildData());
		//预览
		PhotoGalleryAPI.preview(new HTTPHandler() {
			@Override
			public void onFinish(BaseResponse response) {
				// On a false status nothing is loaded and no message is shown, leaving the web
				// view blank.
				if (response.isStatus()) {
					PreviewResponse previewResponse = (PreviewResponse) response;
	            	webView.loadDataWithBaseURL(null, previewResponse.getData()
	                        .getHtmlContent(), "", "", null);
				}
			}
		}, request);
	}
	
	/**
	 * Builds one PreviewSendData per photo, in the order PhotoSort saved; a photo without a
	 * template gets an empty element list.
	 */
	private List<PreviewSendData> buildData() {
		List<PreviewSendData> list = new ArrayList<PreviewSendData>();
		//构造数据
		for (PhotoBean photoBean : MasterApp.photoBeans) {
			PreviewSendData photoBeanTemp = new PreviewSendData();
			List<PreviewSendData.Element> listElement = new ArrayList<PreviewSendData.Element>();
			if (photoBean.getTemplateBean() != null) {//选择了模板
				photoBeanTemp.setCategoryId(photoBean.getTemplateBean().getCategoryId());
				photoBeanTemp.setTemplateId(photoBean.getTemplateBean().getTemplateId());
				for (TemplateBean.Element ElementTemp : photoBean.getTemplateBean().getElements()) {
					PreviewSendData.Element element = new PreviewSendData.Element();
					element.setArg(ElementTemp.getArg());
					element.setCenter(ElementTemp.getCenter());
					
					// Copies the template content field by field into the request's own Content
					// type.
					PreviewSendData.Content content = new PreviewSendData.Content();
					content.setFontName(ElementTemp.getContent().getFontName());
					content.setFontSize(ElementTemp.getContent().getFontSize());
					content.setImageUrl(ElementTemp.getContent().getImageUrl());
					content.setText(ElementTemp.getContent().getText());
					content.setTextColor(ElementTemp.getContent().getTextColor());
					content.setImageColor(ElementTemp.getContent().getImageColor());
					element.setContent(content);
					element.setElementId(ElementTemp.getElementId());
					element.setElementType(ElementTemp.getElementType());
					element.setSize(ElementTemp.getSize());
					element.setAlpha(ElementTemp.getAlpha());
					element.setIsFixed(ElementTemp.getIsFixed());
					listElement.add(element);
				}
			}
			photoBeanTemp.setElements(listElement);
			photoBeanTemp.setImageUrl("file://" + photoBean.getPhotoUri().getPath());
			// Width is the screen width less 60dp and height is in a 5:8 ratio with integer
			// division; if dp2px gives 180 on a 1080px screen, width is 900, height 900*8/5 =
			// 1440, and the string sent is "900,1440".
			int width = ScreemHelper.width - ScreemHelper.dp2px(context, 60);
			int height = width*8/5;
			photoBeanTemp.setImageSize(width+","+height);
			
			list.add(photoBeanTemp);
		}
		return list;
	}
	
	private void initTitle() {
		titleView.setMiddle("预览");
		titleView.setRight("发布", true, null, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Nothing to publish once the photos are gone (e.g. back here after publishing).
				if (MasterApp.photoBeans.isEmpty()) {
					ToastUtils.showTextToast(context, "请先添加照片");
					return;
				}
				// The modal is dismissed only in onFinish of the publish call.
				ProgressModal.getInstance().show(context.getWindow(), null);
				List<File> files = new ArrayList<File>();
				
				//预览图也要上传给服务器
				File previewImage = BitmapHelper.getFile(context, MasterApp.photoBeans.get(0).getCorpBitmap());
				if (MasterApp.photoBeans.size() > 0) {
					files.add(previewImage);
				}
				
				// Files go in order: preview image first, then each photo in list order.
				for (PhotoBean photoBean : MasterApp.photoBeans) {
					files.add(new File(photoBean.getPhotoUri().getPath()));
				}
				
				PreviewRequest previewRequest = new PreviewRequest();
				previewRequest.setMusicId(MasterApp.previewMusicId);
				previewRequest.setTitle(MasterApp.previewTitle);
				previewRequest.setData(buildData());
				// Same fields as the preview request plus the preview image path; the whole
				// request travels as JSON beside the uploaded files.
				previewRequest.setPreviewImage("file://"+previewImage.getPath());
				
				PublishRequest publishRequest = new PublishRequest(files, GsonHelper.toJson(previewRequest));
				
				PhotoGalleryAPI.publish(new HTTPHandler() {
					@Override
					public void onFinish(BaseResponse response) {
						ProgressModal.getInstance().dismiss();
						if (response.isStatus()) {
							MasterApp.clearPublish();
							ToastUtils.showTextToast(context, "发布成功");
							// The response is cast to PublishResponse only on success.
							PublishData publishData = ((PublishResponse)response).getData();
							
							MasterApp.setUserCount(1, 1);
							
							UIHelper.gotoPublishShare(context, publishData);//跳转展示页
							EventBus.getDefault().post(new EventObject11());
							EventBus.getDefault().post(new EventObject23());
						}
					}
				}, publishRequest);
			}
		});
		titleView.setLeft(null, true, null, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	//页面加载完后播放音乐
	private void playMusic() {
		// After a page loads, waits 1000 ms and then calls the page's playMusic function.
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				webView.postDelayed(new Runnable() {
					@Override
					public void run() {
						webView.loadUrl("javascript:playMusic()");
					}
				}, 1000);
			}
		});
	}
	
	private void pauseMusic() {
		// Calls the page's pauseMusic function; nothing happens if the page defines none.
		webView.loadUrl("javascript:pauseMusic()");
	}
	
	@Override
	public void onPause() {
		super.onPause();
		webView.onPause();
		pauseMusic();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		webView.onResume();
		// Restarts music on return with no delay, unlike the first load.
		webView.loadUrl("javascript:playMusic()");
	}
	
	@Override
	public void finish() {
		super.finish();
		// Hides and destroys the web view once the activity finishes, so its page and music stop.
		if (webView != null) {
			webView.setVisibility(View.GONE);
			webView.destroy();
		}
	}
}
