package async

import android.util.Log
import com.google.android.gms.tasks.Task

/**
 * Logs the failure of a Play services task whose outcome nothing else reads.
 */
object TaskWatcher {
    private const val TAG = "TaskWatcher"

    @JvmStatic
    fun watch(task: Task<*>) {
        task.addOnFailureListener { e -> Log.w(TAG, "Task failed", e) }
    }
}
