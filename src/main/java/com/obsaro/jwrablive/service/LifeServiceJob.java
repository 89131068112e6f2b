/*
 * A JobService that, when created, registers itself as a persisted periodic job. It then starts
 * LifeServiceLocal and LifeServiceRemote, so the mutually bound pair is launched again whenever
 * the scheduler brings this service up.
 */
package com.obsaro.jwrablive.service;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class LifeServiceJob extends JobService {

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        // Returning false tells the scheduler no work is still running, so each run finishes at
        // once.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        scheduleJob();
    }

    public void scheduleJob() {
        try {
            // The job id is fixed at 1, so each call replaces the earlier schedule instead of
            // adding another job.
            JobInfo.Builder builder = new JobInfo.Builder(1, new ComponentName(getPackageName(), LifeServiceJob.class.getName()));
            builder.setPeriodic(500);
            builder.setPersisted(true);
            JobScheduler scheduler = (JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE);
            scheduler.schedule(builder.build());
            startService(new Intent(this, LifeServiceLocal.class));
            startService(new Intent(this, LifeServiceRemote.class));
        } catch (Exception e) {
             e.printStackTrace();
        }
    }

}
