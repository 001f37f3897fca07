/*
 * Generated ButterKnife binding for OnlineShopFragment. The constructor finds the required rv_list
 * view as a RecyclerView and stores it in mRecyclerView, and unbind sets both that field and its
 * own target to null.
 */
package com.garrovo.atpost.ui.fragments.eservices;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nme.onestop.R;

public class OnlineShopFragment_ViewBinding implements Unbinder {
  private OnlineShopFragment target;

  public OnlineShopFragment_ViewBinding(OnlineShopFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OnlineShopFragment target = this.target;
    // A null target means unbind has already run, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
