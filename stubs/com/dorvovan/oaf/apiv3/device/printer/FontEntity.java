/*
 * Stand-in for the POS terminal printer's font choice (a device is not rebuilt): the fonts for
 * Chinese and ASCII text, optionally underlined and double size.
 */
package com.dorvovan.oaf.apiv3.device.printer;

public class FontEntity {

    private final DotMatrixFontEnum chFont, ascFont;
    private final boolean underline, doubleSize;

    public FontEntity(DotMatrixFontEnum chFont, DotMatrixFontEnum ascFont) {
        this(chFont, ascFont, false, false);
    }

    public FontEntity(DotMatrixFontEnum chFont, DotMatrixFontEnum ascFont, boolean underline, boolean doubleSize) {
        this.chFont = chFont;
        this.ascFont = ascFont;
        this.underline = underline;
        this.doubleSize = doubleSize;
    }
}
