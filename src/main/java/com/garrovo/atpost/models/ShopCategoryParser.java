/*
 * Turns the backend's shop XML into categories in one pass of a pull parser, keeping the open
 * category and the current merchant name as state between events. The list is never cleared, so
 * calling parse again on the same parser appends to the categories read before.
 */
package com.garrovo.atpost.models;

import android.util.Xml;

import com.garrovo.atpost.utils.Logger;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.ArrayList;

/**
 * Reads the backend's OnlineShopRes: Category elements, each with a Name and Merchant elements
 * that hold a Name and a Url.
 */
public class ShopCategoryParser {

    private final ArrayList<ShopCategory> categories = new ArrayList<>();

    public void parse(String xml, String reqId) {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            ShopCategory category = null;
            String merchantName = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    String tag = parser.getName();
                    if (tag.equals("Merchant")) {
                        // Marks a merchant as open, so the next Name is taken as the merchant's
                        // name rather than as a category's.
                        merchantName = "";
                    } else if (tag.equals("Name") && merchantName != null) {
                        merchantName = parser.nextText();
                    } else if (tag.equals("Name") && category == null) {
                        category = new ShopCategory(parser.nextText());
                        categories.add(category);
                    } else if (tag.equals("Url") && category != null) {
                        category.merchantList.add(new Merchant(merchantName, parser.nextText()));
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    if (parser.getName().equals("Merchant")) {
                        merchantName = null;
                    } else if (parser.getName().equals("Category")) {
                        // Closing a Category lets the next Name start a new one.
                        category = null;
                    }
                }
            }
        } catch (Exception e) {
            // A parse error is only logged; categories and merchants read before it stay in the
            // list.
            Logger.log(reqId + " parse error : " + e);
        }
    }

    /**
     * Returns the list itself, not a copy, so callers see later parses and their own changes reach
     * the parser.
     */
    public ArrayList<ShopCategory> getCategories() {
        return categories;
    }
}
