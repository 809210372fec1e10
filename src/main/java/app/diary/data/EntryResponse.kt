package app.diary.data

/**
 * One element of the server's answer to entry/put and entry/delete. No caller reads its fields
 * yet, so none are mapped.
 */
class EntryResponse
