/*
 * Generated ButterKnife binding for OnlineShopMerchantFragment. The constructor requires an
 * rv_list view of type RecyclerView in the source view and stores it in mRecyclerView. unbind
 * clears that field and the target, and throws IllegalStateException when called again.
 */
package com.garrovo.atpost.ui.fragments.eservices;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nme.onestop.R;

public class OnlineShopMerchantFragment_ViewBinding implements Unbinder {
  private OnlineShopMerchantFragment target;

  public OnlineShopMerchantFragment_ViewBinding(OnlineShopMerchantFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OnlineShopMerchantFragment target = this.target;
    // The target is null only after an earlier unbind, so this guard rejects a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
