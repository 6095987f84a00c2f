/*
 * Handles cloud-message broadcasts off the main thread: onReceive keeps the broadcast pending with
 * goAsync and hands it to a single-thread executor running ReceiveTask. handleIntent enqueues a
 * request carrying the message id on a shared component when the intent has one. It then calls the
 * subclass's handleMessage and waits up to one second on that request. The handler's result is
 * returned whether the wait succeeds, fails or times out.
 */
package messaging.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.cloudmessaging.CloudMessage;

import concurrency.NamedThreadFactory;
import tasks.TaskResult;
import tasks.Tasks;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class CloudMessageReceiver extends BroadcastReceiver {
   public final ExecutorService executor;

   public CloudMessageReceiver() {
      NamedThreadFactory factory = new NamedThreadFactory("firebase-iid-executor");
      // One thread with an unbounded queue runs tasks in arrival order; allowing core timeout lets
      // that thread exit after 60 idle seconds.
      ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue(), factory);
      executor.allowCoreThreadTimeOut(true);
      // Wrapped so holders of the executor cannot change the pool settings.
      this.executor = Executors.unconfigurableExecutorService(executor);
   }

   public abstract int handleMessage(Context context, CloudMessage message);

   public void onBundleReceived(Bundle bundle) {
   }

   public final int handleIntent(Context context, Intent intent) {
      if(intent.getExtras() == null) {
         // An intent without extras returns 500 and never reaches handleMessage.
         return 500;
      } else {
         String messageId = intent.getStringExtra("google.message_id");
         TaskResult task;
         if(TextUtils.isEmpty(messageId)) {
            task = Tasks.forResult(null);
         } else {
            Bundle bundle = new Bundle();
            bundle.putString("google.message_id", messageId);
            FinalFragmentComponent component = FinalFragmentComponent.getInstance(context);
            int requestId;
            // Incremented under the component's lock, so concurrent calls get distinct request
            // ids.
            synchronized(component) {
               requestId = component.counter++;
            }
            task = component
                  .enqueue(
                     new TaskRequest(
                        requestId,
                        bundle
                     )
                  );
         }

         int result = handleMessage(context, new CloudMessage(intent));

         Exception error;
         try {
            // Waits at most 1000 ms after the handler has run. Errors and timeouts are caught
            // below and do not change the returned result.
            Tasks.await(task, TimeUnit.SECONDS.toMillis(1L), TimeUnit.MILLISECONDS);
            return result;
         } catch (ExecutionException e) {
            error = e;
         } catch (InterruptedException e) {
            error = e;
         } catch (TimeoutException e) {
            error = e;
         }

         // sized for a message that is never built
         new StringBuilder(String.valueOf(error).length() + 20);
         return result;
      }
   }

   @Override
   public final void onReceive(Context context, Intent intent) {
      if(intent == null) {
         return;
      }

      boolean orderedBroadcast = this.isOrderedBroadcast();
      // goAsync keeps the broadcast pending after onReceive returns; the pending result and the
      // ordered flag go to the task together.
      PendingResult pendingResult = this.goAsync();
      this.executor.execute(new ReceiveTask(this, intent, context, orderedBroadcast, pendingResult));
   }
}
