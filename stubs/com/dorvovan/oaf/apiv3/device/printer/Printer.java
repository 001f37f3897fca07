/*
 * Stand-in for the POS terminal's printer (a device is not rebuilt): it lays the receipt out as
 * text lines on a paper 32 characters wide, and startPrint writes the receipt to the log and to
 * files/printer/receipts.txt, one receipt after another, then reports the result.
 */
package com.dorvovan.oaf.apiv3.device.printer;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

public class Printer {

    public static final int PAPER_WIDTH = 32;

    private final File output;
    private final List<String> lines = new ArrayList<>();

    public Printer(Context context) {
        output = new File(new File(context.getFilesDir(), "printer"), "receipts.txt");
    }

    public synchronized int appendPrnStr(String text, FontEntity font, AlignEnum align) {
        for (String line : text.split("\n", -1)) {
            lines.add(align(line, align));
        }
        return 0;
    }

    public synchronized int appendPrnStr(String text, int fontSize, AlignEnum align, boolean bold) {
        return appendPrnStr(text, (FontEntity) null, align);
    }

    /**
     * The label on the left and the value on the right of one line; a pair too long for one line
     * takes two.
     */
    public synchronized int appendPrnStr(String label, String value, int fontSize, boolean bold) {
        int gap = PAPER_WIDTH - label.length() - value.length();
        if (gap > 0) {
            lines.add(label + spaces(gap) + value);
        } else {
            lines.add(label);
            lines.add(align(value, AlignEnum.RIGHT));
        }
        return 0;
    }

    public synchronized int appendImage(Bitmap image, AlignEnum align) {
        if (image == null) {
            return -1;
        }
        lines.add(align("[image " + image.getWidth() + "x" + image.getHeight() + "]", align));
        return 0;
    }

    public synchronized int appendQRcode(String content, int size, AlignEnum align) {
        lines.add(align("[QR " + size + ": " + content + "]", align));
        return 0;
    }

    public synchronized int startPrint(boolean rollPaper, OnPrintListener listener) {
        int result = 0;
        StringBuilder receipt = new StringBuilder();
        for (String line : lines) {
            receipt.append(line).append('\n');
        }
        receipt.append(rollPaper ? "\n\n" : "").append("=== end of receipt ===\n");
        lines.clear();
        Log.i("Printer", receipt.toString());
        output.getParentFile().mkdirs();
        try (Writer writer = new FileWriter(output, true)) {
            writer.write(receipt.toString());
        } catch (IOException e) {
            result = -1;
        }
        listener.onPrintResult(result);
        return result;
    }

    private static String align(String text, AlignEnum align) {
        int gap = PAPER_WIDTH - text.length();
        if (gap <= 0 || align == AlignEnum.LEFT || text.isEmpty()) {
            return text;
        }
        return spaces(align == AlignEnum.CENTER ? gap / 2 : gap) + text;
    }

    private static String spaces(int count) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < count; i++) {
            builder.append(' ');
        }
        return builder.toString();
    }
}
