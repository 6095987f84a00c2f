/*
 * Fixed-capacity LIFO pool backed by an array. acquire pops the most recently released item;
 * release first checks by reference that the instance is not already stored, then pushes it onto
 * the end.
 */
package app.pool;

public class SimplePool<T> implements Pool<T> {

    public final Object[] items;

    public SimplePool(int maxPoolSize) {
        if (maxPoolSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        this.items = new Object[maxPoolSize];
    }

    /**
     * Number of stored items. Slots 0 to size-1 hold them; the rest are null.
     */
    public int size;

    @Override
    public T acquire() {
        if (this.size > 0) {
            int lastPooledIndex = this.size - 1;
            T instance = (T) this.items[lastPooledIndex];
            // Clearing the slot drops the pool's reference to the object being handed out.
            items[lastPooledIndex] = null;
            this.size--;
            return instance;
        }
        return null;
    }

    @Override
    public boolean release(T instance) {
        int numberOfStoredItems = 0;
        while (true) {
            if (!(numberOfStoredItems < this.size)) {
                break;
            }
            // Checa se a instância analisada é a mesma da instância passada
            if (this.items[numberOfStoredItems] == instance) {
                break;
            }
            ++numberOfStoredItems;
        }

        // A scan that stopped before size found the same reference. With items {a, b}, releasing b
        // stops at index 1 and throws.
        if (!(numberOfStoredItems == this.size)) {
            throw new IllegalStateException("Already in the pool!");
        }
        if (this.size < items.length) {
            this.items[this.size] = instance;
            this.size++;
            return true;
        }
        // When the array is full, the instance is not stored and the caller gets false.
        return false;
    }
}
