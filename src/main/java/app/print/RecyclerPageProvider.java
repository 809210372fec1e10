/*
 * Turns a RecyclerView.Adapter into a PageProvider: each position gets a newly created holder of
 * its view type, which is bound while MeasureAware adapters are flagged, and its itemView becomes
 * the page.
 */
package app.print;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerPageProvider<VH extends RecyclerView.ViewHolder> implements PageProvider {
    private RecyclerView.Adapter<VH> adapter;

    public RecyclerPageProvider(RecyclerView.Adapter<VH> adapter) {
        this.adapter = adapter;
    }

    @Override
    public View createView(int page, ViewGroup parent) {
        // The holder is created for this item's view type.
        int type = adapter.getItemViewType(page);
        VH holder = adapter.onCreateViewHolder(parent, type);

        // Only binding is flagged; holder creation runs with the flag off.
        if (adapter instanceof MeasureAware)
            ((MeasureAware) adapter).setMeasuring(true);
        adapter.onBindViewHolder(holder, page);
        if (adapter instanceof MeasureAware)
            ((MeasureAware) adapter).setMeasuring(false);

        return holder.itemView;
    }

    @Override
    public int getCount() {
        return adapter.getItemCount();
    }
}
