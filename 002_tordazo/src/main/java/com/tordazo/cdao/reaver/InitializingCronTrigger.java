/*
 * Changes the schedule of a named Quartz cron trigger in the default group. The new schedule fires
 * daily at 16:01:00, and the trigger is rescheduled so that the change takes effect.
 */
package com.tordazo.cdao.reaver;

import java.text.ParseException;

import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.quartz.CronTriggerBean;

public class InitializingCronTrigger {

	@Autowired
	Scheduler scheduler;

	/* update trigger by name */
	public void updateNotificationInterval(String triggerName,String triggerId) throws SchedulerException,ParseException {
		// The trigger must be a CronTriggerBean for this cast to work. Quartz returns null for an
		// unknown name, and the next line then throws NullPointerException.
		CronTriggerBean trigger = (CronTriggerBean) scheduler.getTrigger(triggerName,Scheduler.DEFAULT_GROUP);
		String cronExpression = "0 01 16 * * ?";
		
		trigger.setCronExpression(cronExpression);
		System.out.println("==cronExpression===");
		
		// Replaces the stored trigger under the same name, because changing the expression alone
		// does not update the scheduler.
		scheduler.rescheduleJob(triggerName,Scheduler.DEFAULT_GROUP, trigger);

	}

}
