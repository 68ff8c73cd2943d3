/*
 * Checks the clock once a minute on a static Timer and runs the crawler when the first 16
 * characters of the current time match runTime.
 */
package com.tordazo.action.set;

import com.tordazo.cdao.reaver.Crawler;
import com.tordazo.util.DateTs;

import java.util.Timer;
import java.util.TimerTask;

public class RunTimer {
	private static Timer timer=new Timer();
	public static String runTime="";
	public static void start(){
		// A cancelled Timer cannot take new tasks, so it is replaced, and cancelling first leaves
		// only the new task scheduled.
		timer.cancel();
		timer=new Timer();
		timer.scheduleAtFixedRate(new TimerTask() {
			public void run() {
				play();
			}
			private void play(){
				String curTime=DateTs.currDateTime();
				if(runTime.length()>=16&&curTime.substring(0,16).equals(runTime.substring(0,16))){
					Crawler.runCrawler();
					System.out.println("Crawler is Run!");
				}
				System.out.println("running......."+curTime);
			}
		}, 1*60*1000, 1*60*1000);
	}
	public static void stop(){
		timer.cancel();
	}
}
