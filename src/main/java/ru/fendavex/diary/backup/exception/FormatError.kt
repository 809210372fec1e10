/*
 * The exception for a file that is not a usable backup. BackupService removes the file from the
 * recent list when a restore fails with it.
 */
package ru.fendavex.diary.backup.exception

/**
 * A backup file that cannot be read as one: a missing version, an entry path outside the storage
 * folder, or data that fails to parse or save.
 */
class FormatError : Exception {

    constructor(message: String) : super(message)

    constructor(cause: Throwable) : super(cause)
}
