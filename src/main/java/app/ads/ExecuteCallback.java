package app.ads;

public abstract interface ExecuteCallback
{
  public abstract void onBeforeExecute(Thread paramThread, Runnable paramRunnable);

  public abstract void onAfterExecute(Runnable paramRunnable, Throwable paramThrowable);
}
