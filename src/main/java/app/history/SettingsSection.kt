/*
 * Lists four fixed section constants: font, history, image scale and links.
 */
package app.history

enum class SettingsSection { FONT, HISTORY, IMAGE_SCALE, LINKS }
