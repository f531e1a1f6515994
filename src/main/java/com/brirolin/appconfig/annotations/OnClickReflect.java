/*
 * Click listener that, on every click, finds a public method named methodName taking one View on
 * the target object and calls it with the clicked view. Both the name and the target can be
 * replaced through the setters between clicks, and each click repeats the lookup.
 */
package com.brirolin.appconfig.annotations;

import android.util.Log;
import android.view.View;

import java.lang.reflect.Method;

public class OnClickReflect implements View.OnClickListener {

    public String methodName;
    public Object object;

    public OnClickReflect(String methodName, Object object) {
        this.methodName = methodName;
        this.object = object;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public String getMethodName() {
        return methodName;
    }

    @Override
    public void onClick(View v) {
        try {
            // getMethod only finds public methods, including inherited ones, whose single
            // parameter is exactly View.
            Method method = object.getClass().getMethod(methodName, View.class);
            if (method != null) {
                method.invoke(object, v);
            }
        } catch (Exception e) {
            // Any failure is caught and logged at debug level, so the click does nothing; this
            // includes a missing method, a null target or an exception thrown by the handler.
            Log.d("", "");
        }
    }
}
