package ru.fendavex.diary.ui.main

import ru.fendavex.diary.ui.base.BaseFragment

/**
 * The months in a pager of MonthFragment pages.
 */
class MonthPagerFragment : BaseFragment()
