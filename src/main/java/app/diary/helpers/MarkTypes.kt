/*
 * Maps eight Mark subclasses to a kind name, an icon drawable and a title string resource, and
 * maps a kind name back to its class. Each lookup matches the class exactly, so a subclass of a
 * listed type falls to the else branch and throws IllegalStateException. An unknown name does the
 * same. The Class-based helpers convert to or reuse these tables, and getMarkTitle turns a mark's
 * title resource into text.
 */
package app.diary.helpers

import android.content.Context
import kotlin.reflect.KClass
import ru.fendavex.diary.R
import ru.fendavex.diary.api.CommentMark
import ru.fendavex.diary.api.IdeaMark
import ru.fendavex.diary.api.Mark
import ru.fendavex.diary.api.MoneyMark
import ru.fendavex.diary.api.PaintMark
import ru.fendavex.diary.api.PhotoMark
import ru.fendavex.diary.api.RateMark
import ru.fendavex.diary.api.ShapeMark
import ru.fendavex.diary.api.TaskMark

/**
 * This reverses kindNameOfClass: "Finance" gives MoneyMark::class. Matching is case-sensitive, so
 * "finance" throws.
 */
fun String.kindToClass(): KClass<out Mark> {
    return when (this) {
        "Note" -> CommentMark::class
        "Idea" -> IdeaMark::class
        "Finance" -> MoneyMark::class
        "Paint" -> PaintMark::class
        "Photo" -> PhotoMark::class
        "Rate" -> RateMark::class
        "Shape" -> ShapeMark::class
        "Task" -> TaskMark::class
        else -> throw IllegalStateException("No such type")
    }
}

/**
 * Converts the Java class to its KClass, so both forms share one name table.
 */
fun Class<out Mark>.kindNameOf() = kotlin.kindNameOfClass()

fun KClass<out Mark>.kindNameOfClass(): String {
    return when (this) {
        CommentMark::class -> "Note"
        IdeaMark::class -> "Idea"
        MoneyMark::class -> "Finance"
        PaintMark::class -> "Paint"
        PhotoMark::class -> "Photo"
        RateMark::class -> "Rate"
        ShapeMark::class -> "Shape"
        TaskMark::class -> "Task"
        else -> throw IllegalStateException("No such type")
    }
}

/**
 * Compares Java Class objects, so it should get the runtime class, such as mark.javaClass, not a
 * declared supertype.
 */
fun Class<out Mark>.markIconRes(): Int {
    return when (this) {
        CommentMark::class.java -> R.drawable.ic_pencil
        IdeaMark::class.java -> R.drawable.ic_idea
        MoneyMark::class.java -> R.drawable.ic_money
        PaintMark::class.java -> R.drawable.ic_paint
        PhotoMark::class.java -> R.drawable.ic_photo
        RateMark::class.java -> R.drawable.ic_rate
        ShapeMark::class.java -> R.drawable.ic_shape
        TaskMark::class.java -> R.drawable.ic_task
        else -> throw IllegalStateException("No such type")
    }
}

/**
 * Uses the mark's runtime class, so a RateMark gets the rate_entry_title string.
 */
fun Mark.getMarkTitle(context: Context): String = context.getString(markTitleResOf())

fun Class<out Mark>.markTitleRes(): Int {
    return when (this) {
        CommentMark::class.java -> R.string.comment_view_title
        IdeaMark::class.java -> R.string.idea_view_title
        MoneyMark::class.java -> R.string.money_view_title
        PaintMark::class.java -> R.string.paint_view_title
        PhotoMark::class.java -> R.string.photo_view_title
        RateMark::class.java -> R.string.rate_entry_title
        ShapeMark::class.java -> R.string.shape_entry_title
        TaskMark::class.java -> R.string.task_view_title
        else -> throw IllegalStateException("No such type")
    }
}

fun Mark.markTitleResOf() = javaClass.markTitleRes()
