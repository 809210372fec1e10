/*
 * Starts activities from a Context only when some installed app can take the intent, returning
 * whether anything started. canResolve queries the package manager, and startIfResolvable and
 * startChooser both check it first. The market and share helpers build their intents and hand them
 * to these two.
 */
package app.diary.helpers

import android.content.Context
import android.content.Intent
import android.net.Uri

fun Intent.canResolve(context: Context): Boolean {
    val pm = context.packageManager
    // A result of false means no activity matched, and startActivity is then skipped.
    val list = pm.queryIntentActivities(this, 0)
    return list.isNotEmpty()
}

fun Context.rateApp(): Boolean {
    return openMarket("com.example.diary")
}

fun Context.openMarket(appId: String): Boolean {
    return Intent(Intent.ACTION_VIEW).apply {
        // If no app handles the market: scheme, false is returned and nothing starts.
        data = Uri.parse("market://details?id=$appId")
    }.startIfResolvable(this)
}

fun Context.shareText(text: String): Boolean {
    val intent = Intent()
    intent.action = Intent.ACTION_SEND
    intent.putExtra(Intent.EXTRA_TEXT, text)
    // The text/plain type decides which apps are offered as share targets.
    intent.type = "text/plain"

    // A null title leaves the chooser heading to the system.
    return intent.startChooser(this, null)
}

fun Intent.startIfResolvable(context: Context): Boolean {
    if (canResolve(context)) {
        context.startActivity(this)
        return true
    }

    return false
}

fun Intent.startChooser(context: Context, title: String?): Boolean {
    // The resolve check runs on the plain intent, before it is wrapped in a chooser.
    if (canResolve(context)) {
        // A chooser makes the user pick a target each time instead of using a saved default app.
        context.startActivity(Intent.createChooser(this, title))
        return true
    }

    return false
}
