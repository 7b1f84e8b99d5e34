/*
 * Callback reporting either a result of type T or a failure message.
 */
package com.garbera.mq.view.base;

public interface ILocalCallback<T>
{
    public void onSucceed(T result);

    public void onFail(String message);

}
