package luxor.ccgepm.library.utils.jsevaluator;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;

import luxor.ccgepm.library.utils.jsevaluator.interfaces.JsCallback;

/**
 * Runs a JavaScript snippet with Rhino (interpreted, as Android cannot load generated classes).
 * The evaluation is posted to the main looper, so the callback never runs inside the caller;
 * the result is the value of the last statement as a string ("" for undefined).
 */
public class JsEvaluator {
    private final Handler handler;

    public JsEvaluator(Context context) {
        this.handler = new Handler(Looper.getMainLooper());
    }

    public void evaluate(final String js, final JsCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                String result;
                org.mozilla.javascript.Context rhino = org.mozilla.javascript.Context.enter();
                try {
                    rhino.setOptimizationLevel(-1);
                    Scriptable scope = rhino.initStandardObjects();
                    Object value = rhino.evaluateString(scope, js, "JsEvaluator", 1, null);
                    result = value instanceof Undefined ? "" : org.mozilla.javascript.Context.toString(value);
                } catch (Exception e) {
                    if (callback != null)
                        callback.onError(e.getMessage());
                    return;
                } finally {
                    org.mozilla.javascript.Context.exit();
                }
                if (callback != null)
                    callback.onResult(result);
            }
        });
    }
}
