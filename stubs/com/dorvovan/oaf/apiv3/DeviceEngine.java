/*
 * Stand-in for the POS terminal's device engine (a device is not rebuilt): it hands out the
 * terminal's printer, here a plain text printer.
 */
package com.dorvovan.oaf.apiv3;

import android.content.Context;

import com.dorvovan.oaf.apiv3.device.printer.Printer;

public class DeviceEngine {

    private final Printer printer;

    public DeviceEngine(Context context) {
        printer = new Printer(context);
    }

    public Printer getPrinter() {
        return printer;
    }
}
