/*
 * Shows the pro version reminder. It fills three feature rows with fixed texts, hides the fourth
 * and fifth rows, and sends a tap on the buy button to PurchaseActivity. Each time its view is
 * created, it records the show through SettingsManager and sends an analytics event.
 */
package ru.fendavex.diary.ui.purchase

import analytics.AnalyticsHub
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.PurchaseReminderBinding
import app.diary.helpers.setGone
import app.history.SettingsManager
import billing.BillingManager
import javax.inject.Inject
import ru.fendavex.diary.R
import ru.fendavex.diary.ui.base.BaseFragment

/**
 * The reminder that offers the pro version.
 */
class PromoProVersionFragment : BaseFragment() {

    @Inject
    lateinit var config: SettingsManager

    @Inject
    lateinit var billingService: BillingManager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val binding = PurchaseReminderBinding.inflate(inflater, container, false)
        // The features the full version unlocks (SettingsManager.isFeatureAvailable)
        binding.feature1View.setText(R.string.pro_feature_pdf)
        binding.feature1DescView.setText(R.string.pro_feature_pdf_desc)
        binding.feature2View.setText(R.string.pro_feature_stat)
        binding.feature2DescView.setText(R.string.pro_feature_stat_desc)
        binding.feature3View.setText(R.string.pro_feature_sync)
        binding.feature3DescView.setText(R.string.pro_feature_sync_desc)
        // The layout holds five feature rows, and only three are used here, so the rest are
        // hidden.
        listOf(binding.feature4View, binding.feature4DescView, binding.feature5View, binding.feature5DescView)
            .forEach { it.setGone() }
        // "pro_advert" becomes the source in the analytics event that PurchaseActivity.start sends
        // before it opens the screen.
        binding.buyView.setOnClickListener { PurchaseActivity.start(requireContext(), "pro_advert") }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so a view recreated after a configuration change records
        // and reports the show again.
        config.setProAdvertLastNow()
        AnalyticsHub.sendEvent(AnalyticsHub.AdvertProVersionShowEvent)
    }
}
