package appsupport;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

/**
 * A JobIntentService whose work is done in handleWork.
 */
public abstract class BackgroundWorkService extends JobIntentService {
    public static void enqueue(Context context, Class<?> service, int jobId, Intent work) {
        enqueueWork(context, service, jobId, work);
    }

    public abstract void handleWork(Intent intent);

    @Override
    protected void onHandleWork(Intent intent) {
        handleWork(intent);
    }
}
