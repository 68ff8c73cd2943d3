/*
 * Checks two admin screens through MockMvc. One is the lights switch: its single turn_lights row
 * is created, then updated, and the button label follows the stored state. The other is the
 * monitor page, whose counters are compared with counts run directly in SQL.
 */
package com.tordazo.action.turn;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.request;

import static org.junit.Assert.assertEquals;

import com.tordazo.WebTestBase;

import org.junit.Test;

public class TurnLightsAndMonitorTest extends WebTestBase {

	@Test
	public void lightsAreSwitchedAndTheRoleChoiceIsStored() throws Exception {
		// Empties the table so the first edit inserts and the later single-row queries see exactly
		// one row.
		jt.update("delete from turn_lights");
		mvc.perform(at(get(CTX + "/module/turn/turn_lights/turn_lights.ehtm"))).andExpect(request().attribute("subButton", "已关灯"));
		// With no id this edit inserts a row; checking roles 0 and 1 is stored as userrole 2.
		mvc.perform(at(post(CTX + "/module/turn/turn_lights/editTurnLights.ehtm")).param("turn_lights", "1").param("userRole", "0", "1"))
				.andExpect(request().attribute("subButton", "已开灯"));
		assertEquals("2", jt.queryForObject("select userrole from turn_lights", String.class));
		String id = jt.queryForObject("select id from turn_lights", String.class);
		// Passing the row's id updates it instead of inserting, as the final count of 1 confirms.
		// With no userRole sent the value becomes 3, and turn_lights 6 brings back the 已关灯 label.
		mvc.perform(at(post(CTX + "/module/turn/turn_lights/editTurnLights.ehtm")).param("id", id).param("turn_lights", "6"))
				.andExpect(request().attribute("subButton", "已关灯"));
		assertEquals("3", jt.queryForObject("select userrole from turn_lights", String.class));
		assertEquals(1, jt.queryForInt("select count(1) from turn_lights"));
	}

	@Test
	public void monitorCountsUncalledClientsAndTodaysCalls() throws Exception {
		// Clears rows a previous run may have left, so the inserts with the fixed cid 900201 don't
		// clash.
		jt.update("delete from cmt_client where cid = 900201");
		jt.update("delete from mit_task_calloutlogextend where cid = 900201");
		jt.update("insert into cmt_client (cid, assingstate, contect_state) values (900201, '1', '0')");
		jt.update("insert into mit_task_calloutlogextend (cid, calltime, astate) values (900201, now(), '1')");
		// Expected figures are counted over the whole tables at run time rather than fixed, so
		// other rows present don't change the outcome; the inserts make sure each count includes
		// at least one row.
		int uncalled = jt.queryForInt("select count(*) from cmt_client where assingstate = '1' and contect_state = '0'");
		// left(calltime, 10) keeps the date part of the timestamp, so a call logged now counts
		// once per distinct client for today.
		int called = jt.queryForInt("select count(distinct cid) from mit_task_calloutlogextend where left(calltime, 10) = curdate()");
		mvc.perform(at(get(CTX + "/main/monitor.ehtm"))).andExpect(forwardedUrl("/module/main/monitor.jsp"))
				.andExpect(request().attribute("total1", uncalled)).andExpect(request().attribute("total4", called));
		mvc.perform(at(get(CTX + "/main/tree.ehtm"))).andExpect(forwardedUrl("/module/main/tree.jsp"));
		jt.update("delete from cmt_client where cid = 900201");
		jt.update("delete from mit_task_calloutlogextend where cid = 900201");
	}
}
