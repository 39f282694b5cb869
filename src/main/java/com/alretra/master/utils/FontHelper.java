/*
 * Loads typefaces from the app's assets: one default font when the class is first used, and a list
 * of ten named fonts on the first call to getElementFonts. Both read assets through
 * MasterApp.instance, so that must be set before FontHelper is touched.
 */
package com.alretra.master.utils;

import android.graphics.Typeface;

import com.alretra.master.core.MasterApp;

import java.util.ArrayList;
import java.util.List;

public class FontHelper {
    public static Typeface font;
    /**
     * Cached element fonts, shared by every caller of getElementFonts.
     */
    private static List<FontBean> elementFont = new ArrayList<FontBean>();

    static {
        font = Typeface.createFromAsset(MasterApp.instance.getAssets(), "font/custom.ttf");
    }


    public static List<FontBean> getElementFonts() {
        // The list is filled only while it is empty, so the ten typefaces are read from assets
        // once and each later call returns the same list object.
        if (elementFont.size() == 0) {
            elementFont.add(new FontBean("AvenirNextCondensed-Bold", Typeface.createFromAsset(MasterApp.instance.getAssets(), "font/AvenirNextCondensed-Bold.ttf")));
            elementFont.add(new FontBean("ComicSansMS", Typeface.createFromAsset(MasterApp.instance.getAssets(), "font/ComicSansMS.ttf")));
            elementFont.add(new FontBean("EricaOne-Regular", Typeface.createFromAsset(MasterApp.instance.getAssets(), "font/EricaOne-Regular.ttf")));
            elementFont.add(new FontBean("FZHTJW--GB1-0", Typeface.createFromAsset(MasterApp.instance.getAssets(), "font/FZHTJW--GB1-0.ttf")));
            elementFont.add(new FontBean("FZSSJW--GB1-0", Typeface.createFromAsset(MasterApp.instance.getAssets(), "font/FZSSJW--GB1-0.ttf")));
            elementFont.add(new FontBean("GillSans", Typeface.createFromAsset(MasterApp.instance.getAssets(), "font/GillSans.ttf")));
            elementFont.add(new FontBean("Helvetica-Bold", Typeface.createFromAsset(MasterApp.instance.getAssets(), "font/Helvetica-Bold.ttf")));
            elementFont.add(new FontBean("Helvetica", Typeface.createFromAsset(MasterApp.instance.getAssets(), "font/Helvetica.ttf")));
            elementFont.add(new FontBean("Raleway-Thin", Typeface.createFromAsset(MasterApp.instance.getAssets(), "font/Raleway-Thin.ttf")));
            elementFont.add(new FontBean("TimesNewRomanPSMT", Typeface.createFromAsset(MasterApp.instance.getAssets(), "font/TimesNewRomanPSMT.ttf")));
        }

        return elementFont;
    }

    /**
     * Pairs a font's display name with its loaded typeface; here each name matches its asset
     * file's base name.
     */
    public static class FontBean {
        public String fontName;
        public Typeface font;

        public FontBean(String fontName, Typeface font) {
            this.fontName = fontName;
            this.font = font;
        }
    }
}
