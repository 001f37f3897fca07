/*
 * Full-screen barcode scanner that hands the decoded text back to the activity that started it.
 * The scanner view's camera starts in onResume and stops in onPause, and handleResult puts the
 * text in the "qrCode" extra and finishes. Biller callbacks either show a status dialog or copy a
 * selected code and the scan title into a Biller. That Biller is placed in the arguments of a
 * BillerFragment.
 */
package com.garrovo.atpost.ui.activitys;

import android.content.Intent;
import android.os.Bundle;

import com.garrovo.atpost.constants.AppConstants;
import com.garrovo.atpost.models.Biller;
import com.garrovo.atpost.ui.fragments.eservices.BillerFragment;
import com.garrovo.atpost.utils.DialogUtils;
import com.garrovo.atpost.utils.Logger;
import com.nme.onestop.R;

import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * Capture Screen
 */
public class Capture extends BaseActivity implements ZXingScannerView.ResultHandler {

    private ZXingScannerView scannerView;
    Biller biller= new Biller();
    BillerFragment fragment= new BillerFragment();

    /**
     * Scan callback. The result code is RESULT_CANCELED, so the caller has to check the "qrCode"
     * extra rather than expect RESULT_OK.
     */
    @Override
    public void handleResult(Result rawResult) {
        Intent intent = new Intent();
        intent.putExtra("qrCode", rawResult.getText());
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    @Override
    public void showMessage(String entity, String status) {
        // Only the BILLER entity produces a dialog; any other entity is ignored.
        if (entity.equalsIgnoreCase(AppConstants.BILLER)) {
            DialogUtils.showDialog(this, status, "");
        }
    }

    @Override
    public void onBillerSelected(String entity,String status) {
        Logger.info("ManualFragment ");
        if (entity.equalsIgnoreCase(AppConstants.BILLER)) {
            // For the BILLER entity, the status string carries the selected code.
            biller.setCode(status);
            biller.setDetails(biller.details);
            biller.setTitle(getResources().getString(R.string.title_scan));
            showScanFragment();
        }
    }

    public void showScanFragment() {
        Bundle bundle = new Bundle();
        // The same Biller and BillerFragment instances are reused across calls, so each selection
        // overwrites the fragment's arguments with the latest biller.
        bundle.putParcelable("biller", biller);
        fragment.setArguments(bundle);
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        scannerView = new ZXingScannerView(this);
        setContentView(scannerView);

    }



    @Override
    public void onPause() {
        super.onPause();
        // The camera is released while the activity is paused and restarted by onResume.
        scannerView.stopCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The handler is reattached before restarting the scanner, so results after a resume reach
        // handleResult.
        scannerView.setResultHandler(this);
        scannerView.startCamera();
    }
}
