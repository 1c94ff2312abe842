/*
 * Hooks run before each pooled task and after it, with any error the task threw.
 */
package app.ads;

public abstract interface ExecuteCallback
{
  public abstract void onBeforeExecute(Thread thread, Runnable runnable);

  public abstract void onAfterExecute(Runnable runnable, Throwable throwable);
}
