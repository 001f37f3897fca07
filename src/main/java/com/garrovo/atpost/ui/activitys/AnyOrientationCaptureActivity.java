/*
 * Barcode capture activity that swaps in the capture_small layout and returns the ZXing scanner
 * view from it to the base class.
 */
package com.garrovo.atpost.ui.activitys;

import com.garrovo.atpost.R;
import com.journeyapps.barcodescanner.CaptureActivity;
import com.journeyapps.barcodescanner.CompoundBarcodeView;

public class AnyOrientationCaptureActivity extends CaptureActivity {
    @Override
    protected CompoundBarcodeView initializeContent() {
        setContentView(R.layout.capture_small);
        return findViewById(R.id.zxing_barcode_scanner);
    }
}
