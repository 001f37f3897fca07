/*
 * A category name and its merchant list, which ShopCategoryParser appends to while reading.
 */
package com.garrovo.atpost.models;

import java.util.ArrayList;

public class ShopCategory {

    private final String name;
    public ArrayList<Merchant> merchantList = new ArrayList<>();

    public ShopCategory(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
