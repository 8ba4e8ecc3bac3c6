/*
 * Declares a one-method callback that reports swipe completion with a boolean.
 */
package com.bravalix.popstar.Extrem.lockerScreen;

public interface SwipeCompleteFinishCallBack {
    public void complete(boolean on);
}
