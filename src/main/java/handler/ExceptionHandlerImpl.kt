package handler

/** kotlinx.coroutines' CoroutineExceptionHandler under the name support.AppUtils uses. */
typealias ExceptionHandlerImpl = kotlinx.coroutines.CoroutineExceptionHandler
