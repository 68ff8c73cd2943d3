/*
 * Spring service that holds an injected JDBC template and declares no operations.
 */
package com.tordazo.cdao.reaver;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class CrawlerService  {
	@Autowired
	private SimpleJdbcTemplate sjt;

}
