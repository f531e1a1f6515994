/*
 * Wraps one request payload of any type; Data is set only by the constructor.
 */
package com.brirolin.appconfig.entities;

public class ApiParams<T> {
    private T Data;

    public ApiParams(T data){
        Data = data;
    }

    public T getData() {
        return Data;
    }
}
