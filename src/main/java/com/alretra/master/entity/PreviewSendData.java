package com.alretra.master.entity;

import java.util.List;

/**
 * One page as preview and publish send it: the photo (imageUrl, imageSize "w,h"), the template
 * chosen (ids) and the page's elements as edited.
 */
public class PreviewSendData {

    private int           categoryId;
    private int           templateId;
    private String        imageUrl;
    private String        imageSize;
    private List<Element> elements;

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getTemplateId() {
        return templateId;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageSize() {
        return imageSize;
    }

    public void setImageSize(String imageSize) {
        this.imageSize = imageSize;
    }

    public List<Element> getElements() {
        return elements;
    }

    public void setElements(List<Element> elements) {
        this.elements = elements;
    }

    /**
     * An element of the page, same fields as the template's.
     */
    public static class Element extends TemplateBean.Element {
    }

    /**
     * An element's content, same fields as the template's.
     */
    public static class Content extends TemplateBean.Content {
    }
}
