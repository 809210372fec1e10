/*
 * Carries the generic list-of-strings type that Gson needs to parse the stored JSON array.
 */
package app.backup

import com.google.gson.reflect.TypeToken

class RecentListToken : TypeToken<ArrayList<String>>()
