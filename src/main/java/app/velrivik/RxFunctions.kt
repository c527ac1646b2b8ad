/*
 * Extension overloads of Rx operators that accept a loosely typed Function, cast it unchecked to
 * the exact function type the real operator takes, and delegate to that operator.
 */
package app.velrivik

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

// The lead streams' step functions are typed loosely (Function<Any, Any>); these take them where
// Rx asks for a function of exact types or one that returns a source.

@Suppress("UNCHECKED_CAST")
private fun <T> Function<*, *>.returning() = this as Function<Any, T>

/**
 * A Function<*, *> argument does not fit the member concatMap, so this extension is chosen.
 * Because the cast is unchecked, a function that returns something other than a SingleSource fails
 * only when Rx uses its result.
 */
fun <T : Any> Single<T>.concatMap(f: Function<*, *>): Single<Any> = concatMap(f.returning<SingleSource<Any>>())

fun <T : Any> Single<T>.onErrorResumeNext(f: Function<*, *>): Single<T> = onErrorResumeNext(f.returning<SingleSource<T>>())

/**
 * Widens the Single to Any, so the fallback may return a value of a type other than T.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> Single<T>.onErrorReturn(f: Function<*, *>): Single<Any> = (this as Single<Any>).onErrorReturn(f as Function<Throwable, Any>)

fun <T : Any> Single<T>.concatMapCompletable(f: Function<*, *>): Completable = concatMapCompletable(f.returning<CompletableSource>())

fun <T : Any> Observable<T>.concatMap(f: Function<*, *>): Observable<Any> = concatMap(f.returning<ObservableSource<Any>>())

fun <T : Any> Observable<T>.flatMap(f: Function<*, *>): Observable<Any> = flatMap(f.returning<ObservableSource<Any>>())

/**
 * delayErrors and maxConcurrency are passed to Rx's flatMap unchanged.
 */
fun <T : Any> Observable<T>.flatMap(f: Function<*, *>, delayErrors: Boolean, maxConcurrency: Int): Observable<Any> =
    flatMap(f.returning<ObservableSource<Any>>(), delayErrors, maxConcurrency)

/**
 * Keeps T, so the fallback source must emit the same type as the upstream.
 */
fun <T : Any> Observable<T>.onErrorResumeNext(f: Function<*, *>): Observable<T> = onErrorResumeNext(f.returning<ObservableSource<T>>())
