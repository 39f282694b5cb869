/*
 * Shows one photo gallery item in a WebView. The gallery id comes from the intent, the detail is
 * fetched from the server, and its title and detail URL then fill the title bar and the WebView.
 * Music is handled by the page's own script, which this screen drives by loading
 * javascript:playMusic() and javascript:pauseMusic() on page finish, resume, pause and
 * EventObject20 events. pGalleryBean is set only when the detail request succeeds; the share
 * button, the touch listener and the EventObject21 posted in onDestroy all read it.
 */
package com.alretra.master.ui;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alretra.master.R;
import com.alretra.master.core.BaseActivity;
import com.alretra.master.core.UIHelper;
import com.alretra.master.entity.PhotoGalleryBean;
import com.alretra.master.event.EventObject18;
import com.alretra.master.event.EventObject20;
import com.alretra.master.event.EventObject21;
import com.alretra.master.http.HTTPHandler;
import com.alretra.master.http.HTTPHelper;
import com.alretra.master.http.api.PhotoGalleryAPI;
import com.alretra.master.http.request.DetailRequest;
import com.alretra.master.http.response.BaseResponse;
import com.alretra.master.http.response.DetailResponse;
import com.alretra.master.view.TitleView;
import com.alretra.master.view.drag.WebViewTouchListener;
import com.ypy.eventbus.EventBus;

public class ShowWorks extends BaseActivity {

    @InjectView(R.id.webView)
    WebView webView;
    @InjectView(R.id.show_titleView)
    TitleView show_titleView;

    /**
     * Detail returned by the server; it stays null if the request fails or has not answered yet.
     */
    private PhotoGalleryBean pGalleryBean;
    private long photoGalleryId;

    @Override
    public void layout() {
        setContentView(R.layout.activity_show);
    }

    @Override
    public void initView() {
        // A missing PHOTOGALLERYID extra falls back to 0, and that 0 is still sent in the detail
        // request.
        photoGalleryId = getIntent().getLongExtra("PHOTOGALLERYID", 0);

        webView.setWebChromeClient(new WebChromeClient());
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);//是否允许执行js，默认为false
        webSetting.setUseWideViewPort(true);//设置此属性，可任意比例缩放。默认为false
        webSetting.setLoadWithOverviewMode(true);//缩放至屏幕的大小
        webView.clearHistory();//清楚所有历史纪录
        webView.clearCache(true);
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        visitServerDetail();

        show_titleView.setRight(null, true, R.drawable.ic_sharemenu, new OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.gotoDialogShare(context,pGalleryBean);
            }
        });

        show_titleView.setLeft(null, true, null, new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        playMusic();
    }

    /**
     * Only resultCode is checked, so RESULT_OK from any activity started here closes this screen,
     * whatever the request code; other results are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode){
            case RESULT_OK:
                finish();
                break;
        }
    }

    @OnClick({R.id.webView})
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.webView:
                break;
        }
    }

    private void visitServerDetail() {
        PhotoGalleryAPI.detail(new HTTPHandler() {
            @Override
            public void onFinish(BaseResponse response) {
                if (response.isStatus()) {
                    pGalleryBean = ((DetailResponse) response).getData();
                    show_titleView.setMiddle(pGalleryBean.getTitle());
                    // addBaseParams decorates the detail URL before loading; the WebViewClient
                    // installed by playMusic then sees this page finish.
                    webView.loadUrl(HTTPHelper.addBaseParams(pGalleryBean.getDetailUrl()));

                    // The custom touch listener is attached 500 ms after the load is requested,
                    // only when the request succeeded, and it is built with the loaded detail.
                    webView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            webView.setOnTouchListener(new WebViewTouchListener(context, pGalleryBean));
                        }
                    }, 500);
                }
            }
        }, new DetailRequest(photoGalleryId));
    }

    //点击给赞
    public void onEvent(EventObject18 object) {
        // Only an event for the gallery on screen counts. The ids are compared, the event's count
        // is added to the stored total (12 plus 1 gives 13), and the item is marked praised.
        if (pGalleryBean.getPhotoGalleryId() == object.getPhotoGalleryId()) {
            pGalleryBean.setPraiseCount(pGalleryBean.getPraiseCount() + object.getNumPraise());
            pGalleryBean.setPraised(true);
        }
    }

    /**
     * 默认播放音乐
     */
    private void playMusic() {
        // Replaces any earlier WebViewClient. After each page finishes, the page's playMusic() is
        // called one second later, so autoplay follows every load, not only the first.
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

    /**
     * 默认暂停音乐
     */
    private void pauseMusic() {
        webView.loadUrl("javascript:pauseMusic()");
    }

    @Override
    public void onPause() {
        super.onPause();
        // The WebView is paused first and the page's music is stopped after it; onResume resumes
        // the WebView and then asks the page to play.
        webView.onPause();
        pauseMusic();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
        webView.loadUrl("javascript:playMusic()");
    }

    /**
     * The WebView is hidden and destroyed as soon as the screen is finished, rather than in
     * onDestroy.
     */
    @Override
    public void finish() {
        super.finish();
        if (webView != null) {
            webView.setVisibility(View.GONE);
            webView.destroy();
        }
    }

    @Override
    protected void onDestroy() {
        // the detail may not have loaded yet
        if (pGalleryBean != null) {
            // EventObject21 carries the shown gallery's id to listeners on the default EventBus.
            EventBus.getDefault().post(new EventObject21(pGalleryBean.getPhotoGalleryId()));
        }
        super.onDestroy();
    }

    /**
     * 播放暂停控制
     *
     * @param object true 为播放，false为暂停
     */
    public void onEvent(EventObject20 object) {
        // When isPlay is true, the autoplay client is reinstalled and the current page is asked to
        // play. When it is false, the page is only paused, and the autoplay client stays in place.
        if (object.isPlay()) {
            playMusic();
            // The client above plays on the next page load; the page shown now is asked here.
            webView.loadUrl("javascript:playMusic()");
        } else {
            pauseMusic();
        }
    }
}
