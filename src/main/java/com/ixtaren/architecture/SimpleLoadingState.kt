package com.ixtaren.architecture

/**
 * State of something within the app that is either loading or ready.
 */
enum class SimpleLoadingState {
  /**
   * Initial state while something is still being fetched.
   */
  LOADING,
  READY
}
