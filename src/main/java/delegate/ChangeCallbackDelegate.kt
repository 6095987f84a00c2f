package delegate

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property that calls [onChange] after each assignment. Reading it before the first assignment
 * throws.
 */
class ChangeCallbackDelegate<T : Any>(private val onChange: () -> Unit) : ReadWriteProperty<Any?, T> {

    private var value: T? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): T =
        value ?: throw IllegalStateException("${property.name} is read before it is set")

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.value = value
        onChange()
    }
}
