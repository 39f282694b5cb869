package com.alretra.master.entity;

/**
 * The preview page the backend rendered for the album, as HTML.
 */
public class PreviewData {

    private String htmlContent;

    public String getHtmlContent() {
        return htmlContent;
    }

    public void setHtmlContent(String htmlContent) {
        this.htmlContent = htmlContent;
    }
}
