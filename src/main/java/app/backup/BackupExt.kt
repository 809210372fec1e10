/*
 * Reports a backup as automatic when bit 0x4 of its flags is set.
 */
package app.backup

fun Backup.isAutomatic(): Boolean = (flags and 0x4) != 0
