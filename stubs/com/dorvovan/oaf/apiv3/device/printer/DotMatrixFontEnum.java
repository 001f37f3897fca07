/*
 * Stand-in for the POS terminal printer's dot-matrix fonts (a device is not rebuilt); the text
 * printer stand-in lays every font out the same.
 */
package com.dorvovan.oaf.apiv3.device.printer;

public enum DotMatrixFontEnum {
    CH_SONG_20X20, ASC_SONG_8X16, ASC_SONG_12X24, ASC_SONG_BOLD_16X24
}
