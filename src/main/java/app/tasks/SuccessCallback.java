package app.tasks;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Play services' success listener under the name the app's callbacks implement, so that they can
 * be handed to Task.addOnSuccessListener.
 */
public interface SuccessCallback extends OnSuccessListener<Object> {
}
