package app.experiments;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Reports whether activating the fetched config worked.
 */
public final class ActivateCompleteListener implements OnCompleteListener<Boolean> {
    public final Function1<Boolean, Unit> onComplete;

    public ActivateCompleteListener(Function1<Boolean, Unit> onComplete) {
        this.onComplete = onComplete;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        onComplete.invoke(task.isSuccessful());
    }
}
