package androidx.room;

import androidx.annotation.NonNull;

import java.util.Set;
import java.util.concurrent.Callable;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

/**
 * Stand-in for room-rxjava2's RxRoom (the registry serves room-rxjava2 only in versions that do not
 * fit room-runtime 2.6.1). Only the form the generated DAO code calls is here.
 */
public final class RxRoom {

    /** The marker that a watched table changed; it carries nothing else. */
    private static final Object CHANGED = new Object();

    private RxRoom() {
    }

    /**
     * Runs the query once on subscription and again after every change to one of the tables,
     * emitting each result. A query that returns null emits nothing for that run. The query runs on
     * the database's query executor, or on its transaction executor when inTransaction is set.
     * Disposing stops watching the tables.
     */
    @NonNull
    public static <T> Observable<T> createObservable(final RoomDatabase database, final boolean inTransaction,
            final String[] tableNames, final Callable<T> callable) {
        Scheduler scheduler = Schedulers.from(
                inTransaction ? database.getTransactionExecutor() : database.getQueryExecutor());
        final Maybe<T> query = Maybe.fromCallable(callable);
        // Re-runs go through concatMapMaybe, which subscribes to one run only after the one before
        // has finished; room-rxjava2's RxRoom uses flatMapMaybe at this step.
        return tableChanges(database, tableNames)
                .subscribeOn(scheduler)
                .unsubscribeOn(scheduler)
                .observeOn(scheduler)
                .concatMapMaybe(changed -> query);
    }

    /** Emits once at once, then once after each invalidation of any of the tables. */
    private static Observable<Object> tableChanges(final RoomDatabase database, final String[] tableNames) {
        return Observable.create((ObservableEmitter<Object> source) -> {
            final ObservableEmitter<Object> emitter = source.serialize();
            final InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tableNames) {
                @Override
                public void onInvalidated(@NonNull Set<String> tables) {
                    emitter.onNext(CHANGED);
                }
            };
            if (!emitter.isDisposed()) {
                database.getInvalidationTracker().addObserver(observer);
                emitter.setDisposable(Disposables.fromAction(
                        () -> database.getInvalidationTracker().removeObserver(observer)));
            }
            if (!emitter.isDisposed()) {
                emitter.onNext(CHANGED);
            }
        });
    }
}
