/*
 * Long-click listener that works like the click version: on each long press it finds a public
 * method named methodName with a single View parameter on the target object and invokes it
 * reflectively. Lookup failures and handler exceptions are caught and logged, and the long press
 * is always reported as not consumed.
 */
package com.brirolin.appconfig.annotations;

import android.util.Log;
import android.view.View;

import java.lang.reflect.Method;

public class OnLongClickReflect implements View.OnLongClickListener {

    public String methodName;
    public Object object;

    public OnLongClickReflect(String methodName, Object object) {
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
    public boolean onLongClick(View v) {
        try {
            Method method = object.getClass().getMethod(methodName, View.class);
            if (method != null) {
                method.invoke(object, v);
            }
        } catch (Exception e) {
            Log.d("", "");
        }
        // Returning false marks the long press as unhandled, so the view may still go on to its
        // default handling.
        return false;
    }
}
