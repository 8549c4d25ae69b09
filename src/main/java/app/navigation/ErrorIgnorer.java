/*
 * Provides one shared RxJava Consumer whose accept casts the received object to Throwable and then
 * discards it.
 */
package app.navigation;

/** Consumer that swallows errors. */
public final class ErrorIgnorer implements io.reactivex.functions.Consumer {

    public static final ErrorIgnorer instance = new ErrorIgnorer();

    private ErrorIgnorer() {
    }

    @Override
    public final void accept(Object o) {
        Throwable error = (Throwable) o;
    }

}
