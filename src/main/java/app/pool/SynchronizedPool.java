package app.pool;

/**
 * Implementação de um SimplePool segura para acesso concorrente por meio de sincronização
 * @param <T> Tipo dos objetos a serem armazenados no pool
 */
public final class SynchronizedPool<T> extends SimplePool<T> {

    /**
     * Lock
     */
    public final Object lock;

    /**
     * acquire and release both lock this one object. The duplicate scan and the store in release
     * therefore run as one step against other pool calls.
     */
    public SynchronizedPool(int maxPoolSize) {
        super(maxPoolSize);
        this.lock = new Object();
    }

    /**
     * Obtém um item do pool, o qual é assegurado que se manterá consistente pelo lock utilizado
     * @return Item recuperado vindo do pool
     */
    @Override
    public final T acquire() {
        synchronized(this.lock) {
            return super.acquire();
        }
    }

    /**
     * Insere um item no pool, o qual é assegurado que se manterá consistente pelo lock utilizado
     * @param instance Item a ser adicionado no pool
     * @return Se o item foi inserido no pool com sucesso
     */
    @Override
    public final boolean release(T instance) {
        synchronized(this.lock) {
            return super.release(instance);
        }
    }
}
