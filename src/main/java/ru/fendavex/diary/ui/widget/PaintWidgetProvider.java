/*
 * Sets up each placed paint widget so that tapping its add button opens PaintActivity. For every
 * widget id, the provider builds a widget_paint RemoteViews with a click PendingIntent and pushes
 * it to that widget.
 */
package ru.fendavex.diary.ui.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import ru.fendavex.diary.R;
import ru.fendavex.diary.ui.mark.PaintActivity;

public class PaintWidgetProvider extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            Intent intent = new Intent(context, PaintActivity.class);
            // With request code 0 and an identical intent, every widget shares one matching
            // PendingIntent. FLAG_IMMUTABLE stops the holder from filling in or changing the
            // intent.
            PendingIntent pi = PendingIntent.getActivity(context, 0, intent,
                    PendingIntent.FLAG_IMMUTABLE);

            RemoteViews widgetView = new RemoteViews(context.getPackageName(),
                    R.layout.widget_paint);
            widgetView.setOnClickPendingIntent(R.id.addPaint, pi);

            appWidgetManager.updateAppWidget(appWidgetId, widgetView);
        }
    }
}
