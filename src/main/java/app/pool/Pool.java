package app.pool;

/**
 * É um pool de objetos, o qual é possível obter objetos a partir dele e, opcionalmente,
 * devolver objetos para o pool, possibilitando sua reutilização
 * @param <T> Tipo de objeto que será armazenado e obtido desse pool
 */
public interface Pool<T> {

    /**
     * Obtém um item do pool, se houver um disponível
     * @return Item obtido ou, se não houver itens no pool, nulo
     */
    T acquire();

    /**
     * Armazena uma instância dentro do pool
     * @param instance Instância
     * @return Se o objeto foi armazenado no pool com sucesso
     */
    boolean release(T instance);
}
