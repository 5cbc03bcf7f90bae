/*
 * Shows the shareUrl extra as a QR code: ZXing encodes it into a UTF-8 square bit matrix about 200
 * dp wide, which is copied into an ARGB bitmap with black set modules and transparent elsewhere.
 * The invite code comes from the current user, or is an empty string with no user. An empty URL or
 * an encoding error leaves the image view with a null bitmap.
 */
package com.welvibex.zq.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.welvibex.zq.util.DensityUtil;
import com.zhongqian.zq.R;

import java.util.Hashtable;

public class QCShareActivity extends BaseActivity {

    private ImageView backView;
    private String shareUrl;
    private String inviteCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_share);
        backView = (ImageView) findViewById(R.id.back_view);
        // With no user in the model the invite code is an empty string.
        if(this.application.getUserModel().getUser() == null){
            inviteCode = "";
        }else {
            inviteCode = this.application.getUserModel().getUser().getInviteCode();
        }
        backView.setOnClickListener(new ShareCloseClickListener(this));

        // 显示二维码
        ImageView qrImgImageView = (ImageView) this.findViewById(R.id.qr_img);
        Bitmap qrCodeBitmap = null;
        try {
            shareUrl = this.getIntent().getStringExtra("shareUrl");
            String content = shareUrl;
            // Side length requested from the encoder, taken from DensityUtil.dp2px for 200.
            int size = DensityUtil.dp2px(this, 200.0F);
            if (TextUtils.isEmpty(content)) {
                qrCodeBitmap = null;
            } else {
                Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
                // Sets UTF-8 so characters outside ASCII in the URL are encoded as UTF-8 bytes.
                hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
                BitMatrix matrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
                // The pixel buffer is sized from the matrix's own dimensions rather than from
                // size.
                int width = matrix.getWidth();
                int height = matrix.getHeight();
                int[] pixels = new int[width * height];
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        if (matrix.get(x, y)) {
                            // Row-major index, e.g. with width 400 the module at x 3, y 2 goes to
                            // 803; unset pixels stay 0, which is fully transparent in ARGB.
                            pixels[y * width + x] = 0xff000000;
                        }
                    }
                }
                qrCodeBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                // A stride equal to the width means each row of the array maps to one bitmap row.
                qrCodeBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            }
        } catch (WriterException e) {
            e.printStackTrace();
            qrCodeBitmap = null;
        }
        // A null bitmap leaves the view with no image.
        qrImgImageView.setImageBitmap(qrCodeBitmap);
    }
}
