/*
 * Checks the mobile statistics pages of one department. rows() inserts three clients assigned to
 * user 985101, that user in department 985401, a work-order type with value 985, and one work
 * order that the user created. clean removes these rows, along with orders 985601 and 985602 and
 * the second user 985102 that some tests add. Each page gets the department id in user_id, and
 * results are read from the itemlist request attribute as CalloutRecordBean rows whose numbered
 * columns hold counts or sums as strings.
 */
package com.tordazo.action.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.tordazo.WebTestBase;
import com.tordazo.bean.callout.CalloutRecordBean;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpSession;

/** The mobile statistics of one department (the user_id parameter names a department). */
public class MobileStaticTest extends WebTestBase {

	@Before
	public void rows() {
		// Calls clean first so that rows left by an aborted run do not collide with the inserts.
		clean();
		// One client is in contact state '0' and two are in '1', all assigned to 985101; the
		// period list is expected to show N2 = 1, N3 = 2 and N13 = 3 for that user.
		jt.update("insert into cmt_client (cid, assign_agent, contect_state, check_date) values (985001, 985101, '0', now()), (985002, 985101, '1', now()), (985003, 985101, '1', now())");
		jt.update("insert into pmt_user (user_id, user_name, real_name, dept_id, status) values (985101, 'mostat', 'Stat test', 985401, '0')");
		jt.update("insert into pmt_dept (dept_id, dept_name, parent_id) values (985401, 'Stat dept', 1)");
		// Adds a type under p_id 1304 with value '985'; the work order below uses ywtype '985', so
		// it is counted in that type's column.
		jt.update("insert into tot_e_code (id, p_id, name, value) values (985201, 1304, 'Stat type', '985')");
		jt.update("insert into z_workorder (id, create_use, create_time, ywtype) values (985301, 'mostat', now(), '985')");
	}

	@After
	public void clean() {
		jt.update("delete from cmt_client where cid between 985001 and 985003");
		jt.update("delete from pmt_user where user_id in (985101, 985102)");
		jt.update("delete from pmt_dept where dept_id = 985401");
		jt.update("delete from tot_e_code where id = 985201");
		jt.update("delete from z_workorder where id = 985301");
		jt.update("delete from prt_order where djbh in (985601, 985602)");
	}

	@Test
	public void periodAndWorkOrderCountsOfAChosenUser() throws Exception {
		MockHttpSession s = new MockHttpSession();
		mvc.perform(at(post(CTX + "/mobile/login/index.ehtm")).session(s).param("username", "admin").param("password", "admin"));
		List<CalloutRecordBean> rows = (List<CalloutRecordBean>) mvc.perform(at(get(CTX + "/mobile/mostatic/mocPeriodList.ehtm")).session(s)
				.param("user_id", "985401")).andReturn().getRequest().getAttribute("itemlist");
		// Row 0 is the only user of department 985401.
		assertEquals("Stat test", rows.get(0).getReal_name());
		assertEquals("1", rows.get(0).getN2());
		assertEquals("2", rows.get(0).getN3());
		assertEquals("3", rows.get(0).getN13());

		// one column per work-order type, none for a "please choose" entry
		MockHttpServletRequest r = mvc.perform(at(get(CTX + "/mobile/mostatic/mozworkorderList.ehtm")).session(s).param("user_id", "985401"))
				.andReturn().getRequest();
		// cstateoneMap2 maps each bean property used as a column to a work-order type value; a
		// column with an empty value would stand for a "please choose" entry.
		Map<String, String> columns = (Map<String, String>) r.getAttribute("cstateoneMap2");
		assertFalse(columns.containsValue(""));
		String column = null;
		// Finds the column whose type value is 985, the type inserted in rows().
		for (Map.Entry<String, String> e : columns.entrySet()) {
			if ("985".equals(e.getValue())) {
				column = e.getKey();
			}
		}
		rows = (List<CalloutRecordBean>) r.getAttribute("itemlist");
		// Reads that column from the user's row through a BeanWrapper; the single work order gives
		// "1".
		assertEquals("1", new BeanWrapperImpl(rows.get(0)).getPropertyValue(column));
	}

	@Test
	public void orderClientsAndIncomeTotalOfAChosenDepartment() throws Exception {
		// orders keep the login name in creatperson and the real name in create_user
		jt.update("insert into prt_order (djbh, cid, creatperson, create_user, totalmoney, factincome, create_time) values "
				+ "(985601, 985001, 'mostat', 'Stat test', 100.50, 20.25, now()), (985602, 985001, 'mostat', 'Stat test', 0.25, 0, now())");
		MockHttpSession s = new MockHttpSession();
		mvc.perform(at(post(CTX + "/mobile/login/index.ehtm")).session(s).param("username", "admin").param("password", "admin"));
		List<CalloutRecordBean> rows = (List<CalloutRecordBean>) mvc.perform(at(get(CTX + "/mobile/mostatic/mocAskorderList.ehtm")).session(s)
				.param("user_id", "985401")).andReturn().getRequest().getAttribute("itemlist");
		// Both orders belong to client 985001, so the client count is 1.
		assertEquals("1", rows.get(0).getN1());
		rows = (List<CalloutRecordBean>) mvc.perform(at(get(CTX + "/mobile/mostatic/moincomeList.ehtm")).session(s).param("user_id", "985401"))
				.andReturn().getRequest().getAttribute("itemlist");
		// The total row is the last row of the income list.
		CalloutRecordBean total = rows.get(rows.size() - 1);
		assertEquals("合计", total.getReal_name());
		// Order totals add up to 100.50 + 0.25 = 100.75, and incomes to 20.25 + 0 = 20.25, kept to
		// two decimals.
		assertEquals("100.75", total.getN3());
		assertEquals("20.25", total.getN4());
	}

	@Test
	public void theIncomeTotalRowTakesTheRatioOfTheTotals() throws Exception {
		// A second user in the same department, so the total row covers two users.
		jt.update("insert into pmt_user (user_id, user_name, real_name, dept_id, status) values (985102, 'mostat2', 'Stat test 2', 985401, '0')");
		jt.update("insert into prt_order (djbh, cid, creatperson, totalmoney, factincome, create_time) values "
				+ "(985601, 985001, 'mostat', 100, 20, now()), (985602, 985001, 'mostat2', 100, 100, now())");
		MockHttpSession s = new MockHttpSession();
		mvc.perform(at(post(CTX + "/mobile/login/index.ehtm")).session(s).param("username", "admin").param("password", "admin"));
		List<CalloutRecordBean> rows = (List<CalloutRecordBean>) mvc.perform(at(get(CTX + "/mobile/mostatic/moincomeList.ehtm")).session(s)
				.param("user_id", "985401")).andReturn().getRequest().getAttribute("itemlist");
		// The total row's ratio is taken from the summed columns: (20 + 100) / (100 + 100) = 60.
		assertEquals("60", rows.get(rows.size() - 1).getN5());
	}
}
