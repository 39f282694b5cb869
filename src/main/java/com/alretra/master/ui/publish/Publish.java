/*
 * Runs a page-by-page editor for a set of photos. The static photoIndex picks the current page: 1
 * is the cover, 2 to 8 are numbered pages, and above 8 is the last page. loadSelectedTemplate
 * shows that page's photo from the shared MasterApp.photoBeans list and rebuilds its template
 * overlay as draggable image and text views; tapping a template in the strip stores a copy on the
 * page and draws it. New photos arrive through onEvent handlers that open a crop screen, and
 * onActivityResult either appends the cropped photo or replaces the current one. Before moving to
 * another page or finishing, setCorpBitmap renders the visible composition into that page's
 * PhotoBean. Alpha, color and font events are applied to whichever overlay element was last
 * tapped.
 */
package com.alretra.master.ui.publish;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alretra.master.R;
import com.alretra.master.adapter.CommonAdapter;
import com.alretra.master.core.BaseActivity;
import com.alretra.master.core.MasterApp;
import com.alretra.master.core.UIHelper;
import com.alretra.master.entity.PhotoBean;
import com.alretra.master.entity.TemplateBean;
import com.alretra.master.entity.TemplateCategoryBean;
import com.alretra.master.event.EventObject10;
import com.alretra.master.event.EventObject11;
import com.alretra.master.event.EventObject12;
import com.alretra.master.event.EventObject13;
import com.alretra.master.event.EventObject15;
import com.alretra.master.event.EventObject3;
import com.alretra.master.http.HTTPConst;
import com.alretra.master.utils.DialogHelper;
import com.alretra.master.utils.ImageHelper;
import com.alretra.master.utils.ScreemHelper;
import com.alretra.master.utils.SoftInputUtil;
import com.alretra.master.utils.TemplateHelper;
import com.alretra.master.utils.ToastUtils;
import com.alretra.master.utils.ViewHolder;
import com.alretra.master.view.TemplateHandleView;
import com.alretra.master.view.TitleView;
import com.alretra.master.view.drag.DragImageView;
import com.alretra.master.view.drag.DragTextView;
import com.alretra.master.view.utils.HorizontalListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Publish extends BaseActivity {

    /**
     * The page number is 1-based, so photoBeans.get(photoIndex - 1) reads the page's entry; page 3
     * reads index 2. It is static and shared, and initView resets it to 1.
     */
    public static int photoIndex = 1;
    @InjectView(R.id.iv_photo)
    ImageView iv_photo;
    @InjectView(R.id.titleView)
    TitleView titleView;
    @InjectView(R.id.templateHandleView)
    TemplateHandleView templateHandleView;
    @InjectView(R.id.hlv_template_image)
    HorizontalListView hlv_template_image;
    @InjectView(R.id.rl_content_none)
    RelativeLayout rl_content_none;
    @InjectView(R.id.rl_crop_view)
    RelativeLayout rl_crop_view;
    @InjectView(R.id.iv_photo_footer1)
    ImageView iv_photo_footer1;
    @InjectView(R.id.iv_photo_footer2)
    ImageView iv_photo_footer2;
    @InjectView(R.id.iv_photo_footer3)
    ImageView iv_photo_footer3;
    @InjectView(R.id.iv_photo_footer4)
    ImageView iv_photo_footer4;
    @InjectView(R.id.ll_input)
    LinearLayout ll_input;
    @InjectView(R.id.et_template_text)
    EditText et_template_text;
    @InjectView(R.id.rl_content_all)
    RelativeLayout rl_content_all;
    @InjectView(R.id.iv_next)
    ImageView iv_next;
    @InjectView(R.id.iv_back)
    ImageView iv_back;
    @InjectView(R.id.lv_template_types)
    ListView lv_template_types;
    @InjectView(R.id.rl_template_types)
    RelativeLayout rl_template_types;
    /**
     * This is the backing list of hlv_template_image_adapter. getTemplateByCategory clears and
     * refills it in place, so the adapter keeps seeing the same list object.
     */
    private List<TemplateBean> templateBeans = new ArrayList<>();
    private TemplateImageAdapter hlv_template_image_adapter;
    /**
     * This is the request code handed to the crop screen, and onActivityResult checks for it.
     */
    private static final int REQUEST_CROP = 10;
    /**
     * The overlay element last selected by a tap. Selecting an image nulls the text field and the
     * reverse, so style events reach only the most recently tapped element.
     */
    private DragImageView currentDragImageView;
    private DragTextView currentDragTextView;
    /**
     * Holds the time in ms of the previous text-element tap; onTextTemplateClick compares against
     * it to tell a double tap from a single one.
     */
    private long firstClickTime;
    /**
     * Set when a long-press replace is confirmed, so handleCrop overwrites the current page's
     * photo instead of appending. It is cleared after that replace or on any non-OK activity
     * result.
     */
    private boolean isChangePhoto = false;

    @Override
    public void layout() {
        setContentView(R.layout.activity_publish);
    }

    /**
     * Message 1 is the delayed single-tap action posted by onTextTemplateClick. It closes the text
     * input if open, then calls handleText on the tool panel. A second tap within 300 ms removes
     * the message before it fires.
     */
    @Override
    protected void initHandler() {
        super.initHandler();
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        if (ll_input.getVisibility() == View.VISIBLE) {
                            ll_input.setVisibility(View.GONE);
                            SoftInputUtil.hideKeyBoard(context);
                        }
                        templateHandleView.handleText();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * photoIndex is reset first so that loadSelectedTemplate opens on the cover page.
     */
    @Override
    public void initView() {
        photoIndex = 1;
        initTitle();
        initLayoutParams();
        initTemplateUI();
        loadSelectedTemplate();
    }

    /**
     * Close asks for confirmation only when photos exist. The first button calls
     * MasterApp.clearPublish before finishing; the second finishes and leaves photoBeans in place.
     * Done requires at least one photo.
     */
    private void initTitle() {
        titleView.setMiddle("封面");
        titleView.setLeft(null, true, R.drawable.close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MasterApp.photoBeans.size() > 0) {
                    DialogHelper.show(Publish.this, "提示", "是否保存当前进度，\n以便下次进来继续编辑？", "否", "是", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MasterApp.clearPublish();
                            finish();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                } else {
                    finish();
                }
            }
        });
        titleView.setRight("完成", true, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MasterApp.photoBeans.size() <= 0) {
                    ToastUtils.showTextToast(context, "请至少选择一张照片");
                } else {
                    // Captures the current page before leaving, because only setCorpBitmap writes
                    // the rendered bitmap into a PhotoBean.
                    setCorpBitmap();
                    UIHelper.gotoPhotoSort(context);
                    finish();
                }
            }
        });
        // A long-press on the page photo offers to replace it.
        iv_photo.setOnLongClickListener(new PhotoLongClickListenner());
    }

    /**
     * Asks before replacing a photo. Confirming sets isChangePhoto and opens the add-photo screen,
     * so the next crop result replaces the current page's photo; the other button does nothing.
     */
    class PhotoLongClickListenner implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            DialogHelper.show(Publish.this, "提示", "确定更换这张图片吗？", "否", "是", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isChangePhoto = true;
                    UIHelper.gotoAddPhoto(context);
                }
            });
            // Returning false leaves the long-press unconsumed, so the view's normal click
            // handling can still run when the press ends.
            return false;
        }
    }

    /**
     * Gives the same choice as the close button. super.onBackPressed is not called, so leaving
     * happens only through the finish calls below.
     */
    @Override
    public void onBackPressed() {

        if (MasterApp.photoBeans.size() > 0) {
            DialogHelper.show(Publish.this, "提示", "是否保存当前进度，\n以便下次进来继续编辑？", "否", "是", new
                    View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MasterApp.clearPublish();
                            finish();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
        } else {
            finish();
        }

    }

    /**
     * Sizes the photo, the empty placeholder and the overlay container the same way: width is the
     * screen width minus 60 dp, and height is width × 8 / 5. For example, 1080 px minus 180 px (60
     * dp at 3× density) gives 900 × 1440.
     */
    private void initLayoutParams() {

        RelativeLayout.LayoutParams iv_photo_params = (RelativeLayout.LayoutParams) iv_photo.getLayoutParams();
        iv_photo_params.width = ScreemHelper.width - ScreemHelper.dp2px(context, 60);
        iv_photo_params.height = iv_photo_params.width * 8 / 5;
        iv_photo.setLayoutParams(iv_photo_params);

        RelativeLayout.LayoutParams rl_content_none_params = (RelativeLayout.LayoutParams) rl_content_none
                .getLayoutParams();
        rl_content_none_params.width = ScreemHelper.width - ScreemHelper.dp2px(context, 60);
        rl_content_none_params.height = rl_content_none_params.width * 8 / 5;
        rl_content_none.setLayoutParams(rl_content_none_params);


        RelativeLayout.LayoutParams rl_content_all_params = (RelativeLayout.LayoutParams) rl_content_all
                .getLayoutParams();
        rl_content_all_params.width = ScreemHelper.width - ScreemHelper.dp2px(context, 60);
        rl_content_all_params.height = rl_content_all_params.width * 8 / 5;
        rl_content_all.setLayoutParams(rl_content_all_params);
    }

    /**
     * Builds the category list and the template strip. A category row shows its activated icon
     * when its position equals the selected index. Tapping a category stores its index in
     * MasterApp, hides the list, refills templateBeans and refreshes the strip.
     */
    private void initTemplateUI() {

        lv_template_types.setAdapter(new CommonAdapter<TemplateCategoryBean>(context, TemplateHelper
                .templateCategoryBeans, R.layout.item_template_type) {
            // Defaults to the last category, or -1 if there are none, which matches no row.
            // convert overrides it from MasterApp.templateCategoryIndex whenever that is set.
            private int index = TemplateHelper.templateCategoryBeans.size() - 1;

            @Override
            public void convert(final ViewHolder helper, TemplateCategoryBean item) {
                if (MasterApp.templateCategoryIndex != null) {
                    index = MasterApp.templateCategoryIndex;
                }
                ImageView iv_template_image = helper.getView(R.id.iv_template_image, ImageView
                        .class);
                if (index == helper.getPosition()) {
                    ImageHelper.getInstance().displayImage(item.getActivatedIcon(),
                            iv_template_image, ImageHelper.loadingOptions);
                } else {
                    ImageHelper.getInstance().displayImage(item.getIcon(), iv_template_image,
                            ImageHelper.loadingOptions);
                }
                iv_template_image.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        index = helper.getPosition();
                        MasterApp.templateCategoryIndex = index;
                        notifyDataSetChanged();
                        rl_template_types.setVisibility(View.INVISIBLE);
                        getTemplateByCategory(TemplateHelper.templateCategoryBeans.get(helper
                                .getPosition()));
                        // The strip adapter already exists by the time any tap happens, because it
                        // is created further down this method; refreshing it shows the refilled
                        // templateBeans.
                        hlv_template_image_adapter.notifyDataSetChanged();
                    }
                });

            }
        });

        // templateBeans is filled before the strip adapter is created, so the first bind already
        // shows the saved category's templates. With no saved category, null selects the default
        // set.
        if (MasterApp.templateCategoryIndex != null) {
            getTemplateByCategory(TemplateHelper.templateCategoryBeans.get(MasterApp
                    .templateCategoryIndex));
        } else {
            getTemplateByCategory(null);
        }


        hlv_template_image_adapter = new TemplateImageAdapter(context, templateBeans,
                R.layout.item_template_image);
        hlv_template_image.setAdapter(hlv_template_image_adapter);

        hlv_template_image.setOnItemClickListener(new AdapterView
                .OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A template can be applied only to a page that already has a photo.
                if (!isAddPhoto()) {
                    ToastUtils.showTextToast(context, "请先添加照片");
                    return;
                } else {
                    hlv_template_image_adapter.setSelectIndex(position);
                    hlv_template_image_adapter.notifyDataSetChanged();
                }
                TemplateBean item = (TemplateBean) parent.getItemAtPosition(position);
                // deepCopy is called twice: one result is kept on the page's PhotoBean and the
                // other is drawn now, so the entry in templateBeans is not the object stored or
                // rendered.
                MasterApp.photoBeans.get(photoIndex - 1).setTemplateBean(item.deepCopy());
                addTemplate(item.deepCopy());
            }
        });

    }

    /**
     * Sets the arrows and title from photoIndex. At 1, back is hidden. From 2 to 8, both arrows
     * show and the title embeds the number (5 gives 第5页). Above 8, next is hidden. It then clears
     * the canvas and, if this page has a photo, shows it and redraws its saved template; otherwise
     * the placeholder stays visible.
     */
    private void loadSelectedTemplate() {

        if (photoIndex <= 1) {
            iv_back.setVisibility(View.INVISIBLE);
            iv_next.setVisibility(View.VISIBLE);
            titleView.setMiddle("封面");
        } else if (photoIndex <= 8) {
            iv_back.setVisibility(View.VISIBLE);
            titleView.setMiddle("第" + photoIndex + "页");
            iv_next.setVisibility(View.VISIBLE);
        } else {
            titleView.setMiddle("尾页");
            iv_back.setVisibility(View.VISIBLE);
            iv_next.setVisibility(View.INVISIBLE);
        }

        clearSelect();
        if (MasterApp.photoBeans.size() >= photoIndex) {
            PhotoBean photoBean = MasterApp.photoBeans.get(photoIndex - 1);
            Uri photoUri = photoBean.getPhotoUri();
            iv_photo.setVisibility(View.VISIBLE);
            iv_photo.setImageURI(photoUri);
            rl_content_none.setVisibility(View.INVISIBLE);
            addTemplate(photoBean.getTemplateBean());

        }
    }

    /**
     * Rebuilds the overlay from scratch. Old children are removed, then each element of image or
     * text type becomes a full-size DragImageView or DragTextView, and other types are skipped. A
     * null template or a null element list leaves the container empty.
     */
    private void addTemplate(TemplateBean item) {

        rl_content_all.removeAllViews();
        if (item != null) {
            if (item.getElements() == null) {
                return;
            }
            for (final TemplateBean.Element element : item.getElements()) {
                if (element.getElementType() == HTTPConst.ELEMENTTYPE_IMAGE) {
                    final DragImageView dragImageView = new DragImageView(context, element);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                            (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                                    .MATCH_PARENT);
                    dragImageView.setLayoutParams(params);
                    dragImageView.setImageOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An element with isFixed 1 cannot be selected; tapping it only hides
                            // the tool panel.
                            if (element.getIsFixed() == 1) {
                                templateHandleView.setVisibility(View.INVISIBLE);
                            } else {
                                // Selecting an image clears the text selection, so later style
                                // events reach only this view.
                                currentDragImageView = dragImageView;
                                currentDragTextView = null;
                                templateHandleView.handleImage();
                            }
                        }
                    });
                    // A long-press on an image element also offers to replace the page photo.
                    dragImageView.setImageOnLongClickListener(new PhotoLongClickListenner());
                    rl_content_all.addView(dragImageView);

                    dragImageView.setDelete(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Delete removes the view and asks the PhotoBean of the page current
                            // at click time to delete this element.
                            rl_content_all.removeView(dragImageView);
                            MasterApp.photoBeans.get(photoIndex - 1).deleteElement(element);
                        }
                    });

                } else if (element.getElementType() == HTTPConst.ELEMENTTYPE_TEXT) {
                    final DragTextView dragTextView = new DragTextView(context, element);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                            (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                                    .MATCH_PARENT);
                    dragTextView.setLayoutParams(params);
                    dragTextView.setTextOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (element.getIsFixed() == 1) {
                                templateHandleView.setVisibility(View.INVISIBLE);
                            } else {
                                currentDragTextView = dragTextView;
                                currentDragImageView = null;
                                // Text taps go through double-tap detection rather than opening
                                // the tools directly.
                                onTextTemplateClick();
                            }
                        }
                    });
                    rl_content_all.addView(dragTextView);
                    dragTextView.setDelete(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            rl_content_all.removeView(dragTextView);
                            MasterApp.photoBeans.get(photoIndex - 1).deleteElement(element);
                        }
                    });
                }
            }
        }
    }

    /**
     * This single handler serves every bound click and dispatches on the view id.
     */
    @OnClick({R.id.ll_add_photos, R.id.iv_back, R.id.iv_next, R.id.tv_ok, R.id.iv_photo, R.id
            .iv_template_select})
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.ll_add_photos:
                UIHelper.gotoAddPhoto(context);
                break;
            case R.id.iv_photo:
                if (templateHandleView.getVisibility() == View.VISIBLE) {
                    templateHandleView.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.iv_back:
                // Back renders the current page into its PhotoBean before leaving; on page 1 it
                // does nothing.
                if (photoIndex > 1) {
                    setCorpBitmap();
                    photoIndex -= 1;
                    loadSelectedTemplate();
                }
                break;
            case R.id.iv_next:
                // Next is refused until this page has a photo, so pages cannot be skipped. With 2
                // photos, next works from page 2 (2 ≥ 2) but not from page 3.
                if (!isAddPhoto()) {
                    ToastUtils.showTextToast(context, "请先选择照片");
                } else {
                    setCorpBitmap();
                    photoIndex += 1;
                    loadSelectedTemplate();
                }
                break;
            case R.id.tv_ok:
                // The trimmed text must be non-empty. It is applied only when a text element is
                // selected, and then the keyboard and input are closed and the field is emptied.
                String text = et_template_text.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    ToastUtils.showTextToast(context, "请输入内容");
                } else {
                    if (currentDragTextView != null) {
                        SoftInputUtil.hideKeyBoard(context);
                        currentDragTextView.setText(text);
                        ll_input.setVisibility(View.GONE);
                        et_template_text.setText("");
                    }
                }
                break;
            // This toggles the category list between visible and invisible.
            case R.id.iv_template_select:
                if (rl_template_types.getVisibility() == View.VISIBLE) {
                    rl_template_types.setVisibility(View.INVISIBLE);
                } else {
                    rl_template_types.setVisibility(View.VISIBLE);
                }
                break;
        }

    }

    /**
     * Returns true when photoBeans has an entry for the current page, that is when size ≥
     * photoIndex. setCorpBitmap relies on this before calling get(photoIndex - 1).
     */
    private boolean isAddPhoto() {
        return MasterApp.photoBeans.size() >= photoIndex;
    }

    /**
     * Puts the canvas into its empty state: no photo, no overlay children, keyboard and text input
     * hidden, and the placeholder shown.
     */
    private void clearSelect() {
        iv_photo.setImageBitmap(null);
        iv_photo.setVisibility(View.INVISIBLE);
        rl_content_all.removeAllViews();
        SoftInputUtil.hideKeyBoard(context);
        ll_input.setVisibility(View.GONE);
        rl_content_none.setVisibility(View.VISIBLE);
    }

    /**
     * Only an OK crop result is handled. Any non-OK result, for any request, cancels a pending
     * replace by clearing isChangePhoto.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CROP) {
                handleCrop(resultCode, data);
            }
        } else {
            isChangePhoto = false;
        }
    }

    /**
     * Turns the image path into a file Uri and opens the crop screen, passing REQUEST_CROP as the
     * code that onActivityResult checks.
     */
    public void onEvent(EventObject12 eventObject12) {
        File file = new File(eventObject12.getPhotoUpImageItem().getImagePath());
        UIHelper.gotoCropImage(context, Uri.fromFile(file), Publish.class.getSimpleName(),
                REQUEST_CROP);
    }

    /**
     * Works like the file-path handler, for an event that already carries a Uri.
     */
    public void onEvent(EventObject13 eventObject13) {
        UIHelper.gotoCropImage(context, eventObject13.getImageUri(), Publish.class
                .getSimpleName(), REQUEST_CROP);
    }

    public void onEvent(EventObject3 eventObject3) {
        // Divides the progress by 100 to get the alpha; for example 40 gives 0.4. The result is
        // applied to the selected text or image element.
        float alpha = (eventObject3.getProgress() * 1.0f) / 100;
        if (currentDragTextView != null) {
            currentDragTextView.setTextAlpha(alpha);
        }
        if (currentDragImageView != null) {
            currentDragImageView.setImageAlpha(alpha);
        }
    }

    public void onEvent(EventObject10 eventObject10) {
        if (currentDragTextView != null) {
            // The color goes to whichever element is selected; a text element takes it as its text
            // color.
            currentDragTextView.setTextColor(eventObject10.getColor());

        }
        if (currentDragImageView != null) {
            currentDragImageView.setImageColor(eventObject10.getColor());
        }
    }

    public void onEvent(EventObject15 eventObject15) {
        if (currentDragTextView != null) {
            // The font applies only to text elements, so it is ignored while an image is selected.
            currentDragTextView.setTypeface(eventObject15.fontBean);
        }
    }

    /**
     * Reads the cropped Uri from the cropUri extra. In replace mode it swaps the current page's
     * photo and keeps its template. Otherwise it shows the crop and adds a new PhotoBean at the
     * end of photoBeans.
     */
    private void handleCrop(int resultCode, Intent result) {
        Uri cropUri = result.getParcelableExtra("cropUri");
        if (isChangePhoto) {
            PhotoBean photoBean = MasterApp.photoBeans.get(photoIndex - 1);
            photoBean.setPhotoUri(cropUri);
            iv_photo.setImageURI(cropUri);
            isChangePhoto = false;
        } else {
            if (resultCode == Activity.RESULT_OK) {
                iv_photo.setVisibility(View.VISIBLE);
                iv_photo.setImageURI(cropUri);
                rl_content_none.setVisibility(View.INVISIBLE);
                PhotoBean photoBean = new PhotoBean();
                photoBean.setPhotoUri(cropUri);
                MasterApp.photoBeans.add(photoBean);
            }
        }
    }

    /**
     * Tells single taps from double taps on a text element. A tap more than 300 ms after the last
     * one posts message 1 to run 500 ms later. A tap within 300 ms cancels that message and, if
     * the input is closed, opens it prefilled with the element's text. For example, taps at 0 and
     * 200 ms open the input, while taps at 0 and 400 ms post two single-tap messages.
     */
    private void onTextTemplateClick() {
        if (System.currentTimeMillis() - firstClickTime < 300) {
            handler.removeMessages(1);
            if (ll_input.getVisibility() == View.GONE) {
                firstClickTime = 0;
                ll_input.setVisibility(View.VISIBLE);
                et_template_text.requestFocus();
                String text = currentDragTextView.tv_text.getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    et_template_text.setText(currentDragTextView.tv_text.getText());
                    // Puts the cursor after the prefilled text.
                    et_template_text.setSelection(text.length());
                }
                SoftInputUtil.showKeyBoard(context);
                templateHandleView.setVisibility(View.INVISIBLE);
            }
        } else {
            handler.sendEmptyMessageDelayed(1, 500);
        }
        firstClickTime = System.currentTimeMillis();
    }

    /**
     * A null category or category id 0 loads TemplateHelper.fashionTypeTemplate(). Otherwise it
     * keeps the entries of TemplateHelper.templateBeans whose categoryId matches, in their
     * original order.
     */
    private void getTemplateByCategory(TemplateCategoryBean templateCategoryBean) {
        if (templateCategoryBean == null || templateCategoryBean.getCategoryId() == 0) {
            templateBeans.clear();
            templateBeans.addAll(TemplateHelper.fashionTypeTemplate());
        } else {
            templateBeans.clear();
            List<TemplateBean> templateBeanList = new ArrayList<>();
            for (TemplateBean templateBean : TemplateHelper.templateBeans) {
                if (templateBean.getCategoryId() == templateCategoryBean.getCategoryId()) {
                    templateBeanList.add(templateBean);
                }
            }
            templateBeans.addAll(templateBeanList);
        }
    }

    /**
     * Snapshots the crop area for the current page. It hides the four footer images and calls
     * showOperate(false) on each overlay element, draws rl_crop_view into a bitmap stored on the
     * page's PhotoBean, then restores both. It does nothing when the page has no photo.
     */
    private void setCorpBitmap() {
        if (isAddPhoto()) {
            int childCount = rl_content_all.getChildCount();
            setCornersVisible(View.INVISIBLE);
            for (int i = 0; i < childCount; i++) {
                View view = rl_content_all.getChildAt(i);
                if (view instanceof DragTextView) {
                    DragTextView dragTextView = (DragTextView) view;
                    dragTextView.showOperate(false);
                }
                if (view instanceof DragImageView) {
                    DragImageView dragImageView = (DragImageView) view;
                    dragImageView.showOperate(false);
                }
            }
            PhotoBean photoBean = MasterApp.photoBeans.get(photoIndex - 1);
            // The stored value can be null when the view has zero width or height, or when drawing
            // throws.
            photoBean.setCorpBitmap(getBitmapFromView(rl_crop_view));
            setCornersVisible(View.VISIBLE);
            for (int i = 0; i < childCount; i++) {
                View view = rl_content_all.getChildAt(i);
                if (view instanceof DragTextView) {
                    DragTextView dragTextView = (DragTextView) view;
                    dragTextView.showOperate(true);
                }
                if (view instanceof DragImageView) {
                    DragImageView dragImageView = (DragImageView) view;
                    dragImageView.showOperate(true);
                }
            }
        }
    }

    /**
     * Draws the view at its current size into a new ARGB_8888 bitmap, after calling layout with
     * that size at the origin. It returns null when either dimension is 0.
     */
    private Bitmap getBitmapFromView(View view) {
        Bitmap bitmap = null;
        try {
            int width = view.getWidth();
            int height = view.getHeight();
            if (width == 0 || height == 0) {
                return null;
            }
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bitmap);
            view.layout(0, 0, width, height);
            view.draw(c);
        } catch (Exception e) {
            bitmap = null;
            e.getStackTrace();
        }
        return bitmap;
    }

    /**
     * EventObject11 closes this screen.
     */
    public void onEvent(EventObject11 eventObject11) {
        finish();
    }

    /**
     * Shows or hides all four footer images together; setCorpBitmap hides them only while it
     * captures.
     */
    private void setCornersVisible(int visibility) {
        iv_photo_footer1.setVisibility(visibility);
        iv_photo_footer2.setVisibility(visibility);
        iv_photo_footer3.setVisibility(visibility);
        iv_photo_footer4.setVisibility(visibility);
    }

    /**
     * The template strip adapter loads each preview image and frames the row at selectIndex with
     * view_rect. selectIndex starts at -1, so nothing is framed until a template is tapped.
     */
    class TemplateImageAdapter extends CommonAdapter<TemplateBean> {

        private int selectIndex = -1;

        public TemplateImageAdapter(Context context, List<TemplateBean> mDatas, int
                itemLayoutId) {
            super(context, mDatas, itemLayoutId);
        }

        @Override
        public void convert(ViewHolder helper, TemplateBean item) {

            // Row views can be reused, so both branches set the visibility, which clears a frame
            // left over from another position.
            if (selectIndex == helper.getPosition()) {
                (helper.getView(R.id.view_rect, View.class)).setVisibility(View.VISIBLE);
            } else {
                (helper.getView(R.id.view_rect, View.class)).setVisibility(View.INVISIBLE);
            }
            ImageView imageView = helper.getView(R.id.iv_template_image, ImageView.class);
            ImageHelper.getInstance().displayImage(item.getPreviewImage(), imageView,
                    ImageHelper.loadingOptions);

        }


        public int getSelectIndex() {
            return selectIndex;
        }

        public void setSelectIndex(int selectIndex) {
            this.selectIndex = selectIndex;
        }
    }

}
