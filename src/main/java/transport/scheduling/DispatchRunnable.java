/*
 * Runnable that performs one of two deferred actions chosen by kind. It either finishes a
 * JobService job or forwards a view click to AddLockRecordComboFragment's handler.
 */
package transport.scheduling;

import android.app.job.JobParameters;
import android.content.ComponentCallbacks;
import android.view.View;

import android.app.job.JobService;
import com.evvelix.home.mlhome.fragment.AddLockRecordComboFragment;

public final class DispatchRunnable implements Runnable
{
    /**
     * 0 selects the job-finish path and every other value selects the click path. Target and
     * argument must have the types that path expects, or the casts throw.
     */
    public final int kind;
    public final ComponentCallbacks target;
    public final Object argument;

    public DispatchRunnable(final ComponentCallbacks target, final Object argument, final int kind)
    {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run()
    {
        switch (kind)
        {
            case 0:
                {
                    final JobService job = (JobService) target;
                    {
                        final JobParameters parameters = (JobParameters) argument;
                        // Passing false tells the job scheduler not to reschedule this job.
                        job.jobFinished(parameters, false);
                    }
                }
                break;

            default:
                {
                    final AddLockRecordComboFragment fragment = (AddLockRecordComboFragment) target;
                    {
                        final View view = (View) argument;
                        AddLockRecordComboFragment.handleClick(fragment, view);
                    }
                }
        }
    }
}
