/*
 * Contract for reading the license key file and its decrypted license details.
 */
package com.tordazo.cdao.rockey;

import com.tordazo.bean.rockey.RockeyinfoBean;

import javax.servlet.http.HttpServletRequest;

public interface IRockeyDao {
	RockeyinfoBean getRockeybean(HttpServletRequest request);
	String getKeyPass();
}
