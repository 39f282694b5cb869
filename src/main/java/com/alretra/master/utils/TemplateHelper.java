package com.alretra.master.utils;

import com.alretra.master.entity.TemplateBean;
import com.alretra.master.entity.TemplateCategoryBean;
import com.alretra.master.http.HTTPHandler;
import com.alretra.master.http.api.TemplateAPI;
import com.alretra.master.http.request.TemplatesRequest;
import com.alretra.master.http.response.BaseResponse;
import com.alretra.master.http.response.TemplateCategoryResponse;
import com.alretra.master.http.response.TemplateResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The template categories and all templates, loaded from the backend by init() and used by
 * Publish. The lists are filled in place, because Publish's category list is built on this very
 * list instance.
 */
public class TemplateHelper {

    public static final List<TemplateCategoryBean> templateCategoryBeans = new ArrayList<>();
    public static final List<TemplateBean> templateBeans = new ArrayList<>();

    /**
     * Loads the categories and the templates (call once at start, before Publish opens).
     */
    public static void init() {
        TemplateAPI.category(new HTTPHandler() {
            @Override
            public void onFinish(BaseResponse response) {
                if (response.isStatus()) {
                    templateCategoryBeans.clear();
                    templateCategoryBeans.addAll(((TemplateCategoryResponse) response).getData());
                }
            }
        });
        TemplateAPI.templates(new HTTPHandler() {
            @Override
            public void onFinish(BaseResponse response) {
                if (response.isStatus()) {
                    templateBeans.clear();
                    templateBeans.addAll(((TemplateResponse) response).getData());
                }
            }
        }, new TemplatesRequest());
    }

    /**
     * The templates of the "fashion" tab (no category, or category id 0): every template.
     */
    public static List<TemplateBean> fashionTypeTemplate() {
        return new ArrayList<>(templateBeans);
    }
}
