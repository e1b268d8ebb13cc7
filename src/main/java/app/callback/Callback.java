/*
 * Declares a resolver that takes a deferred value supplier and returns some resulting object.
 */
package app.callback;

public interface Callback {

    Object resolve(Thunk thunk);

    interface Thunk {
        Object get();
    }
}
