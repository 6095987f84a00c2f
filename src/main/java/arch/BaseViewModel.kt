package arch

/**
 * The same base as base.BaseViewModel (disposables released on clear), under the name that the
 * view models importing arch use.
 */
abstract class BaseViewModel : base.BaseViewModel()
