/*
 * Holds a default-configured Gson instance, created together with each holder.
 */
package json

import com.google.gson.Gson

class JsonHolder {
    val gson: Gson = Gson()
}
