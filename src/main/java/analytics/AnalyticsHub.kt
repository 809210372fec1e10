/*
 * Fans analytics calls out to a process-wide set of AnalyticsService instances. registerService
 * adds a service. Each of sendEvent, sendEventName, setUserId and setUserProperty logs the call at
 * debug level and then invokes the same method on every service in the set. Events are Event
 * subclasses or singleton objects that fix a name and turn their constructor arguments into a
 * string-to-string params map, and user properties are AnalyticsProperty subclasses that fix a key
 * and a string value. Calls made before any service is registered are only logged and are not kept
 * for services added later.
 */
package analytics

import android.annotation.SuppressLint
import android.net.Uri
import formatting.DateFormatter
import app.diary.helpers.getStackTraceText
import logging.Logger
import java.util.Date

/**
 * Forwards analytics events, user ids and user properties to every registered [AnalyticsService].
 */
object AnalyticsHub {
    private val logger = Logger.of(this)
    /**
     * Held in a HashSet, so registering an equal service twice keeps one copy, and forwarding
     * follows hash order rather than registration order. The set is a plain unsynchronized
     * collection with no removal path.
     */
    private val services = HashSet<AnalyticsService>()

    @JvmStatic
    fun registerService(service: AnalyticsService) {
        services += service
    }

    /**
     * Passes the whole Event object, so services can read both name and params; the debug log line
     * includes every param value.
     */
    @JvmStatic
    fun sendEvent(event: Event) {
        logger.debug("sendEvent ${event.name} ${event.params}")
        // Services are called one after another on the caller's thread; if one throws, the
        // exception propagates and the services after it in the set are not called for this event.
        for (service in services) {
            service.sendEvent(event)
        }
    }

    /**
     * Sends only a bare event name with no params map, for callers that have no Event instance.
     */
    @JvmStatic
    fun sendEventName(event: String) {
        logger.debug("sendEvent " + event)
        for (service in services) {
            service.sendEventName(event)
        }
    }

    @JvmStatic
    fun setUserId(id: String?) {
        logger.debug("setUserId " + id)
        for (service in services) {
            service.setUserId(id)
        }
    }

    @JvmStatic
    fun setUserProperty(property: AnalyticsProperty) {
        logger.debug("setUserProperty " + property.name + " to " + property.value)
        for (service in services) {
            service.setUserProperty(property)
        }
    }

    /**
     * Base for all events: name is what each service receives as the event name, and params
     * defaults to an empty map, which the parameterless singleton events rely on.
     */
    open class Event(val name: String, val params: Map<String, String> = emptyMap())

    class EnqueueAutoBackupEvent(uri: Uri) : Event("enqueue_auto_backup", mapOf("uri" to uri.toString()))
    class StartCreateBackupEvent(uri: Uri, origin: String) : Event("start_create_backup", mapOf(
            "host" to (uri.host ?: "<none>"),
            "url" to uri.toString(),
            "origin" to origin
    ))
    class WarningCreateBackupEvent(message: String) : Event("warning_create_backup", mapOf("error" to message))
    class EndCreateBackupEvent(uri: Uri, size: Long, debug: String, origin: String) : Event("end_create_backup", mapOf(
            "host" to (uri.host ?: "<none>"),
            "url" to uri.toString(),
            "size" to size.toString(),
            "debug" to debug,
            "origin" to origin
    ))
    /**
     * The error param holds the text from getStackTraceText rather than just the message, as in
     * every other event that takes a Throwable.
     */
    class FailedCreateBackupEvent(uri: Uri, e: Throwable, origin: String) : Event("failed_create_backup", mapOf(
            "error" to e.getStackTraceText(),
            "url" to uri.toString(),
            "host" to (uri.host ?: "<none>"),
            "origin" to origin
    ))
    class StartRestoreBackupEvent(host: String?, size: Long) : Event("start_restore_backup", mapOf("host" to (host ?: "<none>"), "size" to size.toString()))
    class EndRestoreBackupEvent(host: String?) : Event("end_restore_backup", mapOf("host" to (host ?: "<none>")))
    class FailedRestoreBackupEvent(e: Throwable, host: String?) : Event("failed_restore_backup", mapOf("error" to e.getStackTraceText(), "host" to (host ?: "<none>")))

    object FailedShowPhotoEvent : Event("failed_show_photo")
    class FixPhotoPathEvent(storage: String?, found: String?) : Event("fix_photo_path", mapOf(
            "storage" to (storage ?: "null"),
            "found" to (found ?: "null"),
    ))
    /**
     * The count is part of the event name, not a param: size 5 yields "create_entries_5", so each
     * distinct count becomes a separate event name.
     */
    class CreateEntriesEvent(size: Int) : Event("create_entries_$size")

    class ExportToCsvClickedEvent(origin: String) : Event("export_to_csv_clicked", mapOf("origin" to origin))
    class ExportToPdfClickedEvent(origin: String) : Event("export_to_pdf_clicked", mapOf("origin" to origin))
    class ExportSuccessEvent(origin: String, type: String) : Event("export_success", mapOf("origin" to origin, "type" to type))
    class ExportFailureEvent(origin: String, type: String) : Event("export_failure", mapOf("origin" to origin, "type" to type))

    class LinkDataEvent(uid: String) : Event("link_data", mapOf("uid" to uid))
    class LinkDataFailedEvent(e: Throwable) : Event("link_data_failed", mapOf("error" to e.getStackTraceText()))
    class LinkDataFixEvent(uid: String) : Event("link_data_fix", mapOf("uid" to uid))
    class FailedGetTokenEvent(uid: String, e: Throwable) : Event("failed_get_token", mapOf("account" to uid, "error" to e.getStackTraceText()))

    class SuccessToLoginEvent(provider: String) : Event("success_to_login", mapOf("provider" to provider))
    class FailedToLoginEvent(error: String) : Event("failed_to_login", mapOf("reason" to error))

    /**
     * Parameterless events are objects, so every send of them reuses one shared instance with an
     * empty params map.
     */
    object EnqueueGlobalSyncEvent : Event("enqueue_global_sync")
    class UriPermissionEvent(uri: Uri, flags: Int) : Event("uri_permission", mapOf("uri" to uri.toString(), "flags" to flags.toString()))
    object ScrMainActDrwOpenEvent : Event("scr_main_act_drw_open")
    object CacheCleanEvent : Event("cache_clean")

    class GenericErrorEvent(e: Throwable) : Event("generic_error", mapOf("error" to e.getStackTraceText()))

    class BillingConnectionEvent(result: Int, text: String) : Event("billing_connection", mapOf("result" to result.toString(), "message" to text))
    class BillingResultEvent(result: Int) : Event("billing_result", mapOf("result" to result.toString()))
    class ShowStoragePlansEvent(sizeInGb: Long, product: String?, recommended: String) : Event("show_storage_plans", mapOf(
            "size" to sizeInGb.toString(),
            "current_plan" to (product ?: "null"),
            "recommended_plan" to recommended,
    ))
    class PurchaseResultEvent(product: String, result: Int) : Event("purchase_result", mapOf(
            "product" to product,
            "status" to result.toString(),
    ))
    class PurchaseActivateEvent(product: String) : Event("purchase_activate", mapOf("product" to product))
    class PurchaseDeactivateEvent(product: String) : Event("purchase_deactivate", mapOf("product" to product))
    /**
     * The experiment name is spliced into the event name: name "dark" produces
     * "exp_dark_activated" with no params.
     */
    class ExpActivatedEvent(name: String) : Event("exp_${name}_activated")
    object RateMeShowEvent : Event("rate_me_show")
    object RateMeRateEvent : Event("rate_me_rate")
    object RateMeRejectEvent : Event("rate_me_reject")
    object RateMeFeedbackEvent : Event("rate_me_feedback")

    class DataStatusEvent(stats: String) : Event("data_status", mapOf("stats" to stats))
    class PurchaseHandleEvent(data: String) : Event("purchase_handle", mapOf("data" to data))
    class PurchaseListEvent(code: Int, data: String) : Event("purchase_list", mapOf(
            "code" to code.toString(),
            "data" to data,
    ))
    class PurchaseLaunchEvent(product: String, result: Int) : Event("purchase_launch", mapOf(
            "product" to product,
            "result" to result.toString(),
    ))
    class PurchaseDetailsEvent(product: String, result: Int) : Event("purchase_details", mapOf(
            "product" to product,
            "result" to result.toString(),
    ))

    class BuyClickEvent(source: String, product: String) : Event("buy_click", mapOf("source" to source, "product" to product))
    class PurchaseStorageScreenEvent(source: String) : Event("purchase_storage_screen", mapOf("source" to source))
    class FullVersionScreenEvent(source: String) : Event("full_version_screen", mapOf("source" to source))
    /**
     * Only the code's length is kept: code "4821" becomes "****", so the digits never reach the
     * params map or the debug log in sendEvent.
     */
    class EnterPasscodeEvent(enter: String, code: String) : Event("enter_passcode", mapOf(
            "enter" to enter,
            "code" to "*".repeat(code.length),
    ))

    class DeleteBackupEvent(uri: Uri) : Event("delete_backup", mapOf("url" to uri.toString()))
    object CancelAutoBackupEvent : Event("cancel_auto_backup")
    object AdvertProVersionShowEvent : Event("advert_pro_version_show")
    object ShowLoginWarningEvent : Event("show_login_warning")
    object ShowAccountPickerEvent : Event("show_account_picker")

    /**
     * hasPhoto is reported under the key "storage", and all counts are converted to decimal
     * strings.
     */
    class SendDataGlobalSyncEvent(count: Int, hasPhoto: Boolean, changedEntries: Int, deletedEntries: Int, changedRecurrences: Int, deletedRecurrences: Int, changedResources: Int, deletedResources: Int) : Event("send_data_global_sync", mapOf(
        "count" to count.toString(),
        "storage" to hasPhoto.toString(),
        "changed_entries" to changedEntries.toString(),
        "deleted_entries" to deletedEntries.toString(),
        "changed_recurrences" to changedRecurrences.toString(),
        "deleted_recurrences" to deletedRecurrences.toString(),
        "changed_resources" to changedResources.toString(),
        "deleted_resources" to deletedResources.toString(),
    ))
    class SkipGlobalSyncEvent(reason: String) : Event("skip_global_sync", mapOf("reason" to reason))
    class EndGlobalSyncEvent(markStatus: Int, recurrenceStatus: Int, sendDataStatus: Int) : Event("end_global_sync", mapOf(
            "mark_status" to markStatus.toString(),
            "recurrence_status" to recurrenceStatus.toString(),
            "send_status" to sendDataStatus.toString(),
    ))
    class FailedGlobalSyncEvent(e: Throwable) : Event("failed_global_sync", mapOf("error" to e.getStackTraceText()))
    object StartGlobalSyncEvent : Event("start_global_sync")

    class AutoBackupDialogCancelEvent(type: String) : Event("auto_backup_dialog_cancel", mapOf("type" to type))
    class AutoBackupDialogChooseEvent(type: String) : Event("auto_backup_dialog_choose", mapOf("type" to type))
    class AutoBackupDialogLaterEvent(type: String) : Event("auto_backup_dialog_later", mapOf("type" to type))
    class AutoBackupDialogShowedEvent(type: String) : Event("auto_backup_dialog_showed", mapOf("type" to type))

    class AccountProperty(uid: String?) : AnalyticsProperty("account", uid ?: "<none>")

    /**
     * The value is the enum name lowercased, so PIN becomes "pin"; toLowerCase() without an
     * argument uses the default locale, and the annotation silences the lint warning about that.
     */
    @SuppressLint("DefaultLocale")
    class AuthProperty(authType: AuthType) : AnalyticsProperty("auth", authType.name.toLowerCase()) {
        enum class AuthType {
            PIN,
            PASSWORD
        }
    }

    /**
     * Booleans become "true" or "false", the same conversion used by ImageScalingProperty and
     * PurchasedProperty.
     */
    class AutoBackupProperty(enabled: Boolean) : AnalyticsProperty("auto_backup", enabled.toString())
    class CalendarLayoutProperty(layout: String) : AnalyticsProperty("calendar_layout", layout)
    class ChannelProperty(channel: String) : AnalyticsProperty("channel", channel)
    class CloudStorageProperty(plan: String?) : AnalyticsProperty("cloud_storage", plan ?: "<none>")
    class DeviceStorageProperty(type: String) : AnalyticsProperty("device_storage", type)
    /**
     * The key is built from name: name "onboarding" with group "b" sets the property
     * "ab_onboarding_group" to "b".
     */
    class AbGroupProperty(name: String, group: String) : AnalyticsProperty("ab_${name}_group", group)
    class ImageScalingProperty(scale: Boolean) : AnalyticsProperty("image_scaling", scale.toString())
    /**
     * The value stamps the moment this object is constructed, formatted by DateFormatter, followed
     * by the size in parentheses, e.g. "<formatted date> (2048)".
     */
    class LastAutoBackupProperty(size: Long) : AnalyticsProperty("last_auto_backup", "${DateFormatter.INSTANCE.format(Date())} ($size)")
    class LastOneTimeBackupProperty(size: Long) : AnalyticsProperty("last_one_time_backup", "${DateFormatter.INSTANCE.format(Date())} ($size)")
    /**
     * Unlike the backup properties, the date comes from the caller rather than the current time.
     */
    class LastSyncProperty(date: Date) : AnalyticsProperty("last_sync", DateFormatter.INSTANCE.format(date))
    class PurchasedProperty(purchased: Boolean) : AnalyticsProperty("purchased", purchased.toString())
    /**
     * Float.toString gives values such as "16.0" for 16f.
     */
    class TextSizeProperty(size: Float) : AnalyticsProperty("text_size", size.toString())
}
