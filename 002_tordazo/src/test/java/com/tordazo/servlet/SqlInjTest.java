/*
 * Checks that the SQL-injection filter flags quotes, comment marks, statement breaks and keywords,
 * and that CryptAES.decodeValue yields an empty string for text it cannot decode.
 */
package com.tordazo.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tordazo.util.CryptAES;

import org.junit.Test;

public class SqlInjTest {

	@Test
	public void quotesCommentsAndKeywordsAreCaughtPlainNamesPass() {
		assertTrue(sql_inj.sql_inj("a' or '1'='1"));
		assertTrue(sql_inj.sql_inj("x; DROP table pmt_user"));
		assertTrue(sql_inj.sql_inj("admin--"));
		assertTrue(sql_inj.sql_inj("1 UNION select 1"));
		assertFalse(sql_inj.sql_inj("admin"));
		// This has or and select only inside a longer word and is expected to pass, as is null.
		assertFalse(sql_inj.sql_inj("orange_selection"));
		assertFalse(sql_inj.sql_inj(null));
	}

	@Test
	public void textThatIsNotCipherTextDecodesToNothing() {
		assertEquals("", CryptAES.decodeValue("KEY_PLACEHOLDER", "not a key"));
		assertEquals("", CryptAES.decodeValue("KEY_PLACEHOLDER", "QUJDREVGR0hJSktMTU5PUA=="));
	}
}
