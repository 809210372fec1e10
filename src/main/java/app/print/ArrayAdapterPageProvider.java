/*
 * Exposes an ArrayAdapter's items as print views and tells MeasureAware adapters when getView runs
 * for measurement.
 */
package app.print;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

public class ArrayAdapterPageProvider implements PageProvider {
    private ArrayAdapter adapter;

    public ArrayAdapterPageProvider(ArrayAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public View createView(int position, ViewGroup parent) {
        if (adapter instanceof MeasureAware)
            ((MeasureAware) adapter).setMeasuring(true);
        // A null convertView makes the adapter build a fresh view for each position, so no printed
        // view is reused.
        View view = adapter.getView(position, null, parent);
        if (adapter instanceof MeasureAware)
            ((MeasureAware) adapter).setMeasuring(false);
        return view;
    }

    @Override
    public int getCount() {
        return adapter.getCount();
    }
}
