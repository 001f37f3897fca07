/*
 * Registration form that collects name, gender, date of birth, shop name and type, mobile number,
 * email and address. Every click first copies the current inputs into fields. The submit button
 * then validates them and, if they pass, hands them to RegistrationRequest.submit and opens
 * SubmitRegister. A click on the date label opens a date picker limited to birth dates between 60
 * and 16 years ago. initDateLimits must run before the picker is shown, because both the limits
 * and the picker's start date come from the fields it sets.
 */
package com.garrovo.atpost.ui.activitys;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.garrovo.atpost.models.RegistrationRequest;
import com.garrovo.atpost.utils.AppUtils;
import com.garrovo.atpost.utils.DialogUtils;
import com.garrovo.atpost.utils.FontUtils;
import com.nme.onestop.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class RegistrationActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    EditText nameInput,shopNameInput, mobileInput,emailInput,addressInput;
    RadioGroup genderGroup;
    Button submitButton;
    private TextView dateOfBirthView;
    Spinner shopTypeSpinner;
    List<String> shopTypes = new ArrayList<String>();
    String name,gender, email, address, dateOfBirth, mobileNo,shopName,shopType;

    int currentYear, currentMonth, currentDay,maxYear, maxMonth, maxDay, minYear, minMonth, minDay;

    /**
     * A picked date later than the day exactly 16 years ago is pulled back to that day. One
     * earlier than the day 60 years ago is pushed forward to it, and any date in between is kept.
     * The comparison goes by year, then month, then day. For example, with maxMonth 5, a pick in
     * month 6 of maxYear is clamped, while month 6 of an earlier year passes.
     */
    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            if ((year > maxYear) ||
                    (monthOfYear > maxMonth && year == maxYear) ||
                    (dayOfMonth > maxDay && year == maxYear && monthOfYear == maxMonth)){
                 view.updateDate(maxYear, maxMonth, maxDay);
                updateDateText(maxYear, maxMonth, maxDay);
            } else if ((year < minYear) ||
                    (monthOfYear < minMonth && year == minYear) ||
                    (dayOfMonth < minDay && year == minYear && monthOfYear == minMonth)){
                 view.updateDate(minYear, minMonth, minDay);
                updateDateText(minYear, minMonth, minDay);
            } else {
                 view.updateDate(year, monthOfYear, dayOfMonth);
                updateDateText(year, monthOfYear, dayOfMonth);
            }
        }
    };



    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

        // The full label text of the selected entry is stored as the shop type; position 0 gives
        // the empty string.
        shopType = adapterView.getItemAtPosition(i).toString();
    }


    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    private List<String> buildShopTypes() {

        // The empty first entry gives the spinner a blank choice. Entries are appended to the
        // shopTypes field rather than a new list, and bindViews calls this once.
        shopTypes.add("");
        shopTypes.add("Convenience Store \u1000\u102f\u1014\u1039\u1005\u1036\u102f\u1006\u102f\u102d\u1004\u1039");
        shopTypes.add("Tea Shop \u101c\u1000\u1039\u1016\u1000\u1039\u101b\u100a\u1039\u1006\u102f\u102d\u1004\u1039");
        shopTypes.add("Restaurant \u1005\u102c\u1038\u1031\u101e\u102c\u1000\u1039\u1006\u102f\u102d\u1004\u1039");
        shopTypes.add("Mobile Shop \u1016\u102f\u1014\u1039\u1038\u1006\u102f\u102d\u1004\u1039");
        shopTypes.add("Other \u1021\u103b\u1001\u102c\u1038");


        return shopTypes;
    }

    private InputFilter nameFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // An empty source, as from a deletion, is returned unchanged. Otherwise the whole
            // inserted text must be ASCII letters, digits or spaces, or none of it is inserted.
            // Typing "Ann" passes, while pasting "Ann-Marie" inserts nothing because of the
            // hyphen.
            if (source.equals("")){
                return source;
            }
            String s =  source.toString();
            if (s.matches("[a-zA-Z0-9 ]+")){
                return source;
            }
            return "";
        }
    };

    private String readGender(){
        // If neither button is checked, gender keeps the value from an earlier call, which is null
        // until one is chosen.
        int selectedGender=  genderGroup.getCheckedRadioButtonId();
        switch (selectedGender) {
            case R.id.rb_female:
                gender = "F";
                break;
            case R.id.rb_male:
                gender = "M";
                break;
        }
        return gender;
    }

    private void readInputs() {
        name = nameInput.getText().toString().trim();
        shopName = shopNameInput.getText().toString().trim();
        email = emailInput.getText().toString().trim();
        address = addressInput.getText().toString().trim();
        mobileNo = mobileInput.getText().toString().trim();
        // The date is read from the label that updateDateText sets, so it stays empty until a date
        // has been picked.
        dateOfBirth = dateOfBirthView.getText().toString().trim();

    }

    private void initDateLimits() {
        Calendar calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH) ;
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        // The upper limit is today's month and day 16 years back, and the lower limit is the same
        // day 60 years back. Months use Calendar's zero-based numbering.
        maxYear = currentYear -16;
        maxMonth = currentMonth;
        maxDay = currentDay;

        minYear  = currentYear  - 60;
        minMonth =currentMonth;
        minDay =currentDay;

    }

    private void updateDateText(int year, int month, int day) {
        // Months are zero-based here, so month 0, day 5 is shown as "1/5/" followed by the year.
        dateOfBirthView.setText((month+1) + "/" + day+"/"+year);
    }

    private boolean validateInputs() {
        String errText = null;

        // Checks run in a fixed order and only the first failure is reported: name, date of birth,
        // mobile format, mobile digits, address, then email. Email is checked only when it is not
        // empty. Gender, shop name and shop type are not checked.
        if(name.isEmpty()){
            errText = getResources().getString(R.string.err_name);
        }
        else if(dateOfBirth.isEmpty()){
            errText = getResources().getString(R.string.err_dob);
        }
        else if(AppUtils.isInvalidMobileNo(mobileNo)){
            errText = getResources().getString(R.string.err_invalid_mobileNo);
        }else if (!AppUtils.isNumeric(mobileNo)){
            errText = getString(R.string.err_isNumeric);
    }
        else if(address.isEmpty()){
            errText = getResources().getString(R.string.err_address);
        }
        else if(!email.isEmpty() && !AppUtils.isValidEmail(email)){
            errText = getResources().getString(R.string.err_invalid_email);
        }


        if (errText != null) {
            DialogUtils.showDialog(this, errText, "");
            return false;
        }

        return true;
    }

    public void bindViews() {

        TextView nameView = findViewById(R.id.tv_mmName);
        TextView genderView = findViewById(R.id.tv_mmGender);
        TextView dateOfBirthLabel = findViewById(R.id.tv_mmDOB);
        TextView shopNameView = findViewById(R.id.tv_mmShopName);
        TextView shopTypeView = findViewById(R.id.tv_mmShopType);
        TextView mobileNoView = findViewById(R.id.tv_mmMobileNo);
        TextView emailView = findViewById(R.id.tv_mmEmail);
        TextView addressView = findViewById(R.id.tv_mmAddress);

        nameView.setTypeface(FontUtils.getTypeface());
        genderView.setTypeface(FontUtils.getTypeface());
        dateOfBirthLabel.setTypeface(FontUtils.getTypeface());
        shopNameView.setTypeface(FontUtils.getTypeface());
        shopTypeView.setTypeface(FontUtils.getTypeface());
        mobileNoView.setTypeface(FontUtils.getTypeface());
        emailView.setTypeface(FontUtils.getTypeface());
        addressView.setTypeface(FontUtils.getTypeface());

        nameInput =  findViewById(R.id.et_rName);
        shopNameInput = findViewById(R.id.et_rShopName);
        emailInput = findViewById(R.id.et_rEmail);
        addressInput = findViewById(R.id.et_rAddress);
        mobileInput =  findViewById(R.id.et_rMobile);
        submitButton = findViewById(R.id.btn_submit);
        this.dateOfBirthView = findViewById(R.id.tv_tDateofBirth);
        genderGroup = findViewById(R.id.rg_type);
        shopTypeSpinner = findViewById(R.id.spinner);


        // nameFilter limits names to letters, digits and spaces, and the length filter caps them
        // at 25 characters.
        nameInput.setFilters(new InputFilter[]{nameFilter, new InputFilter.LengthFilter(25)});

        // Setup spinner
        shopTypeSpinner.setOnItemSelectedListener(this);
        ArrayAdapter<String> shopTypeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, buildShopTypes());
        shopTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        shopTypeSpinner.setAdapter(shopTypeAdapter);
        this.dateOfBirthView.setOnClickListener(this);
        this.submitButton.setOnClickListener(this);
    }

    private void submitRegistration() {
        RegistrationRequest request = new RegistrationRequest();
        // The values are the ones copied in onClick just before validation.
        request.submit(name,gender,dateOfBirth,shopName,shopType,mobileNo,email,address);
        Intent intent = new Intent(this, SubmitRegister.class);
        startActivity(intent);
    }


    @Override
    public void onClick(View view) {
        // Inputs and gender are read on every click, including a click on the date label, so the
        // fields match the screen when submit validates them.
        readInputs();
        readGender();

        if (view == submitButton) {
            if (validateInputs()) {
              submitRegistration();
            }
        } else if (view == dateOfBirthView) {
            // Id 0 is the only id that onCreateDialog handles; any other id gives null.
            Dialog dialog = onCreateDialog(0);
            dialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_registration);
        setupToolbar(true, getResources().getString(R.string.title_registration));
        bindViews();
        initDateLimits();

    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case 0:
                // The picker opens on today's month and day 16 years back, which is the latest
                // date the listener accepts.
                return new DatePickerDialog(this,
                        dateSetListener, currentYear-16, currentMonth, currentDay);
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        nameInput.setText("");
        shopNameInput.setText("");
        mobileInput.setText("");
        emailInput.setText("");
        addressInput.setText("");
        dateOfBirthView.setText("");
        shopTypeSpinner.clearFocus();
    }
}
