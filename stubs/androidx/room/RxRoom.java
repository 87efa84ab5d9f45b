// Stand-in for room-rxjava2's RxRoom (served only as 2.0.0 and 2.8.x, neither with this method).
// Minimal copy in the room helper's worktree so the Room code compiles and runs; the stubs helper
// owns stubs/androidx/room and its version is the one to keep.
package androidx.room;

import java.util.Set;
import java.util.concurrent.Callable;

import io.reactivex.Observable;

public final class RxRoom {
    private RxRoom() {
    }

    /**
     * Runs the query when subscribed and again on the database's query executor each time one of
     * the tables changes. A null result emits nothing.
     */
    public static <T> Observable<T> createObservable(final RoomDatabase database, final boolean inTransaction,
                                                     final String[] tableNames, final Callable<T> callable) {
        return Observable.create(emitter -> {
            final Runnable query = () -> {
                if (emitter.isDisposed()) {
                    return;
                }
                try {
                    T value = inTransaction ? database.runInTransaction(callable) : callable.call();
                    if (value != null) {
                        emitter.onNext(value);
                    }
                } catch (Exception e) {
                    emitter.tryOnError(e);
                }
            };
            final InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tableNames) {
                @Override
                public void onInvalidated(Set<String> tables) {
                    database.getQueryExecutor().execute(query);
                }
            };
            database.getInvalidationTracker().addObserver(observer);
            emitter.setCancellable(() -> database.getInvalidationTracker().removeObserver(observer));
            query.run();
        });
    }
}
