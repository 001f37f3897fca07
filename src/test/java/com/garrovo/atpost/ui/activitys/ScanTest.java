/*
 * Tests the barcode capture screens under Robolectric. The Capture tests pull the camera the
 * scanner view opened out of its private field. They build an NV21 preview frame holding a QR code
 * drawn with ZXing and hand it to the preview callback. They check that the decoded text comes
 * back in the result intent under qrCode, and that a blank frame leaves the screen open with the
 * preview running.
 */
package com.garrovo.atpost.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.view.ViewGroup;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.journeyapps.barcodescanner.CompoundBarcodeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    /** The camera the scanner view opened when the screen resumed. */
    private static Camera openedCamera(Capture activity) throws Exception {
        // The scanner is taken to be the first child of the content view, keeping its Camera in a
        // field named camera; renaming that field makes this lookup throw NoSuchFieldException.
        Object scanner = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        Field camera = scanner.getClass().getDeclaredField("camera");
        camera.setAccessible(true);
        return (Camera) camera.get(scanner);
    }

    /** An NV21 preview frame: white, with the QR code of the text in the middle when text is given. */
    private static byte[] frame(Camera camera, String text) throws Exception {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // NV21 holds a full-size luma plane followed by quarter-size interleaved chroma, so a
        // 640x480 preview needs 640*480*3/2 = 460800 bytes.
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        // 128 is neutral chroma, and the luma plane is then set to 255, so the frame is plain
        // white.
        Arrays.fill(nv21, (byte) 128);
        Arrays.fill(nv21, 0, size.width * size.height, (byte) 255);
        if (text != null) {
            // The code fills three quarters of the shorter side and is centred: for 640x480, side
            // is 360, left 140 and top 60.
            int side = Math.min(size.width, size.height) * 3 / 4;
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
            int left = (size.width - side) / 2, top = (size.height - side) / 2;
            for (int y = 0; y < side; y++) {
                for (int x = 0; x < side; x++) {
                    if (code.get(x, y)) {
                        // Only luma bytes are darkened, which is all the QR decoder needs to read.
                        nv21[(top + y) * size.width + left + x] = 0;
                    }
                }
            }
        }
        return nv21;
    }

    @Test
    public void aQrCodeInAPreviewFrameEndsTheScreenWithItsText() throws Exception {
        Capture activity = Robolectric.setupActivity(Capture.class);
        Camera camera = openedCamera(activity);

        shadowOf(camera).invokePreviewCallback(frame(camera, "BILLER:0000000000012"));

        assertTrue(activity.isFinishing());
        assertEquals(0, shadowOf(activity).getResultCode());
        assertEquals("BILLER:0000000000012", shadowOf(activity).getResultIntent().getStringExtra("qrCode"));
    }

    @Test
    public void aBlankFrameDoesNotEndTheScreen() throws Exception {
        Capture activity = Robolectric.setupActivity(Capture.class);
        Camera camera = openedCamera(activity);

        shadowOf(camera).invokePreviewCallback(frame(camera, null));

        assertFalse(activity.isFinishing());
        // The preview keeps running after a frame without a code, so scanning can continue.
        assertTrue(shadowOf(camera).isPreviewing());
    }

    @Test
    public void anyOrientationCaptureShowsTheSmallLayoutsScanner() {
        AnyOrientationCaptureActivity activity = Robolectric.setupActivity(AnyOrientationCaptureActivity.class);
        CompoundBarcodeView scanner = activity.findViewById(com.garrovo.atpost.R.id.zxing_barcode_scanner);
        assertNotNull(scanner);
        assertEquals(scanner, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }
}
