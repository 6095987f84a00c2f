package app.pool;

import androidx.core.util.ObjectsCompat;

/**
 * Classe definidora de um par genérico, possuindo um primeiro e um segundo elemento
 * @param <F> Tipo do primeiro elemento
 * @param <S> Tipo do segundo elemento
 */
public final class Pair2<F, S> {

    /**
     * Primeiro elemento
     */
    public F first;

    /**
     * Segundo elemento
     */
    public S second;

    @Override
    public final boolean equals(Object o) {
        // Because of erasure, a pair with any type arguments can match when its elements are
        // equal.
        if (!(o instanceof Pair2)) {
            return false;
        } else {
            Pair2<F, S> other = (Pair2<F, S>) o;
            if (ObjectsCompat.equals(other.first, this.first) && ObjectsCompat.equals(other.second, this.second)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final String toString() {
        return "Pair{" + this.first + " " + this.second + "}";
    }

    /**
     * Elements are combined by XOR, with null counting as 0. For example, hashes 5 and 3 give 6,
     * and equal elements give 0. The fields are public and mutable, so don't change a pair while
     * it is a hash key.
     */
    @Override
    public final int hashCode() {
        F first = this.first;
        int firstHash;
        if (first == null) {
            firstHash = 0;
        } else {
            firstHash = first.hashCode();
        }

        S second = this.second;
        return firstHash ^ (second == null ? 0 : second.hashCode());
    }
}
