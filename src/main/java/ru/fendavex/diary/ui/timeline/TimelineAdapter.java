/*
 * Turns a flat list of days into rows for a timeline drawn as a zigzag snake. A day with real
 * marks becomes a full note row that lists its marks, and runs of plain days are packed into rows
 * of as many day cells as fit the width. setAvailableWidth computes the column count and setItems
 * supplies the days; once both are known, either call regroups. For each group, getView builds a
 * note view or a row of DayViews, with a begin, mid or end background chosen by the row's place in
 * the list.
 */
package ru.fendavex.diary.ui.timeline;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import calendar.MonthEntity;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

import ru.fendavex.diary.R;
import ru.fendavex.diary.api.Decorator;
import ru.fendavex.diary.api.Mark;
import ru.fendavex.diary.ui.widget.DayView;

import app.diary.helpers.DateExtKt;
import app.diary.helpers.MarkRendererKt;
import logging.Logger;
import app.print.MeasureAware;
import ui.marks.MarkHolder;
import ui.marks.MarkHolderRegistry;

public class TimelineAdapter extends ArrayAdapter<List<MonthEntity>> implements MeasureAware {
    protected final Logger logger = Logger.of(this);

    /**
     * These values are used as switch labels in the row builders, so they must stay distinct
     * constants initialised in place.
     */
    private final int firstPosition = 1;
    private final int middlePosition = 3;
    private final int lastPosition = 2;
    /**
     * The ungrouped days from setItems; the adapter's own contents are the grouped rows built from
     * them.
     */
    private List<MonthEntity> items;
    private int columns;

    /**
     * Leftover pixels per column, computed by measure and added as margin to the inner cells of a
     * packed row.
     */
    private int extraColumnSpace;

    private OnDateClickListener dateClickListener;
    private OnMarkClickListener markClickListener;
    private OnMarkLongClickListener markLongClickListener;

    /**
     * Set through setMeasuring and passed to each mark holder's bindMark.
     */
    private boolean showMarks;
    private Boolean showToday;
    /**
     * Captured once when the adapter is built, so the today ring stays on that date for the
     * adapter's whole life.
     */
    private LocalDate today = LocalDate.now();

    private MarkHolderRegistry markRenderers;

    private LayoutInflater inflater;

    public TimelineAdapter(Context context, MarkHolderRegistry holders, Boolean showtoday) {
        super(context, 0);
        markRenderers = holders;
        showToday = showtoday;
        this.inflater = LayoutInflater.from(context);
    }

    // Splits the available width into day columns; the leftover space is spread between them.
    private void measure(int availableWidth) {
        Resources r = getContext().getResources();
        int columnSize = r.getDimensionPixelSize(R.dimen.note_day_size);
        int columnIndentStart = r.getDimensionPixelSize(R.dimen.note_indent_start);
        int columnIndentEnd = r.getDimensionPixelSize(R.dimen.note_indent_end);

        // Worked example: column 40 + 5 + 5 = 50 px and width 1030 give 20 columns with 30 px left
        // over. extraColumnSpace is then 30 / 20 = 1 extra px per column. A
        // width under one column gives 0 columns, and the guard avoids dividing by zero.
        int maxColumns = availableWidth / (columnSize + columnIndentStart + columnIndentEnd);
        columns = maxColumns;
        extraColumnSpace = maxColumns != 0
                ? (availableWidth % (columnSize + columnIndentStart + columnIndentEnd)) / maxColumns
                : 0;
    }

    // Days with real marks get a row of their own; the other days are packed into rows of columnsCount.
    private List<List<MonthEntity>> groupItems(List<MonthEntity> markList, int columnsCount) {
        // Example with 3 columns, where A and B are plain, C has marks, and D, E, F and G are
        // plain: [A, B] is flushed early, then [C] is added, then [D, E, F] when that row fills,
        // then [G] after the loop. A day whose marks are all decorators counts as plain.
        List<List<MonthEntity>> result = new ArrayList<>();
        List<MonthEntity> group = new ArrayList<>();
        for (MonthEntity item : markList) {
            if (item.getMarks().size() > 0 && !isOnlyDecorators(item.getMarks())) {
                if (group.size() > 0) {
                    result.add(group);
                }
                List<MonthEntity> groupToAdd = new ArrayList<>();
                groupToAdd.add(item);
                result.add(groupToAdd);
                group = new ArrayList<>();
            } else {
                group.add(item);
                if (group.size() == columnsCount) {
                    result.add(group);
                    group = new ArrayList<>();
                }
            }
        }
        if (group.size() > 0) {
            result.add(group);
        }
        return result;
    }

    /**
     * Gives two lines, the weekday name and then the day of month; DayView splits them on the
     * newline when drawing.
     */
    private String formatDate(LocalDate date) {
        return DateExtKt.weekdayName(date)
                + "\n" +
                date.dayOfMonth().getAsText();
    }

    class SnakePieceAdapter extends ArrayAdapter<MonthEntity> {

        public SnakePieceAdapter(Context context, List<MonthEntity> items) {
            super(context, 0, items);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh cell is inflated on every call; createSnakeRow always passes null for
            // convertView.
            View view = inflater.inflate(R.layout.list_item_snake_piece, parent, false);

            // Only inner cells get the extra space, half on each side. With 3 spare px each side
            // gets 1, and with 1 spare px each side gets nothing, since 1 / 2 is 0.
            if (position != 0 && position != this.getCount() - 1) {
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                lp.setMarginStart(lp.getMarginStart() + extraColumnSpace / 2);
                lp.setMarginEnd(lp.getMarginEnd() + extraColumnSpace / 2);
            }

            bindDay((DayView) view, getItem(position));

            return view;
        }

    }

    private View createSnakeRow(ViewGroup parent, List<MonthEntity> items, int position) {
        ViewGroup snakeRow = (ViewGroup) inflater.inflate(R.layout.list_item_snake, parent, false);
        switch (position) {
            case firstPosition:
                snakeRow.setBackgroundResource(R.drawable.snake_zigzag_begin);
                break;
            case lastPosition:
                snakeRow.setBackgroundResource(R.drawable.snake_zigzag_end);
                break;
            default:
                snakeRow.setBackgroundResource(R.drawable.snake_zigzag_mid);
                break;
        }

        SnakePieceAdapter pieceAdapter = new SnakePieceAdapter(this.getContext(), items);
        // Every cell is built at once and added as a direct child, so a packed row does no view
        // recycling of its own.
        for (int i = 0; i < pieceAdapter.getCount(); i++) {
            View view = pieceAdapter.getView(i, null, snakeRow);
            snakeRow.addView(view);
        }
        return snakeRow;
    }

    private View createNoteView(ViewGroup parent, MonthEntity item, int position, boolean showMarks) {
        View view = inflater.inflate(R.layout.list_item_note, parent, false);
        ViewGroup markList = view.findViewById(R.id.markList);
        for (Mark mark : item.getMarks()) {
            // A mark whose class has no registered holder is skipped and not shown.
            MarkHolder renderer = markRenderers.holderFor(mark.getClass());
            if (renderer != null) {
                View markView = renderer.createView(inflater, markList);
                markView.setOnClickListener(v -> handleMarkClick(mark, v));
                markView.setOnLongClickListener(v -> handleMarkLongClick(mark, v));
                renderer.bindMark(mark, showMarks, showToday, null);
                markList.addView(markView);
            }
        }
        DayView day = view.findViewById(R.id.punch_day);
        switch (position) {
            case firstPosition:
                view.setBackgroundResource(R.drawable.snake_line_begin);
                break;
            case lastPosition:
                view.setBackgroundResource(R.drawable.snake_line_end);
                break;
            default:
                view.setBackgroundResource(R.drawable.snake_line_mid);
                break;
        }
        bindDay(day, item);
        return view;
    }

    private void bindDay(DayView view, MonthEntity item) {
        // The today ring is set after the marks are applied, so it replaces whatever background
        // the view has at that point.
        MarkRendererKt.applyMarksToDay(item.getMarks(), view);
        view.setText(formatDate(item.getDate()));
        if (showToday && item.getDate().isEqual(today)) {
            view.setBackgroundResource(R.drawable.ring_accent);
        }
        view.setOnClickListener(v -> handleDayClick(item, v));
    }

    /**
     * groupItems uses this so that a day with only decorators is packed with plain days. The empty
     * check keeps an empty list from counting as all decorators.
     */
    private boolean isOnlyDecorators(List<Mark> list) {
        if (list.isEmpty()) {
            return false;
        }
        boolean onlyDecorators = true;
        for (Mark m : list) {
            if (!(m instanceof Decorator)) {
                onlyDecorators = false;
                break;
            }
        }
        return onlyDecorators;
    }

    private void handleMarkClick(Mark mark, View view) {
        if (markClickListener != null) {
            markClickListener.onMarkClick(mark);
        }
    }

    /**
     * Returning true consumes the long press even when no listener is set, so Android does not
     * also fire the click for that press.
     */
    private boolean handleMarkLongClick(Mark mark, View view) {
        if (markLongClickListener != null) {
            markLongClickListener.onMarkLongClick(view, mark);
        }
        return true;
    }

    private void handleDayClick(MonthEntity item, View view) {
        if (dateClickListener != null) {
            dateClickListener.onDateClick(item.getDate());
        }
    }

    private void refreshItems() {
        logger.debug("transform [%d:%d]", columns, items != null ? items.size() : 0);
        // Does nothing while the width or the days are still unknown, so the old rows stay in
        // place; otherwise clear and addAll replace every row.
        if (columns != 0 && items != null) {
            clear();
            addAll(groupItems(items, columns));
        }
    }

    @Override
    public void setMeasuring(boolean value) {
        showMarks = value;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Row 0 is first and the final row is last. A list of one row counts as first, because
        // that test runs first.
        int snakePosition;
        if (position == 0) {
            snakePosition = firstPosition;
        } else if (position == this.getCount() - 1) {
            snakePosition = lastPosition;
        } else {
            snakePosition = middlePosition;
        }
        // A one-day group becomes a note view even when the day is plain, for example a trailing
        // group [G], or any group when only one column fits.
        if (getItem(position).size() == 1) {
            return createNoteView(parent, getItem(position).get(0), snakePosition, showMarks);
        } else {
            return createSnakeRow(parent, getItem(position), snakePosition);
        }
    }

    public interface OnDateClickListener {
        void onDateClick(LocalDate date);
    }

    /**
     * The list is kept by reference and regrouped now and again on every later width change.
     */
    public void setItems(List<MonthEntity> items) {
        this.items = items;
        refreshItems();
    }

    public void setOnDateClickListener(OnDateClickListener dateListener) {
        this.dateClickListener = dateListener;
    }

    public void setOnMarkClickListener(OnMarkClickListener markListener) {
        this.markClickListener = markListener;
    }

    public void setOnMarkLongClickListener(OnMarkLongClickListener markListener) {
        this.markLongClickListener = markListener;
    }

    /**
     * Measuring first means refreshItems groups with the new column count.
     */
    public void setAvailableWidth(int width) {
        measure(width);
        refreshItems();
    }

    public interface OnMarkClickListener {
        void onMarkClick(Mark mark);
    }

    public interface OnMarkLongClickListener {
        void onMarkLongClick(View v, Mark mark);
    }

}
