package luxor.ccgepm.library.utils.jsevaluator.interfaces;

/**
 * Receives the outcome of a JsEvaluator run on the main thread.
 */
public interface JsCallback {
    void onResult(String value);

    void onError(String errorMessage);
}
