package app.tasks;

/**
 * The instance-id RPC client whose registration reply CallbackAdapter.then reads; that role only
 * checks that it was given one.
 */
public final class InstanceIdClient {
}
