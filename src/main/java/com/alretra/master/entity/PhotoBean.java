/*
 * Pairs a photo Uri and a Bitmap with a TemplateBean, and edits the elements returned by that
 * template's getElements. setElement and deleteElement both look for the first element whose id
 * equals the argument's id. They then act on the element found in the list rather than on the
 * argument itself. setTemplateBean must be called before either method, since both read
 * templateBean without a null check.
 */
package com.alretra.master.entity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.alretra.master.entity.TemplateBean.Element;

public class PhotoBean {

    private Uri          photoUri;
    private TemplateBean templateBean;
    private Bitmap       corpBitmap;

    public Uri getPhotoUri() {
        return photoUri;
    }

    public void setPhotoUri(Uri photoUri) {
        this.photoUri = photoUri;
    }

    public TemplateBean getTemplateBean() {
        return templateBean;
    }

    public void setTemplateBean(TemplateBean templateBean) {
        this.templateBean = templateBean;
    }

    /**
     * Updates the template element with the same id as {@code element}; null, empty,
     * zero or arg values of 1000 and above leave the matching property unchanged.
     */
    public Element setElement(Element element, String center, String size, int arg, String text, String textColor, int textSize, String fontName, Float alpha
            ,String imageColor) {
        // Stays null when no element id matches, and that null is what the caller gets back, with
        // nothing changed.
        Element cacheElement = null;
        for (Element elementBean : templateBean.getElements()) {
            // Matching is by id, so a caller holding a different Element instance with the same id
            // still updates the template's own element.
            if (elementBean.getElementId() == element.getElementId()) {
                cacheElement = elementBean;
                if (center != null) {
                    cacheElement.setCenter(center);
                }
                if (size != null) {
                    cacheElement.setSize(size);
                }
                // 1000 works as the no-change marker: arg 45 is written, while 1000 or 1200 are
                // ignored, and negative values are written.
                if (arg < 1000) {
                    cacheElement.setArg(arg);
                }
                if (text != null) {
                    cacheElement.getContent().setText(text);
                }
                if (textColor != null) {
                    cacheElement.getContent().setTextColor(textColor);
                }
                // Zero means no change, so a font size of 0 can never be set through this method.
                if (textSize != 0) {
                    cacheElement.getContent().setFontSize(textSize);
                }
                // Unlike the other strings, an empty font name is also skipped, whereas an empty
                // text or color string would still be written.
                if (!TextUtils.isEmpty(fontName)) {
                    cacheElement.getContent().setFontName(fontName);
                }
                if (alpha != null) {
                    cacheElement.setAlpha(alpha);
                }
                if(imageColor!=null){
                    cacheElement.getContent().setImageColor(imageColor);
                }
                // Stops at the first match, so any later element with the same id is left
                // untouched.
                break;
            }
        }
        return cacheElement;
    }

    public void deleteElement(Element element) {
        Element removeElement = null;
        for (Element elementBean : templateBean.getElements()) {
            if (elementBean.getElementId() == element.getElementId()) {
                removeElement = elementBean;
                break;
            }
        }
        // Removes the list's own matching object. When nothing matched, removeElement is still
        // null and is passed to remove as it is.
        templateBean.getElements().remove(removeElement);
    }

    public Bitmap getCorpBitmap() {
        return corpBitmap;
    }

    public void setCorpBitmap(Bitmap corpBitmap) {
        this.corpBitmap = corpBitmap;
    }
}
