/*
 * Shows the current Firebase account on the account screen and runs Google sign-in through
 * Firebase. onViewCreated and every auth outcome call updateAccountView, which reads the current
 * user each time rather than keeping its own copy. While signed out, tapping the account row leads
 * through startPurchase and the login dialog to the Google picker. onActivityResult passes the
 * returned ID token to firebaseAuthWithGoogle. Success goes to syncUserData, which links data and
 * starts a sync, and failure just redraws the view. The sync-finished receiver is registered while
 * a user is shown, and removed on sign-out or when the view is destroyed.
 */
package ru.fendavex.diary.ui.account

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.AnalyticsHub
import androidx.appcompat.app.AlertDialog
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import ui.ServiceRegistry
import app.binding.AccountFragmentBinding
import app.diary.data.DiaryApi
import app.diary.helpers.setGone
import app.diary.helpers.setVisible
import app.diary.helpers.setVisibleOrGone
import app.diary.view.LinkFreeDataUseCase
import app.history.SettingsManager
import app.sync.SyncScheduler
import billing.BillingManager
import com.bumptech.glide.Glide
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GooglePlayServicesUtil
import com.google.android.gms.common.api.ApiException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import javax.inject.Inject
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import ru.fendavex.diary.R
import ru.fendavex.diary.ui.base.ViewBindingFragment
import ru.fendavex.diary.ui.purchase.PurchaseActivity
import ru.fendavex.diary.ui.purchase.PurchaseStorageActivity

class AccountFragment : ViewBindingFragment<AccountFragmentBinding>(
    // The inflate method is looked up by reflection once and cached per binding class
    (ServiceRegistry.cache[AccountFragmentBinding::class.java] as ((LayoutInflater, ViewGroup?) -> AccountFragmentBinding)?)
        ?: AccountFragmentBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .let { method ->
                val inflate = { layoutInflater: LayoutInflater, group: ViewGroup? ->
                    method.invoke(null, layoutInflater, group, false) as AccountFragmentBinding
                }
                /**
                 * Storing the lambda under the binding class is what lets the next instance take
                 * the cached branch above. The false passed to inflate leaves attaching the root
                 * view to the container to the caller.
                 */
                ServiceRegistry.cache[AccountFragmentBinding::class.java] = inflate
                inflate
            }
) {

    @Inject
    lateinit var linkFreeDataUseCase: LinkFreeDataUseCase

    @Inject
    lateinit var remoteRepository: DiaryApi

    @Inject
    lateinit var userStore: BillingManager

    @Inject
    lateinit var config: SettingsManager

    // Lazy because requireActivity and getString need an attached fragment, so the client is built
    // on the first startGoogleSignIn. requestIdToken makes the returned account carry the ID token
    // that firebaseAuthWithGoogle needs.
    private val signInClient: GoogleSignInClient by lazy {
        GoogleSignIn.getClient(
            requireActivity(),
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id)).requestEmail().build()
        )
    }

    // Only logs the intent. It receives BROADCAST_SYNC_FINISHED once registerSyncReceiver has run,
    // until unregisterSyncReceiver.
    private val syncReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            logger.debug("onReceive $intent")
        }
    }

    // Called only from the signed-in branch of updateAccountView, and the signed-out branch hides
    // the button again.
    private fun bindMoreButton() {
        binding.moreButton.setVisible()
        binding.moreButton.setOnClickListener {
            PurchaseStorageActivity.start(requireContext(), "account_view")
        }
    }

    // Refreshes the view first, then links on GlobalScope, so the work outlives the view. Any
    // exception here, including a missing current user, is reported as a link failure, and the
    // success flag is stored only after linkFreeData returns. The application context is taken
    // first, so the sync still starts when the user has left the screen by then.
    private fun syncUserData() {
        updateAccountView()
        val appContext = requireContext().applicationContext
        GlobalScope.launch {
            try {
                val user = FirebaseAuth.getInstance().currentUser!!
                val uid = user.uid
                AnalyticsHub.sendEvent(AnalyticsHub.LinkDataEvent(uid))
                linkFreeDataUseCase.linkToUser(uid)
                config.setLinkSuccess(true)

                // Like the success flag, startSync is skipped when linkToUser throws.
                SyncScheduler.startSync(appContext)
            } catch (e: Exception) {
                AnalyticsHub.sendEvent(AnalyticsHub.LinkDataFailedEvent(e))
                logger.error(e)
            }
        }
    }

    // Reached only from the account row while signed out. When isFeatureAvailable is false, it
    // opens the purchase screen with source "account". When it is true, it warns and offers Google
    // login instead.
    private fun startPurchase() {
        if (!config.isFeatureAvailable()) {
            PurchaseActivity.start(
                requireContext(),
                "account"
            )
        } else {
            AnalyticsHub.sendEvent(AnalyticsHub.ShowLoginWarningEvent)
            showLoginDialog()
        }
    }

    // Runs on every signed-in updateAccountView, which includes the call from syncUserData after a
    // login.
    private fun registerSyncReceiver() {
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(syncReceiver, IntentFilter("BROADCAST_SYNC_FINISHED"))
    }

    // If Play services report anything other than SUCCESS, it shows their error dialog with
    // request code 101, records the failure and never builds the sign-in intent. Otherwise it
    // launches the picker with request code 100, which onActivityResult matches.
    private fun startGoogleSignIn() {
        AnalyticsHub.sendEvent(AnalyticsHub.ShowAccountPickerEvent)
        val googleApi = GoogleApiAvailability.getInstance()
        val result = googleApi.isGooglePlayServicesAvailable(requireContext())
        if (result != ConnectionResult.SUCCESS) {
            GooglePlayServicesUtil.showErrorDialogFragment(result, requireActivity(), this, 101, null)
            AnalyticsHub.sendEvent(AnalyticsHub.FailedToLoginEvent("google_play_services_not_available"))
        } else {
            val signIntent = signInClient.signInIntent
            startActivityForResult(signIntent, 100)
        }
    }

    // Only the positive button continues to startGoogleSignIn. Cancel dismisses the dialog with no
    // event sent.
    private fun showLoginDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.login_dialog_label_title)
            .setMessage(R.string.login_dialog_label_message)
            .setPositiveButton(R.string.login_dialog_button_continue) { _, _ ->
                startGoogleSignIn()
            }
            .setNegativeButton(android.R.string.cancel, null).show()
    }

    private fun unregisterSyncReceiver() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(syncReceiver)
    }

    // The analytics user property gets the uid, or null when nobody is signed in. Both branches
    // set the row's click listener, so the one from the other state never lingers.
    private fun updateAccountView() {
        val user = FirebaseAuth.getInstance().currentUser
        AnalyticsHub.setUserProperty(AnalyticsHub.AccountProperty(user?.uid))
        if (user != null) {
            Glide.with(this).load(user.photoUrl).circleCrop().into(binding.accountIconView)
            binding.accountNameView.text = user.displayName
            binding.accountEmailView.text = user.email
            binding.accountEmailView.setVisibleOrGone(user.email != null)

            // Removes the purchase and login path that the signed-out branch set, so a signed-in
            // user's tap does nothing.
            binding.accountLayout.setOnClickListener(null)

            bindMoreButton()
            registerSyncReceiver()
        } else {
            binding.accountIconView.setImageResource(R.drawable.ic_account)
            binding.accountLayout.setOnClickListener { startPurchase() }
            binding.accountNameView.setText(R.string.account_view_label_select_account)
            binding.accountEmailView.setGone()
            binding.buyStorageButton.setGone()
            binding.storageWarningView.setGone()
            binding.moreButton.setGone()

            // Pairs with registerSyncReceiver in the signed-in branch.
            unregisterSyncReceiver()
        }
    }

    // The null second argument means no access token, so the credential rests on the ID token
    // alone. On failure the view is redrawn, showing the signed-out state, and the Firebase error
    // message goes into the failure event.
    private fun firebaseAuthWithGoogle(idToken: String) {
        val credential = GoogleAuthProvider.getCredential(idToken, null)
        FirebaseAuth.getInstance().signInWithCredential(credential).addOnCompleteListener { task ->
            if (task.isSuccessful) {
                logger.debug("Firebase signed in successfully")
                AnalyticsHub.sendEvent(AnalyticsHub.SuccessToLoginEvent("firebase"))
                syncUserData()
            } else {
                AnalyticsHub.sendEvent(AnalyticsHub.FailedToLoginEvent("firebase_login ${task.exception?.message}"))
                updateAccountView()
            }
        }
    }

    // Only request code 100 from startGoogleSignIn is handled here, and any other code, such as
    // 101, goes to super. resultCode is not checked, because the outcome comes from the task.
    // getResult throws ApiException when sign-in failed.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 100) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                val result = task.getResult(ApiException::class.java)
                if (result != null) {
                    AnalyticsHub.sendEvent(AnalyticsHub.SuccessToLoginEvent("google"))
                    // The token is expected because signInClient asked for it with requestIdToken.
                    firebaseAuthWithGoogle(result.idToken!!)
                } else {
                    AnalyticsHub.sendEvent(AnalyticsHub.FailedToLoginEvent("empty_result"))
                }
            } catch (e: ApiException) {
                AnalyticsHub.sendEvent(AnalyticsHub.FailedToLoginEvent("api_exception: ${e.message}"))
                // 12501: the user cancelled the sign-in
                if (e.statusCode != 12501) {
                    logger.error(e)
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private val exceptionHandler = ExceptionHandler(this)

    private class ExceptionHandler(private val fragment: AccountFragment) : AbstractCoroutineContextElement(
        CoroutineExceptionHandler
    ), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            fragment.logger.error(exception)
        }
    }

    // Unregisters before the base class tears down the view, so the receiver does not outlive the
    // view that registered it.
    override fun onDestroyView() {
        unregisterSyncReceiver()
        super.onDestroyView()
    }

    // The buy-storage listener is set once per view. updateAccountView only hides the button when
    // signed out.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buyStorageButton.setOnClickListener {
            PurchaseStorageActivity.start(requireContext(), "account_view")
        }
        updateAccountView()
    }
}
