/*
 * Class-wide crawl state kept behind static synchronized methods: a FIFO queue of URLs still to
 * fetch, a set of fetched URLs and a set of stored URLs. removeAllUrl resets all three between
 * crawls.
 */
package com.tordazo.service.reaver;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

/**
 * 抓取过程中的链接：待访问队列、已访问集合、已入库页面集合
 */
public class LinkDb {
	private static final Set<String> visitedUrl = new HashSet<String>();
	private static final LinkedList<String> unVisitedUrl = new LinkedList<String>();
	private static final Set<String> dbUrl = new HashSet<String>();

	public static synchronized Set<String> getDbUrl() {
		// Returns the live set, not a copy, so later additions show through to the caller.
		return dbUrl;
	}

	public static synchronized void addDbUrl(String url) {
		dbUrl.add(url);
	}

	public static synchronized void addVisitedUrl(String url) {
		visitedUrl.add(url);
	}

	public static synchronized int getVisitedUrlNum() {
		return visitedUrl.size();
	}

	/** 未访问过且不在队列中的链接入队 */
	public static synchronized void addUnvisitedUrl(String url) {
		// Blank URLs are dropped, and LinkedList.contains scans the whole queue on each call.
		if (url != null && !"".equals(url.trim()) && !visitedUrl.contains(url) && !unVisitedUrl.contains(url)) {
			unVisitedUrl.addLast(url);
		}
	}

	public static synchronized Object unVisitedUrlDeQueue() {
		return unVisitedUrl.isEmpty() ? null : unVisitedUrl.removeFirst();
	}

	public static synchronized boolean unVisitedUrlsEmpty() {
		return unVisitedUrl.isEmpty();
	}

	/** 一次抓取结束，清空全部链接 */
	public static synchronized void removeAllUrl() {
		visitedUrl.clear();
		unVisitedUrl.clear();
		dbUrl.clear();
	}
}
