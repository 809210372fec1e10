/*
 * Confirms that an automatic backup file was set up, as a dialog that cannot be cancelled and is
 * opened only through Factory.show with a fixed tag. Its binding inflater is obtained through the
 * same reflective, class-keyed cache in ServiceRegistry that the backup prompt uses. The single ok
 * button is the only way to close it.
 */
package ru.fendavex.diary.ui.backup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.binding.AutoBackupSuccessBinding
import ru.fendavex.diary.ui.base.ViewBindingDialogFragment
import ui.ServiceRegistry

class AutoBackupSuccessDialog : ViewBindingDialogFragment<AutoBackupSuccessBinding>(
    run {
        // The binding's inflate method is looked up by name once and cached per binding class
        val cache = ServiceRegistry.cache
        val cached = cache[AutoBackupSuccessBinding::class.java]
        if (cached != null) {
            @Suppress("UNCHECKED_CAST")
            cached as (LayoutInflater, ViewGroup?) -> AutoBackupSuccessBinding
        } else {
            val method = AutoBackupSuccessBinding::class.java.getMethod(
                "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
            )
            // attachToParent is passed as false, so the binding's root view is returned
            // unattached.
            val inflater = { layoutInflater: LayoutInflater, group: ViewGroup? ->
                method.invoke(null, layoutInflater, group, false) as AutoBackupSuccessBinding
            }
            cache[AutoBackupSuccessBinding::class.java] = inflater
            inflater
        }
    }
) {

    companion object Factory {
        fun show(fm: FragmentManager) {
            // The fixed tag lets the fragment manager look this dialog up by that name.
            AutoBackupSuccessDialog().show(fm, "auto_backup_dialog_success")
        }
    }

    private fun onOkClicked(view: View) {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, theme)
        // With cancelling disabled, back presses and outside touches are ignored and only
        // onOkClicked dismisses the dialog.
        isCancelable = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.okButton.setOnClickListener(this::onOkClicked)
    }
}
