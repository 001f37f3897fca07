/*
 * Prints receipts on a terminal printer taken from the application's DeviceEngine. It handles
 * three kinds: bill-payment receipts whose rows are picked by a body-type code, sales or ePayment
 * summary reports built from a Bundle, and card-payment slips printed as a customer copy and a
 * merchant copy. Each constructor stores its data and ends by calling bindService, so printing
 * starts as soon as an object is built. A receipt is built by appending logo, header, an optional
 * PIN block, body rows and footer to the printer, and only then calling startPrint. Which rows
 * appear depends on BODY_TYPE and on the transaction's taxID checked against fixed code lists;
 * BODY_TYPE and the report data are static and shared by every instance.
 */
package com.garrovo.atpost.utils.Printing;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.garrovo.atpost.AtPostApp;
import com.garrovo.atpost.R;
import com.garrovo.atpost.dialogs.ProgressDialogFragment;
import com.garrovo.atpost.models.Confirm;
import com.garrovo.atpost.models.SharedManager;
import com.garrovo.atpost.models.TransactionReport;
import com.garrovo.atpost.utils.Log;
import com.garrovo.atpost.utils.Utils;
import com.dorvovan.oaf.apiv3.DeviceEngine;
import com.dorvovan.oaf.apiv3.device.printer.AlignEnum;
import com.dorvovan.oaf.apiv3.device.printer.DotMatrixFontEnum;
import com.dorvovan.oaf.apiv3.device.printer.FontEntity;
import com.dorvovan.oaf.apiv3.device.printer.OnPrintListener;

import java.io.InputStream;
import java.util.Objects;

public class BasePrintingN3N5 {

    /**
     * Selects the card-slip path in bindService. Only the eight-argument constructor sets it, so
     * the other two constructors always print a standard receipt or a report.
     */
    private boolean isEPaymentCard = false;
    private boolean isVoid = false;
    /**
     * Set only by the card constructor. A failed card transaction prints a single customer copy
     * that carries the failure text and has no signature line or QR code.
     */
    private boolean isFailTransaction = false;

    /**
     * Assigned in bindService through requireNonNull. Every append and startPrint call in this
     * class goes through it, so it must be set before any print method runs.
     */
    private com.dorvovan.oaf.apiv3.device.printer.Printer mNewPrinter;
    private SlipModelUtils slip = new SlipModelUtils();
    private DeviceEngine deviceEngine;
    private final int FONT_SIZE_SMALL = 15;
    private final int FONT_SIZE_NORMAL = 24;
    private final int FONT_SIZE_BIG = 28;
    /**
     * Each FontEntity pairs the CH_SONG_20X20 font with an ASCII font. fontSmall, fontNormal and
     * fontBold differ only in the ASCII face, and fontBig also passes two extra flags to the
     * constructor.
     */
    private FontEntity fontSmall = new FontEntity(DotMatrixFontEnum.CH_SONG_20X20, DotMatrixFontEnum.ASC_SONG_8X16);
    private FontEntity fontNormal = new FontEntity(DotMatrixFontEnum.CH_SONG_20X20, DotMatrixFontEnum.ASC_SONG_12X24);
    private FontEntity fontBold = new FontEntity(DotMatrixFontEnum.CH_SONG_20X20, DotMatrixFontEnum.ASC_SONG_BOLD_16X24);
    private FontEntity fontBig = new FontEntity(DotMatrixFontEnum.CH_SONG_20X20, DotMatrixFontEnum.ASC_SONG_12X24, false, true);

    /**
     * Each printing keeps its own receipt data, so a delayed merchant copy prints its own
     * transaction. A null confirmData marks report printing.
     */
    private Confirm confirmData = null;
    private boolean isTelco, isReprint;
    /**
     * Only the card constructor creates this dialog; the other two constructors leave it null.
     */
    private ProgressDialogFragment loadingFragment;

    /*
        for REPORT
     */
    private static TransactionReport transactionReportData;
    /**
     * reprint is rewritten by each header method from isReprint before it is appended to the
     * title.
     */
    private static String reprint, totalCount, totalAmount, fromDate, toDate;

    /**
     * Static, so each constructor's write replaces the value for every instance. printBody, the
     * header, the footer and the report body all read it at print time.
     */
    private static int BODY_TYPE;
    private static Bitmap largeIcon;

    /**
     * Bill-payment receipt constructor. isEPaymentCard stays false, so bindService prints at once
     * through print().
     */
    public BasePrintingN3N5(Activity activity, Confirm data, boolean isTelco, int bodyType, boolean isReprint) {
        Log.d("BasePrinting : " + isTelco + "" + bodyType);
        confirmData = data;
        this.isTelco = isTelco;
        BODY_TYPE = bodyType;
        this.isReprint = isReprint;
        Log.d("mNewPrinter INIT_INIT");
        bindService(activity);
    }

    /**
     * Report constructor. A null confirmData switches the header to a report title and makes the
     * footer print totals. The transactionReport parcelable supplies the per-company lists that
     * transactionReportBody reads, and the static fromDate and toDate feed the footer. isTelco is
     * not set on this path.
     */
    public BasePrintingN3N5(Activity activity, Bundle data, int bodyType, boolean isReprint) {
        confirmData = null;
        totalCount = data.getString("totalCount");
        totalAmount = data.getString("totalAmount");
        fromDate = data.getString("fromDate");
        toDate = data.getString("toDate");
        transactionReportData = data.getParcelable("transactionReport");
        BODY_TYPE = bodyType;
        this.isReprint = isReprint;
        Log.d("mNewPrinter INIT_INIT");
        bindService(activity);
    }

    /**
     * Card-slip constructor. It also creates the progress dialog that printEpaymentCard shows
     * while the two copies print, and bindService then takes the card path.
     */
    public BasePrintingN3N5(Activity activity, Confirm data, boolean isTelco, int bodyType, boolean isReprint,
                            boolean isEPaymentCard, boolean isVoid, boolean isFailTransaction) {
        loadingFragment = new ProgressDialogFragment(activity, R.drawable.spinner);
        confirmData = data;
        this.isEPaymentCard = isEPaymentCard;
        this.isVoid = isVoid;
        BODY_TYPE = bodyType;
        this.isReprint = isReprint;
        this.isFailTransaction = isFailTransaction;
        Log.d("mNewPrinter INIT_INIT");
        bindService(activity);
    }

    /**
     * Runs the whole print job in one call. The activity's application must be an AtPostApp, and a
     * ClassCastException is not caught here. A null engine or a null printer raises
     * NullPointerException before anything is appended, and the catch shows a toast instead.
     */
    public void bindService(Activity activity) {
        try {
            deviceEngine = ((AtPostApp) activity.getApplication()).deviceEngine;
            mNewPrinter = Objects.requireNonNull(deviceEngine.getPrinter());
            if (isEPaymentCard) {
                printEpaymentCard();
            } else {
                print();
            }
        } catch (NullPointerException e) {
            // Shown for any NullPointerException that escapes the calls above. This fixed message
            // is the only feedback the user gets.
            Utils.showToast(AtPostApp.getAppContext(), "Printer \u1021\u102c\u1038\u101b\u103d\u1031\u1038\u1001\u103b\u101a\u103a\u101b\u1014\u103a \nSetting \u101e\u102d\u102f\u1037\u101e\u103d\u102c\u1038\u1015\u102b");
        }
    }

    /*
       Receipt flow: logo, header, PIN block (for PIN billers), body, footer, then start printing.
     */
    public void print() {
        try {
            printLogoCentermPOS();
            printHeaderCentermPOS();
            // The PIN block is printed only for receipts; reports pass a null confirmData and skip
            // it. isPIN needs a non-null taxID.
            if (confirmData != null) {
                if (isPIN(confirmData.taxID)) {
                    Log.d("BasePrinting: PIN");
                    // These three codes print the PIN exactly as stored. Every other PIN code is
                    // passed through formatPIN, which strips dashes and groups the digits in
                    // fours.
                    if (confirmData.taxID.equalsIgnoreCase("0000000000084")
                            || confirmData.taxID.equalsIgnoreCase("0000000000085")
                            || confirmData.taxID.equalsIgnoreCase("0000000000143")) {
                        printPIN(getPIN(confirmData));
                    } else {
                        printPIN(formatPIN(getPIN(confirmData)));
                    }
                }
            }
            printBody();
            printFooterCentermPOS();
            // Called only after every section has been appended. The listener only logs retCode,
            // so a failed print is never shown to the user.
            mNewPrinter.startPrint(true, new OnPrintListener() {
                @Override
                public void onPrintResult(int retCode) {
                    Log.d("BasePrinting", "onPrintResult: " + retCode);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends a full customer copy and starts printing it. printMerchantEpaymentCard below differs
     * only in the footer flag it passes.
     */
    public void printCustomerEpaymentCard() {
        try {
            printEpaymentCard(true);
            mNewPrinter.startPrint(true, new OnPrintListener() {
                @Override
                public void onPrintResult(int retCode) {
                    Log.d("BasePrinting", "onPrintResult: " + retCode);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void printMerchantEpaymentCard() {
        try {
            printEpaymentCard(false);
            mNewPrinter.startPrint(true, new OnPrintListener() {
                @Override
                public void onPrintResult(int retCode) {
                    Log.d("BasePrinting", "onPrintResult: " + retCode);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A failed transaction prints only the customer copy. Otherwise the dialog is shown, the
     * customer copy prints at once, and the merchant copy prints 5000 ms later on a background
     * thread. Both copies use the same mNewPrinter and confirmData, so the merchant copy shows the
     * same transaction this instance was built with.
     */
    private void printEpaymentCard() {
        if (isFailTransaction) {
            printCustomerEpaymentCard();
        } else {
            if (loadingFragment != null) {
                loadingFragment.show();
            }
            printCustomerEpaymentCard();
            // merchant copy follows the customer copy after a short delay
            new Thread() {
                @Override
                public void run() {
                    try {
                        // If the sleep is interrupted, the exception is only logged and the
                        // merchant copy still prints straight away.
                        sleep(5000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The merchant copy and the dialog dismissal run on a second thread, which the
                    // first thread starts after its pause.
                    new Thread() {
                        @Override
                        public void run() {
                            printMerchantEpaymentCard();
                            if (loadingFragment != null || loadingFragment.isShowing()) {
                                loadingFragment.dismiss();
                            }
                        }
                    }.start();
                }
            }.start();
        }
    }

    /**
     * Both copies share the logo, the card header and the card type and number rows. Only the
     * footer changes with isCustomer.
     */
    private void printEpaymentCard(boolean isCustomer) {
        printLogoCentermPOS();
        printHeaderCentermPOSEpaymentCard();
        ePaymentCardBody();
        printFooterCentermPOSEpaymentCard(isCustomer);
    }

    /**
     * Frames the PIN between two 32-dash lines, with the PIN centered in fontBold. Any printer
     * exception is only logged.
     */
    public void printPIN(String pin) {
        try {
            mNewPrinter.appendPrnStr(addHorizontalLine(32),
                    fontNormal,
                    AlignEnum.CENTER);

            mNewPrinter.appendPrnStr(pin,
                    fontBold,
                    AlignEnum.CENTER);

            mNewPrinter.appendPrnStr(addHorizontalLine(32),
                    fontNormal,
                    AlignEnum.CENTER);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a run of dashes, for example 3 gives "---". A repeat of zero or less returns an empty
     * string.
     */
    private static String addHorizontalLine(int repeat) {
        String line = "";
        for (int i = 0; i < repeat; i++) {
            line = line + "-";
        }
        return line;
    }

    // centers the text inside a 31-character buffer
    private String centerText(String text) {
        char[] chars;
        int offset;
        if (text.length() >= 31) {
            chars = new char[text.length()];
            offset = 0;
        } else {
            chars = new char[31];
            offset = (31 - text.length()) / 2 + 1;
        }
        for (int i = 0; i < text.length(); i++) {
            chars[offset + i] = text.charAt(i);
        }
        return String.valueOf(chars);
    }

    /**
     * Picks where the PIN is stored by taxID. Codes ending 6 and 17 parse it out of the SMS, code
     * 135 uses the first token of ref2, and every other code uses the first token of ref4. It
     * returns an empty string when the code is neither ePin nor gift card, but print() calls it
     * only after isPIN has passed.
     */
    private String getPIN(Confirm confirmData) {
        String pin = "";
        if (isEPin(confirmData.taxID) || isGiftCards(confirmData.taxID)) {
            if (confirmData.taxID.equalsIgnoreCase("0000000000006")
                    || confirmData.taxID.equalsIgnoreCase("0000000000017")) {
                pin = getCode();
            } else if (confirmData.taxID.equalsIgnoreCase("0000000000135")) {
                pin = getRef2FirstData();
            } else if (confirmData.taxID.equalsIgnoreCase("0000000000084")
                    || confirmData.taxID.equalsIgnoreCase("0000000000085")) {
                pin = getRef4FirstData();
            } else {
                pin = getRef4FirstData();
            }
        }
        return pin;
    }

    /**
     * Worked example: ref4 "ABCD 5678" gives "ABCD" here and "5678" from the second-token helper.
     * When there is no space, both helpers return the whole field. The ref fields must be
     * non-null, because contains is called on them directly.
     */
    private String getRef4FirstData() {
        return (confirmData.ref4.contains(" ")) ? confirmData.ref4.split(" ")[0] : confirmData.getRef4();
    }

    private String getRef4SecondData() {
        return (confirmData.ref4.contains(" ")) ? confirmData.ref4.split(" ")[1] : confirmData.getRef4();
    }

    private String getRef2FirstData() {
        return (confirmData.ref2.contains(" ")) ? confirmData.ref2.split(" ")[0] : confirmData.getRef2();
    }

    private String getRef2SecondData() {
        return (confirmData.ref2.contains(" ")) ? confirmData.ref2.split(" ")[1] : confirmData.getRef2();
    }

    /*
        Removes dashes and groups the PIN in blocks of 4, each followed by a space.
     */
    private static String formatPIN(String pin) {
        // Worked example: "1234-5678-9012" becomes "123456789012" and then "1234 5678 9012 ",
        // which keeps a trailing space.
        return insertPeriodically(pin.replace("-", "").trim(), " ", 4);
    }

    /**
     * The separator is appended after every chunk, including the last. For example, "abcdefghij"
     * with a period of 4 gives "abcd efgh ij ", and empty text gives an empty string. The capacity
     * is only an estimate; the builder grows if it needs more room.
     */
    private static String insertPeriodically(String text, String insert, int period) {
        StringBuilder builder = new StringBuilder(
                text.length() + insert.length() * (text.length() / period) + 1);

        int index = 0;
        while (index < text.length()) {
            builder.append(text.substring(index,
                    Math.min(index + period, text.length())));
            builder.append(insert);
            index += period;
        }
        return builder.toString();
    }

    /**
     * Appends the logo from assets/image/print_logo.png followed by a line break. Any exception is
     * only logged, so the rest of the receipt still prints.
     */
    public void printLogoCentermPOS() {
        try {
            mNewPrinter.appendImage(getBitmap(AtPostApp.getAppContext(), "print_logo.png"), AlignEnum.CENTER);
            mNewPrinter.appendPrnStr("\n", FONT_SIZE_NORMAL, AlignEnum.LEFT, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes assets/image/<fileName>. try-with-resources closes the stream, and a missing file or
     * any other failure is logged and returns null.
     */
    public Bitmap getBitmap(Context context, String fileName) {
        Bitmap bitmap = null;
        try (InputStream bitmapStream = context.getAssets().open("image/" + fileName)) {
            bitmap = BitmapFactory.decodeStream(bitmapStream);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public void printHeaderCentermPOS() {
        Log.d("BasePrinting.print");
        reprint = isReprint ? " (Reprint)" : "";
        // Report mode uses "ePayment Summary Report" for BODY_TYPE 27 and "Sales Report"
        // otherwise. A receipt uses the biller name.
        String headerTitle = confirmData == null ?
                BODY_TYPE == 27 ? "ePayment Summary Report\n" : "Sales Report"
                : confirmData.getBillerName();
        mNewPrinter.appendPrnStr("",
                fontSmall,
                AlignEnum.CENTER);
        // SharedManager.getLogin() is read for each line, so a login record must exist. Any
        // failure here is caught by print()'s catch and the receipt is dropped.
        mNewPrinter.appendPrnStr(SharedManager.getLogin().getAgentName() + " - " + SharedManager.getLogin().getSupportPhone(),
                fontNormal,
                AlignEnum.CENTER);
        mNewPrinter.appendPrnStr("Cashier - " + SharedManager.getLogin().getUserName(),
                fontNormal,
                AlignEnum.LEFT);
        mNewPrinter.appendPrnStr("Store - " + SharedManager.getLogin().getBranchName(),
                fontNormal,
                AlignEnum.LEFT);
        mNewPrinter.appendPrnStr("\n",
                fontNormal,
                AlignEnum.CENTER);
        mNewPrinter.appendPrnStr(headerTitle + reprint,
                fontBold,
                AlignEnum.CENTER);
        Log.d("BasePrinting.printSuccessfully");
    }

    public void printHeaderCentermPOSEpaymentCard() {
        Log.d("BasePrinting.print");
        reprint = isReprint ? " (Reprint)" : "";
        String transactionTitle = isVoid ? "VOID SALE" : "SALE";
        mNewPrinter.appendPrnStr("",
                fontSmall,
                AlignEnum.CENTER);

        mNewPrinter.appendPrnStr(SharedManager.getLogin().getAgentName() + " - " + SharedManager.getLogin().getSupportPhone(),
                fontNormal,
                AlignEnum.CENTER);
        mNewPrinter.appendPrnStr("",
                fontSmall,
                AlignEnum.CENTER);
        mNewPrinter.appendPrnStr(SharedManager.getLogin().getBranchAddress().trim(),
                fontNormal,
                AlignEnum.CENTER);
        mNewPrinter.appendPrnStr("",
                fontSmall,
                AlignEnum.CENTER);

        mNewPrinter.appendPrnStr("Cashier - " + SharedManager.getLogin().getUserName(),
                fontNormal,
                AlignEnum.LEFT);
        mNewPrinter.appendPrnStr("Store - " + SharedManager.getLogin().getBranchName(),
                fontNormal,
                AlignEnum.LEFT);
        // MID and TID lines are added only when the value is non-null and not blank. The header
        // reads confirmData directly, which the card path always provides.
        if (confirmData.uabMID != null && !confirmData.uabMID.trim().equalsIgnoreCase("")) {
            mNewPrinter.appendPrnStr("MID - " + confirmData.uabMID,
                    fontNormal,
                    AlignEnum.LEFT);
        }
        if (confirmData.uabTID != null && !confirmData.uabTID.trim().equalsIgnoreCase("")) {
            mNewPrinter.appendPrnStr("TID - " + confirmData.uabTID,
                    fontNormal,
                    AlignEnum.LEFT);
        }


        mNewPrinter.appendPrnStr(transactionTitle + reprint,
                fontNormal,
                AlignEnum.CENTER);
        Log.d("BasePrinting.printSuccessfully");
    }

    public void printFooterCentermPOS() {
        try {
            // Body types 12 and 27 are the report types. Every other type prints the payment rows,
            // and only when confirmData is present.
            if (BODY_TYPE != 12 && BODY_TYPE != 27) {
                if (confirmData != null) {
                    mNewPrinter.appendPrnStr("Amount", addCurrency(confirmData.getAmount()), 21, false);
                    // The fee rows print only when the agent fee is not blank and is not "0.00",
                    // "0" or "0 Ks". For example, "500" adds Customer Fee and Total Amount rows,
                    // while "0" adds neither. getAgentFee must be non-null for trim to work.
                    if (!confirmData.getAgentFee().trim().isEmpty() && (!confirmData.getAgentFee().equalsIgnoreCase("0.00") && (!confirmData.getAgentFee().equalsIgnoreCase("0") && !confirmData.getAgentFee().equalsIgnoreCase("0 Ks")))) {
                        mNewPrinter.appendPrnStr("Customer Fee", addCurrency(confirmData.getAgentFee()), 21, false);
                        mNewPrinter.appendPrnStr("Total Amount", getTotalAmount(confirmData.getAmount(), confirmData.getAgentFee()), 21, false);
                    }
                    mNewPrinter.appendPrnStr("Ref", confirmData.getTxnID(), 21, false);
                    // Code 96 prints a QR of the transaction ID. Codes 141 and 142 print a QR of
                    // the first token of ref4.
                    if (confirmData.taxID.equalsIgnoreCase("0000000000096")) {
                        printGeneratedQRImage(confirmData.txnID);
                    } else if (confirmData.taxID.equalsIgnoreCase("0000000000141") || confirmData.taxID.equalsIgnoreCase("0000000000142")) {
                        printGeneratedQRImage(getRef4FirstData());
                    }
                }
            } else {
                // Report mode needs transactionReportData to be non-null. Each total or date row
                // is skipped when Utils.isEmpty reports its value empty.
                if (!Utils.isEmpty(transactionReportData.totalCount)) {
                    mNewPrinter.appendPrnStr("Total Count", transactionReportData.totalCount, 21, false);
                }
                if (!Utils.isEmpty(transactionReportData.totalAmount)) {
                    mNewPrinter.appendPrnStr("Total Amount (Ks)", transactionReportData.totalAmount, 21, false);
                }
                if (!Utils.isEmpty(fromDate)) {
                    mNewPrinter.appendPrnStr("Start Date", fromDate, 21, false);
                }
                if (!Utils.isEmpty(toDate)) {
                    mNewPrinter.appendPrnStr("End Date", toDate, 21, false);
                }
            }
            // Date and time are appended together with no separator added by this code.
            mNewPrinter.appendPrnStr(Utils.getCurrentDate() + Utils.getCurrentTime(),
                    fontNormal,
                    AlignEnum.CENTER);
            mNewPrinter.appendPrnStr("\n",
                    fontNormal,
                    AlignEnum.CENTER);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void printFooterCentermPOSEpaymentCard(boolean isCustomer) {
        try {
            String typeOfCopy = isCustomer ? "*** CUSTOMER COPY ***" : "*** MERCHANT COPY ***";
            // Only the wording of the merchant's agreement line changes: "void" for a void sale
            // and "pay" otherwise.
            String payOrVoid = isVoid ? "void" : "pay"; //if not VOID-> PAY
            if (confirmData != null) {
                mNewPrinter.appendPrnStr("Amount", addCurrency(confirmData.getAmount()), 21, false);
                if (!confirmData.getAgentFee().trim().isEmpty() && (!confirmData.getAgentFee().equalsIgnoreCase("0.00") && (!confirmData.getAgentFee().equalsIgnoreCase("0") && !confirmData.getAgentFee().equalsIgnoreCase("0 Ks")))) {
                    mNewPrinter.appendPrnStr("Customer Fee", addCurrency(confirmData.getAgentFee()), 21, false);
                    mNewPrinter.appendPrnStr("Total Amount", getTotalAmount(confirmData.getAmount(), confirmData.getAgentFee()), 21, false);
                }
                if (confirmData.getRef5() != null && !confirmData.getRef5().trim().isEmpty()) {
                    mNewPrinter.appendPrnStr("Appr Code", confirmData.getRef5(), 21, false);
                }
                if (confirmData.getRef4() != null && !confirmData.getRef4().trim().isEmpty()) {
                    mNewPrinter.appendPrnStr("Trans Ref", confirmData.getRef4(), 21, false);
                }
                if (confirmData.getEntryMode() != null && !confirmData.getEntryMode().trim().isEmpty()) {
                    mNewPrinter.appendPrnStr("Entry Mode", confirmData.getEntryMode(), 21, false);
                }

                if (confirmData.getTxnID() != null && !confirmData.getTxnID().trim().isEmpty()) {
                    mNewPrinter.appendPrnStr("Ref", confirmData.getTxnID(), 21, false);
                }

                // A failed transaction prints "TRANSACTION FAIL" plus the response description,
                // upper-cased in fontBig. It skips the signature line, the QR code and the copy
                // label.
                if (isFailTransaction) {
                    mNewPrinter.appendPrnStr("",
                            fontNormal,
                            AlignEnum.CENTER);

                    mNewPrinter.appendPrnStr(("Transaction Fail\n" + confirmData.resDesc).toUpperCase(),
                            fontBig,
                            AlignEnum.CENTER);
                    mNewPrinter.appendPrnStr("",
                            fontNormal,
                            AlignEnum.CENTER);
                } else {
                    // Only the merchant copy gets the signature line and the agreement text. The
                    // customer copy gets a QR code of the transaction ID instead.
                    if (!isCustomer) {
                        mNewPrinter.appendPrnStr("\n",
                                fontNormal,
                                AlignEnum.CENTER);
                        mNewPrinter.appendPrnStr("SIGN : _________________________",
                                fontNormal,
                                AlignEnum.LEFT);
                        mNewPrinter.appendPrnStr(("I agree to " + payOrVoid + " the total amount above according to the card issuer agreement").toUpperCase(),
                                fontSmall,
                                AlignEnum.CENTER);
                        mNewPrinter.appendPrnStr("",
                                fontNormal,
                                AlignEnum.CENTER);
                    } else {
                        printGeneratedQRImage(confirmData.txnID);
                    }
                    mNewPrinter.appendPrnStr(typeOfCopy,
                            fontNormal,
                            AlignEnum.CENTER);
                }
            }

            // The bank logo, date and time end every card slip, including failed ones and slips
            // where confirmData is null.
            mNewPrinter.appendImage(getBitmap(AtPostApp.getAppContext(), "print_uab_logo.png"), AlignEnum.CENTER);
            mNewPrinter.appendPrnStr("\n",
                    FONT_SIZE_NORMAL,
                    AlignEnum.LEFT,
                    false);
            mNewPrinter.appendPrnStr(Utils.getCurrentDate() + Utils.getCurrentTime(),
                    fontNormal,
                    AlignEnum.CENTER);
            mNewPrinter.appendPrnStr("\n",
                    fontNormal,
                    AlignEnum.CENTER);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
       Prints each label/value pair; "Mobile No." is only printed for E-load billers and 0000000000098.
   */
    public void printBodyFunction(String labels[], String values[]) {
        try {
            for (int i = 0; i < labels.length; i++) {
                if (labels[i].equalsIgnoreCase("Mobile No.")) {
                    if (isELoad(confirmData.taxID) || confirmData.taxID.equalsIgnoreCase("0000000000098")) {
                        mNewPrinter.appendPrnStr(labels[i], values[i], 21, false);
                    }
                }
                if (!Utils.isEmpty(labels[i]) && !Utils.isEmpty(values[i])) {
                    if (!labels[i].equalsIgnoreCase("Mobile No.")) {
                        mNewPrinter.appendPrnStr(labels[i], values[i],
                                21,
                                false);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void printBody() {
        // Picks the body rows by BODY_TYPE. Every case except the report cases reads confirmData,
        // so those cases need a receipt instance.
        switch (BODY_TYPE) {
            case 0:
                defaultPrintBody();
                break;
            case 1:
                easyPointBody();
                break;
            case 2:
                putetBody();
                break;
            case 3:
                atPostPlusBody();
                break;
            case 4:
                remitCashInBody();
                break;
            case 5:
                remitCashOutBody();
                break;
            case 6:
                mptLandlineBody();
                break;
            case 7:
                fourTVBody();
                break;
            case 8:
                yescBody();
                break;
            case 9:
                oneTwoThreeBody();
                break;
            case 10:
                viberOutPrintBody();
                break;
            case 11:
                canalPlusBody();
                break;
            case 12:
            // Both report types share one body. Only the header title, the amount label and the
            // separators differ between them.
            case 27:
                transactionReportBody();
                break;
            case 13:
                telenorBroadBandBody();
                break;
            case 14:
                payBillBody();
                break;
            case 15:
                solarHomeBody();
                break;
            case 16:
                owayBody();
                break;
            case 17:
                motherFinanceBody();
                break;
            case 18:
                mmBusTicketBody();
                break;
            case 19:
                myanPwelBody();
                break;
            case 20:
                ePaymentBody();
                break;
            case 21:
                minTheinKhaBody();
                break;
            case 22:
                printMESC();
                break;
            case 23:
                printAll();
                break;
            case 24:
                printOnDoctor();
                break;
            case 25:
                printMBF();
                break;
            case 26:
                printCashIn();
                break;
            case 28:
                printTrueNet();
                break;
            case 29:
                printHana();
                break;
            case 30:
                printSkynet();
                break;
            // Any unknown type falls back to the default body.
            default:
                defaultPrintBody();
        }
    }

    private String getPayerName() {
        // Returns ref2 when ref2's label reads "payer name" in any case, and ref1 otherwise.
        return (confirmData.getRef2Name().toLowerCase().equalsIgnoreCase("payer name")) ? confirmData.getRef2() : confirmData.getRef1();
    }

    private String getCode() {
        String code;
        String sms = confirmData.getSms();
        Log.d("sms received");
        // Worked example: the SMS "X*Y*Code:987" splits on "*" into X, Y and Code:987, then on ":"
        // to give "987". An SMS without "Code" is used whole as the PIN.
        if (sms.contains("Code")) {
            code = sms.split("\\*")[2].split(":")[1];
        } else {
            code = sms;
        }
        return code;
    }

    /**
     * Fractions are cut off rather than rounded. For example, amount "1500.75" and fee "200.50"
     * give 1500 + 200 = 1700, which addCurrency then formats. Empty inputs count as 0, and
     * non-numeric text throws NumberFormatException, which the footer's catch handles.
     */
    private static String getTotalAmount(String amount, String agentFee) {
        int total = 0;
        if (Utils.isEmpty(amount)) {
            amount = "0";
        }
        if (Utils.isEmpty(agentFee)) {
            agentFee = "0";
        }
        // ignore decimal point
        total = (int) Double.parseDouble(amount);
        int fee = (int) Double.parseDouble(agentFee);

        total += fee;
        return addCurrency(String.valueOf(total));
    }

    private static String addCurrency(String price) {
        Log.d("add currency : " + price);
        // A null or empty price prints "0 Ks"; any other value is formatted by Utils.formatNumber
        // and suffixed with " Ks".
        if (price != null && !price.isEmpty()) {
            return Utils.formatNumber(price) + " Ks";
        }
        return "0 Ks";
    }

    public void defaultPrintBody() {
        String labels[], values[];
        if (isELoad(confirmData.taxID)) {
            // Spaces are removed first. The regex then replaces each digit that has two digits
            // before it and four digits after it, so "0912345678" becomes "09XXXX5678".
            String mobileNo = confirmData.getRef5().replaceAll(" ", "").replaceAll("(?<=\\d{2})\\d(?=\\d{4})", "X");
            labels = new String[]{"Mobile No."};
            // Inserts a space after the first two characters, for example "09 XXXX5678". The
            // masked number needs at least two characters.
            values = new String[]{mobileNo.substring(0, 2) + " " + mobileNo.substring(2, mobileNo.length())};
        } else if (isEPin(confirmData.taxID)) {
            labels = new String[]{"Serial No.", "Expiry"};
            values = new String[]{confirmData.getRef3(), getRef4SecondData()};
        } else if (isGiftCards(confirmData.taxID) || isQRGiftCard(confirmData.taxID)) {
            // Code 135 keeps its data in ref1 and ref2, so the expiry comes from the second token
            // of ref2. All other gift cards use ref3 and the second token of ref4.
            if (confirmData.taxID.equalsIgnoreCase("0000000000135")) {
                labels = new String[]{confirmData.getRef1Name(), "Expiry"};
                values = new String[]{confirmData.getRef1(), getRef2SecondData()};
            } else {
                labels = new String[]{confirmData.getRef3Name(), "Expiry"};
                values = new String[]{confirmData.getRef3(), getRef4SecondData()};
            }
        } else {
            // Any other biller prints ref3 and ref4 under their own server-supplied labels.
            labels = new String[]{confirmData.getRef3Name(), confirmData.getRef4Name()};
            values = new String[]{confirmData.getRef3(), confirmData.getRef4()};
        }
        printBodyFunction(labels, values);
    }

    public void viberOutPrintBody() {
        String labels[] = {"Serial No.", "Ref No."};
        String values[] = {confirmData.getRef3(), getRef4SecondData()};
        printBodyFunction(labels, values);
    }

    public void easyPointBody() {
        String labels[], values[];
        // Codes 17 and 123 print only ref1. Every other Easy Point code prints ref3 and the expiry
        // taken from the second token of ref4.
        if (confirmData.getTaxID().equalsIgnoreCase("0000000000017") || confirmData.getTaxID().equalsIgnoreCase("0000000000123")) {
            labels = new String[]{confirmData.getRef1Name()};
            values = new String[]{confirmData.getRef1()};
        } else {
            labels = new String[]{confirmData.getRef3Name(), "Expiry"};
            values = new String[]{confirmData.getRef3(), getRef4SecondData()};
        }
        printBodyFunction(labels, values);
    }

    public void atPostPlusBody() {
        String labels[] = {"Partner Code", "Partner Name"};
        String values[] = {confirmData.getRef1(), confirmData.getRef2()};
        printBodyFunction(labels, values);
    }

    public void putetBody() {
        String labels[] = {"Serial No."};
        String values[] = {confirmData.getRef1()};
        printBodyFunction(labels, values);
    }

    public void remitCashInBody() {
        String labels[] = {"Payer Name", "Payer Mobile No."};
        String values[] = {getPayerName(), confirmData.getRef5()};
        printBodyFunction(labels, values);
    }

    public void remitCashOutBody() {
        String labels[] = {"Payee Name", "Remittance Code"};
        // The remittance code is the first token of ref4.
        String values[] = {confirmData.getRef2(), getRef4FirstData()};
        printBodyFunction(labels, values);
    }

    public void mptLandlineBody() {
        String labels[] = {"Customer Ref No.", "Contact Name", "Contact No.", "Date From", "Date To"};

        // Both dates come from ref4 split on a space. When ref4 has no space, both rows show the
        // whole ref4.
        String values[] = {confirmData.getRef1(), confirmData.getRef2(), confirmData.getRef3(), getRef4FirstData(), getRef4SecondData()};
        printBodyFunction(labels, values);
    }

    public void yescBody() {
        String labels[] = {"Customer Ref No.", "Ref No.", "Customer Name"};
        String values[] = {confirmData.getRef1(), confirmData.getRef2(), confirmData.getRef3()};
        printBodyFunction(labels, values);
    }

    public void fourTVBody() {
        String labels[] = {"Card Number", "Customer Name", "Description", "Expiry"};
        String values[] = {confirmData.getRef1(), confirmData.getRef2(), confirmData.getRef3(), getRef4SecondData()};
        printBodyFunction(labels, values);
    }

    public void canalPlusBody() {
        String labels[] = {"Card Number", "Subscriber Number", "Product", "EndDate"};
        String values[] = {confirmData.getRef1(), confirmData.getRef2(), confirmData.getRef3(), getRef4SecondData()};
        printBodyFunction(labels, values);
    }

    public void telenorBroadBandBody() {
        // The "Mobile No." row here prints only when taxID is an E-load code or code 98, because
        // of the filter in printBodyFunction.
        String labels[] = {"Registered Mobile No.", "IMEI/Expiry", "Customer ID", "Mobile No."};
        String values[] = {confirmData.getRef1(), confirmData.getRef2(), confirmData.getRef3(), confirmData.getRef5()};
        printBodyFunction(labels, values);
    }

    public void motherFinanceBody() {
        String labels[] = {confirmData.ref1Name, confirmData.ref2Name, confirmData.ref3Name, confirmData.ref4Name};
        String values[] = {confirmData.getRef1(), confirmData.getRef2(), confirmData.getRef3(), confirmData.getRef4()};
        printBodyFunction(labels, values);
    }

    public void mmBusTicketBody() {
        String labels[] = {confirmData.ref4Name};
        // Reads the raw ref4 field instead of the getter that the other bodies use.
        String values[] = {confirmData.ref4};
        printBodyFunction(labels, values);
    }

    public void payBillBody() {
        String labels[] = {confirmData.ref1Name, confirmData.ref2Name};
        String values[] = {confirmData.getRef1(), confirmData.getRef2()};
        printBodyFunction(labels, values);
    }

    public void solarHomeBody() {
        String labels[] = {confirmData.ref1Name};
        String values[] = {confirmData.getRef1()};
        printBodyFunction(labels, values);
    }


    public void oneTwoThreeBody() {
        String labels[] = {"Payment Code", "Invoice No.", "Description"};
        // The description row comes from the product description, not from a ref field.
        String values[] = {confirmData.getRef1(), confirmData.getRef2(), confirmData.getProductDescription()};
        printBodyFunction(labels, values);
    }

    public void owayBody() {
        String labels[] = {confirmData.ref1Name, confirmData.ref2Name, confirmData.ref3Name, confirmData.ref4Name};
        String values[] = {confirmData.ref1, confirmData.ref2, confirmData.ref3, confirmData.ref4};
        printBodyFunction(labels, values);
    }

    public void myanPwelBody() {
        String labels[] = {confirmData.ref1Name, confirmData.ref2Name, confirmData.ref3Name, confirmData.ref4Name, confirmData.ref5Name};
        String values[] = {confirmData.getRef1(), confirmData.getRef2(), confirmData.getRef3(), confirmData.getRef4(), confirmData.getRef5()};
        printBodyFunction(labels, values);
    }

    public void ePaymentBody() {
        String labels[] = {confirmData.ref1Name, confirmData.ref2Name};
        String values[] = {confirmData.ref1, confirmData.ref2};
        printBodyFunction(labels, values);
    }

    public void ePaymentCardBody() {
        String labels[] = {"Card Type", "Card Number"};
        String values[] = {confirmData.ref1, confirmData.ref2};
        printBodyFunction(labels, values);
    }

    /**
     * Surrounds the QR code with empty lines so it stands apart from the text rows. Any exception
     * is only logged.
     */
    public void printGeneratedQRImage(String code) {
        try {
            mNewPrinter.appendPrnStr("",
                    fontSmall,
                    AlignEnum.CENTER);
            mNewPrinter.appendQRcode(code, 200, AlignEnum.CENTER);
            mNewPrinter.appendPrnStr("",
                    fontSmall,
                    AlignEnum.CENTER);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void minTheinKhaBody() {
        String labels[] = {confirmData.ref1Name, confirmData.ref5Name};
        String values[] = {confirmData.ref1, confirmData.ref5};
        printBodyFunction(labels, values);
    }

    public void printMESC() {
        String labels[] = {confirmData.ref1Name, confirmData.ref4Name};
        String values[] = {confirmData.ref1, confirmData.ref4};
        printBodyFunction(labels, values);
    }

    public void printOnDoctor() {
        // Empty arrays mean this body adds no rows; the receipt keeps only its header and footer.
        String labels[] = {};
        String values[] = {};
        printBodyFunction(labels, values);
    }

    public void printMBF() {
        String labels[] = {confirmData.ref1Name, confirmData.ref2Name};
        String values[] = {confirmData.ref1, confirmData.ref2};
        printBodyFunction(labels, values);
    }

    public void printCashIn() {
        String labels[] = {confirmData.ref1Name};
        String values[] = {confirmData.ref1};
        printBodyFunction(labels, values);
    }

    public void printTrueNet() {
        String labels[] = {confirmData.ref2Name, confirmData.ref3Name};
        String values[] = {confirmData.ref2, confirmData.ref3};
        printBodyFunction(labels, values);
    }

    public void printHana() {
        String labels[] = {confirmData.ref1Name, confirmData.ref3Name};
        String values[] = {confirmData.ref1, confirmData.ref3};
        printBodyFunction(labels, values);
    }

    public void printSkynet() {
        String labels[] = {confirmData.ref1Name, confirmData.ref3Name, confirmData.ref4Name, confirmData.ref5Name};
        String values[] = {confirmData.ref1, confirmData.ref3, confirmData.ref4, confirmData.ref5};
        printBodyFunction(labels, values);
    }

    public void printAll() {
        String labels[] = {confirmData.ref1Name, confirmData.ref2Name, confirmData.ref3Name, confirmData.ref4Name, confirmData.ref5Name};
        String values[] = {confirmData.ref1, confirmData.ref2, confirmData.ref3, confirmData.ref4, confirmData.ref5};
        printBodyFunction(labels, values);
    }

    /**
     * Each company takes two slots, a count and an amount, so total must be even and the company,
     * count and amount lists must each hold total / 2 entries. For example, total 4 gives the
     * labels "A Count", "A Sales (Ks)", "B Count" and "B Sales (Ks)".
     */
    public void transactionReportBody() {
        String labels[] = new String[transactionReportData.total];
        String value[] = new String[transactionReportData.total];

        for (int i = 0; i < transactionReportData.total; i += 2) {
            String approvedOrNot = "";
            // When the type list is empty, no "(type)" suffix is added. When it is not empty, it
            // needs one entry for each company.
            if (transactionReportData.type.size() > 0) {
                approvedOrNot = !Utils.isEmpty(transactionReportData.type.get(i / 2)) ? "(" + transactionReportData.type.get(i / 2) + ")" : "";
            }
            labels[i] = transactionReportData.companyName.get(i / 2) + " Count " + approvedOrNot;
            labels[i + 1] = transactionReportData.companyName.get(i / 2) + (BODY_TYPE == 27 ? " Amount (Ks) " : " Sales (Ks) ");
        }

        // Even slots take the count and odd slots take the amount of company i / 2. For example,
        // slot 3 takes amount index 1.
        for (int i = 0; i < value.length; i++) {
            if (i % 2 == 0) {
                value[i] = transactionReportData.count.get(i / 2);
            } else {
                value[i] = transactionReportData.amount.get(i / 2);
            }
        }
        printReportBodyFunction(labels, value);
    }

    /**
     * Prints the rows between 32-dash lines. In type 27, a label containing "Total Count" gets a
     * separator before it, and those rows and the "Total Amount" rows pass true as the last flag
     * instead of false.
     */
    public void printReportBodyFunction(String[] labels, String[] values) {
        try {
            mNewPrinter.appendPrnStr(addHorizontalLine(32),
                    fontNormal,
                    AlignEnum.CENTER);
            for (int i = 0; i < labels.length; i++) {
                if (BODY_TYPE == 27 && labels[i].contains("Total Count")) {
                    mNewPrinter.appendPrnStr(addHorizontalLine(32),
                            fontNormal,
                            AlignEnum.CENTER);
                    mNewPrinter.appendPrnStr(labels[i], values[i], 21, true);
                } else if (BODY_TYPE == 27 && labels[i].contains("Total Amount")) {
                    mNewPrinter.appendPrnStr(labels[i], values[i], 21, true);
                    // No separator follows the last row, because the closing step below handles
                    // the end of the list.
                    if (i < labels.length - 1) {
                        mNewPrinter.appendPrnStr(addHorizontalLine(32),
                                fontNormal,
                                AlignEnum.CENTER);
                    }
                } else {
                    mNewPrinter.appendPrnStr(labels[i], values[i], 21, false);
                }
            }
            // Type 27 ends with an empty line, and every other report ends with a dash line.
            if (BODY_TYPE == 27) {
                mNewPrinter.appendPrnStr("",
                        fontNormal,
                        AlignEnum.CENTER);
            } else {
                mNewPrinter.appendPrnStr(addHorizontalLine(32),
                        fontNormal,
                        AlignEnum.CENTER);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Exact code lists checked with equalsIgnoreCase. billerCode must be non-null, or the call
     * throws.
     */
    private static boolean isEPin(String billerCode) {
        return billerCode.equalsIgnoreCase("3333333333333")
                || billerCode.equalsIgnoreCase("5555555555555")
                || billerCode.equalsIgnoreCase("0000000000054")
                || billerCode.equalsIgnoreCase("6666666666666")
                || billerCode.equalsIgnoreCase("4444444444444")
                || billerCode.equalsIgnoreCase("0000000000091");
    }

    private static boolean isELoad(String billerCode) {
        return billerCode.equalsIgnoreCase("0000000000061")
                || billerCode.equalsIgnoreCase("0000000000060")
                || billerCode.equalsIgnoreCase("0000000000065")
                || billerCode.equalsIgnoreCase("0000000000062")
                || billerCode.equalsIgnoreCase("0000000000063");
    }

    /**
     * This list includes codes 6 and 17, whose PIN comes from the SMS; codes 84, 85 and 143, whose
     * PIN prints unformatted; and code 135, whose PIN comes from ref2.
     */
    private static boolean isGiftCards(String id) {
        return id.equalsIgnoreCase("0000000000002")
                || id.equalsIgnoreCase("0000000000001")
                || id.equalsIgnoreCase("0000000000016")
                || id.equalsIgnoreCase("0000000000072")
                || id.equalsIgnoreCase("0000000000147")
                || id.equalsIgnoreCase("0000000000017")
                || id.equalsIgnoreCase("0000000000030")
                || id.equalsIgnoreCase("0000000000057")
                || id.equalsIgnoreCase("0000000000067")
                || id.equalsIgnoreCase("0000000000055")
                || id.equalsIgnoreCase("0000000000015")
                || id.equalsIgnoreCase("0000000000028")
                || id.equalsIgnoreCase("0000000000003")
                || id.equalsIgnoreCase("0000000000012")
                || id.equalsIgnoreCase("0000000000004")
                || id.equalsIgnoreCase("1111111111111")
                || id.equalsIgnoreCase("0000000000006")
                || id.equalsIgnoreCase("0000000000079")
                || id.equalsIgnoreCase("0000000000081")
                || id.equalsIgnoreCase("0000000000082")
                || id.equalsIgnoreCase("0000000000083")
                || id.equalsIgnoreCase("0000000000084")
                || id.equalsIgnoreCase("0000000000085")
                || id.equalsIgnoreCase("0000000000089")
                || id.equalsIgnoreCase("0000000000092")
                || id.equalsIgnoreCase("0000000000113")
                || id.equalsIgnoreCase("0000000000116")
                || id.equalsIgnoreCase("0000000000117")
                || id.equalsIgnoreCase("0000000000114")
                || id.equalsIgnoreCase("0000000000121")
                || id.equalsIgnoreCase("0000000000120")
                || id.equalsIgnoreCase("0000000000125")
                || id.equalsIgnoreCase("0000000000126")
                || id.equalsIgnoreCase("0000000000127")
                || id.equalsIgnoreCase("0000000000129")
                || id.equalsIgnoreCase("0000000000132")
                || id.equalsIgnoreCase("0000000000135")
                || id.equalsIgnoreCase("0000000000143");
    }

    /**
     * These two codes are not in isPIN, so they get no PIN block. They still get the gift-card
     * body rows and the footer QR code from the first token of ref4.
     */
    private static boolean isQRGiftCard(String id) {
        return id.equalsIgnoreCase("0000000000141")
                || id.equalsIgnoreCase("0000000000142");
    }

    /**
     * Decides whether print() adds the PIN block: true for any ePin or gift-card code.
     */
    private static boolean isPIN(String id) {
        return isEPin(id) || isGiftCards(id);
    }


    class MyBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.d("baseBroadCastReceiver", "action:" + action);
        }
    }
}
