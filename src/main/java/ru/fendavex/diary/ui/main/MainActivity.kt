package ru.fendavex.diary.ui.main

import android.os.Bundle
import app.binding.MainActivityBinding
import app.diary.view.StatsRepository
import app.history.SettingsManager
import app.sync2.PromoIntentHandler
import ru.fendavex.diary.R
import javax.inject.Inject
import ru.fendavex.diary.api.UserManager
import ui.InjectedActivity

class MainActivity : InjectedActivity() {

    @Inject
    lateinit var config: SettingsManager

    @Inject
    lateinit var userManager: UserManager

    @Inject
    lateinit var promoIntentHandler: PromoIntentHandler

    @Inject
    lateinit var statsRepository: StatsRepository

    lateinit var binding: MainActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.container, MonthPagerFragment()).commit()
        }
    }
}
