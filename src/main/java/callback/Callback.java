/*
 * Generic callback with one method that takes no arguments and returns nothing; T does not appear
 * in it.
 */
package callback;

public interface Callback<T> {

    void invoke();

}
