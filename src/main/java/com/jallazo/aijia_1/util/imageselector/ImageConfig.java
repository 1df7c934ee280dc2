/*
 * Holds the settings for one picture-picking run in final fields copied from a Builder, which
 * starts from defaults and takes chained overrides before build(). The object is Serializable so
 * it can travel as an Intent extra, as ImageSelector sends it, and the picker reads it back
 * through the getters.
 */
package com.jallazo.aijia_1.util.imageselector;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Settings for one ImageSelector run: how pictures are drawn, title bar colours, single or multiple
 * choice with its limit, pictures already chosen, whether a camera cell is offered and the folder
 * (under external storage) photos are saved to, and the request code the result comes back with.
 */
public class ImageConfig implements Serializable {

    /**
     * Fixed so serialization does not derive the id from the class shape.
     */
    private static final long serialVersionUID = 1L;

    private final ImageLoader imageLoader;
    private final int steepToolBarColor;
    private final int titleBgColor;
    private final int titleSubmitTextColor;
    private final int titleTextColor;
    private final boolean mutiSelect;
    private final int maxSize;
    private final ArrayList<String> pathList;
    private final String filePath;
    private final boolean showCamera;
    private final int requestCode;

    /**
     * Copies each builder value; the pathList reference is shared with the builder, so two configs
     * built without a pathList call between them hold the same list.
     */
    private ImageConfig(Builder builder) {
        imageLoader = builder.imageLoader;
        steepToolBarColor = builder.steepToolBarColor;
        titleBgColor = builder.titleBgColor;
        titleSubmitTextColor = builder.titleSubmitTextColor;
        titleTextColor = builder.titleTextColor;
        mutiSelect = builder.mutiSelect;
        maxSize = builder.maxSize;
        pathList = builder.pathList;
        filePath = builder.filePath;
        showCamera = builder.showCamera;
        requestCode = builder.requestCode;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public int getSteepToolBarColor() {
        return steepToolBarColor;
    }

    public int getTitleBgColor() {
        return titleBgColor;
    }

    public int getTitleSubmitTextColor() {
        return titleSubmitTextColor;
    }

    public int getTitleTextColor() {
        return titleTextColor;
    }

    /** How many pictures may be chosen: the multi-select limit, or 1 in single mode. */
    public int getMaxSize() {
        return mutiSelect ? maxSize : 1;
    }

    public ArrayList<String> getPathList() {
        return pathList;
    }

    public String getFilePath() {
        return filePath;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public int getRequestCode() {
        return requestCode;
    }

    /**
     * Only the image loader is required; with no other calls the result is single choice, a limit
     * of 9 kept for multiple choice, an empty preselection, no camera cell, opaque black title bar
     * and background, white title texts and request code 1002.
     */
    public static class Builder {
        private final ImageLoader imageLoader;
        private int steepToolBarColor = 0xFF000000;
        private int titleBgColor = 0xFF000000;
        private int titleSubmitTextColor = 0xFFFFFFFF;
        private int titleTextColor = 0xFFFFFFFF;
        private boolean mutiSelect;
        /**
         * Read only when mutiSelect() was called; otherwise getMaxSize reports 1.
         */
        private int maxSize = 9;
        private ArrayList<String> pathList = new ArrayList<String>();
        private String filePath = "/ImageSelector/Pictures";
        private boolean showCamera;
        /**
         * ImageSelector hands this to startActivityForResult, so the caller's onActivityResult
         * sees it again.
         */
        private int requestCode = 1002;

        public Builder(ImageLoader imageLoader) {
            this.imageLoader = imageLoader;
        }

        public Builder steepToolBarColor(int color) {
            steepToolBarColor = color;
            return this;
        }

        public Builder titleBgColor(int color) {
            titleBgColor = color;
            return this;
        }

        public Builder titleSubmitTextColor(int color) {
            titleSubmitTextColor = color;
            return this;
        }

        public Builder titleTextColor(int color) {
            titleTextColor = color;
            return this;
        }

        /**
         * No call turns multiple choice off again; calling it twice changes nothing.
         */
        public Builder mutiSelect() {
            mutiSelect = true;
            return this;
        }

        public Builder mutiSelectMaxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public Builder pathList(List<String> pathList) {
            // Copies the caller's list, so later edits to it do not reach the config; a null
            // argument makes the ArrayList constructor throw NullPointerException.
            this.pathList = new ArrayList<String>(pathList);
            return this;
        }

        public Builder filePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public Builder showCamera() {
            showCamera = true;
            return this;
        }

        public Builder requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public ImageConfig build() {
            return new ImageConfig(this);
        }
    }
}
