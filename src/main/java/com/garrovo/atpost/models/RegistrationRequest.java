/*
 * Keeps the values of registration step 1 in static fields, so step 2 can read them through the
 * static getters without holding the instance that submitted them; a later submit overwrites all
 * eight. parseResponse sets the static message from the backend's XML reply, and getMessage
 * returns it. Since everything is static, this state is shared across the process and lasts until
 * the process ends.
 */
package com.garrovo.atpost.models;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

/**
 * Holds the values of registration step 1 for step 2, and the backend's reply to the request.
 */
public class RegistrationRequest {

    /**
     * All eight stay null until submit first runs.
     */
    private static String name, gender, dateOfBirth, shopName, shopType, mobileNo, email, address;
    private static String message;

    public void submit(String name, String gender, String dateOfBirth, String shopName, String shopType,
                       String mobileNo, String email, String address) {
        RegistrationRequest.name = name;
        RegistrationRequest.gender = gender;
        RegistrationRequest.dateOfBirth = dateOfBirth;
        RegistrationRequest.shopName = shopName;
        RegistrationRequest.shopType = shopType;
        RegistrationRequest.mobileNo = mobileNo;
        RegistrationRequest.email = email;
        RegistrationRequest.address = address;
    }

    /**
     * Reads the ResDesc of the backend's RegisterRes into the message; a reply without one leaves
     * the whole reply as the message.
     */
    public void parseResponse(String response) {
        // Set first so that a reply without a ResDesc element, or one that fails to parse, still
        // gives the raw reply as the message; a null response makes StringReader throw, so the
        // message stays null.
        message = response;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(response));
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && parser.getName().equals("ResDesc")) {
                    // nextText moves the parser to the end tag and the loop goes on, so when
                    // several ResDesc elements occur the last one wins.
                    message = parser.nextText();
                }
            }
        } catch (Exception e) {
            // A malformed reply only prints a stack trace; the message keeps whatever it held when
            // the failure happened.
            e.printStackTrace();
        }
    }

    public static String getName() { return name; }

    public static String getGender() { return gender; }

    public static String getDateOfBirth() { return dateOfBirth; }

    public static String getShopName() { return shopName; }

    public static String getShopType() { return shopType; }

    public static String getMobileNo() { return mobileNo; }

    public static String getEmail() { return email; }

    public static String getAddress() { return address; }

    public static String getMessage() { return message; }
}
