/*
 * Stand-in for the POS terminal printer's alignments (a device is not rebuilt).
 */
package com.dorvovan.oaf.apiv3.device.printer;

public enum AlignEnum {
    LEFT, CENTER, RIGHT
}
