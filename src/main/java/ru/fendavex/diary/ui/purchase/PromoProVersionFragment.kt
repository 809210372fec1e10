package ru.fendavex.diary.ui.purchase

import app.history.SettingsManager
import billing.BillingManager
import javax.inject.Inject
import ru.fendavex.diary.ui.base.BaseFragment

/**
 * The reminder that offers the pro version.
 */
class PromoProVersionFragment : BaseFragment() {

    @Inject
    lateinit var config: SettingsManager

    @Inject
    lateinit var billingService: BillingManager
}
