package zg

/**
 * The same base as base.BaseViewModel (disposables released on clear), under the name that the
 * view models importing zg use.
 */
abstract class BaseViewModel : base.BaseViewModel()
