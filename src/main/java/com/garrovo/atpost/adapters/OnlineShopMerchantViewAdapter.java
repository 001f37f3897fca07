/*
 * Shows merchants as grid cells through ShopCellAdapter, which binds each cell and reports taps;
 * this subclass only gives each merchant's name as the label.
 */
package com.garrovo.atpost.adapters;

import android.content.Context;

import com.garrovo.atpost.listeners.ItemEventListener;
import com.garrovo.atpost.models.Merchant;

import java.util.List;

public class OnlineShopMerchantViewAdapter extends ShopCellAdapter<Merchant> {

    public OnlineShopMerchantViewAdapter(Context context, List<Merchant> merchants, ItemEventListener listener) {
        super(context, merchants, listener);
    }

    @Override
    String getName(Merchant merchant) {
        return merchant.getName();
    }
}
