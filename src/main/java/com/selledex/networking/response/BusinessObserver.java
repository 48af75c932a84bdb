/*
 * Adapts an RxJava Observer to the GMResponse envelope: onNext passes data on success and the
 * server message otherwise, stream errors pass their exception message, and non-GMResponse items
 * are ignored. onCompleted is left to subclasses.
 */
package com.selledex.networking.response;

import rx.Observer;

public abstract class BusinessObserver implements Observer {

    public abstract void onSuccess(Object data);

    public abstract void onError(String errorMsg);

    @Override
    public void onNext(Object response) {
        if (response instanceof GMResponse) {
            GMResponse gmResponse = (GMResponse) response;
            if (gmResponse.error == GMResponse.SUCCESS) {
                try {
                    onSuccess(gmResponse.data);
                } catch (Exception e) {
                    e.printStackTrace();
                    onError(e.getMessage());
                }
            } else {
                onError(gmResponse.message);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        onError(e.getMessage());
    }
}
