/*
 * Collects the second part of a registration and sends it. The user types the mobile number twice,
 * enters an NRC and a secret word, and picks a division and a township from resource lists. These
 * are combined with details already held in static fields of RegistrationRequest into a
 * RegisterReq XML string, which is started through a loader. All button clicks go through one
 * listener that first copies both mobile fields, then either opens a picker dialog or validates
 * and submits. Picking a division loads the township name and id arrays that the township dialog
 * reads, and it clears any earlier township. The result arrives in onRequestError or
 * onRequestSuccess, and success shows the server message before moving on to PairActivity.
 */
package com.garrovo.atpost.ui.activitys;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.garrovo.atpost.constants.AppConstants;
import com.garrovo.atpost.models.RegistrationRequest;
import com.garrovo.atpost.utils.AppUtils;
import com.garrovo.atpost.utils.DialogUtils;
import com.garrovo.atpost.utils.FontUtils;
import com.garrovo.atpost.utils.Logger;
import com.nme.onestop.R;

public class SubmitRegister extends BaseActivity
{
    EditText mobileInput, confirmMobileInput, nrcInput, secretWordInput;
    Button divisionButton, townshipButton, registerButton;
    /**
     * Copies of the two mobile fields, taken at the start of every click. validateInput and
     * submitRegistration read these copies, not the EditTexts.
     */
    String mobileNo, confirmMobileNo;
    /**
     * Ids chosen in the dialogs. Both stay null until picked, and choosing a new division resets
     * townshipId to null, so a township from another division cannot be sent.
     */
    String divisionId, townshipId;
    /**
     * Parallel arrays for the current division: the name at index i and the id at index i describe
     * the same township. Both are null until a division is chosen.
     */
    CharSequence[] townshipNames, townshipIds;
    /**
     * This instance is used only to parse the registration response. The form's other stored
     * values are read through RegistrationRequest's static getters.
     */
    RegistrationRequest registrationRequest = new RegistrationRequest();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submitregister);
        setupToolbar(true, getResources().getString(R.string.title_registration));

        initViews();

        // initViews has already run at this point, so mobileInput is already filled from
        // RegistrationRequest. The screen closes at once when RegistrationRequest holds no name.
        if (RegistrationRequest.getName() == null) {
            finish();
        }
    }

    View.OnClickListener clickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // Both numbers are copied on every click, including division and township clicks, so
            // the values checked and sent are the ones on screen when Register was tapped.
            mobileNo = mobileInput.getText().toString();
            confirmMobileNo = confirmMobileInput.getText().toString();

            if (v == divisionButton) {
                showDivisionDialog();
            }
            else if (v == townshipButton) {
                showTownshipDialog();
            }
            else if (v == registerButton) {
                // Nothing is sent unless every check passes. On failure, validateInput has already
                // shown the error dialog.
                if (validateInput())
                {
                    submitRegistration();
                }
            }
        }
    };

    public void initViews()
    {
        TextView mmLabel_nrc = findViewById(R.id.tv_mmnrc);
        TextView mmLabel_sWord = findViewById(R.id.tv_mmSecretWord);
        TextView mmLabel_div = findViewById(R.id.tv_mmDivision);
        TextView mmLabel_town = findViewById(R.id.tv_mmTownship);

        mmLabel_nrc.setTypeface(FontUtils.getTypeface());
        mmLabel_sWord.setTypeface(FontUtils.getTypeface());
        mmLabel_div.setTypeface(FontUtils.getTypeface());
        mmLabel_town.setTypeface(FontUtils.getTypeface());

        mobileInput = findViewById(R.id.et_rMobileNo);
        confirmMobileInput = findViewById(R.id.et_rConfirmMobileNo);
        nrcInput = findViewById(R.id.et_rNrc);
        secretWordInput = findViewById(R.id.et_rSWord);
        registerButton = findViewById(R.id.btn_register);
        divisionButton = findViewById(R.id.btn_division);
        townshipButton = findViewById(R.id.btn_township);

        // Prefills only the first mobile field from RegistrationRequest; the confirmation field is
        // left for the user to type.
        mobileInput.setText(RegistrationRequest.getMobileNo());

        // All three buttons share one listener, which tells them apart by comparing the clicked
        // view's reference.
        registerButton.setOnClickListener(clickListener);
        divisionButton.setOnClickListener(clickListener);
        townshipButton.setOnClickListener(clickListener);
    }

    private void showDivisionDialog()
    {
        final CharSequence[] divisionNames = getResources().getStringArray(R.array.Division);

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(divisionNames, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int item)
            {
                // The tapped row's index is used for both Division and DivisionID, so the two
                // resource arrays must have the same order and length. For example, picking the
                // third name stores DivisionID[2].
                divisionButton.setText(divisionNames[item].toString());
                // Clearing the township forces a new pick, because the township arrays are
                // replaced just below for the new division.
                townshipButton.setText("");
                townshipId = null;
                divisionId = getResources().getStringArray(R.array.DivisionID)[item];

                Logger.log("Division : "+divisionButton.getText().toString()+" dID : "+divisionId);

                // Load the township list belonging to the chosen division
                switch (Integer.parseInt(divisionId)) {
                    // Each division id from 1 to 15 selects its own pair of arrays: dN for names
                    // and dNID for ids. Integer.parseInt throws NumberFormatException unless the
                    // DivisionID entry is a plain integer.
                    case 1:
                        townshipNames = getResources().getStringArray(R.array.d1);
                        townshipIds = getResources().getStringArray(R.array.d1ID);
                        break;
                    case 2:
                        townshipNames = getResources().getStringArray(R.array.d2);
                        townshipIds = getResources().getStringArray(R.array.d2ID);
                        break;
                    case 3:
                        townshipNames = getResources().getStringArray(R.array.d3);
                        townshipIds = getResources().getStringArray(R.array.d3ID);
                        break;
                    case 4:
                        townshipNames = getResources().getStringArray(R.array.d4);
                        townshipIds = getResources().getStringArray(R.array.d4ID);
                        break;
                    case 5:
                        townshipNames = getResources().getStringArray(R.array.d5);
                        townshipIds = getResources().getStringArray(R.array.d5ID);
                        break;
                    case 6:
                        townshipNames = getResources().getStringArray(R.array.d6);
                        townshipIds = getResources().getStringArray(R.array.d6ID);
                        break;
                    case 7:
                        townshipNames = getResources().getStringArray(R.array.d7);
                        townshipIds = getResources().getStringArray(R.array.d7ID);
                        break;
                    case 8:
                        townshipNames = getResources().getStringArray(R.array.d8);
                        townshipIds = getResources().getStringArray(R.array.d8ID);
                        break;
                    case 9:
                        townshipNames = getResources().getStringArray(R.array.d9);
                        townshipIds = getResources().getStringArray(R.array.d9ID);
                        break;
                    case 10:
                        townshipNames = getResources().getStringArray(R.array.d10);
                        townshipIds = getResources().getStringArray(R.array.d10ID);
                        break;
                    case 11:
                        townshipNames = getResources().getStringArray(R.array.d11);
                        townshipIds = getResources().getStringArray(R.array.d11ID);
                        break;
                    case 12:
                        townshipNames = getResources().getStringArray(R.array.d12);
                        townshipIds = getResources().getStringArray(R.array.d12ID);
                        break;
                    case 13:
                        townshipNames = getResources().getStringArray(R.array.d13);
                        townshipIds = getResources().getStringArray(R.array.d13ID);
                        break;
                    case 14:
                        townshipNames = getResources().getStringArray(R.array.d14);
                        townshipIds = getResources().getStringArray(R.array.d14ID);
                        break;
                    case 15:
                        townshipNames = getResources().getStringArray(R.array.d15);
                        townshipIds = getResources().getStringArray(R.array.d15ID);
                        break;
                }
            }
        });
        builder.show();
    }

    private void showTownshipDialog()
    {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Lists townshipNames from the last chosen division. The tapped index then reads the same
        // position in townshipIds, so both arrays must line up.
        builder.setItems(townshipNames, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int item)
            {
                townshipButton.setText(townshipNames[item].toString());
                townshipId = townshipIds[item].toString();

                Logger.log("Township : "+townshipButton.getText().toString()+" townshipID : "+townshipId);
            }
        });
        builder.show();
    }

    public boolean validateInput()
    {
        // Checks run in a fixed order and only the first failure is reported: first empty fields,
        // then mobile format, then digits only, then equality. For example, with an empty secret
        // word and no division chosen, only the secret word message appears.
        String errorMsg = null;

        // mobileNo and confirmMobileNo are the copies made by the click listener, so this method
        // depends on being called after that copy.
        if(AppUtils.isEmpty(mobileNo))
        {
            errorMsg = getString(R.string.err_mobile_no);
        }
        else if(AppUtils.isEmpty(confirmMobileNo))
        {
            errorMsg = getString(R.string.err_confirm_mobile_no);
        }
        else if(AppUtils.isEmpty(nrcInput.getText()))
        {
            errorMsg = getString(R.string.err_nrc);
        }
        else if(AppUtils.isEmpty(secretWordInput.getText()))
        {
            errorMsg = getString(R.string.err_secretWord);
        }
        else if(AppUtils.isEmpty(divisionId))
        {
            errorMsg = getString(R.string.err_divisionID);
        }
        else if(AppUtils.isEmpty(townshipId))
        {
            errorMsg = getString(R.string.err_townshipID);
        }
        else if(AppUtils.isInvalidMobileNo(mobileNo))
        {
            Logger.log("invalid et : "+mobileInput.getText().toString());
            errorMsg = getString(R.string.err_invalid_mobileNo);
        }
        else if(AppUtils.isInvalidMobileNo(confirmMobileNo))
        {
            Logger.log("invalid conf : "+confirmMobileInput.getText().toString());
            errorMsg = getString(R.string.err_invalid_mobileNo);
        }
        else if(!AppUtils.isNumeric(mobileNo))
        {
            Logger.log("Numeric et "+mobileInput.getText().toString());
            errorMsg = getString(R.string.err_isNumeric);
        }
        else if(!AppUtils.isNumeric(confirmMobileNo))
        {
            Logger.log("Numeric conf");
            errorMsg = getString(R.string.err_isNumeric);
        }
        else if(AppUtils.isNotEqual(mobileNo, confirmMobileNo))
        {
            Logger.log("mismatched : "+RegistrationRequest.getMobileNo()+confirmMobileInput.getText().toString());
            errorMsg = getString(R.string.err_mobileNo_mismatch);
        }

        // A non-null message means some check failed: it is shown through DialogUtils and false is
        // returned. Otherwise the input is accepted.
        if(errorMsg != null)
        {
            DialogUtils.showDialog(this, errorMsg, "");
            return false;
        }
        return true;
    }

    /**
     * Builds the request from this screen's inputs plus values stored earlier in
     * RegistrationRequest. It then hands the request to the loader tagged REQ_REGISTER, so the
     * callbacks can tell this result apart from others.
     */
    private void submitRegistration()
    {
        // Free-text input is escaped so it cannot break the request XML
        String nrc = TextUtils.htmlEncode(nrcInput.getText().toString());
        String secretWord = TextUtils.htmlEncode(secretWordInput.getText().toString());
        String name = xmlText(RegistrationRequest.getName());
        String shopName = xmlText(RegistrationRequest.getShopName());
        String email = xmlText(RegistrationRequest.getEmail());
        String address = xmlText(RegistrationRequest.getAddress());

        // Element order is fixed by this concatenation. MobileNo takes confirmMobileNo, which
        // validateInput has already found equal to mobileNo.
        String data = "<RegisterReq>" +
                "<Version>"+getResources().getString(R.string.version)+"</Version>" +
                "<TimeStamp>"+AppUtils.getTimeStamp()+"</TimeStamp>" +
                "<MessageID>"+AppUtils.getMessageId()+"</MessageID>" +
                "<LoginType>"+getString(R.string.appType)+"</LoginType>" +
                "<Name>"+name+"</Name>" +
                "<DateOfBirth>"+RegistrationRequest.getDateOfBirth()+"</DateOfBirth>" +
                "<Gender>"+RegistrationRequest.getGender()+"</Gender>" +
                "<ShopName>"+shopName+"</ShopName>" +
                "<ShopType>"+RegistrationRequest.getShopType()+"</ShopType>" +
                "<Email>"+email+"</Email>" +
                "<MobileNo>"+confirmMobileNo+"</MobileNo>" +
                "<Address>"+address+"</Address>" +
                "<NRCNo>"+nrc+"</NRCNo>" +
                "<SecretWord>"+secretWord+"</SecretWord>" +
                "<StateDivision>"+divisionId+"</StateDivision>" +
                "<Township>"+townshipId+"</Township>" +
                "</RegisterReq>";

        // REGISTER_LOADER identifies the loader within this activity. REQ_REGISTER is the id that
        // onRequestError and onRequestSuccess compare against.
        getSupportLoaderManager().initLoader(AppConstants.REGISTER_LOADER, null, createLoaderCallbacks(AppConstants.REQ_REGISTER, data));
    }

    /**
     * A null value is returned as null and is not encoded. Otherwise reserved characters are
     * escaped, for example "a&b" becomes "a&amp;b".
     */
    private static String xmlText(String value)
    {
        return value == null ? null : TextUtils.htmlEncode(value);
    }

    @Override
    public void onRequestError(String reqID, String error)
    {
        // The base handler runs first for every request. Only REQ_REGISTER, matched without regard
        // to case, also gets its error text shown here.
        super.onRequestError(reqID, error);

        if(reqID.equalsIgnoreCase(AppConstants.REQ_REGISTER))
        {
            DialogUtils.showDialog(this, error, "");
        }
    }

    @Override
    public void onRequestSuccess(String reqID, String success)
    {
        super.onRequestSuccess(reqID, success);

        if(reqID.equalsIgnoreCase(AppConstants.REQ_REGISTER))
        {
            // The response is parsed before the dialog is built, and the dialog's text is then
            // read from RegistrationRequest.getMessage.
            registrationRequest.parseResponse(success);
            showSuccessDialog();
        }
    }

    private void showSuccessDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("");
        builder.setMessage(RegistrationRequest.getMessage());
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialogInterface, int i)
            {
                // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing PairActivity in the
                // task. finish closes this screen in every case, so Back does not return to the
                // submitted form.
                Intent intent = new Intent(SubmitRegister.this, PairActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
        builder.create().show();
    }
}
