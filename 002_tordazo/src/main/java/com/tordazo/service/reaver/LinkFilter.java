/*
 * Declares one yes-or-no test that decides whether a URL is accepted.
 */
package com.tordazo.service.reaver;

public abstract interface LinkFilter {
	public abstract boolean accept(String url);
}
