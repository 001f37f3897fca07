/*
 * Chooses a receipt template number from the confirmation's tax ID and starts a BasePrintingN3N5
 * print job with it. The Confirm-based init first folds several tax IDs into one of two
 * representative IDs. A switch then maps each known ID to a template number, and any unknown ID
 * gets template 0 with the third constructor flag set to true. The Bundle overload and the two
 * e-payment entry points skip the lookup: the Bundle one passes a copy number through, and both
 * e-payment ones use template 20 and differ only in their last flag.
 */
package com.garrovo.atpost.utils.Printing;

import android.app.Activity;
import android.os.Bundle;

import com.garrovo.atpost.models.Confirm;
import com.garrovo.atpost.utils.Log;

public class PrinterN3N5 {
    /**
     * equalsIgnoreCase is called on getTaxID() before anything else, so a null tax ID throws
     * NullPointerException here rather than falling to the default case.
     */
    public static void init(Activity activity, Confirm data, boolean isReprint) {
        String taxID = data.getTaxID();
        Log.d("taxID : " + taxID);

        // Tax IDs that share a receipt layout are mapped to one representative tax ID
        if (taxID.equalsIgnoreCase("0000000000017") || taxID.equalsIgnoreCase("0000000000012")
                || taxID.equalsIgnoreCase("1111111111111") ||  taxID.equalsIgnoreCase("0000000000055")
                || taxID.equalsIgnoreCase("0000000000057") || taxID.equalsIgnoreCase("0000000000067")
                || taxID.equalsIgnoreCase("0000000000079") || taxID.equalsIgnoreCase("0000000000081")
                || taxID.equalsIgnoreCase("0000000000089") || taxID.equalsIgnoreCase("0000000000123")
                || taxID.equalsIgnoreCase("0000000000125") || taxID.equalsIgnoreCase("0000000000143")) {
            // Worked example: "0000000000143" is rewritten to "0000000000017", which the switch
            // then sends to template 1.
            taxID = "0000000000017";
        } else if (taxID.equalsIgnoreCase("0000000000069") ||taxID.equalsIgnoreCase("0000000000070")
                || taxID.equalsIgnoreCase("0000000000029") ||taxID.equalsIgnoreCase("0000000000087")
                || taxID.equalsIgnoreCase("0000000000139")) {
            // Worked example: "0000000000087" is rewritten to "0000000000069", which the switch
            // then sends to template 14.
            taxID = "0000000000069";
        }
        // A String switch compares with equals, so only an exact match selects a case. For every
        // listed ID the third constructor argument is false and the fourth is the template number.
        // Several IDs share one template, and the numbers do not follow ID order.
        switch (taxID) {
            case "0000000000017":
                new BasePrintingN3N5(activity, data, false, 1,isReprint);
                break;
            case "0000000000069":
                new BasePrintingN3N5(activity, data, false, 14,isReprint);
                break;
            case "0000000000032":
                new BasePrintingN3N5(activity, data, false, 4,isReprint);
                break;
            case "0000000000033":
                new BasePrintingN3N5(activity, data, false, 5,isReprint);
                break;
            case "0000000000021":
                new BasePrintingN3N5(activity, data, false, 6,isReprint);
                break;
            case "0000000000031":
                new BasePrintingN3N5(activity, data, false, 7,isReprint);
                break;
            case "0000000000022":
                new BasePrintingN3N5(activity, data, false, 8,isReprint);
                break;
            case "1230000000000":
                new BasePrintingN3N5(activity, data, false, 9,isReprint);
                break;
            case "0000000000051":
                new BasePrintingN3N5(activity, data, false, 10,isReprint);
                break;
            case "0000000000052":
                new BasePrintingN3N5(activity, data, false, 11,isReprint);
                break;
            case "0000000000053":
                new BasePrintingN3N5(activity, data, false, 15,isReprint);
                break;
            case "0000000000006":
                new BasePrintingN3N5(activity, data, false, 2,isReprint);
                break;
            case "0000000000005":
                new BasePrintingN3N5(activity, data, false, 3,isReprint);
                break;
            case "0000000000080":
                new BasePrintingN3N5(activity, data, false, 16,isReprint);
                break;
            case "0000000000093":
                new BasePrintingN3N5(activity, data, false, 17,isReprint);
                break;
            case "0000000000088":
                new BasePrintingN3N5(activity, data, false, 18,isReprint);
                break;
            case "0000000000094":
                new BasePrintingN3N5(activity, data, false, 19,isReprint);
                break;
            case "0000000000101":
            case "0000000000099":
            case "0000000000119":
                new BasePrintingN3N5(activity, data, false, 22,isReprint);
                break;
            case "0000000000104":
            case "0000000000100":
            case "0000000000112":
            case "0000000000136":
                new BasePrintingN3N5(activity, data, false, 23,isReprint);
                break;
            case "0000000000098":
                new BasePrintingN3N5(activity, data, false, 21,isReprint);
                break;
            case "0000000000102":
                new BasePrintingN3N5(activity, data, false, 24,isReprint);
                break;
            case "0000000000068":
            case "0000000000103":
            case "0000000000105":
            case "0000000000109":
            case "0000000000115":
            case "0000000000133":
                new BasePrintingN3N5(activity, data, false, 25,isReprint);
                break;
            case "0000000000110":
            case "0000000000107":
            case "0000000000106":
            case "0000000000108":
            case "0000000000140":
            case "0000000000144":
            case "0000000000146":
                new BasePrintingN3N5(activity, data, false, 26,isReprint);
                break;
            // This case and the three IDs just below all reach template 28, through two separate
            // case groups.
            case "0000000000111":
                new BasePrintingN3N5(activity, data, false, 28,isReprint);
                break;
            case "0000000000124":
            case "0000000000128":
            case "0000000000130":
                new BasePrintingN3N5(activity, data, false, 28,isReprint);
                break;
            case "0000000000131":
            case "0000000000145":
                new BasePrintingN3N5(activity, data, false, 29,isReprint);
                break;
            case "0000000000058":
                new BasePrintingN3N5(activity, data, false, 13,isReprint);
                break;
            case "0000000000134":
                new BasePrintingN3N5(activity, data, false, 30,isReprint);
                break;
            // Any ID not matched by the mapping above or by a case lands here: template 0 with the
            // third constructor argument set to true.
            default:
                Log.d("default");
                new BasePrintingN3N5(activity, data, true, 0,isReprint);
                break;
        }
    }


    /**
     * No tax ID lookup happens here; the copy number and reprint flag go straight to the
     * Bundle-based BasePrintingN3N5 constructor.
     */
    public static void init(Activity activity, Bundle bundle, int copyNumber,boolean isReprint) {
        new BasePrintingN3N5(activity, bundle, copyNumber,isReprint);
    }

    /**
     * Template 20 is always used and the final constructor flag is false; duplicate, isEpayment
     * and isFail are forwarded unchanged.
     */
    public static void initEpayment(Activity activity, Confirm data, boolean duplicate, boolean isEpayment,boolean isFail) {
        new BasePrintingN3N5(activity, data, false, 20,duplicate,isEpayment,isFail,false);
    }

    /**
     * Identical to initEpayment except that the final constructor flag passed is true.
     */
    public static void initFailEpayment(Activity activity, Confirm data, boolean duplicate, boolean isEpayment,boolean isFail) {
        new BasePrintingN3N5(activity, data, false, 20,duplicate,isEpayment,isFail,true);
    }

}
