/*
 * Tests PrinterN3N5 receipts under Robolectric by reading the text the printer writes to
 * printer/receipts.txt in the app's files directory, one receipt per end marker. @Before starts
 * PairActivity and stores the login details used by the receipt headers. The tests cover bill
 * payments chosen by taxID, a sales report built from a TransactionReport, card payments with
 * customer and merchant copies, a failure copy, and the toast shown when the application has no
 * deviceEngine.
 */
package com.garrovo.atpost.utils.Printing;

import static com.garrovo.atpost.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.garrovo.atpost.AtPostApp;
import com.garrovo.atpost.models.Confirm;
import com.garrovo.atpost.models.TransactionReport;
import com.garrovo.atpost.ui.activitys.PairActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PrintingTest {

    private Activity activity;

    @Before
    public void signIn() {
        activity = Robolectric.setupActivity(PairActivity.class);
        // These values reach the receipt headers. The branch address has spaces at both ends, and
        // the card receipt test expects it printed without the trailing one.
        activity.getSharedPreferences("login", 0).edit()
                .putString("agentName", "Golden Agent").putString("supportPhone", "09123456789")
                .putString("userName", "cashier1").putString("branchName", "Main Branch")
                .putString("branchAddress", " 1 Main Road ").apply();
    }

    /** The receipts the printer stand-in has printed, oldest first. */
    private List<String> receipts() throws Exception {
        File file = new File(activity.getFilesDir(), "printer/receipts.txt");
        // No file means nothing was printed, which is returned as an empty list.
        if (!file.exists()) {
            return Collections.emptyList();
        }
        String all = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        // split drops trailing empty strings, so a file ending with the marker yields exactly one
        // entry per receipt.
        return Arrays.asList(all.split("=== end of receipt ===\n"));
    }

    private static Confirm payment(String taxID, String fee) {
        Confirm confirm = new Confirm();
        confirm.taxID = taxID;
        confirm.billerName = "Gift Card";
        confirm.amount = "1500.75";
        confirm.agentFee = fee;
        confirm.txnID = "TXN001";
        confirm.ref3Name = "Serial No.";
        confirm.ref3 = "SN-777";
        confirm.ref4Name = "Voucher";
        confirm.ref4 = "1234-5678-9012 31/12/27";
        return confirm;
    }

    private static void assertLine(String receipt, String label, String value) {
        // (?s) lets .* cross line breaks, so this matches a whole line made of the label, one or
        // more spaces and the value. Callers must escape regex characters such as parentheses in
        // labels.
        assertTrue(receipt, receipt.matches("(?s).*\n" + label + " +" + value + "\n.*"));
    }

    @Test
    public void aGroupedTaxIdPrintsLayoutOneWithThePinBlockAndFees() throws Exception {
        PrinterN3N5.init(activity, payment("0000000000012", "200.50"), false);

        String receipt = receipts().get(0);
        // The receipt opens with an image placeholder indented by nine spaces.
        assertTrue(receipt, receipt.startsWith(" ".repeat(9) + "[image 96x32]\n"));
        assertTrue(receipt.contains("Golden Agent - 09123456789\nCashier - cashier1\nStore - Main Branch\n"));
        // The voucher's digit groups are printed between two 32-dash rules, and its trailing part
        // goes on its own Expiry line.
        assertTrue(receipt.contains("\n" + "-".repeat(32) + "\n" + " ".repeat(8) + "1234 5678 9012 \n" + "-".repeat(32) + "\n"));
        assertLine(receipt, "Serial No.", "SN-777");
        assertLine(receipt, "Expiry", "31/12/27");
        // Amounts are expected with thousands separators, and the fee without its trailing zero.
        assertLine(receipt, "Amount", "1,500.75 Ks");
        assertLine(receipt, "Customer Fee", "200.5 Ks");
        assertLine(receipt, "Total Amount", "1,700 Ks");
        assertLine(receipt, "Ref", "TXN001");
    }

    @Test
    public void anUnknownTaxIdPrintsTheDefaultBodyAndAZeroFeeIsLeftOut() throws Exception {
        // The last argument, true, adds (Reprint) after the biller name.
        PrinterN3N5.init(activity, payment("9999999999999", "0"), true);

        String receipt = receipts().get(0);
        assertTrue(receipt.contains("Gift Card (Reprint)"));
        // This taxID gets the default body, so the voucher is printed as it is, with no grouped
        // block.
        assertFalse(receipt.contains(" 1234 5678"));
        assertLine(receipt, "Serial No.", "SN-777");
        assertLine(receipt, "Voucher", "1234-5678-9012 31/12/27");
        assertLine(receipt, "Amount", "1,500.75 Ks");
        // A fee of 0 leaves out both the Customer Fee line and the Total Amount line.
        assertFalse(receipt.contains("Customer Fee"));
        assertFalse(receipt.contains("Total Amount"));
    }

    @Test
    public void aSalesReportPrintsEachCompanyAndTheTotals() throws Exception {
        TransactionReport report = new TransactionReport();
        report.total = 4;
        report.companyName.addAll(Arrays.asList("Water", "Power"));
        // An empty type leaves the parentheses off the count label, so the second company prints
        // as Power Count.
        report.type.addAll(Arrays.asList("Approved", ""));
        report.count.addAll(Arrays.asList("3", "1"));
        report.amount.addAll(Arrays.asList("30,000", "5,000"));
        report.totalCount = "4";
        report.totalAmount = "35,000";
        Bundle bundle = new Bundle();
        bundle.putParcelable("transactionReport", report);
        bundle.putString("fromDate", "01/12/2026");
        bundle.putString("toDate", "15/12/2026");

        // The report goes in through the Bundle under the keys transactionReport, fromDate and
        // toDate.
        PrinterN3N5.init(activity, bundle, 12, false);

        String receipt = receipts().get(0);
        assertTrue(receipt.contains("Sales Report"));
        assertLine(receipt, "Water Count \\(Approved\\)", "3");
        assertLine(receipt, "Water Sales \\(Ks\\)", "30,000");
        assertLine(receipt, "Power Count", "1");
        assertLine(receipt, "Power Sales \\(Ks\\)", "5,000");
        assertLine(receipt, "Total Count", "4");
        assertLine(receipt, "Total Amount \\(Ks\\)", "35,000");
        assertLine(receipt, "Start Date", "01/12/2026");
        assertLine(receipt, "End Date", "15/12/2026");
    }

    private static Confirm cardPayment() {
        Confirm confirm = payment("0000000000150", "0");
        confirm.ref1Name = "Card Type";
        confirm.ref1 = "VISA";
        confirm.ref2 = "411111XXXXXX1111";
        confirm.ref5 = "A12345";
        confirm.uabMID = "MID001";
        // A blank TID is expected to leave no TID line on the receipt.
        confirm.uabTID = " ";
        confirm.resDesc = "Declined";
        return confirm;
    }

    @Test
    public void anEpaymentSalePrintsTheCustomerCopyThenTheMerchantCopy() throws Exception {
        PrinterN3N5.initEpayment(activity, cardPayment(), false, true, false);

        // The busy dialog is still showing after the customer copy prints, because the merchant
        // copy has yet to come.
        Dialog busy = ShadowDialog.getLatestDialog();
        assertTrue(busy.isShowing());
        String customer = receipts().get(0);
        assertTrue(customer.contains("1 Main Road\n"));
        assertTrue(customer.contains("MID - MID001\n"));
        assertFalse(customer.contains("TID"));
        assertTrue(customer.contains("SALE\n"));
        assertLine(customer, "Card Number", "411111XXXXXX1111");
        assertLine(customer, "Appr Code", "A12345");
        // The customer copy carries a QR code of the transaction id and has no signature line.
        assertTrue(customer.contains("[QR 200: TXN001]"));
        assertTrue(customer.contains("*** CUSTOMER COPY ***"));
        assertFalse(customer.contains("SIGN"));

        // The merchant copy prints later, so the test polls until there are two receipts and the
        // dialog is gone. A file-reading exception is rethrown as AssertionError because
        // BooleanSupplier cannot throw checked exceptions.
        waitFor(() -> {
            try {
                return receipts().size() == 2 && !busy.isShowing();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        String merchant = receipts().get(1);
        assertTrue(merchant.contains("SIGN : _________________________"));
        assertTrue(merchant.contains("*** MERCHANT COPY ***"));
        assertFalse(merchant.contains("[QR"));
    }

    @Test
    public void aFailedEpaymentPrintsOnlyTheFailureCopy() throws Exception {
        PrinterN3N5.initFailEpayment(activity, cardPayment(), false, true, false);

        assertEquals(1, receipts().size());
        String receipt = receipts().get(0);
        assertTrue(receipt.contains("TRANSACTION FAIL\n"));
        // The test expects resDesc printed in capitals.
        assertTrue(receipt.contains("DECLINED"));
        assertFalse(receipt.contains("COPY"));
        // No busy dialog is left showing, since no second copy follows.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void withoutADeviceEngineAToastIsShownInsteadOfPrinting() throws Exception {
        ((AtPostApp) activity.getApplication()).deviceEngine = null;

        // With deviceEngine cleared, printing shows a toast starting with Printer and writes no
        // receipt file.
        PrinterN3N5.init(activity, payment("0000000000012", "0"), false);

        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Printer "));
        assertTrue(receipts().isEmpty());
    }
}
