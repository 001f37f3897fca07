/*
 * Covers the two-step registration. RegistrationActivity checks the form, clamps the birth date
 * and stores the values in RegistrationRequest's static fields; SubmitRegister then reads those
 * fields and sends the registration. It sends to the BackendServer that @Before starts and @After
 * stops for each test. The step-two tests fill step one directly through
 * RegistrationRequest.submit, pick a division and a township from list dialogs by position, and
 * wait for the dialog holding the server's reply.
 */
package com.garrovo.atpost.ui.activitys;

import static com.garrovo.atpost.TestSupport.clickItem;
import static com.garrovo.atpost.TestSupport.message;
import static com.garrovo.atpost.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.garrovo.atpost.TestSupport;
import com.garrovo.atpost.models.RegistrationRequest;
import com.nme.onestop.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = TestSupport.startBackend();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Opens the picker through the date field, sets the date and presses the positive button, as a
     * user would; month is zero-based, as in Calendar.
     */
    private static DatePickerDialog pickDate(RegistrationActivity activity, int year, int month, int day) {
        activity.findViewById(R.id.tv_tDateofBirth).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.onClick(picker, DialogInterface.BUTTON_POSITIVE);
        return picker;
    }

    @Test
    public void stepOneHoldsTheValuesAndOpensStepTwo() {
        RegistrationActivity activity = Robolectric.setupActivity(RegistrationActivity.class);
        type(activity, R.id.et_rName, "Aung Aung");
        activity.findViewById(R.id.rb_male).performClick();
        // Thirty years back keeps the date inside the allowed age range, so it is not clamped.
        int year = Calendar.getInstance().get(Calendar.YEAR) - 30;
        pickDate(activity, year, 2, 5);
        type(activity, R.id.et_rShopName, "Golden Shop");
        ((Spinner) activity.findViewById(R.id.spinner)).setSelection(2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        type(activity, R.id.et_rMobile, "0912345678");
        type(activity, R.id.et_rEmail, "aung@example.com");
        type(activity, R.id.et_rAddress, "No. 1, Main Road");

        activity.findViewById(R.id.btn_submit).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubmitRegister.class.getName(), next.getComponent().getClassName());
        assertEquals("Aung Aung", RegistrationRequest.getName());
        assertEquals("M", RegistrationRequest.getGender());
        // Month index 2 shows as 3 because the date text is month+1/day/year, giving 3/5/ followed
        // by the year.
        assertEquals("3/5/" + year, RegistrationRequest.getDateOfBirth());
        // Spinner position 2 is expected to be the Tea Shop entry; only that prefix is checked.
        assertTrue(RegistrationRequest.getShopType().startsWith("Tea Shop"));
        assertEquals("0912345678", RegistrationRequest.getMobileNo());
        assertEquals("No. 1, Main Road", RegistrationRequest.getAddress());
    }

    @Test
    public void onlyTheFirstFailingCheckIsShown() {
        RegistrationActivity activity = Robolectric.setupActivity(RegistrationActivity.class);
        // An empty form fails on the name first, so that is the message shown.
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals(activity.getString(R.string.err_name), message(ShadowDialog.getLatestDialog()));

        type(activity, R.id.et_rName, "Aung Aung");
        pickDate(activity, Calendar.getInstance().get(Calendar.YEAR) - 30, 0, 1);
        // With a name and a date given, a number starting with 08 fails the mobile check.
        type(activity, R.id.et_rMobile, "0812345678");
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals(activity.getString(R.string.err_invalid_mobileNo), message(ShadowDialog.getLatestDialog()));

        // A nine-digit number starting with 09 passes the mobile check, so the bad email is the
        // next failure.
        type(activity, R.id.et_rMobile, "091234567");
        type(activity, R.id.et_rAddress, "Yangon");
        type(activity, R.id.et_rEmail, "not-an-email");
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals(activity.getString(R.string.err_invalid_email), message(ShadowDialog.getLatestDialog()));
        // None of the failed submits starts the second step.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void birthDateIsClampedBetweenSixteenAndSixtyYearsAgo() {
        RegistrationActivity activity = Robolectric.setupActivity(RegistrationActivity.class);
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR), month = today.get(Calendar.MONTH), day = today.get(Calendar.DAY_OF_MONTH);
        TextView date = activity.findViewById(R.id.tv_tDateofBirth);

        // Ten years ago is too young and moves to sixteen years ago; sixty-one years ago moves to
        // sixty; month and day are kept in both cases.
        pickDate(activity, year - 10, month, day);
        assertEquals((month + 1) + "/" + day + "/" + (year - 16), date.getText().toString());

        pickDate(activity, year - 61, month, day);
        assertEquals((month + 1) + "/" + day + "/" + (year - 60), date.getText().toString());
    }

    private static SubmitRegister stepTwo(String name, String mobileNo, String confirmMobileNo) {
        // Fills the step-one values directly so SubmitRegister can start without the first screen;
        // the mobile number is the sixth argument.
        new RegistrationRequest().submit(name, "F", "1/2/1990", "My Shop", "", mobileNo, "", "Yangon");
        SubmitRegister activity = Robolectric.setupActivity(SubmitRegister.class);
        type(activity, R.id.et_rConfirmMobileNo, confirmMobileNo);
        type(activity, R.id.et_rNrc, "12/KaMaYa(N)123456");
        type(activity, R.id.et_rSWord, "secret");
        activity.findViewById(R.id.btn_division).performClick();
        // Item 11 of the division list and item 2 of the township list are the positions the tests
        // expect to be Yangon Region and Bahan.
        clickItem((AlertDialog) ShadowDialog.getLatestDialog(), 11);
        activity.findViewById(R.id.btn_township).performClick();
        clickItem((AlertDialog) ShadowDialog.getLatestDialog(), 2);
        return activity;
    }

    /** Presses Register and waits for the dialog that shows the backend's answer. */
    private static Dialog register(SubmitRegister activity) throws InterruptedException {
        // The reply arrives asynchronously. The dialog shown before the press is kept so the wait
        // ends only when a new dialog, the server's reply, replaces it.
        Dialog before = ShadowDialog.getLatestDialog();
        activity.findViewById(R.id.btn_register).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != before);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void stepTwoRegistersAndOkOpensPairing() throws Exception {
        SubmitRegister activity = stepTwo("Su Su", "0911100001", "0911100001");
        assertEquals("Yangon Region", ((TextView) activity.findViewById(R.id.btn_division)).getText().toString());
        assertEquals("Bahan", ((TextView) activity.findViewById(R.id.btn_township)).getText().toString());

        AlertDialog reply = (AlertDialog) register(activity);
        assertEquals("Thank you, Su Su. The registration of 0911100001 is received.", message(reply));

        // OK on the reply starts PairActivity with FLAG_ACTIVITY_CLEAR_TOP and finishes the
        // registration screen.
        reply.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PairActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSecondRegistrationOfTheSameNumberIsRefused() throws Exception {
        // Both registrations go to the server started for this test, so the second one finds the
        // number the first registered.
        register(stepTwo("Mya Mya", "0911100002", "0911100002"));
        Dialog reply = register(stepTwo("Hla Hla", "0911100002", "0911100002"));
        assertEquals("The mobile number 0911100002 is already registered.", message(reply));
    }

    @Test
    public void mismatchedConfirmationIsNotSent() {
        SubmitRegister activity = stepTwo("Su Su", "0911100003", "0911100004");
        // A confirmation that differs from the step-one number is refused on the device with
        // err_mobileNo_mismatch, before anything is sent.
        activity.findViewById(R.id.btn_register).performClick();
        assertEquals(activity.getString(R.string.err_mobileNo_mismatch), message(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void freeTextIsEscapedInTheRequest() throws Exception {
        // An ampersand in the name must reach the server unchanged, because the reply echoes the
        // name back.
        Dialog reply = register(stepTwo("Tom & Jerry", "0911100005", "0911100005"));
        assertEquals("Thank you, Tom & Jerry. The registration of 0911100005 is received.", message(reply));
    }
}
