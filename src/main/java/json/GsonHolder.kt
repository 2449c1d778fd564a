/*
 * Holds one Gson instance with default settings, created together with the holder.
 */
package json

import com.google.gson.Gson

class GsonHolder {
    val gson: Gson = Gson()
}
