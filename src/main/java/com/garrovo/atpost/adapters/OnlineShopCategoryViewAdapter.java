/*
 * Shows shop categories as grid cells; ShopCellAdapter inflates, binds and reports taps, and this
 * subclass only gives each category's name as the cell label.
 */
package com.garrovo.atpost.adapters;

import android.content.Context;

import com.garrovo.atpost.listeners.ItemEventListener;
import com.garrovo.atpost.models.ShopCategory;

import java.util.List;

public class OnlineShopCategoryViewAdapter extends ShopCellAdapter<ShopCategory> {

    public OnlineShopCategoryViewAdapter(Context context, List<ShopCategory> categories, ItemEventListener listener) {
        super(context, categories, listener);
    }

    @Override
    String getName(ShopCategory category) {
        return category.getName();
    }
}
