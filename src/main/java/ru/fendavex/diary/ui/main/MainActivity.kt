/*
 * Hosts the main screen: a drawer whose items replace the fragment in the container, starting with
 * the month pager. If a password is set and the app is not unlocked, onCreate sends the user to
 * the password screen and finishes before the layout is built. onDestroy relies on that to tell
 * the two cases apart. On a fresh start, with no saved state, it also shows at most one prompt.
 */
package ru.fendavex.diary.ui.main

import android.content.Intent
import android.os.Bundle
import android.text.format.DateUtils
import android.view.MenuItem
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import app.binding.MainActivityBinding
import app.diary.view.StatsRepository
import app.history.SettingsManager
import app.sync.PromoIntentHandler
import ru.fendavex.diary.DiaryApp
import ru.fendavex.diary.R
import java.util.Date
import javax.inject.Inject
import ru.fendavex.diary.api.UserManager
import ru.fendavex.diary.ui.account.AccountFragment
import ru.fendavex.diary.ui.backup.AutoBackupDialog
import ru.fendavex.diary.ui.notepad.NotepadFragment
import ru.fendavex.diary.ui.password.AskPasswordActivity
import ru.fendavex.diary.ui.purchase.PromoProVersionFragment
import ru.fendavex.diary.ui.purchase.PurchaseActivity
import ru.fendavex.diary.ui.recurrence.RecurrenceListFragment
import ru.fendavex.diary.ui.search.SearchFragment
import ru.fendavex.diary.ui.settings.ActivitySettings
import ru.fendavex.diary.ui.stat.money.StatMoneyPagerFragment
import ru.fendavex.diary.ui.stat.task.StatTaskPagerFragment
import ru.fendavex.diary.ui.tag.TagListFragment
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
        // This check comes before inflation, so binding stays uninitialized on the locked path.
        if (config.hasPassword() && !DiaryApp.getInstance().unlocked) {
            startActivity(Intent(this, AskPasswordActivity::class.java))
            finish()
            return
        }
        binding = MainActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // The toggle ties the toolbar's navigation icon to the drawer; syncState sets the icon to
        // match the drawer's current state.
        val toggle = ActionBarDrawerToggle(this, binding.drawerLayout, binding.toolbar,
            R.string.main_view_drawer_open, R.string.main_view_drawer_close)
        binding.drawerLayout.addDrawerListener(toggle)
        toggle.syncState()
        binding.navigationView.setNavigationItemSelectedListener { onDrawerItemSelected(it) }
        // After recreation the fragment manager restores the shown fragment, so the month pager is
        // not added again and no prompt is repeated.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.container, MonthPagerFragment()).commit()
            binding.navigationView.setCheckedItem(R.id.nav_month)
            showPrompt()
        }
    }

    /**
     * One prompt at a start: a promo opened from the tray, a failed auto-backup (once a day), or
     * the pro-version reminder (after its delay in days), over the month until back is pressed.
     */
    private fun showPrompt() {
        // Checked first: a promo intent wins over both other prompts.
        if (promoIntentHandler.handlePromoIntent(intent)) {
            PurchaseActivity.start(this, "promo")
        } else if (config.getAutoBackupStatus() == "failure" && passed(config.getAutoBackupFailedDialogLast(), 1)) {
            // The time is stored before showing, so another start within a day skips this dialog.
            config.setAutoBackupFailedDialogLastNow()
            AutoBackupDialog.create(AutoBackupDialog.BackupType.FAILURE).show(supportFragmentManager, "auto_backup_dialog")
        } else if (config.isProAdvertEnabled() && passed(config.getProAdvertLastDate(), config.getProAdvertDelay())) {
            supportFragmentManager.beginTransaction().replace(R.id.container, PromoProVersionFragment())
                .addToBackStack(null).commit()
        }
    }

    /**
     * A null date counts as passed. The product is a Long, so no Int overflow occurs; 3 days is
     * 259,200,000 ms.
     */
    private fun passed(last: Date?, days: Int) =
        last == null || System.currentTimeMillis() - last.time >= days * DateUtils.DAY_IN_MILLIS

    override fun onDestroy() {
        // Closing the diary locks it again; an instance that only asked for the PIN never opened.
        if (isFinishing && ::binding.isInitialized) {
            DiaryApp.getInstance().unlocked = false
        }
        super.onDestroy()
    }

    private fun onDrawerItemSelected(item: MenuItem): Boolean {
        binding.drawerLayout.closeDrawer(GravityCompat.START)
        // Items not listed here, settings included, open the settings activity. Returning false
        // leaves the drawer item unchecked.
        val fragment: Fragment = when (item.itemId) {
            R.id.nav_month -> MonthPagerFragment()
            R.id.nav_notepad -> NotepadFragment()
            R.id.nav_finance -> StatMoneyPagerFragment()
            R.id.nav_tasks -> StatTaskPagerFragment()
            R.id.nav_tags -> TagListFragment()
            R.id.nav_search -> SearchFragment()
            R.id.nav_recurrences -> RecurrenceListFragment()
            R.id.nav_account -> AccountFragment()
            else -> {
                startActivity(Intent(this, ActivitySettings::class.java))
                return false
            }
        }
        // No back stack: the replaced screen's collectors end with it.
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
        // The toolbar shows the chosen item's title.
        supportActionBar?.title = item.title
        return true
    }
}
