/*
 * Edits or creates a money mark whose amount carries its sign: above zero is income, zero or below
 * is spending. onCreate splits a stored amount into unsigned text and a checked radio button, and
 * remembers both as shown. hasUnsavedChanges compares the fields with those shown values.
 * saveChanges parses the text, refuses what is not a finite number, and applies the sign from the
 * radio choice. A new mark gets a random UUID and the current time in both time arguments.
 */
package ru.fendavex.diary.ui.mark

import android.os.Bundle
import app.binding.MoneyEditViewBinding
import app.diary.view.TagFilterViewModel
import java.util.UUID
import javax.inject.Inject
import kotlin.math.abs
import org.joda.time.LocalDateTime
import ru.fendavex.diary.R
import ru.fendavex.diary.api.Mark
import ru.fendavex.diary.api.MoneyMark
import ui.DetailActivity

/**
 * The editor of a money entry. It is started with DetailActivity.markArgs to edit a mark, with
 * DetailActivity.dateArgs to add one on a date, or with no extras to add one now.
 */
class MoneyActivity : DetailActivity() {

    @Inject
    lateinit var helper: TagFilterViewModel

    private lateinit var binding: MoneyEditViewBinding

    private var mark: MoneyMark? = null

    private lateinit var shownDate: LocalDateTime

    private var shownMoney = ""

    private var shownType = R.id.check_spending

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MoneyEditViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        mark = markArg()
        binding.datePanel.dateTime = mark?.date ?: dateArg()
        shownDate = binding.datePanel.dateTime
        mark?.let {
            // The amount is shown without its sign; the sign is the type, income when above zero.
            shownMoney = abs(it.money).toBigDecimal().stripTrailingZeros().toPlainString()
            // Zero shows as spending, because only an amount above zero picks income.
            shownType = if (it.money > 0) R.id.check_income else R.id.check_spending
        }
        binding.moneyView.setText(shownMoney)
        binding.typeView.check(shownType)
        binding.commentView.setText(mark?.text)
        bindTagsBar(binding.bottomToolbar, binding.commentView, helper)
    }

    override fun currentMark(): Mark? = mark

    override fun hasUnsavedChanges(): Boolean {
        val text = binding.commentView.text.toString()
        val money = binding.moneyView.text.toString()
        // An edited mark also counts a changed type or date, and a new one counts an amount or a
        // comment. The amount is compared as text, so typing "12.50" over a shown "12.5" counts as
        // a change although the value is equal.
        return mark?.let {
            text != it.text || money != shownMoney || binding.typeView.checkedRadioButtonId != shownType ||
                binding.datePanel.dateTime != shownDate
        } ?: (text.isNotEmpty() || money.isNotEmpty())
    }

    /**
     * An amount that is not a number keeps the screen open with an error on the amount field.
     */
    override fun saveChanges() {
        if (!hasUnsavedChanges()) {
            finish()
            return
        }
        // Text that does not parse gives null here, and so does an overflowing value such as
        // 1e999, which parses to infinity and is then dropped by the isFinite check.
        val amount = binding.moneyView.text.toString().toDoubleOrNull()?.takeIf { it.isFinite() }
        if (amount == null) {
            binding.moneyView.error = getString(R.string.edit_money_error)
            binding.moneyView.requestFocus()
            return
        }
        // The sign comes only from the type: "-5" typed with income checked saves 5, and with
        // spending checked saves -5.
        val money = if (binding.typeView.checkedRadioButtonId == R.id.check_income) abs(amount) else -abs(amount)
        val now = LocalDateTime.now()
        val text = binding.commentView.text.toString()
        val date = binding.datePanel.dateTime
        saveAndFinish(
            mark?.copy(date = date, changed = now, text = text, money = money)
                ?: MoneyMark(UUID.randomUUID().toString(), date, now, now, text, money),
            mark == null
        )
    }
}
