/*
 * An action on a subject, labeled by an Int title resource.
 */
package diary.actions

import android.content.Context

interface SubjectAction<T> {

    fun perform(context: Context, subject: T)

    val title: Int
}
