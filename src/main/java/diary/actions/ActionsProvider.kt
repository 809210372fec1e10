/*
 * Supplies the list of actions available for a subject of type T.
 */
package diary.actions

interface ActionsProvider<T> {
    fun getActions(): List<SubjectAction<T>>
}
