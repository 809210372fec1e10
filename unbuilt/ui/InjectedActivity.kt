package ui

import android.os.Bundle
import ru.fendavex.diary.DiaryApp

abstract class InjectedActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injected before super.onCreate, so @Inject fields are ready for later callbacks.
        DiaryApp.Companion.getInstance().getComponent().inject(this)
        super.onCreate(savedInstanceState)
    }
}
