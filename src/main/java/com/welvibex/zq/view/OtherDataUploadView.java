/*
 * Adds per-image upload success and failure callbacks, each with the image and its index;
 * DataFormView is used raw, so inherited methods take Object.
 */
package com.welvibex.zq.view;

import com.welvibex.zq.dto.ImageUpload;
import com.welvibex.zq.dto.OtherData;

public interface OtherDataUploadView extends DataFormView {
    void showImageUploaded(ImageUpload image, int index);

    void showImageFailed(ImageUpload image, int index);
}
