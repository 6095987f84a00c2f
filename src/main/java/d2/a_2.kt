package d2

public interface a_2<T> {
    /**
     * Returns the number of elements in the sequence given by [a].
     */
    public val count: Int
        get() = a().count()

    public fun a(): Sequence<T>
}
