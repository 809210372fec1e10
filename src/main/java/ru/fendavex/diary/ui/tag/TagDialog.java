/*
 * Shows a titled list dialog of tags and passes the tapped tag to a listener supplied by the
 * caller. showTagDialog wraps the given list in TagAdapter, which puts each tag's text into its
 * row's title. The click callback reads the tag back from that same adapter at the clicked index.
 */
package ru.fendavex.diary.ui.tag;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

import ru.fendavex.diary.R;
import ru.fendavex.diary.api.Tag;

import app.diary.data.MarkStore;

public class TagDialog {

    /**
     * Not read anywhere in this class; TagDialogBinder assigns it from outside.
     */
    MarkStore tagStore;

    public interface OnTagSelectedListener {
        void onTagSelected(Tag tag);
    }

    public void showTagDialog(
            final Context c,
            List<Tag> tags,
            final OnTagSelectedListener listener
    ) {
        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle(R.string.stat_tag_title);
        final TagAdapter adapter = new TagAdapter(c, tags);
        builder.setAdapter(adapter,
                (dialog, which) -> onTagPicked(listener, adapter, dialog, which));
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private static void onTagPicked(
            final OnTagSelectedListener listener,
            final TagAdapter adapter,
            final DialogInterface dialog,
            final int which
    ) {
        // "which" is the index of the tapped row in the adapter, so getItem returns the tag shown
        // in that row.
        Tag tag = adapter.getItem(which);
        listener.onTagSelected(tag);
    }


    private class TagAdapter extends ArrayAdapter<Tag> {
        public TagAdapter(Context context, List<Tag> tags) {
            super(context, 0, tags);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            // A recycled row is reused when the list offers one; list_item_tag is inflated only
            // when no row is available to reuse.
            if (v == null) {
                v = LayoutInflater.from(getContext()).inflate(R.layout.list_item_tag, parent, false);
            }
            TextView tv = v.findViewById(R.id.title);
            tv.setText(getItem(position).getTag());
            return v;
        }
    }

}
