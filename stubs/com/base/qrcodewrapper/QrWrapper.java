package com.base.qrcodewrapper;

import android.graphics.Bitmap;

import com.base.qrcodeinterface.IResultCallback;
import com.base.qrcodeinterface.QrException;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * Stand-in for the QR library's wrapper: hands on to ZXing core and draws the code black on white.
 */
public class QrWrapper {
    public static Bitmap encodeQRCode(String text, int size, IResultCallback<String> callback) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    pixels[y * size + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
            callback.onSuccess(text);
            return bitmap;
        } catch (WriterException | IllegalArgumentException e) {
            callback.onFailed(new QrException(e.getMessage(), e));
            return null;
        }
    }
}
