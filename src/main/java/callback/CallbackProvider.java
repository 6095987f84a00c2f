/*
 * Factory interface that hands out a Callback typed to Object.
 */
package callback;

public interface CallbackProvider {

    Callback<Object> createCallback();

}
