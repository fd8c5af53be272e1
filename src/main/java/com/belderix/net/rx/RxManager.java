package com.belderix.net.rx;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * App-wide string events by name: every RxManager posts to and listens on the same bus, so a
 * listener registered through one instance hears events posted through any other.
 */
public class RxManager {
    private static final Subject<String[]> BUS = PublishSubject.<String[]>create().toSerialized();
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * Calls action with the content of every later event posted under eventName, on the posting
     * thread.
     */
    public void on(final String eventName, Consumer<String> action) {
        mDisposables.add(BUS.filter(event -> eventName.equals(event[0]))
                .map(event -> event[1])
                .subscribe(action, Throwable::printStackTrace));
    }

    public void post(String eventName, String content) {
        BUS.onNext(new String[]{eventName, content});
    }

    /**
     * Ends every listener registered through this instance; the screen that registered them calls
     * it when it stops listening.
     */
    public void clear() {
        mDisposables.clear();
    }
}
