package com.jallazo.aijia_1.util.MultiPhotoPicker.model;

import java.io.Serializable;

/**
 * One picked picture, identified by its file path. Serializable so lists of it travel in intents
 * and as JSON drafts.
 */
public class ImageItem implements Serializable {

    private static final long serialVersionUID = 1L;

    public String sourcePath;
}
