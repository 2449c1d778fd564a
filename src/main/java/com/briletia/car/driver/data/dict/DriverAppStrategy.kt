/*
 * Holds one shared RemoteConfigBean whose fields are filled by reflection from a JSON dictionary
 * keyed by field name, with per-scope overrides. setConfig stores the parsed dictionary, while
 * markScopes and clearScopes change the active scope set, and each of them re-runs parse to
 * rewrite the bean in place. Fields with no dictionary entry are never touched, so they keep
 * whatever value they already had.
 */
package com.briletia.car.driver.data.dict

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melberen.common.utils.logError
import java.lang.reflect.Type

/**
 * Driver app 适配策略
 */
object DriverAppStrategy {
    private const val TAG = "DriverAppStrategy"

    // 配置字典
    private var configDict: HashMap<String, ConfigBean>? = null
    /**
     * Keeps insertion order, which is the order parse tries scopes in, and ignores duplicate
     * marks.
     */
    private var scopeSet = mutableSetOf<String>()
    private var remoteConfigBean = RemoteConfigBean()
    private var localConfigBean = LocalConfigBean()

    /**
     * 远端配置
     */
    val config: RemoteConfigBean
        get() = remoteConfigBean

    /**
     * 本地配置
     */
    fun localConfig(): LocalConfigBean {
        return localConfigBean
    }

    /**
     * 标记策略
     */
    fun markScopes(vararg scopes: String) {
        // Adds to the scopes already marked rather than replacing them, then recomputes the whole
        // bean.
        scopes.forEach { scopeSet.add(it) }
        parse()
    }

    /**
     * 清除策略
     */
    fun clearScopes() {
        // With no scopes left, parse writes only the defaults back for fields that have a
        // dictionary entry.
        scopeSet.clear()
        parse()
    }

    /**
     * 配置
     */
    fun setConfig(configDictStr: String) {
        // Unparseable JSON leaves configDict null, so parse skips every field and the bean keeps
        // its previous values.
        configDict = fromJson(configDictStr, object : TypeToken<HashMap<String, ConfigBean>>() {}.type)
        parse()
    }

    /**
     * Only the primitive Int, Boolean, Float, Double and Long types are converted; for example "3"
     * for an int field becomes 3. Any other type gets the raw string, and a malformed number
     * throws, which parse catches.
     */
    private fun convertTo(value: String, c: Class<*>): Any {
        return when (c) {
            Int::class.javaPrimitiveType -> {
                value.toInt()
            }

            Boolean::class.javaPrimitiveType -> {
                value.toBoolean()
            }

            Float::class.javaPrimitiveType -> {
                value.toFloat()
            }

            Double::class.javaPrimitiveType -> {
                value.toDouble()
            }

            Long::class.javaPrimitiveType -> {
                value.toLong()
            }

            else -> {
                value
            }
        }
    }

    /**
     * Writes each field's default first, then overwrites it with the value from the first marked
     * scope that any special entry lists. For example, with scopes a then b and special
     * [{scope:[b], value:"2"}], a finds nothing, b matches, and the field becomes 2. A match whose
     * value is null still ends the search, so the default stays.
     */
    private fun parse() {
        val fields = RemoteConfigBean::class.java.declaredFields
        for (field in fields) {
            val configBean = configDict?.get(field.name)
            if (configBean == null) {
                continue
            }
            try {
                field.isAccessible = true
                configBean.default?.let {
                    field.set(remoteConfigBean, convertTo(it, field.type))
                }
                // 第一个命中的 scope 生效
                for (scope in scopeSet) {
                    val special = configBean.special?.firstOrNull { sp ->
                        sp?.scope?.contains(scope) == true
                    }
                    if (special != null) {
                        special.value?.let {
                            field.set(remoteConfigBean, convertTo(it, field.type))
                        }
                        break
                    }
                }
            } catch (e: Exception) {
                // A failed conversion or set on one field is logged and does not stop the
                // remaining fields.
                e.printStackTrace()
            }
        }
    }


    class ConfigBean {
        var default: String? = null
        var special: List<Special?>? = null

        class Special {
            var scope: List<String>? = null
            var value: String? = null
        }
    }

    private fun <T> fromJson(dataString: String, type1: Type): T? {
        return try {
            Gson().fromJson<T>(dataString, type1)
        } catch (e: Exception) {
            logError(TAG, "fromJson error = ${e.message}")
            null
        }
    }

}
