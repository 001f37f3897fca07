/*
 * Stand-in for the POS terminal printer's result callback (a device is not rebuilt).
 */
package com.dorvovan.oaf.apiv3.device.printer;

public interface OnPrintListener {

    /**
     * @param retCode 0 when the receipt was printed
     */
    void onPrintResult(int retCode);
}
