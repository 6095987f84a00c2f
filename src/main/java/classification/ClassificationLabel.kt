/*
 * Holds an optional label and an applink flag, and prints them as, for example, Applink(home), or
 * Unclassified when the label is null.
 */
package classification

class ClassificationLabel(
    val label: String?,
    val applink: Boolean
) {
    override fun toString(): String {
        val classification = if (applink) {
            "Applink"
        } else {
            "Unclassified"
        }

        return if (label != null) {
            "$classification($label)"
        } else {
            classification
        }
    }
}
