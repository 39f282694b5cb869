package com.alretra.master.entity;

import com.google.gson.Gson;

import java.util.List;

/**
 * A page template of a category: its preview image and its elements (images and texts placed on
 * the page). A page edits its own deepCopy, so the shared template list stays as loaded.
 */
public class TemplateBean {

    private int           templateId;
    private int           categoryId;
    private String        previewImage;
    private List<Element> elements;

    public int getTemplateId() {
        return templateId;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getPreviewImage() {
        return previewImage;
    }

    public void setPreviewImage(String previewImage) {
        this.previewImage = previewImage;
    }

    public List<Element> getElements() {
        return elements;
    }

    public void setElements(List<Element> elements) {
        this.elements = elements;
    }

    /**
     * A copy sharing no element or content with this template.
     */
    public TemplateBean deepCopy() {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(this), TemplateBean.class);
    }

    /**
     * One element of a page: elementType 1 is an image, 2 a text; isFixed 1 means it cannot be
     * moved or scaled. center and size are "x,y" and "w,h" in pixels, arg the rotation in degrees,
     * alpha from 0 to 1.
     */
    public static class Element {

        private int     elementId;
        private int     elementType;
        private int     isFixed;
        private String  center;
        private String  size;
        private int     arg;
        private float   alpha;
        private Content content;

        public int getElementId() {
            return elementId;
        }

        public void setElementId(int elementId) {
            this.elementId = elementId;
        }

        public int getElementType() {
            return elementType;
        }

        public void setElementType(int elementType) {
            this.elementType = elementType;
        }

        public int getIsFixed() {
            return isFixed;
        }

        public void setIsFixed(int isFixed) {
            this.isFixed = isFixed;
        }

        public String getCenter() {
            return center;
        }

        public void setCenter(String center) {
            this.center = center;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public int getArg() {
            return arg;
        }

        public void setArg(int arg) {
            this.arg = arg;
        }

        public float getAlpha() {
            return alpha;
        }

        public void setAlpha(float alpha) {
            this.alpha = alpha;
        }

        public Content getContent() {
            return content;
        }

        public void setContent(Content content) {
            this.content = content;
        }
    }

    /**
     * What an element shows: an image (imageUrl, tinted with imageColor when set) or a text with
     * its colour "#RRGGBB", size in pixels, font name and alignment (null or "center").
     */
    public static class Content {

        private String imageUrl;
        private String imageColor;
        private String text;
        private String textColor;
        private int    fontSize;
        private String fontName;
        private String textAlign;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getImageColor() {
            return imageColor;
        }

        public void setImageColor(String imageColor) {
            this.imageColor = imageColor;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getTextColor() {
            return textColor;
        }

        public void setTextColor(String textColor) {
            this.textColor = textColor;
        }

        public int getFontSize() {
            return fontSize;
        }

        public void setFontSize(int fontSize) {
            this.fontSize = fontSize;
        }

        public String getFontName() {
            return fontName;
        }

        public void setFontName(String fontName) {
            this.fontName = fontName;
        }

        public String getTextAlign() {
            return textAlign;
        }

        public void setTextAlign(String textAlign) {
            this.textAlign = textAlign;
        }
    }
}
