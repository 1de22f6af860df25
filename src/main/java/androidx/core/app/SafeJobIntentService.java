package androidx.core.app;

/**
 * A JobIntentService that survives a work item the system has already taken back: dequeueing it
 * then throws SecurityException, which is treated as no more work.
 */
public abstract class SafeJobIntentService extends JobIntentService {

    @Override
    GenericWorkItem dequeueWork() {
        try {
            return super.dequeueWork();
        } catch (SecurityException e) {
            return null;
        }
    }
}
