package futures

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.Deferred
import java.util.concurrent.CancellationException

/**
 * The tag returned from the attach callback serves only as the future's debug label.
 */
fun <T> Deferred<T>.asListenableFuture(tag: Any? = "Deferred.asListenableFuture"): ListenableFuture<T> =
    CallbackToFutureAdapter.getFuture { completer -> attachCompleter(this@asListenableFuture, tag, completer) }

/**
 * Links the completion of the given [deferred] to the [completer].
 *
 * If [deferred] is cancelled, then the [completer] is cancelled as well.
 * If [deferred] completes exceptionally, then the [completer] will be
 * completed (via [CallbackToFutureAdapter.Completer.setException]) with the corresponding exception.
 * If the [deferred] completes normally, then the [completer] will be
 * completed (via [CallbackToFutureAdapter.Completer.set]) with the corresponding value.
 *
 * @return [tag]
 */
private fun <T> attachCompleter(
    deferred: Deferred<T>,
    tag: Any?,
    completer: CallbackToFutureAdapter.Completer<T>
): Any? {
    deferred.invokeOnCompletion { completion ->
        if (completion != null) {
            // Coroutine cancellation exceptions extend this class, so a cancelled deferred yields
            // a cancelled future, not a failed one.
            if (completion is CancellationException) {
                completer.setCancelled()
            } else {
                completer.setException(completion)
            }
        } else {
            // A null cause means normal completion, so getCompleted cannot throw here.
            completer.set(deferred.getCompleted())
        }
    }
    return tag
}
