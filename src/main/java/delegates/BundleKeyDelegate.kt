package delegates

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A bundle key named after its property and the class that declares it, so that keys of different
 * screens never clash.
 */
class BundleKeyDelegate : ReadOnlyProperty<Any?, String> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): String =
        (thisRef?.javaClass?.name ?: "") + "." + property.name
}
