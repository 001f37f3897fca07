/*
 * Base RecyclerView adapter for the online shop grids. Subclasses supply only the label text
 * through getName, while this class inflates item_online_shop cells, binds the label of the item
 * at each position and forwards a tap to the listener with that item. The list is kept by
 * reference, so later changes to it show once the adapter is notified of them.
 */
package com.garrovo.atpost.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrovo.atpost.listeners.ItemEventListener;
import com.nme.onestop.R;

import java.util.List;

/**
 * Grid cells of the online shop: a placeholder image and a name; a tap calls onItemClick(item).
 */
public abstract class ShopCellAdapter<T> extends RecyclerView.Adapter<ShopCellAdapter.CellHolder> {

    private final Context context;
    private final List<T> items;
    private final ItemEventListener listener;

    ShopCellAdapter(Context context, List<T> items, ItemEventListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    /**
     * Label text for one item; it is called on every bind, so it may run many times for the same
     * item as cells scroll back into view.
     */
    abstract String getName(T item);

    @Override
    public CellHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the cell itself; the parent is
        // passed only so the layout's own size parameters apply.
        return new CellHolder(LayoutInflater.from(context).inflate(R.layout.item_online_shop, parent, false));
    }

    @Override
    public void onBindViewHolder(CellHolder holder, int position) {
        // The item goes into a final local so a tap reports the item bound now; since a holder is
        // reused, each bind replaces the previous click listener.
        final T item = items.get(position);
        holder.name.setText(getName(item));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class CellHolder extends RecyclerView.ViewHolder {
        final TextView name;

        CellHolder(View view) {
            super(view);
            // Looked up once per holder, so binding does not search the view tree again.
            name = view.findViewById(R.id.tv_name);
        }
    }
}
