/*
 * Immutable holder of four strings from one image row. All fields are set once in the constructor
 * and are only read through getters.
 */
package com.dorvevia.keyboard.application.view.gallery;

/**
 * One MediaStore image row. In bucket mode the display bucketId is null and the item stands for its
 * bucket; getBucketId() gives the bucket id that ImagesGridActivity queries by.
 */
public class ImageItem {
    private String bucketId;
    private String bucketName;
    private String path;
    private String displayName;

    /**
     * Any argument may be null; nothing here checks or copies them, and later changes are not
     * possible.
     */
    public ImageItem(String bucketId, String bucketName, String path, String displayName) {
        this.bucketId = bucketId;
        this.bucketName = bucketName;
        this.path = path;
        this.displayName = displayName;
    }

    public String getBucketId() {
        return bucketId;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getPath() {
        return path;
    }

    public String getDisplayName() {
        return displayName;
    }
}
