/*
 * Shows one month of money marks as a balance, income and spending sums, a list of marks, and
 * income and expense groups per hashtag. onViewCreated binds the adapters and the tabs, then
 * starts a coroutine. The coroutine calls loadMarks, which fetches the month's range from the
 * repository and passes the MoneyMark entries to renderTotals, which fills every view. The load
 * runs again after each repository update. The injected lateinit fields must be assigned before
 * the view is created.
 */
package ru.fendavex.diary.ui.stat.money

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.history.SettingsManager
import app.binding.FragmentStatMoneyBinding
import handlers.EditorRegistry
import app.diary.helpers.formatCurrency
import app.diary.helpers.monthName
import app.diary.helpers.onTabSelected
import app.diary.helpers.setGone
import app.diary.helpers.setVisible
import app.diary.helpers.setVisibleOrGone
import kotlinx.coroutines.launch
import ui.marks.MarkHolderRegistry
import org.joda.time.LocalDate
import kotlinx.coroutines.rx2.asFlow
import app.diary.view.MonthMarkLoader
import ru.fendavex.diary.R
import ru.fendavex.diary.api.Mark
import ru.fendavex.diary.api.MoneyMark
import ru.fendavex.diary.ui.base.ViewBindingFragment
import ru.fendavex.diary.ui.tag.MarkAdapter
import app.diary.data.MarkStore
import totals.GroupTotalAdapter
import totals.GroupTotal
import ui.ServiceRegistry

// The inflater is looked up once per binding class and then reused from the cache.
class StatMoneyFragment : ViewBindingFragment<FragmentStatMoneyBinding>(
    ServiceRegistry.cache.getOrPut(FragmentStatMoneyBinding::class.java) {
        /**
         * Looks up the static method "inflate" on the binding class once; ViewBindingInflater
         * always passes false as its Boolean argument.
         */
        ViewBindingInflater(
            FragmentStatMoneyBinding::class.java.getMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.javaPrimitiveType
            )
        )
    } as (LayoutInflater, ViewGroup?) -> FragmentStatMoneyBinding
) {

    // Must be set before markAdapter is first read, because the lazy MarkAdapter takes it when it
    // is created.
    lateinit var viewRegistry: MarkHolderRegistry

    lateinit var editorRegistry: EditorRegistry

    lateinit var config: SettingsManager

    lateinit var repository: MarkStore

    lateinit var monthEntityUseCase: MonthMarkLoader

    // The adapters are created on first use and then live as long as the fragment, so each
    // onViewCreated attaches the same instances again.
    private val incomeAdapterHolder = lazy { GroupTotalAdapter() }

    private val expenseAdapterHolder = lazy { GroupTotalAdapter() }

    private val markAdapterHolder = lazy { MarkAdapter(viewRegistry, true) }

    // The date comes from the ARG_DATE argument set by newInstance. If it is absent or not a
    // LocalDate, today is used, and that value stays fixed for the fragment's life.
    private val dateHolder = lazy {
        (arguments?.getSerializable(ARG_DATE) as? LocalDate) ?: LocalDate.now()
    }

    private val markAdapter: MarkAdapter
        get() = markAdapterHolder.value

    private val date: LocalDate
        get() = dateHolder.value

    private val incomeAdapter: GroupTotalAdapter
        get() = incomeAdapterHolder.value

    private val expenseAdapter: GroupTotalAdapter
        get() = expenseAdapterHolder.value

    // Rebuilds every view from the given marks, so each reload fully replaces the previous render.
    private fun renderTotals(marks: List<MoneyMark>) {
        binding.emptyView.setVisibleOrGone(marks.isEmpty())
        binding.dataView.setVisibleOrGone(marks.isNotEmpty())
        markAdapter.setItems(marks)
        // The balance is the signed sum, e.g. marks of +100 and -40 give 60.
        val totalMoney = marks.sumOf { it.money }
        binding.balanceView.text = totalMoney.formatCurrency()
        // The colour only changes for a non-zero balance: positive is green and negative is red.
        if (totalMoney != 0.0) {
            binding.balanceView.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (totalMoney > 0) {
                        R.color.green
                    } else {
                        R.color.red
                    }
                )
            )
        }
        binding.incomeView.text = marks.filter { it.money > 0 }
            .sumOf { it.money }
            .formatCurrency()
        // Spending keeps its sign, e.g. a single -40 mark shows as -40.
        binding.spendingView.text = marks.filter { it.money < 0 }
            .sumOf { it.money }
            .formatCurrency()

        // Marks without a #tag are grouped under the null key
        val tagPattern = Regex("#(\\w+)")
        val marksByTag = HashMap<String?, MutableList<MoneyMark>>()
        // A mark with several tags joins each tag's list, e.g. "lunch #food #work" at -12 adds -12
        // under both "#food" and "#work". Group sums can therefore exceed the overall spending.
        // Keys keep the leading "#".
        marks.forEach { mark ->
            val tags = tagPattern.findAll(mark.text).toList()
            if (tags.isEmpty()) marksByTag.getOrPut(null) { mutableListOf() }.add(mark)
            else tags.forEach { marksByTag.getOrPut(it.value) { mutableListOf() }.add(mark) }
        }

        // For each tag only positive marks remain and empty groups are dropped. The null key is
        // shown as "general", and each group carries its sum and its mark count, largest first.
        incomeAdapter.setItems(
            marksByTag.mapValues { entry ->
                entry.value.filter { it.money > 0 } }
                .filter { it.value.isNotEmpty() }
                .map { entry -> GroupTotal(entry.key ?: "general", entry.value.sumOf { it.money }, entry.value.size) }
                .sortedWith(IncomeAmountOrder())
        )

        // Works like the income groups but with negative marks, so the totals are negative and
        // ExpenseAmountOrder puts the biggest spending first.
        expenseAdapter.setItems(
            marksByTag.mapValues { entry ->
                entry.value.filter { it.money < 0 } }
                .filter { it.value.isNotEmpty() }
                .map { entry -> GroupTotal(entry.key ?: "general", entry.value.sumOf { it.money }, entry.value.size) }
                .sortedWith(ExpenseAmountOrder())
        )
    }

    private suspend fun loadMarks() {
        // The range covers the whole month of date, from day 1 to its last day, whatever day date
        // holds.
        val start = date.dayOfMonth().withMinimumValue()
        val end = date.dayOfMonth().withMaximumValue()
        val result = repository.getMarks(start, end, MoneyMark::class.java)
        // Only the MoneyMark entries of the result reach renderTotals.
        renderTotals(result.filterIsInstance<MoneyMark>())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.dateView.text = "${date.monthName()} ${date.year}"

        markAdapter.setOnItemClickListener(object : MarkAdapter.OnItemClickListener {
            override fun onClick(view: View, mark: Mark) {
                // The editor is chosen by the mark's runtime class; if no editor is registered for
                // it, the click does nothing.
                editorRegistry.getEditor(mark.javaClass)?.apply {
                    edit(requireActivity(), mark)
                }
            }
        })

        binding.incomeListView.adapter = incomeAdapter
        binding.spendingListView.adapter = expenseAdapter
        binding.listView.adapter = markAdapter

        // Renders once, then reloads on each save or delete (observeUpdatedIds) until the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            loadMarks()
            repository.observeUpdatedIds().asFlow().collect {
                loadMarks()
            }
        }

        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.list_entries))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.main_view_action_tags))
        // Tab 0 shows the mark list and tab 1 the tag groups. The listener only toggles
        // visibility, because all views are already filled by renderTotals.
        binding.tabLayout.onTabSelected {
            when (it.position) {
                0 -> {
                    binding.listView.setVisible()
                    binding.tagsLayout.setGone()
                }

                1 -> {
                    binding.listView.setGone()
                    binding.tagsLayout.setVisible()
                }
            }
        }
    }

    companion object {
        const val ARG_DATE = "date"

        /**
         * Stores date as a Serializable argument so that dateHolder can read it back, including
         * after the fragment is recreated from its arguments.
         */
        fun newInstance(date: LocalDate): StatMoneyFragment {
            val fragment = StatMoneyFragment()
            val args = Bundle()
            args.putSerializable(ARG_DATE, date)
            fragment.arguments = args
            return fragment
        }
    }
}
