package com.alretra.master.entity;

/**
 * One template category: its id (templates carry the same categoryId) and its icon, normal and
 * selected.
 */
public class TemplateCategoryBean {

    private int    categoryId;
    private String icon;
    private String activatedIcon;

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getActivatedIcon() {
        return activatedIcon;
    }

    public void setActivatedIcon(String activatedIcon) {
        this.activatedIcon = activatedIcon;
    }
}
